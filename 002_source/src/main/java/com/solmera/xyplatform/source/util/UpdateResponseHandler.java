/*
 * Turns the result of a JSON request into either an update prompt or a cancel. Failures and error
 * responses go straight to the listener's cancel. On success, a non-null data block opens an
 * UpdateDialog that cannot be dismissed with Back. Its view lists the new features from the
 * UpdateBean given at construction, and UpdateDialogListener reports the user's choice.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.bean.AppInfoResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.UpdateView;

import org.apache.http.Header;

final class UpdateResponseHandler 
	extends JsonResponseHandler {
	
	private final UpdateBean updateBean;
	private final OnDialogCallBackListener listener;
	private final Context context;

	UpdateResponseHandler(Class<?> pT, OnDialogCallBackListener pListener,
			Context context, UpdateBean pUpdateBean) {
		// pT goes straight to JsonResponseHandler; onSuccess separately casts the data it receives
		// to AppInfoResponseBean.
		super(pT);
		listener = pListener;
		this.context = context;
		updateBean = pUpdateBean;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		listener.cancel();
	}

	@Override
	public final void onError(ResponseBean error) {
		listener.cancel();
	}

	@Override
	public final void onSuccess(Object data) {
		AppInfoResponseBean bean = (AppInfoResponseBean)data;
		if(bean != null && bean.getData() != null) {
			// Only the exact string "1" counts as forced; "0", "" or any other value gives false.
			final boolean isForce = bean.getData().getIsforce().equals("1") ;
			final Dialog dialog = new UpdateDialog(context,
					ResourceUtils.getStyleRes("xyDialog", context));
			dialog.setCanceledOnTouchOutside(false);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			ScrollView scrollView = new ScrollView(context);
			scrollView.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			scrollView.setFillViewport(true);
			// The feature text comes from the UpdateBean passed to the constructor, not from the
			// response; the response only decides whether to prompt and whether the update is
			// forced.
			UpdateView updateView = new UpdateView(context, updateBean.getF_newfeatures());
			updateView.setListener(new UpdateDialogListener(context, updateBean, dialog, listener, isForce));
			scrollView.addView(updateView);
			dialog.setContentView(scrollView);
			dialog.show();
		}else{
			this.listener.cancel();
		}
	}
}
