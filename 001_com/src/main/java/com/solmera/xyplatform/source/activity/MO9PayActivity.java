/*
 * Runs an online payment flow whose address arrives in the intent extras together with a page
 * title. getIntentData stores both, init builds a scroll view around a WebViewLayout, and setData
 * starts the WebView flow. That flow hands every navigation to PayHelper.handlePayUrl instead of
 * letting the WebView follow it. Two other ways to start payment are defined: through the payment
 * plugin activity, or by opening the address in an external browser. onDestroy clears session
 * cookies.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.util.PayHelper;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.WebViewLayout;
import com.mokredit.payment.MktPayment;
import com.mokredit.payment.MktPluginSetting;

/**
 * mo9在线支付
 */
@SuppressLint("SetJavaScriptEnabled")
public class MO9PayActivity extends XYBaseActivity {

    private WebViewLayout currentView;
    
    private WebView webView;
    
    private LinearLayout linearLayout;
    
    private String titleString;
    
    private String htmlString;

    @Override
    public void loadXml() {
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // If there are no extras, both title and address stay null.
        if (bundle != null) {
            titleString = bundle.getString(
                    IntentKeys.keyTitle);
            htmlString = bundle
                    .getString(IntentKeys.keyHtmlString);
        }
    }

    @Override
    public void init() {
        initView(getResources().getConfiguration().orientation);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setData() {
         startWebviewPayFlow();
    }
    
    /**
     * SDK支付
     */
    private void startSDKPayFlow() {
        // The address is wrapped in the plugin's setting object and passed under
        // "mokredit_android"; the result comes back with request code 100.
        MktPluginSetting pSetting = new MktPluginSetting(htmlString);
        Intent intent = new Intent();
        intent.setClass(this, MktPayment.class);
        intent.putExtra("mokredit_android", pSetting);
        startActivityForResult(intent, 100);
    }
    
    /**
     * Webview支付
     */
    private void startWebviewPayFlow() {

        webView.setVisibility(View.VISIBLE);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);


        webView.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never loads the URL itself; PayHelper decides
                // what to do with it and receives the view.
                PayHelper.handlePayUrl(url, MO9PayActivity.this, view);
                return true;
            }
        });
        webView.loadUrl(htmlString);
    }
    
    /**
     * 启动浏览器支付
     */
    private void startBrowserPayFlow() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(htmlString));
        startActivity(intent);
    }
    

    private void initView(int orientation) {
        ViewGroup.LayoutParams layoutParams = LayoutParamsFactory.createParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        
        // scrollView and linearLayout are created only once, so a configuration change reuses the
        // same WebView instead of reloading the payment page.
        if (null == scrollView) {
            scrollView = new ScrollView(this);
            scrollView.setLayoutParams(layoutParams);
            scrollView.setFillViewport(true);
        }
        
        if (linearLayout == null) {
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            
            currentView = new WebViewLayout(this,titleString);
            linearLayout.addView(currentView);
            linearLayout.setLayoutParams(layoutParams);
            scrollView.addView(linearLayout);
        }
        
        webView = currentView.getWebView();
        setContentView(scrollView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initView(getResources().getConfiguration().orientation);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Creating the sync manager instance comes before getInstance and startSync; session
        // cookies are then removed when the activity is destroyed.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }
    
    
}
