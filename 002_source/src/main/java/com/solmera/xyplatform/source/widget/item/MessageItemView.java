/*
 * Builds a message list row from a MsgBean with a title, a single-line content, a time, a
 * delete/selection icon and a small round check mark. The constructor nests the views and uses
 * fixed ids so that RelativeLayout rules can place each sibling relative to the others.
 * updateEditState() shows either the icon, whose image is swapped by the checked flag, or the
 * check mark, following the bean's edit mode and type.
 */
package com.solmera.xyplatform.source.widget.item;

import static com.solmera.xyplatform.source.app.AppConstants.accentBlue;
import static com.solmera.xyplatform.source.app.AppConstants.black;
import static com.solmera.xyplatform.source.app.AppConstants.bodySize;
import static com.solmera.xyplatform.source.app.AppConstants.gray;
import static com.solmera.xyplatform.source.app.AppConstants.hintGray;
import static com.solmera.xyplatform.source.app.AppConstants.largeRowHeight;
import static com.solmera.xyplatform.source.app.AppConstants.largeTextSize;
import static com.solmera.xyplatform.source.app.AppConstants.lightBackground;
import static com.solmera.xyplatform.source.app.AppConstants.microGap;
import static com.solmera.xyplatform.source.app.AppConstants.scale;
import static com.solmera.xyplatform.source.app.AppConstants.tinySpacing;
import static com.solmera.xyplatform.source.app.AppConstants.verticalGap;
import static com.solmera.xyplatform.source.app.AppConstants.white;
import static com.solmera.xyplatform.source.util.ResourceUtils.loadAssetDrawable;
import static com.solmera.xyplatform.source.util.ResourceUtils.setViewBackground;
import static com.solmera.xyplatform.source.util.UiUtils.dpToPx;
import static com.solmera.xyplatform.source.widget.factory.ImageViewFactory.createImageView;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createLinearParams;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createRelativeParams;
import static com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory.createRuleParams;
import static com.solmera.xyplatform.source.widget.factory.StateDrawableFactory.createStateDrawableWithStroke;
import static com.solmera.xyplatform.source.widget.factory.TextFactory.createTextView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.bean.MsgBean;

@SuppressLint("NewApi")
public final class MessageItemView extends RelativeLayout {
	private ImageView deleteIcon;
	private TextView timeView;
	private TextView titleView;
	private TextView contentView;
	private View checkView;
	private Drawable normalDrawable;
	private Drawable selectedDrawable;
	/**
	 * These fixed ids let the constructor's RelativeLayout rules refer to sibling views. They are
	 * static, so every instance uses the same values.
	 */
	public static int deleteIconId = 3000000;
	public static int checkViewId = 4000000;
	public static int timeViewId = 5000000;
	public static int titleViewId = 6000000;
	public static int containerId = 7000000;

