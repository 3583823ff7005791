/*
 * Builds and shows the SDK's modal prompts. Each method creates a Back-blocking Dialog subclass
 * with the "xyDialog" style, turns off cancel on outside touch, drops the title bar, attaches a
 * layout and a listener, then shows it. The listener classes close the dialog and pass the user's
 * choice to the caller's OnDialogCallBackListener, so that callback decides what happens next.
 * Install and gift code prompts sit inside a ScrollView that fills the dialog; content and notice
 * prompts use their view directly.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ConfirmLayout;
import com.solmera.xyplatform.source.widget.layout.ConfirmListener;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;
import com.solmera.xyplatform.source.widget.layout.InstallPromptLayout;
import com.solmera.xyplatform.source.widget.layout.ReminderListener;
import com.solmera.xyplatform.source.widget.layout.ReminderView;

/**
 * Dialog辅助
 */

public final class DialogHelper {
	
	/**
	 * title and label are spliced into a fixed Chinese prompt. Through InstallConfirmListener the
	 * first action reports execute("") and the second reports cancel.
	 */
	public static void showInstallDialog(Context context, String title, String label, OnDialogCallBackListener listener) {
		
		final Dialog dialog = new InstallDialog(context,
				ResourceUtils.getStyleRes("xyDialog", context));

		dialog.setCanceledOnTouchOutside(false);
		// requestWindowFeature must run before setContentView, or the platform throws, so it comes
		// before any content is attached.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		// Filling the viewport stretches short content to the dialog height while long text can
		// still scroll.
		scrollView.setFillViewport(true);
		String tip =  "安装“" + title + "”后才能"+ label +"礼包的哦！";
		InstallPromptLayout install = new InstallPromptLayout(context, "提示", tip, "install");
		final DualActionCallback callback = new InstallConfirmListener(dialog,listener);
		install.setListener(callback);
		scrollView.addView(install);
		dialog.setContentView(scrollView);
		dialog.show();
	}
	
	/**
	 * On the first action the gift code itself is passed to execute, through
	 * GiftCodeConfirmListener.
	 */
	public static void showGiftCodeDialog(Context context, String title, String giftCode,   OnDialogCallBackListener listener){
		final Dialog dialog = new GiftCodeDialog(context,
				ResourceUtils.getStyleRes("xyDialog", context));

		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScrollView scrollView = new ScrollView(context);
		scrollView.setLayoutParams(LayoutParamsFactory.createParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		
		scrollView.setFillViewport(true);
		String tip =  "兑换码："+ giftCode;
		InstallPromptLayout prompt = new InstallPromptLayout(context, title, tip, "giftCode");
		final DualActionCallback callback = new GiftCodeConfirmListener(dialog, listener, giftCode);
		prompt.setListener(callback);
		scrollView.addView(prompt);
		dialog.setContentView(scrollView);
		dialog.show();		
	}
	
	public static void showContentDialog(Context context, String contentText,String label,OnDialogCallBackListener listener){
		final Dialog dialog = new ContentDialog(context,
				ResourceUtils.getStyleRes("xyDialog", context));
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ReminderView reminderView = new ReminderView(context,contentText,label);
		ReminderListener l = new ContentConfirmListener(dialog,listener);
		reminderView.setListener(l);
		dialog.setContentView(reminderView);
		dialog.show();
	}
	
	/**
	 * listener may be null here, because NoticeListener checks it before calling execute.
	 */
	public static void showNoticeDialog(Context context, String message,OnDialogCallBackListener listener){
		final Dialog dialog = new NoticeDialog(context,
				ResourceUtils.getStyleRes("xyDialog", context));

		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ConfirmLayout cl = new ConfirmLayout(context,message);
		ConfirmListener l = new NoticeListener(dialog,listener);
		cl.setConfirmListener(l);
		dialog.setContentView(cl);
		dialog.show();
		
	}

}
