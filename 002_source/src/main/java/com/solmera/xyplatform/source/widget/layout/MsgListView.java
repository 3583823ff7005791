/*
 * A full-size relative layout that shows messages through a divider-less, scrollbar-less ListView
 * backed by a MsgAdapter; setMessages hands the list to that adapter. createEmptyView builds, but
 * does not attach, a placeholder with a centred picture and a caption saying the message list is
 * empty. setCustomView stacks an extra full-size view above the list, which showCustomView and
 * hideCustomView switch on and off.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.MsgAdapter;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

import java.util.List;

//消息列表
@SuppressLint("NewApi")
public class MsgListView extends RelativeLayout {
	private ListView listView;
	private Context context;
	private MsgAdapter adapter;
	private View customView;
	
	public MsgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MsgListView(Context context) {
		super(context);
			init(context);
	}

	
	/**
	 * Shared by all three constructors, so the list and adapter exist whichever one is used.
	 */
	private void init(Context context){
		this.context = context ;
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
		
		listView = new ListView(context);
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		adapter = new MsgAdapter(context);
		listView.setAdapter(adapter);
		
		this.addView(listView);
	}
	
	public final void setMessages(List<MsgBean> messages){
		adapter.setItems(messages);
	}
	
	/**
	 * The empty view's picture gets this id so the caption's BELOW rule can refer to it.
	 */
	public static int emptyViewId = 3000000;
	
	public final View createEmptyView(){
		RelativeLayout container = new RelativeLayout(context);
		
		ImageView iconView = ImageViewFactory.createImageView(context,
				"null_content.png",LayoutParams.MATCH_PARENT);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The picture is a square half the shorter screen side, whatever the orientation: on a
		// 1080x1920 display that is 540px.
		LayoutParams iconParams = LayoutParamsFactory
				.createRuleParams(Math.min(screenWidth, screenHeight)/2,
						Math.min(screenWidth, screenHeight)/2,
						new int[] { RelativeLayout.CENTER_IN_PARENT });
		iconView.setLayoutParams(iconParams);
		iconView.setId(emptyViewId);
		
		TextView sayTextLabel = TextFactory.createTextView(context,
				"对不起，你的消息列表为空",
				AppConstants.dividerGray,
				AppConstants.bodySize,
				LayoutParams.MATCH_PARENT
				);
		// The variable is reused for the caption: wrap-content, centred horizontally, a 10dp top
		// margin, then placed below the picture.
		iconParams = LayoutParamsFactory
				.createRelativeParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						new int[] {
						RelativeLayout.CENTER_HORIZONTAL },
						0, UiUtils.dpToPx(context, 10),
						0, 0);
		iconParams.addRule(RelativeLayout.BELOW,emptyViewId);
		sayTextLabel.setLayoutParams(iconParams);
		
		
		container.addView(iconView);
		container.addView(sayTextLabel);
		return container;
	}
	private int screenWidth;
	private int screenHeight;
	public final MsgAdapter getAdapter(){
		return adapter;
	}
	
	public final ListView getListView(){
		return listView;
	}
	
	/**
	 * Each call adds another child. Later children of a RelativeLayout draw above earlier ones, so
	 * this full-size view covers the list. Show and hide act only on the view from the latest
	 * call.
	 */
	public final void setCustomView(View view){
		this.customView = view;
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.customView.setLayoutParams(params);
		this.addView(customView);
	}
	
	/**
	 * Does nothing until setCustomView has been called.
	 */
	public final void showCustomView(){
		if(customView != null)
			customView.setVisibility(View.VISIBLE);
	}
	
	public final void hideCustomView(){
		if(customView != null)
			customView.setVisibility(View.GONE);
	}
}
