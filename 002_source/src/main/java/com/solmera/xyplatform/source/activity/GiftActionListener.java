package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;
import com.solmera.xyplatform.source.util.DialogHelper;
import com.solmera.xyplatform.source.util.PackageUtils;
import com.solmera.xyplatform.source.widget.layout.GiftDetailListener;

/**
 * Reacts to the two buttons of a gift detail view; each first checks whether the gift's app, found
 * by bundle id, is installed. With the app installed, the primary button goes by status: 0 reports
 * the receive statistic and claims the gift, 1 shows the stored code in a copyable dialog, and 2
 * or 3 report an exhausted or expired gift. Any other status does nothing. Without the app, the
 * prompt says "view" for status 1 and "claim" otherwise, and the secondary button then opens an
 * install dialog that starts a download. With the app installed, the secondary button only says it
 * is installed.
 */
final class GiftActionListener implements GiftDetailListener {

    @Override
    public final void onPrimaryAction() {
        if (PackageUtils.isPackageInstalled(activity.mActivity, activity.gift.getBundleid())) {
            if (activity.gift.getStatus() == 0) {
                DataCenter.getInstance();
                DataCenter.reportStatistics(StatisticsLabelEnum.EVENT_RECEIVE_GIFT);
                activity.receiveGift(activity.gift);
            } else {
                if (activity.gift.getStatus() == 1) {
                    DialogHelper.showGiftCodeDialog(activity.mActivity, "恭喜您领取了", activity.gift.getCode(), new GiftCodeDialogCallback(this));
                } else if (activity.gift.getStatus() == 2) {
                    activity.showShortText("该礼包已领完");
                } else if (activity.gift.getStatus() == 3) {
                    activity.showShortText("该礼包已过期");
                }
            }
        } else {
            String status = activity.gift.getStatus() == 1 ? "查看" : "领取";
            activity.showShortText((new StringBuilder("安装应用后才能")).append(status).append("礼包哦！").toString());
        }
    }

    @Override
    public final void onSecondaryAction() {
        if (PackageUtils.isPackageInstalled(activity.mActivity, activity.gift.getBundleid())) {
            activity.showShortText("已安装");
        } else {
            String status = activity.gift.getStatus() == 1 ? "查看" : "领取";
            DialogHelper.showInstallDialog(activity.mActivity, activity.gift.getTitle(), status, new GiftShareDialogCallback(this));
        }
    }

    final GiftDetailActivity activity;

    GiftActionListener(GiftDetailActivity activity) {
        this.activity = activity;
    }
}
