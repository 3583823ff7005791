/*
 * Handles the reply to the bound-info request made during login. Every path closes the progress
 * dialog first, and errors, failures and bad replies finish the login at once. A good reply is
 * stored on the activity and turned into three 0/1 flags for phone, email and security question.
 * Only when all three flags are 0 does the safety-check window open instead of finishing the
 * login.
 */
package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.bean.BoundInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.StringUtils;

import org.apache.http.Header;

final class LoginBoundInfoHandler extends JsonResponseHandler {
	final XYLoginActivity activity;

	LoginBoundInfoHandler(XYLoginActivity paramXYLoginActivity, Class paramClass) {
		super(paramClass);
		this.activity = paramXYLoginActivity;
	}

	@Override
	public final void onError(ResponseBean paramResponseBean) {
		this.activity.closeDialog();
		this.activity.loginFinished(0, "");
	}

	@Override
	public final void onFailure(int paramInt, Header[] paramArrayOfHeader,
			String paramString, Throwable paramThrowable) {
		this.activity.closeDialog();
		this.activity.loginFinished(0, "");
	}

	@Override
	public final void onSuccess(Object paramObject) {
		BoundInfoResponseBean localBoundInfoResponseBean = (BoundInfoResponseBean) paramObject;
		this.activity.closeDialog();
		// A reply counts as good only when ret is 0 and the error text equals ok.
		if ((localBoundInfoResponseBean == null)
				|| (localBoundInfoResponseBean.getRet() != 0)
				|| (!localBoundInfoResponseBean.getError().equals("ok"))) {
			this.activity.loginFinished(0, "");
			return;
		}
		this.activity.currentBoundInfoBean = localBoundInfoResponseBean
				.getData();
		this.activity.phoneStatus = (StringUtils
				.isEmpty(this.activity.currentBoundInfoBean
						.getMobile()) ? 0 : 1);
		this.activity.emailStatus = (StringUtils
				.isEmpty(this.activity.currentBoundInfoBean.getEmail()) ? 0
				: 1);
		try {
			// A non-numeric safeq value is only logged, so questionStatus keeps whatever value it
			// held before.
			this.activity.questionStatus = (Integer.parseInt(this.activity.currentBoundInfoBean
							.getSafeq()) == 0 ? 0 : 1);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Nothing bound yet: offer the safety check before finishing the login
		if (this.activity.phoneStatus + this.activity.emailStatus + this.activity.questionStatus == 0) {
			this.activity.showUserSafeCheckWindow(this.activity.mActivity);
			return;
		}
		this.activity.loginFinished(0, "");
	}
}
