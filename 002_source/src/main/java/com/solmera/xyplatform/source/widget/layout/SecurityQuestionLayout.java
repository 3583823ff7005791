/*
 * Builds the screen for setting two security questions: a title bar, then a scroll view holding
 * the pickers and the rest of the form. The column contains a question picker with its answer row,
 * a second picker with its answer row, a confirm button, a hint, a stretching spacer and a
 * customer-service QQ line. The pickers are two expandable lists with separate adapters, and
 * setQuestionOptions loads the same option list into both. The two child-click listeners in this
 * package write the chosen questions and indexes straight into the package-visible fields below.
 * Each of them refuses a choice equal to the other list's current question. Callers read the
 * results through the getters and the two answer EditTexts.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.SecurityQuestionAdapter;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.ClearableInputRow;
import com.solmera.xyplatform.source.widget.from.MarginButton;
import com.solmera.xyplatform.source.widget.from.MyExpandableListView;
import com.solmera.xyplatform.source.widget.from.PairLabelView;

import java.util.List;

//设置安全问题界面
@SuppressLint("NewApi")
public final class SecurityQuestionLayout extends  LinearLayout{
	
	private ClearableInputRow answerInputRow;
	private ClearableInputRow confirmInputRow;
	private EditText answerEdit;
	private EditText confirmEdit;
	private Button confirmButton;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	
	/**
	 * Package-visible so the click listeners can collapse these lists and update their adapters.
	 */
	MyExpandableListView firstQuestionList;
	MyExpandableListView secondQuestionList;
	SecurityQuestionAdapter firstQuestionAdapter;
	SecurityQuestionAdapter secondQuestionAdapter;
	
	Context context;
	
	/**
	 * Both start as the same question text. Until one list changes, choosing that text in the
	 * other list is refused by the listeners' equality check.
	 */
	String firstQuestion = "您的生日是？";
	String secondQuestion = "您的生日是？";
	/**
	 * 1-based position of the accepted option (child position + 1); 0 means nothing has been
	 * tapped yet.
	 */
	int firstIndex;
	int secondIndex;
	
	Callback listener;
	public SecurityQuestionLayout(Context context) {
		super(context);
		this.context = context;
		int iconSizePx = UiUtils.dpToPx(context, AppConstants.iconSize);
		int buttonHeightPx = UiUtils.dpToPx(context, AppConstants.buttonHeight);
		
		this.setBackgroundColor(AppConstants.backgroundGray);
		this.setOrientation(LinearLayout.VERTICAL);
		
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		// Title bar
		TitleBarLayout titleBar = new TitleBarLayout(context, AppConstants.bindSecurityLabel);
		
		//taps
		View topTap = DividerFactory.createSeparator(context);
		View middleTap = DividerFactory.createSeparator(context);
		
		View topSpace = DividerFactory.createThickDivider(context);
		View middleSpace = DividerFactory
				.createThickDivider(context);
		
		// hints
		TextView hintText = TextFactory.createTextView(
				context,
				"设置密保问题后可通过密保找回密码。",
				AppConstants.gray,
				AppConstants.bodySize, 
				LayoutParams.MATCH_PARENT
				);
		// The hint's height equals the icon size, and its text is centred both ways.
		LayoutParams hintParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.WRAP_CONTENT, iconSizePx);
		hintParams.gravity = Gravity.CENTER;
		hintText.setGravity(Gravity.CENTER);
		hintText.setLayoutParams(hintParams);
		
		// input
		answerInputRow = new ClearableInputRow(context,
				"icon_vertify.png",
				AppConstants.enterAnswerHint);
		confirmInputRow = new ClearableInputRow(
				context,
				"icon_vertify.png",
				AppConstants.enterAnswerHint);
		
		//确定按钮
		confirmButton=new MarginButton(context, "确定",
				AppConstants.titleSize, 
				buttonHeightPx,
				iconSizePx, 
				buttonHeightPx, 0);
		StateListDrawable drawable = StateDrawableFactory
				.createStateDrawableWithStroke(context, 
						AppConstants.primaryBlue,
						AppConstants.royalBlue,
						180,
						180, 0, 0,
						0, 0);
		ResourceUtils.setViewBackground(confirmButton, drawable);
		
		firstQuestionList = new MyExpandableListView(context);
		secondQuestionList = new MyExpandableListView(context);
		firstQuestionAdapter = new SecurityQuestionAdapter(context);
		secondQuestionAdapter = new SecurityQuestionAdapter(context);
		firstQuestionList.setAdapter(firstQuestionAdapter);
		secondQuestionList.setAdapter(secondQuestionAdapter);
		// A null indicator removes the default expand/collapse arrow from both lists.
		firstQuestionList.setGroupIndicator(null);
		secondQuestionList.setGroupIndicator(null);
		// Spacer
		View spacer = DividerFactory.createSpacerView(context);
		LayoutParams spacerParams = LayoutParamsFactory.createLinearParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Weight 1 lets the spacer take the extra height that fillViewport gives the column when
		// it is shorter than the screen. This pushes the QQ line to the bottom.
		spacerParams.weight = 1.0F;
		spacer.setLayoutParams(spacerParams);
		
		// 服务QQ 
		PairLabelView qqServiceDiv = new PairLabelView(context,
				AppConstants.backgroundGray,
				"求助客服QQ: ", 
				AppConstants.textGray,
				AppConstants.qqServiceNumber,
				AppConstants.linkBlue,
				AppConstants.titleSize,
				UiUtils.dpToPx(context, 30),
				UiUtils.dpToPx(context, 30),
				UiUtils.dpToPx(context, 30),
				UiUtils.dpToPx(context, 30)
				);
		

		// Fetched once here; the getters return these same EditTexts.
		answerEdit = answerInputRow.getEditText();
		confirmEdit = confirmInputRow.getEditText();
		
		
		
		
		// Put it all together
		this.addView(titleBar);
		
		scrollView = new ScrollView(context);
		LinearLayout.LayoutParams scrollViewParams =LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		scrollView.setLayoutParams(scrollViewParams);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);
		
		
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.addView(topSpace);
		contentLayout.addView(firstQuestionList);
		contentLayout.addView(topTap);
		contentLayout.addView(answerInputRow);
		contentLayout.addView(middleSpace);
		contentLayout.addView(secondQuestionList);
		contentLayout.addView(middleTap);
		contentLayout.addView(confirmInputRow);
		contentLayout.addView(confirmButton);
		contentLayout.addView(hintText);
		contentLayout.addView(spacer);
		
		LayoutParams qqServiceDivParams = LayoutParamsFactory
				.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		LinearLayout qqServiceDivGroup = new LinearLayout(context);
		qqServiceDivGroup.setOrientation(LinearLayout.VERTICAL);
		qqServiceDivGroup.setLayoutParams(qqServiceDivParams);
		qqServiceDivGroup.setBackgroundColor(AppConstants.backgroundGray);
		
		qqServiceDivGroup .addView(qqServiceDiv);
		contentLayout.addView(qqServiceDivGroup);
		
		scrollView.addView(contentLayout);
		
		
		
		this.addView(scrollView);

		secondQuestionList.setOnGroupClickListener(new SecondGroupClickListener(this));
		 //选择了第二个问题
		secondQuestionList.setOnChildClickListener(new SecondChildClickListener(this));
		firstQuestionList.setOnGroupClickListener(new FirstGroupClickListener(this));
		firstQuestionList.setOnChildClickListener(new FirstChildClickListener(this));
				 
		confirmButton.setOnClickListener(
				new CallbackClickWrapper(this));
	}
	
	/* 安全问题选项数据；同时提供了两个问题的list */
	public final void setQuestionOptions(List<String> data){
		// Both adapters receive the same list, which is what lets each listener compare a choice
		// in one picker with the question held from the other.
		firstQuestionAdapter.setAnswers(data);
		secondQuestionAdapter.setAnswers(data);
	}
	
	public final void setListener(Callback listener){
		this.listener = listener;
	}
	
	/* 激活确定按钮 */
	public final void setConfirmEnabled(boolean enabled){
		((MarginButton)confirmButton).setEmphasis(enabled);
	}
	
	public final EditText getAnswerEdit(){
		return answerEdit;
	}
	
	public final EditText getConfirmEdit() {
		return confirmEdit;
	}
	
	/* 第一个选中的问题 */
	public final String getFirstQuestion(){
		// Returns the initial default text until an option in the first list is accepted.
		return firstQuestion;
	}
	
	/* 第二个选中的问题 */
	public final String getSecondQuestion(){
		return secondQuestion;
	}
	
	/* 获取第一个问题的适配器，供外部查询 */
	public final SecurityQuestionAdapter getFirstQuestionAdapter(){
		return firstQuestionAdapter;
	}
	
	/* 获取第2个问题的适配器，供外部查询 */
	public final SecurityQuestionAdapter getSecondQuestionAdapter(){
		return secondQuestionAdapter;
	}
	
	/* 建议将第一个问题将忽略id为0的 */
	public final int getFirstIndex(){
		// 0 (no tap yet) is reported as 1; otherwise the tapped option's 1-based position is
		// returned, e.g. 3 for the third option.
		return firstIndex == 0 ? 1 : firstIndex;
	}
	
	/* 建议将第二个问题将忽略id为0的 */
	public final int getSecondIndex(){
		// Same rule for the second picker.
		return secondIndex == 0 ? 1 : secondIndex;
	}
	
	public final Button getConfirmButton(){
		return confirmButton;
	}
}
