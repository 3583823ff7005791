/*
 * Shows one product's detail. The Product arrives serialized in the launching intent, and its id
 * drives a product-detail request. The response's icon URL is loaded both into the view's WebView
 * and as the cover image. The info text of CouponDetailView opens an exchange confirmation dialog,
 * whose confirm step starts ConfirmOrderActivity as a new task. DetailWebViewClient keeps link
 * navigation inside the same WebView and calls closeDialog when a page finishes or fails.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.Product;
import com.solmera.xyplatform.source.bean.ProductDetail;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.ExchangeConfirmDialog;
import com.solmera.xyplatform.source.widget.layout.CouponDetailView;
import com.volley.http.listener.JsonHttpListener;

/**
 * 商品详情
 *
 */
@SuppressLint("SetJavaScriptEnabled")
public class CommodityDetialActivity extends XYBaseActivity {

	/**
	 * Built in init and read by setData and setListener, so both depend on init having run first.
	 */
	CouponDetailView commodityDetailView;
	private Product product;
	private TextView exchangeTextView;

	
	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// product stays null when the intent carries no extras, and setData then sends no
			// request at all.
			product = (Product) b.getSerializable(IntentKeys.keyProductBean);
		}
	}

	@Override
	public void loadXml() {

	}

	@Override
	public void init() {
		commodityDetailView = new CouponDetailView(this,
				SdkConfig.orientationFlag);
		setContentView(commodityDetailView);
		// exchangeTextView is the view that setListener wires to the exchange dialog; it is still
		// null before init runs.
		exchangeTextView = commodityDetailView.getInfoText();
	}

	@Override
	public void setData() {
		if (null != product) {
			SdkRequests.getInstance().getProductDetail(product.getId(),
					new JsonHttpListener<ProductDetail>() {

						@Override
						protected void onSuccess(ProductDetail object) {
							ProductDetail productDetail = (ProductDetail) object;
							showShortText(productDetail.getData().getTitle());
							WebView webView = commodityDetailView.getWebView();
							webView.getSettings().setJavaScriptEnabled(true);
							webView.setWebViewClient(new DetailWebViewClient());
							// The same icon URL goes to loadUrl and to loadCoverImage, so the
							// WebView renders whatever page or image that URL returns.
							webView.loadUrl(productDetail.getData().getIcon());
							commodityDetailView.loadCoverImage(productDetail
									.getData().getIcon());
						}

					});
		}
	}

	@Override
	public void setListener() {
		exchangeTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ExchangeConfirmDialog confirmDialog = new ExchangeConfirmDialog(
						CommodityDetialActivity.this);
				confirmDialog.setMessage(AppStrings.exchangeConfirmTip);
				confirmDialog.setCancelable(true);
				confirmDialog
						.setListener(new ExchangeConfirmDialog.ConfirmListener() {

							@Override
							public void onConfirm() {
								// Passes a null bundle, so the order screen receives nothing about
								// the chosen product.
								UiUtils.startNewTaskActivity(mActivity,
										ConfirmOrderActivity.class, null);
							}
						});
				confirmDialog.show();

			}
		});
	}
	
	final class DetailWebViewClient extends WebViewClient {
		private DetailWebViewClient() {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL in this view and returning true keeps each clicked link inside this
			// WebView instead of handing it to another app.
			view.loadUrl(url);
			Logger.debug("url ==== " + url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.debug("finish");
			// closeDialog runs here and in onReceivedError, so it is called whether a page load
			// ends normally or with an error.
			closeDialog();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			closeDialog();
			Logger.debug("error");
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			handler.cancel();// 拒绝无效的证书
			Logger.debug("sslerror");
		}
	}

}