	/**
	 * 构造函数
	 * @param bean 消息实体类
	 */
	public MessageItemView(Context context, MsgBean bean) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(context, largeRowHeight)));
		setBackgroundColor(lightBackground);
		RelativeLayout parent = new RelativeLayout(context);
		// The white inner layout is scale dp shorter than the lightBackground row, so a thin strip
		// of background shows as a separator.
		parent.setLayoutParams(createLinearParams(LayoutParams.MATCH_PARENT, dpToPx(context, largeRowHeight) - dpToPx(context, scale)));
		parent.setBackgroundColor(white);
		parent.setGravity(Gravity.CENTER_VERTICAL);

		//left
		RelativeLayout leftLayout = new RelativeLayout(context);
		leftLayout.setLayoutParams(createRuleParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_VERTICAL }));
		// deleteIcon
		int padding = dpToPx(context, microGap);
		int margin = dpToPx(context, verticalGap) / 2;
		// 加载状态的图片
		normalDrawable = loadAssetDrawable(context, "icon_msg_normal.png");
		selectedDrawable = loadAssetDrawable(context, "icon_msg_select.png");
		deleteIcon = createImageView(context, "icon_msg_delete_normal.png", -1);
		titleView = createTextView(context, bean.getTitle(), black, largeTextSize, -1);
		contentView = createTextView(context, bean.getContent(), gray, bodySize, -1);
		timeView = createTextView(context, bean.getTime(), hintGray, bodySize, -1);
		// 其他参数设置
		titleView.setSingleLine(true);
		contentView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		contentView.setEllipsize(TruncateAt.END);
		// lp
		RelativeLayout.LayoutParams layoutParams1 = createRelativeParams(dpToPx(context, 26), dpToPx(context, 26),
				new int[] {RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_LEFT},
				dpToPx(context, tinySpacing), margin, dpToPx(context, tinySpacing), margin);
		deleteIcon.setLayoutParams(layoutParams1);
		// The 5 px padding on every side shrinks the image inside the 26 dp square box.
		deleteIcon.setPadding(5, 5, 5, 5);
		deleteIcon.setId(deleteIconId);
		leftLayout.addView(deleteIcon);

		// checkView
		checkView = new View(context);
		StateListDrawable stateListDrawable = createStateDrawableWithStroke(context, accentBlue, accentBlue, 180, 180, 2, 2, accentBlue, accentBlue);
		setViewBackground(checkView, stateListDrawable);
		RelativeLayout.LayoutParams checkparams = createRelativeParams(dpToPx(context, 10), dpToPx(context, 10),
				new int[] {RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_LEFT},
				dpToPx(context, tinySpacing + 8), 0, dpToPx(context, tinySpacing + 8), 0);
		checkView.setLayoutParams(checkparams);
		checkView.setId(checkViewId);

		RelativeLayout rightLayout = new RelativeLayout(context);
		rightLayout.setLayoutParams(createRuleParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, new int[] {RelativeLayout.ALIGN_PARENT_TOP}));
		leftLayout.addView(rightLayout);
		rightLayout.setId(containerId);
		rightLayout.addView(checkView);

		RelativeLayout.LayoutParams titleparams = createRelativeParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, null, padding, 0, padding, 0);
		RelativeLayout.LayoutParams contentparams = createRelativeParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, null, padding, 0, padding, 0);
		RelativeLayout.LayoutParams timeparams = createRelativeParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				new int[] {RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_IN_PARENT },
				padding, 0, padding, 0);

		timeView.setLayoutParams(timeparams);
		rightLayout.addView(timeView);
		timeView.setId(timeViewId);
		titleparams.addRule(RelativeLayout.RIGHT_OF, deleteIconId);
		titleparams.addRule(RelativeLayout.RIGHT_OF, checkViewId);
		// LEFT_OF the time view limits the title's width, so a long title ends in an ellipsis
		// instead of covering the time.
		titleparams.addRule(RelativeLayout.LEFT_OF, timeView.getId());
		titleView.setLayoutParams(titleparams);
		rightLayout.addView(titleView);
		titleView.setId(titleViewId);
		contentparams.addRule(RelativeLayout.BELOW, rightLayout.getId());
		// contentView sits in leftLayout below the title container and to the right of the delete
		// icon, so its text starts past the icon column.
		contentparams.addRule(RelativeLayout.RIGHT_OF, deleteIconId);
		contentView.setLayoutParams(contentparams);
		leftLayout.addView(contentView);
		parent.addView(leftLayout);
		addView(parent);
	}
	
	/**
	 * 根据编辑状态启动或关闭状态选择器
	 * @param bean 消息实体类
	 */
	public void updateEditState(MsgBean bean) {
		// 非编辑模式
		if (!bean.isEditable()) {
			// Outside edit mode, the delete icon becomes INVISIBLE, not GONE, so it keeps its
			// space and the text does not shift. The check mark shows only when the type is 0 and
			// is hidden for any other type.
			deleteIcon.setVisibility(View.INVISIBLE);
			checkView.setVisibility(View.VISIBLE);
			if(bean.getType() == 0){
				checkView.setVisibility(View.VISIBLE);
			}else{
				checkView.setVisibility(View.INVISIBLE);
			}
		} else {
			// In edit mode the check mark is hidden. The delete icon shows selectedDrawable when
			// the bean is checked and normalDrawable otherwise, so the same view can be rebound as
			// the flags change.
			deleteIcon.setVisibility(View.VISIBLE);
			checkView.setVisibility(View.INVISIBLE); 
			if (bean.isChecked()) {
				deleteIcon.setImageDrawable(selectedDrawable);
			} else {
				deleteIcon.setImageDrawable(normalDrawable);
			}
		}
	}
	
	/**
	 * @return 获取标题控件
	 */
	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * @return 获取时间控件
	 */
	public TextView getTimeView() {
		return timeView;
	}

	/**
	 * @return 获取内容控件
	 */
	public TextView getContentView() {
		return contentView;
	}
}
