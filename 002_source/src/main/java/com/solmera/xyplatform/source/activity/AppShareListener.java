package com.solmera.xyplatform.source.activity;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.solmera.xyplatform.source.share.ShareInfo;
import com.solmera.xyplatform.source.share.ShareManager;
import com.solmera.xyplatform.source.widget.layout.ShareCallback;

final class AppShareListener implements ShareCallback {
	final AppShareActivity activity;

	AppShareListener(AppShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShare(String content) {
		String platformName = "sina_weibo".equals(this.activity.weiboType) ? SinaWeibo.NAME : TencentWeibo.NAME;
		ShareManager.getInstance().prepare(this.activity, platformName);
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setText(content);
		shareInfo.setImageUrl(this.activity.imageUrl);
		ShareManager.getInstance().share(this.activity, shareInfo, platformName, new HostListener(this));
	}
}
