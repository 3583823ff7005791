/*
 * Builds the mall screen as a vertical stack, with a horizontal tab row above a pull-to-refresh
 * staggered grid of products backed by a ProductAdapter. Clicks on the three tabs and the grid's
 * load-more callback all go to one Listener set through setListener. Each call is skipped while no
 * listener is set, so the view can be shown before a listener exists. Product data reaches the
 * grid only through setProducts, which hands the list to the adapter. The tab row, grid and
 * adapter are created in the Context-only constructor.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.ProductAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.Product;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.girdview.PullToRefreshBase;
import com.solmera.xyplatform.source.widget.girdview.PullToRefreshStaggeredGridView;
import com.solmera.xyplatform.source.widget.girdview.widget.StaggeredGridView;

import java.util.List;

/**
 * 商城主界面
 *
 */
public class MallFragmentView extends LinearLayout {
	
	
	/** 一级选项卡 */
	private TextView firstTab;
	
	/** 积分选项卡 */
	private TextView countView;
	
	/** 二级选项卡 */
	private TextView secondTab;
	
	/** 商品列表 */
	private PullToRefreshStaggeredGridView gridView;
	
	/** 选项卡及加载监听对象 */
	Listener listener;
	
	/**
	 * Created once in the Context-only constructor and attached to the grid; setProducts and
	 * getAdapter work on this same instance.
	 */
	private ProductAdapter adapter;
	
	public MallFragmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MallFragmentView(Context context) {
		super(context);
		setLayoutParams(LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Colors.white);
		
		// Gap in pixels, converted from the Dimens.gapTiny dp value and reused as the tab bar's
		// outer margin and as the tabs' padding.
		int gap = UiUtils.dpToPx(context, Dimens.gapTiny);
		
		//初始化导航栏
		LinearLayout tabBar = new LinearLayout(context);
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		{
			LayoutParams lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(gap, gap, gap, gap);
			tabBar.setLayoutParams(lp);
		}
		{
			firstTab = TextFactory.createTextView(context, AppStrings.mainLabel, Colors.steel, TextSizes.textNormal, LayoutParams.MATCH_PARENT);
			secondTab = TextFactory.createTextView(context, AppStrings.secondLabel, Colors.skyBlue, TextSizes.textNormal, LayoutParams.MATCH_PARENT);
			// Starts with the literal text 99, and this class exposes no setter for it.
			countView = TextFactory.createTextView(context, "99", Colors.limeGreen, TextSizes.textNormal, LayoutParams.MATCH_PARENT);
			// The first tab gets only vertical padding, so its text sits against the bar's left
			// margin, while the other two tabs get the gap on every side.
			firstTab.setPadding(0, gap, 0, gap);
			countView.setPadding(gap, gap, gap, gap);
			secondTab.setPadding(gap, gap, gap, gap);
			TextView fillSpaceTv = new TextView(context);
			{
				LayoutParams lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Weight 1 makes this blank view take all spare width in the row, which keeps
				// firstTab and countView on the left and pushes secondTab to the right end.
				lp.weight = 1;
				fillSpaceTv.setLayoutParams(lp);
			}
			// Add order sets the left-to-right order, so the spacer must stay between countView
			// and secondTab for the split to work.
			tabBar.addView(firstTab);
			tabBar.addView(countView);
			tabBar.addView(fillSpaceTv);
			tabBar.addView(secondTab);
		}
		
		//初始化商品列表
		gridView = new PullToRefreshStaggeredGridView(context);
		//横版显示列数
		if(SdkConfig.orientationFlag){
			// In landscape mode the grid uses four columns; otherwise it keeps whatever column
			// count StaggeredGridView uses by default.
			gridView.getRefreshableView().setColumnCount(4);
		}
		gridView.setBackgroundColor(Colors.lightGray);
		// A zero fading-edge length removes the fade at the grid's scroll edges.
		gridView.setFadingEdgeLength(0);
		
		//空view
		TextView emptyTV = TextFactory.createTextView(context, AppStrings.emptyText, Colors.steel, TextSizes.textSmall, LayoutParams.MATCH_PARENT);
		{
			LayoutParams lp = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The empty text is centered and stretched to full width, so it sits in the middle of
			// the grid area whenever the grid has no items.
			emptyTV.setGravity(Gravity.CENTER);
			emptyTV.setLayoutParams(lp);
		}
		((StaggeredGridView)gridView.getRefreshableView()).setEmptyView(emptyTV);
		((StaggeredGridView)gridView.getRefreshableView()).enableLoadMore();
		// The adapter must exist before setAdapter below, and setProducts later fills it.
		adapter = new ProductAdapter(context);
		
		gridView.setAdapter(adapter);
		
		// The tab bar is added first, so it stays above the grid in this vertical layout.
		addView(tabBar);
		addView(gridView);
		
		gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
		});
		
		// The grid raises load-more requests only because enableLoadMore was called above, and
		// each request goes to listener.onLoadMore.
		gridView.setOnLoadMoreListener(new StaggeredGridView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				if(listener != null)
					listener.onLoadMore();
			}
		});
		
		firstTab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onFirstTab();
			}
		});
		
		countView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Because both tabs call onFirstTab, the listener cannot tell whether countView or
				// firstTab was tapped.
				if(listener != null)
					listener.onFirstTab();//我的积分按钮与我的商城按钮使用同一事件
			}
		});
		
		secondTab.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(listener != null)
					listener.onSecondTab();
			}
		});
	}
	
	/**
	 * 填充商品列表数据
	 * @param items
	 */
	public final void setProducts(List<Product> items){
		adapter.setItems(items);
	}
	
	public final PullToRefreshStaggeredGridView getGridView(){
		return gridView;
	}
	
	public final ProductAdapter getAdapter(){
		return adapter;		
	}
	
	/**
	 * Callbacks for the tab clicks and the grid's load-more. onFirstTab serves both firstTab and
	 * countView.
	 */
	public interface Listener{
		public abstract void onFirstTab();
		
		public abstract void onSecondTab();
		
		public abstract void onLoadMore();
	}
	
	/**
	 * Handlers read the field at event time, so a later call replaces the receiver, and passing
	 * null silences all three callbacks.
	 */
	public final void setListener(Listener l){
		listener = l;
	}
}
