/*
 * Handles the reply to an identity-verification request made from ChangePasswordANDAboutActivity,
 * with a progress display tied to the given Context. On failure it only shows a failure toast. On
 * success it fills the activity's account view with the returned real name and ID number and hides
 * its inputs. It then records the verified state in PrefsStore and shows a success toast.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Context;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.bean.IdentifyAuthResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

final class IdentifyAuthListener extends ProgressJsonHttpListener<IdentifyAuthResponseBean> {

	final ChangePasswordANDAboutActivity activity;

	IdentifyAuthListener(ChangePasswordANDAboutActivity activity, Context paramContext) {
		super(paramContext);
		this.activity = activity;
	}

	@Override
	public void onFailure(VolleyError error, Throwable throwable,
			ResponseBean responseBean) {
		activity.showShortText(AppStrings.IDENTIFY_FAILED);
	}

	@Override
	protected void onSuccess(IdentifyAuthResponseBean o) {
		IdentifyAuthResponseBean response = (IdentifyAuthResponseBean) o;
		activity.changeAccountView.hideInputs();
		activity.changeAccountView.getAccountInput().setText(response.getData().getRealname());
		activity.changeAccountView.getCodeInput().setText(response.getData().getIdcard());
		//如果实名认证接口成功则存储username和idcard
		PrefsStore.getInstance().setBoolean("is_bundle_id", true);
		PrefsStore.getInstance().setString("has_bundle_id_name",
				response.getData().getRealname());
		PrefsStore.getInstance().setString("has_bundle_id_num",
				response.getData().getIdcard());
		// The current account's uid is saved next to the name and ID number, so the stored values
		// can be matched to the account that verified them.
		PrefsStore.getInstance().setString("has_bundle_uid",
				AccountManager.getInstance().getAccountInfo()
						.getUid());
		activity.showShortText(AppStrings.IDENTIFY_SUCCESS);
	}

}
