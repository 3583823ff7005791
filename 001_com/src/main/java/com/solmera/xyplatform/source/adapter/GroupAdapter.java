/*
 * Feeds an expandable list with named groups that all share one list of child names. By default
 * there is a single group, and getChild and getChildrenCount ignore the group position.
 * getGroupView builds a new ExpandableHeaderView each time and keeps the last one in headerView.
 * setGroupName and animateArrow act on that header, so they need getGroupView to have run first.
 */
package com.solmera.xyplatform.source.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.item.ExpandableHeaderView;

import java.util.List;

public final class GroupAdapter extends BaseExpandableListAdapter {

	/**
	 * Padding and margins are raw pixels, not dp.
	 */
	private int textPadding = 36;
	private int itemMargin = 36;

	private List<String> childNames;
	/**
	 * The array length is the group count; setGroupData replaces it.
	 */
	private String[] groupNames = {AppStrings.defaultGroupName};
	private Context context;
	private ExpandableHeaderView headerView;

	private String groupPrefix = AppStrings.groupTitlePrefix;

	public GroupAdapter(Context context) {
		this.context = context;
	}

	public final List<String> getChildNames() {
		return childNames;
	}

	/**
	 * Replaces the child names and redraws at once.
	 */
	public final void setItems(List<String> chlidNames) {
		this.childNames = chlidNames;
		notifyDataSetChanged();
	}

	public final String getChildName(int position) {
		return childNames.get(position);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Builds a new row on every call and ignores convertView, so nothing is recycled.
	 */
	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		
		// top divide line
		View divide = DividerFactory.createSeparator(context);
		// A 1 px separator inset by itemMargin on both sides sits above each child.
		divide.setLayoutParams(LayoutParamsFactory.createMarginParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, itemMargin, 0, itemMargin,
				0));

		AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UiUtils.dpToPx(context, Dimens.titleHeight) * 3 / 4);

		TextView txt = new TextView(context);
		txt.setLayoutParams(param);
		txt.setGravity(Gravity.CENTER_VERTICAL);
		txt.setPadding(textPadding, 0, textPadding, 0);
		txt.setTextSize(TextSizes.textNormal);
		txt.setTextColor(Color.BLACK);
		txt.setText(getChildName(childPosition).toString());
		
		itemLayout.addView(divide);
		itemLayout.addView(txt);

		return itemLayout;

	}

	@Override
	public final int getChildrenCount(int groupPosition) {

		// A null list counts as zero children, so the list can draw before setItems is called.
		return (childNames == null) ? 0 : childNames.size();
	}

	@Override
	public final boolean hasStableIds() {
		// Ids are plain positions, reported as stable.
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groupNames[groupPosition];
	}

	@Override
	public final Object getChild(int groupPosition, int childPosition) {

		return getChildName(childPosition);
	}

	@Override
	public final int getGroupCount() {
		return groupNames.length;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Each call replaces headerView, so only the most recently built header is tracked.
		headerView = new ExpandableHeaderView(context, groupPrefix + groupNames[groupPosition]);

		return headerView;
	}

	/**
	 * Renames the group, redraws, then toggles the tracked header's expanded state. headerView
	 * must already exist.
	 */
	public final void setGroupName(int groupPosition, String str) {
		groupNames[groupPosition] = str;
		notifyDataSetChanged();
		headerView.toggleExpanded();
	}

	private int animationDuration = 500;
	private int rotationAngle = 180;

	/**
	 * When the header is collapsed the arrow turns from 180 to 0 degrees; when expanded, from 0 to
	 * 180. The flag is flipped afterwards, fill-after keeps the end angle, and the pivot is the
	 * arrow's center in pixels, which is 0,0 before layout.
	 */
	public final void animateArrow() {

		RotateAnimation anim = new RotateAnimation(!headerView.isExpanded() ? rotationAngle : 0, !headerView.isExpanded() ? 0
				: rotationAngle, RotateAnimation.ABSOLUTE, headerView.getArrowView().getWidth() / 2,
				RotateAnimation.ABSOLUTE, headerView.getArrowView().getHeight() / 2);
		headerView.setExpanded(!headerView.isExpanded());

		anim.setDuration(animationDuration);
		anim.setFillAfter(true);
		anim.setRepeatCount(0);
		headerView.getArrowView().startAnimation(anim);
	}

	public final ExpandableHeaderView getHeaderView() {
		return headerView;
	}

	/**
	 * Does not redraw; the caller must call notifyDataSetChanged. The new array's length becomes
	 * the group count.
	 */
	public final void setGroupData(String prefix, String[] data) {
		groupPrefix = prefix;
		groupNames = data;
	}
}
