/*
 * Share callback for AppShareActivity: onShare picks a Weibo platform from the activity's
 * weiboType. It then passes the text and the activity's image URL to ShareSdkHelper, with a
 * ShareListener that reports back through a HostListener wrapping this object.
 */
package com.solmera.xyplatform.source.activity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.solmera.xyplatform.source.share.ShareCallbackHandler;
import com.solmera.xyplatform.source.share.ShareData;
import com.solmera.xyplatform.source.share.ShareSdkHelper;
import com.solmera.xyplatform.source.widget.layout.ShareCallback;

final class AppShareListener implements ShareCallback {
	final AppShareActivity activity;

	AppShareListener(AppShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShare(String content) {
		// Any weiboType other than exactly "sina_weibo", including null, falls through to Tencent
		// Weibo.
		String platformName = "sina_weibo".equals(this.activity.weiboType) ? SinaWeibo.NAME : TencentWeibo.NAME;
		ShareSDK.getPlatform(this.activity, platformName);
		ShareData shareInfo = new ShareData();
		ShareSdkHelper.shareText(platformName, content, this.activity.imageUrl,
				ShareCallbackHandler.getInstance().new ShareListener(this.activity, shareInfo, content, new HostListener(this)));
	}
}
