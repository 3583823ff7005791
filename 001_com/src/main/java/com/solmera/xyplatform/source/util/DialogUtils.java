/*
 * Builds two modal prompts in the same way. Each is a Dialog in the "xyDialog" style with no title
 * that ignores the back key and touches outside it, holding a ScrollView that wraps an
 * InstallPromptLayout. The layout's first action closes the dialog and calls execute on the
 * listener; its second action closes it and calls cancel, so the caller hears one outcome per
 * dialog.
 */
package com.solmera.xyplatform.source.util;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.DualActionCallback;
import com.solmera.xyplatform.source.widget.layout.InstallPromptLayout;

/**
 * Dialog对话框工具类
 * 
 */
public final class DialogUtils {

    /**
     * 显示安装提示Dialog
     */
    public static void showInstallDialog(final Context context, final String appName, final String action,
            final OnDialogCallBackListener listener) {
        // The anonymous override consumes the back key, so the dialog can only be closed through
        // the layout's two actions.
        final Dialog dialog = new Dialog(context, ResourceUtils.getStyleRes("xyDialog", context)) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;// true 不再向下处理back事件
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        // 设置对话框 对其它事件无效
        dialog.setCanceledOnTouchOutside(false);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(
                LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Fill-viewport stretches the prompt layout to fill the scroll area when it is shorter
        // than that area, while longer content still scrolls.
        scrollView.setFillViewport(true);
        // For example, appName "A" and action "领取" give "安装“A”后才能领取礼包的哦！".
        String content = "安装“" + appName + "”后才能" + action + "礼包的哦！";
        InstallPromptLayout confirmLayout = new InstallPromptLayout(context, "提示", content,
                "install");
        confirmLayout.setListener(new DualActionCallback() {
            @Override
            public void onFirstAction() {
                // The dialog closes before the listener runs. execute receives an empty string
                // here, while the gift-code dialog passes the code.
                dialog.dismiss();
                listener.execute("");
            }

            @Override
            public void onSecondAction() {
                dialog.dismiss();
                listener.cancel();
            }
        });
        scrollView.addView(confirmLayout);
        dialog.setContentView(scrollView);
        dialog.show();
    }

    /**
     * 显示领取礼包码Dialog
     */
    public static void showGiftCodeDialog(final Context context, final String title, final String code,
            final OnDialogCallBackListener listener) {
        final Dialog dialog = new Dialog(context, ResourceUtils.getStyleRes("xyDialog", context)) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;// true 不再向下处理back事件
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        // 设置对话框 对其它事件无效
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(
                LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.setFillViewport(true);
        String content = "兑换码：" + code;
        InstallPromptLayout confirmLayout = new InstallPromptLayout(context, title, content,
                "giftCode");
        confirmLayout.setListener(new DualActionCallback() {
            @Override
            public void onFirstAction() {
                dialog.dismiss();
                // The confirm action passes the displayed code back through execute, so the
                // listener gets the same string the user saw after the label.
                listener.execute(code);
            }

            @Override
            public void onSecondAction() {
                dialog.dismiss();
                listener.cancel();
            }
        });
        scrollView.addView(confirmLayout);
        dialog.setContentView(scrollView);
        dialog.show();
    }
}
