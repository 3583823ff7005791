/*
 * Backs an expandable list with one group per entry in questions, with the same answer list under
 * every group. Each group header is a new ExpandHeaderView, and the last one built is kept in
 * groupView. toggleGroup and updateQuestion act on that stored header, so getGroupView must have
 * run before either is called. Answer rows are built fresh on every call.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.item.ExpandHeaderView;

import java.util.List;

public final class SecurityQuestionAdapter extends BaseExpandableListAdapter
{
	/**
	 * Holds the header from the latest getGroupView call, and is null until the list draws a
	 * group.
	 */
	private ExpandHeaderView groupView;

	public SecurityQuestionAdapter(Context context)
	{
		this.context = context;
	}

	public final ExpandHeaderView getExpandableGroup()
	{
		return this.groupView;
	}
	
	@Override
	public final Object getChild(int groupPosition, int childPosition)
	{
		// The group position is ignored because all groups share one answer list.
		return getAnswer(childPosition);
	}

	public final List<String> getAnswers() 
	{
		return this.answers;
	}

	public final void setAnswers(List<String> answers) 
	{
		// Keeps a reference to the caller's list, not a copy, and redraws.
		this.answers = answers;
		this.notifyDataSetChanged();
	}

	public final String getAnswer(int position) 
	{
		return this.answers.get(position);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parentView)
	{
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
    	
    	View topDivider = DividerFactory.createSeparator(context);
    	// A 1-pixel separator above each answer, inset 36 px on both sides to match the text
    	// padding.
    	topDivider.setLayoutParams(LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, 4 * 9, 0, 4 * 9, 0));
    	
    	TextView answerTextView = new TextView(context);
    	// Answer rows are three quarters of the converted button height.
    	AbsListView.LayoutParams buttonParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, UiUtils.dpToPx(context, AppConstants.buttonHeight) *3 / 4);
    	answerTextView.setLayoutParams(buttonParams);
    	answerTextView.setGravity(Gravity.CENTER_VERTICAL);
    	answerTextView.setPadding(9 * 4, 0, 9 * 4, 0);
    	answerTextView.setTextSize(AppConstants.titleSize);
    	answerTextView.setTextColor(Color.BLACK);
    	
    	answerTextView.setText(getAnswer(childPosition).toString());
    	
    	linearLayout.addView(topDivider);
    	linearLayout.addView(answerTextView);
		
		return linearLayout;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A null answer list counts as no children, so the group expands empty.
		if(this.answers == null){
			return 0;
		}
		return this.answers.size();
	}

	@Override
	public final boolean hasStableIds()
	{
		// The ids are the positions returned by getGroupId and getChildId.
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public final Object getGroup(int groupPosition)
	{
		return SecurityQuestionAdapter.this.questions[groupPosition];
	}

	@Override
	public final int getGroupCount()
	{
		return SecurityQuestionAdapter.this.questions.length;
	}

	@Override
	public final long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parentView)
	{
		String groupName = "密保问题：" + SecurityQuestionAdapter.this.questions[groupPosition];
		// Each call builds a new header and replaces the stored one, so groupView is always the
		// last header drawn.
		SecurityQuestionAdapter.this.groupView = new ExpandHeaderView(context, groupName, 0);
		return groupView;
	}

	public final void updateQuestion(int groupPosition, String newQuestion)
	{
		// Replaces the question in place, redraws, and then toggles the stored header.
		SecurityQuestionAdapter.this.questions[groupPosition] = newQuestion;
		notifyDataSetChanged();
		groupView.toggle();
	}

	public final void toggleGroup()
	{
		RotateAnimation rotate;
		// Expanding turns the arrow from 180 to 0 degrees and collapsing turns it from 0 to 180,
		// about its centre in pixels.
		if(!groupView.isExpanded()){
			rotate =new RotateAnimation(180, 0, Animation.ABSOLUTE, 
					groupView.getArrowView().getWidth() / 2, Animation.ABSOLUTE, 
					groupView.getArrowView().getHeight() / 2);
		}else{
			rotate =new RotateAnimation(0, 180, Animation.ABSOLUTE, 
					groupView.getArrowView().getWidth() / 2, Animation.ABSOLUTE, 
					groupView.getArrowView().getHeight() / 2);
		}
		// Flips the header's expanded flag; this method does not change the list's own expand
		// state.
		groupView.setExpanded(!groupView.isExpanded());
		rotate.setDuration(500);
		// Fill-after keeps the arrow at its end angle when the 500 ms run finishes instead of
		// letting it snap back.
		rotate.setFillAfter(true);
		rotate.setRepeatCount(0);
		groupView.getArrowView().startAnimation(rotate);
	}

	private Context context;
	private List<String> answers;
	/**
	 * Holds one question by default, so the list shows a single group.
	 */
	private String[] questions = { "您的生日是?" };
}
