/*
 * Shows a panel of share targets and, once one is picked, swaps to an input page whose share text
 * and logo come from a server request for that target's share type. The views are built once
 * through activityUIProxy and then reused. weiboType, shareContent and imageUrl are written by the
 * option and response callbacks and read by the submit callback. Submitting shares the current
 * text through WeiboShare. Returning from the input page's title bar swaps back to the panel.
 * Orientation changes only rebuild the panel's layout.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.util.AppPackageUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.WeiboShare;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.layout.InputLayout;
import com.solmera.xyplatform.source.widget.layout.QrCodePanel;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

public class AppShareSelectedActivity extends XYBaseActivity {
	private ScrollView scrollView;
	private QrCodePanel currentView;
	private InputLayout appShareView;
	private String shareContent = "";
	private String imageUrl = "";
	/**
	 * Set by each option click and read by the submit listener; null until a target has been
	 * picked.
	 */
	private String weiboType;

	@Override
	public void loadXml() {
	}

	@Override
	public void getIntentData(Bundle bundle) {
	}

	@Override
	public void init() {
		initView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The orientation is read from the resources rather than from newConfig.
		asyncUI(getResources().getConfiguration().orientation);
	}

	private void asyncUI(int orientation) {
		Boolean isModeTwo = UiUtils.isModeTwo(orientation);
		this.currentView.rebuildLayout(isModeTwo.booleanValue());
	}

	private void initView() {
		// The views are created only on the first call; later calls reuse the same instances and
		// just reattach the scroll view.
		if (this.scrollView == null) {
			this.viewMap = this.activityUIProxy.createAppShareViews(this);
			this.currentView = (QrCodePanel) viewMap.get(PageViewFactory.mainViewKey);
			this.scrollView = (ScrollView) viewMap.get(PageViewFactory.scrollViewKey);
			this.appShareView = (InputLayout) viewMap.get(PageViewFactory.appShareViewKey);
			// The input page starts hidden, so only the target panel shows until an option is
			// clicked.
			this.appShareView.setVisibility(View.GONE);
		}
		setContentView(this.scrollView);
	}

	@Override
	public void setListener() {
		currentView.setListener(new QrCodePanel.OptionListener() {

			@Override
			public void onOptionClick(int targetIndex) {
				// If shareTargets[targetIndex] equals primaryShareTarget, the primary type is
				// used; every other index falls to the secondary type.
				weiboType = AppStrings.primaryShareTarget
						.equals(AppStrings.shareTargets[targetIndex]) ? AppStrings.primaryWeiboType
						: AppStrings.secondaryWeiboType;
				// 显示应用分享页面
				appShareView.setVisibility(View.VISIBLE);
				currentView.setVisibility(View.GONE);
				// The request is asynchronous, so the input is filled later by dealAppShareInfo
				// while the tip below is updated right away.
				getAppShareInfo(weiboType);
				appShareView.getTipView().disableExitOnReturn();
				appShareView.updateTip(weiboType);
			}

		});
		appShareView.setSubmitListener(new InputLayout.SubmitListener() {

			@Override
			public void onSubmit() {
				// Shares whatever shareContent holds at tap time, which may still be the previous
				// target's text or "" if the response has not arrived.
				WeiboShare.getInstance().shareByPlatform(
						AppShareSelectedActivity.this, weiboType, shareContent);
			}

		});
		appShareView.getTipView().setFilterListener(new TitleBar.FilterListener() {

			@Override
			public void onFilterReturn() {
				// Restores the target panel and hides the input page, undoing the swap made in
				// onOptionClick.
				currentView.setVisibility(View.VISIBLE);
				appShareView.setVisibility(View.GONE);
			}

			@Override
			public void onFilterClose() {

			}
		});
	}

	@Override
	public void setData() {
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	private void getAppShareInfo(String weiboType) {
		SdkRequests.getInstance().getShareInfo(getPackageName(), weiboType, new ProgressJsonHttpListener(mActivity) {
			@Override
			protected void onSuccess(Object responseBean) {
				ShareInfoResponseBean dealobj = (ShareInfoResponseBean) responseBean;
				dealAppShareInfo(dealobj);
			}

			@Override
			public void onFailure(VolleyError error, Throwable arg1,
					ResponseBean errorResponse) {
				super.onFailure(error, arg1, errorResponse);
				// Both toasts can show when both values are non-null, and the fallback content is
				// applied in every failure case.
				if (errorResponse != null) {
					showShortText(errorResponse.getError());	
				}
				if (error != null) {
					showShortText(AppStrings.networkErrorTip);
				}
				dealAppShareInfo(null);
			}
		});
	}
	
	private void dealAppShareInfo(ShareInfoResponseBean dealobj) {
		// A response without data is treated like a failure, so the input always receives some
		// content.
		if (dealobj != null && dealobj.getData() != null) {
			this.shareContent = dealobj.getData().getF_sharemsg();
			this.imageUrl = dealobj.getData().getF_logo();
		} else {
			this.shareContent = componentShareContent();
			this.imageUrl = "";
		}
		appShareView.setInputContent(this, shareContent, imageUrl);
	}

	private String componentShareContent() {
		String shareContent = "";
		WeiboShare.getInstance();
		// The fallback text is the prefix, then this app's label, then the suffix.
		shareContent += (AppStrings.shareContentPrefix + AppPackageUtils.getAppLabel(this) + AppStrings.shareContentSuffix);
		return shareContent;
	}

}
