/*
 * Builds one white form row that lays out, left to right, an optional icon, an optional label, a
 * weighted single-line EditText, and then either a trailing clear/arrow icon or a password
 * visibility toggle. Both constructors go through buildLayout, which wires listeners that share
 * the clearIcon, passwordToggle and passwordVisible fields. A TextWatcher and a focus listener
 * keep the clear icon shown only while there is text, except for the "arrow_down.png" icon, which
 * stays shown. In password mode the toggle's click handler rewrites the text so the watcher
 * reapplies the input type matching passwordVisible.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 表单自定义view(重复性比较多的控件)
 * 大片的白色 然后里面包含  图片 中间空隙 文字 和 EditText|arrow|密码图片
 */
@SuppressLint("NewApi")
public final class FormFieldView extends LinearLayout
{
	private TextView label;
	private EditText editText;
	/**
	 * Built only in the arrow variant and null in the password variant, which is why the listeners
	 * check it for null.
	 */
	private ImageView clearIcon;
	private ImageView passwordToggle;
	/**
	 * These paddings go to setPadding as raw pixels, while the sizes below are converted with
	 * dpToPx.
	 */
	private int arrowPadding = 20;
	private int iconPadding = 15;
	private int editPadding = 10;
	private int iconSize = 20;
	private int arrowSize = 15;
	private int arrowMarginTop = 8;
	private int iconBoxSize = 36;
	/**
	 * Starts false; each toggle click flips it, and the TextWatcher reads it to choose the input
	 * type.
	 */
	private boolean passwordVisible = false;
	
	/**
	 * Arrow variant: the trailing icon comes from arrowIcon and clears the text when clicked.
	 */
	public FormFieldView(Context context, String iconName, String labelText, String hintText, String arrowIcon)
	{
		super(context);
		buildLayout(context, true, iconName, labelText, hintText, arrowIcon, false);
	}
	
	/**
	 * Password variant: the byte argument is never read and only selects this overload, giving a
	 * visibility toggle and no clear icon.
	 */
	public FormFieldView(Context context, String iconName, String labelText, String hintText, String arrowIcon, byte password)
	{
		super(context);
		buildLayout(context, false, iconName, labelText, hintText, arrowIcon, true);
	}
	
