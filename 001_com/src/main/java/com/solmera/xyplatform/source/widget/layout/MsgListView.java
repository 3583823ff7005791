/*
 * Shows pushed messages in a ListView with no dividers, fed by a MsgAdapter. A RelativeLayout is
 * used so an empty-state view can be stacked over the list. createEmptyView builds an
 * image-and-text placeholder, and setEmptyView attaches any given view on top of the list.
 * showEmptyView and hideEmptyView toggle whichever view was attached last and do nothing before
 * setEmptyView has run. Message data arrives only through setMessages.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.MsgAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

import java.util.List;

/**
 * 消息推送列表页面
 *
 */
@SuppressLint("NewApi") public class MsgListView extends RelativeLayout{

	/** 列表控件 */
	private ListView listView;
	
	/** 列表适配器 */
	private MsgAdapter adapter;
	
	/** 空view */
	private View emptyView;
	
	/** 空view中img组件的id */
	public static int emptyViewId = 3000000;
	
	/**
	 * Kept from construction so createEmptyView can build views later.
	 */
	private Context context;
	
	/**
	 * screenWidth and screenHeight are read again from the display metrics on each createEmptyView
	 * call.
	 */
	private int screenWidth;
	
	private int screenHeight;
	
	public MsgListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MsgListView(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context){
		this.context = context;
		setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		listView = new ListView(context);
		// A null divider removes the separator lines between rows.
		listView.setDivider(null);
		listView.setVerticalScrollBarEnabled(false);
		adapter = new MsgAdapter(context);
		listView.setAdapter(adapter);
		
		// The list is added first, so a view added later by setEmptyView draws above it.
		addView(listView);
		
	}
	
	/**
	 * 填充列表数据
	 * @param items
	 */
	public final void setMessages(List<MsgBean> items){
		adapter.setItems(items);
	}
	
	/**
	 * 创建空view
	 * @return
	 */
	public final View createEmptyView(){

		RelativeLayout rl = new RelativeLayout(context);
		ImageView iv = ImageFactory.createImage(context, "null_content.png", LayoutParams.MATCH_PARENT);
		{
			//动态获取手机屏幕大小，灵活调整组件的宽高
			Resources resources = context.getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
			// Uses the shorter screen side. For example, on a 1080x1920 display this is 1080, so
			// the image becomes 540x540 px in either orientation.
			int tmpInt = screenWidth > screenHeight ? screenHeight : screenWidth;
			
			LayoutParams lp = LayoutParamsFactory.createRelativeParams(tmpInt / 2, tmpInt / 2, new int[]{RelativeLayout.CENTER_IN_PARENT});
			iv.setLayoutParams(lp);
			// The fixed static id lets the text anchor below the image through
			// RelativeLayout.BELOW. Every empty view built here reuses the same id.
			iv.setId(emptyViewId);
		}
		TextView tv = TextFactory.createTextView(context, AppStrings.emptyMessage, Colors.mediumGray, TextSizes.textSmall, LayoutParams.MATCH_PARENT);
		{
			// Wraps its content, is centered horizontally and gets a 10 dp margin, and the next
			// line places it under the image.
			LayoutParams lp = LayoutParamsFactory.createRelativeParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[]{RelativeLayout.CENTER_HORIZONTAL}, 0, UiUtils.dpToPx(context, 10), 0, 0);
			lp.addRule(RelativeLayout.BELOW, emptyViewId);
			tv.setLayoutParams(lp);
		}
		
		rl.addView(iv);
		rl.addView(tv);
		
		return rl;
	}
	
	public final MsgAdapter getAdapter(){
		return adapter;
	}
	
	public final ListView getListView(){
		return listView;
	}
	
	/**
	 * 设置空View
	 * @param emptyView
	 */
	public final void setEmptyView(View emptyView){
		// Each call adds another child. If called twice, the earlier view stays attached and only
		// the latest one is toggled by show and hide.
		this.emptyView = emptyView;
		// The passed view's layout params are replaced so that it covers the whole area of this
		// layout.
		ViewGroup.LayoutParams params = LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.emptyView.setLayoutParams(params);
		addView(this.emptyView);
	}
	
	public final void showEmptyView(){
		if(emptyView != null)
			emptyView.setVisibility(VISIBLE);
	}
	
	public final void hideEmptyView(){
		if(emptyView != null)
			emptyView.setVisibility(GONE);
	}
}
