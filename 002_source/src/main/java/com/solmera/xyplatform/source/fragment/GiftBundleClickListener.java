/*
 * Handles taps on gift entries tied to another app's bundle id. If that package is installed on
 * the device, the gift's status picks the action, as in GiftClickListener. If it is not installed,
 * an install dialog is shown, and confirming it starts a download through
 * GiftBundleLaunchListener.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.adapter.GiftActionListener;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.DialogHelper;
import com.solmera.xyplatform.source.util.PackageUtils;

final  class GiftBundleClickListener implements GiftActionListener {
	final FragmentGift gift;

	GiftBundleClickListener(FragmentGift gift) {
		this.gift = gift;
	}

	public final void onGiftAction(GiftBean bean, int position) {
		if(bean == null) {
			return;
		}
		// The installed check uses the gift's bundle id; installed gifts with a status other than
		// 0 to 3 fall through with no action.
		if(PackageUtils.isPackageInstalled(this.gift.getActivity(), bean.getBundleid())) {
			if(bean.getStatus() == 0) {
				DataCenter.getInstance();
				DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
				// The second argument is 1 here, while GiftClickListener passes 0 for the same
				// call.
				this.gift.receiveGift(bean, 1, position);
			} else if(bean.getStatus() == 1) {
				DialogHelper.showGiftCodeDialog(this.gift.mActivity, "恭喜您领取了", bean.getCode(), new GiftBundleDialogListener(this));
			} else if(bean.getStatus() == 2) {
				this.gift.showShortText("该礼包已领完");
			} else if(bean.getStatus() == 3) {
				this.gift.showShortText("该礼包已过期");
			}
		} else {
			// The dialog's action label depends only on whether the status is 1; every other
			// status gets the second label.
			String action = bean.getStatus() == 1?"查看":"领取";
			DialogHelper.showInstallDialog(this.gift.getActivity(), bean.getTitle(), action, new GiftBundleLaunchListener(this, bean));
		}

	}
}