	/**
	 * arrowIcon must be non-null in both variants, because equalsIgnoreCase is called on it during
	 * setup whatever the mode.
	 */
	private void buildLayout(final Context context, boolean arrow, String icon, 
			String labelText, String hintText, final String arrowIcon, final boolean password)
	{
		setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context, Dimens.titleHeight)));
		setOrientation(HORIZONTAL);
		setBackgroundColor(Colors.white);
		int gapSmall = UiUtils.dpToPx(context, Dimens.gapSmall);
		int radius = UiUtils.dpToPx(context, Dimens.radius);

		//插入第一个图片
		ImageView image = ImageFactory.createImage(context, icon, -1);
		
		//插入第二个text
		label = TextFactory.createTextView(context, labelText, Colors.black, TextSizes.textNormal, -1);

		//最后一个editText
		editText = TextFactory.createEditText(context, null, hintText, Colors.black, TextSizes.textNormal, -1);
		
		LinearLayout.LayoutParams imgParams = LayoutParamsFactory.createMarginParams(
				UiUtils.dpToPx(context, iconBoxSize), UiUtils.dpToPx(context, iconBoxSize), gapSmall, radius, gapSmall, radius);
		imgParams.gravity = Gravity.CENTER_VERTICAL;
		image.setLayoutParams(imgParams);
		
		LinearLayout.LayoutParams textParams = LayoutParamsFactory.createMarginParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
		// An empty label is set to GONE so it takes no width, but it is still added to the row.
		if (StringUtils.isEmpty(labelText))
		{//如果没有标签文本
			textParams.leftMargin = 0;
			label.setVisibility(GONE);
		}
		label.setGravity(Gravity.CENTER_VERTICAL);
		label.setLayoutParams(textParams);
		
		LinearLayout.LayoutParams params;
		if (arrow)
		{//设置 arrow图片 和 删除图片
			clearIcon = ImageFactory.createImage(context, arrowIcon, -1);

			LinearLayout.LayoutParams iconParams;
			// The down arrow gets a box of arrowSize dp plus 40 px wide and arrowMarginTop dp plus
			// 40 px tall, with no vertical margin; other icons get a square of iconSize dp plus 30
			// px. Example at density 2: 30+40=70 by 16+40=56 px, against 40+30=70 px square.
			if (arrowIcon.equalsIgnoreCase("arrow_down.png"))
			{
				iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, arrowSize) + 40, UiUtils.dpToPx(context, arrowMarginTop) + 40, 
						UiUtils.dpToPx(context, Dimens.gapTiny), 0, gapSmall, 0);
				clearIcon.setPadding(arrowPadding, arrowPadding, arrowPadding, arrowPadding);
			}
			else
			{
				iconParams = LayoutParamsFactory.createMarginParams(UiUtils.dpToPx(context, iconSize) + 30, UiUtils.dpToPx(context, iconSize) + 30, 
						UiUtils.dpToPx(context, Dimens.gapTiny), radius, gapSmall, radius);
				clearIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
			}
			iconParams.gravity = Gravity.CENTER_VERTICAL;
			clearIcon.setLayoutParams(iconParams);
			params = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		else
		{
			// With no trailing clear icon, the EditText gets a small left margin instead.
			params = LayoutParamsFactory.createMarginParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 
					UiUtils.dpToPx(context, Dimens.gapTiny), 0, 0, 0);
		}
		
		
		if (password)
		{
			// The toggle first shows arrowIcon; only clicks swap it to the "no_password.png" or
			// "can_password.png" asset.
			passwordToggle = ImageFactory.createImage(context, arrowIcon, -1);
			// Here the 30 and 10 are added before dpToPx, so the box is dp(50) by dp(30).
			LinearLayout.LayoutParams passwordParams = LayoutParamsFactory.createLinearParams(UiUtils.dpToPx(context, iconSize + 30), 
					UiUtils.dpToPx(context, iconSize + 10));
			passwordParams.gravity = Gravity.CENTER_VERTICAL;
			passwordToggle.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
			passwordToggle.setLayoutParams(passwordParams);
						
			passwordToggle.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (passwordVisible)
					{//第二次点击按钮 把密码框中的密码变成点

						passwordVisible = false;
						Drawable toggleIcon = ResourceUtils.loadAssetDrawable(context, "no_password.png");
						passwordToggle.setImageDrawable(toggleIcon);
						// Resetting the text fires afterTextChanged, which sets the final input
						// type for the new passwordVisible; with empty text nothing is rewritten,
						// and the type follows on the next edit.
						if (editText.getText().toString().length() != 0)
						{
							editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							editText.setText(editText.getText().toString());
						}
						// Changing the input type and resetting the text can move the cursor, so
						// it is put back at the end.
						editText.setSelection(editText.getText().length());
					}
					else
					{//第一次点击按钮把密码框中的密码显示出来
						passwordVisible = true;
						Drawable toggleIcon = ResourceUtils.loadAssetDrawable(context, "can_password.png");
						passwordToggle.setImageDrawable(toggleIcon);
						if (editText.getText().toString().length() != 0)
						{
							editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
							editText.setText(editText.getText().toString());
						}
						editText.setSelection(editText.getText().length());
					}
				}
			});
		}
		params.gravity = Gravity.CENTER_VERTICAL;
		// Weight 1 lets the EditText take all width left over after the fixed-size icons and the
		// wrap_content label.
		params.weight = 1;
		
		editText.setSingleLine(true);
		editText.setEllipsize(TextUtils.TruncateAt.END);
		editText.setLayoutParams(params);
		ResourceUtils.setVerticalPadding(editText, editPadding, editPadding);
		
		editText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count){}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after){}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Non-empty text shows the clear icon; empty text hides it, except for the down
				// arrow, which stays visible.
				if (editText.getText().toString().length() > 0 && clearIcon != null) clearIcon.setVisibility(VISIBLE);
				else if (!arrowIcon.equalsIgnoreCase("arrow_down.png") && clearIcon != null) clearIcon.setVisibility(GONE);
				
				// Runs on every edit, so the input type always follows passwordVisible: visible
				// shows plain text, hidden masks it.
				if (password)
				{
					if (passwordVisible)
					{
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					}
					else
					{
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					}
				}
			}
		});
		
		// The clear icon starts hidden until text appears, except for the down arrow; the password
		// check also skips this line when clearIcon is null.
		if (!arrowIcon.equalsIgnoreCase("arrow_down.png") && !password) clearIcon.setVisibility(GONE);
		
		if (!password)
		{//点击后 清空文本框中的内容
			// clearIcon exists here because the non-password constructor is the arrow one;
			// setText("") fires the watcher, which hides the icon again.
			clearIcon.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					editText.setText("");
				}
			});
		}
		
		editText.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				if (view == editText)
				{
					if (hasFocus)
					{
						// Gaining focus shows the clear icon only if there is text; losing focus
						// hides it, except for the down arrow.
						if (editText.getText().length() > 0 && clearIcon != null) clearIcon.setVisibility(VISIBLE);
					}
					else if (!arrowIcon.equalsIgnoreCase("arrow_down.png") && clearIcon != null) clearIcon.setVisibility(GONE);
				}
			}
		});
		
		// The icon view is added only when a name is given; the order of addView calls fixes the
		// left-to-right layout.
		if (!StringUtils.isEmpty(icon)) addView(image);
		addView(label);
		addView(editText);
		if (arrow) addView(clearIcon);
		if (password) addView(passwordToggle);
	}

	/**
	 * 获取清除按钮，在外部控制其事件行为
	 * @return ImageView
	 */
	public ImageView getClearIcon()
	{
		// Returns null for the password variant.
		return clearIcon;
	}
	
	/**
	 * 获取编辑框引用
	 * @return EditText
	 */
	public EditText getEditText()
	{
		return editText;
	}

}
