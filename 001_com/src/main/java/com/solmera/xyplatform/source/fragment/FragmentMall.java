/*
 * Shows the points mall as a pull-to-refresh staggered grid of products that loads in pages. The
 * view is built through PageViewFactory in onCreateView; onActivityCreated then attaches the click
 * and tab listeners and asks for the first page. Product clicks open a detail screen, and the two
 * tabs open the points and exchange-record screens. The first response decides through hasMoreData
 * and currentPage whether pull-to-load-more requests further pages.
 */
package com.solmera.xyplatform.source.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmera.xyplatform.source.activity.CommodityDetialActivity;
import com.solmera.xyplatform.source.activity.ExchangeRecordActivity;
import com.solmera.xyplatform.source.activity.MyIntegralActivity;
import com.solmera.xyplatform.source.adapter.ProductAdapter;
import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.bean.Product;
import com.solmera.xyplatform.source.bean.ProductResponseBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.girdview.PullToRefreshBase;
import com.solmera.xyplatform.source.widget.girdview.PullToRefreshStaggeredGridView;
import com.solmera.xyplatform.source.widget.girdview.widget.StaggeredGridView;
import com.solmera.xyplatform.source.widget.layout.MallFragmentView;
import com.volley.http.listener.JsonHttpListener;

public class FragmentMall extends BaseFragment {
	PullToRefreshStaggeredGridView staggeredGridView;
	/**
	 * Page numbers start at 1, and a page holds up to 12 products.
	 */
	int currentPage = 1;
	int pageNumber = 12;
	/**
	 * Stays false until a full first page arrives, so load-more requests do nothing before then.
	 */
	boolean hasMoreData;
	MallFragmentView mallView;

	public FragmentMall() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached before the first request; both steps use mallView, which
		// onCreateView has already built.
		setListener();
		setData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private MallFragmentView initView() {
		// The page is built only once per instance, and a recreated view reuses it; building it
		// replaces viewMap with the map the factory returns.
		if (mallView == null) {
			viewMap = activityUIProxy.buildMallPage(mActivity);
			mallView = (MallFragmentView) viewMap.get(PageViewFactory.currentViewKey);
		}

		staggeredGridView = mallView.getGridView();
		// Only pulling from the bottom edge is enabled, which is how load-more starts.
		staggeredGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		return mallView;
	}

	public void setListener() {
		mallView.getAdapter().setOnProductClickListener(new ProductAdapter.OnProductClickListener() {

			@Override
			public void onProductClick(Product product) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(IntentKeys.keyProductBean, product);
				// The clicked product goes to the detail screen as a serializable extra.
				UiUtils.startActivityFinish(mActivity, CommodityDetialActivity.class, bundle, false);
			}
		});

		mallView.setListener(new MallFragmentView.Listener() {

			@Override
			public void onFirstTab() {
				UiUtils.startNewTaskActivity(mActivity, MyIntegralActivity.class, null);
			}

			@Override
			public void onSecondTab() {
				UiUtils.startNewTaskActivity(mActivity, ExchangeRecordActivity.class, null);
			}

			@Override
			public void onLoadMore() {
				// Further pages are requested only after a full page has set hasMoreData, using
				// the currentPage value at that time.
				if (!hasMoreData) {
					return;
				}
				staggeredGridView.getRefreshableView().startLoadMore();
				SdkRequests.getInstance().getProducts(currentPage, pageNumber, new ProductListListener(FragmentMall.this));
			}

		});
	}

	public void setData() {
		UiUtils.setFullScreen(mActivity);
		SdkRequests.getInstance().getProducts(currentPage, pageNumber, new JsonHttpListener<ProductResponseBean>() {

			@Override
			protected void onSuccess(ProductResponseBean responseBean) {
				// Reads element 0 only when the product list is not empty.
				if (!responseBean.getData().getList().isEmpty()) {
					showShortText(responseBean.getData().getList().get(0).getTitle());
				}
				mallView.setProducts(responseBean.getData().getList());

				// A full page of 12 means more may exist, so hasMoreData is set and currentPage
				// goes from 1 to 2; a shorter page, for example 7 items, ends loading on the grid
				// instead.
				if (responseBean.getData().getList().size() == pageNumber) {
					hasMoreData = true;
					currentPage++;
				} else {
					((StaggeredGridView) staggeredGridView.getRefreshableView()).onLoadComplete();
				}
			}
		});
	}

}
