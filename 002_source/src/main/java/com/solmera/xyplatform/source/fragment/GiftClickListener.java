/*
 * Routes a tap on a gift item by the bean's status. Status 0 reports a receive statistic and then
 * asks the fragment to receive the gift. Status 1 shows the stored code in a dialog whose confirm
 * copies it. Statuses 2 and 3 show short toast messages, and any other status is ignored.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.DialogHelper;
import com.solmera.xyplatform.source.widget.layout.GiftItemListener;

final  class GiftClickListener implements GiftItemListener {
	final FragmentGift gift;

	GiftClickListener(FragmentGift gift) {
		this.gift = gift;
	}

	public final void onGiftSelected(GiftBean bean, int position) {
		if(bean.getStatus() == 0) {
			DataCenter.getInstance();
			DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
			// The second argument is 0 here, while the bundle listener passes 1 for the same call.
			this.gift.receiveGift(bean, 0, position);
		} else if(bean.getStatus() == 1) {
			DialogHelper.showGiftCodeDialog(this.gift.mActivity, "恭喜您领取了", bean.getCode(), new GiftDialogListener(this));
		} else if(bean.getStatus() == 2) {
			this.gift.showShortText("该礼包已领完");
		} else if(bean.getStatus() == 3) {
			this.gift.showShortText("该礼包已过期");
		}

	}
}
