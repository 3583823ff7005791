/*
 * Callback for a permission prompt: confirming with the flag set stores "miuiwarning" as "true" in
 * the prefs store, and cancelling opens this app's system details settings screen.
 */
package com.solmera.xyplatform.source.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.widget.ConfirmDialogCallback;

/**
 * 权限提示框的回调：打开应用设置页，或记录不再提示
 */
final class SettingsPermissionListener implements ConfirmDialogCallback {
  
  /** 存储公共信息 */
  private final PrefsStore prefs;
  private final Context context;
  
  SettingsPermissionListener(Context theContext, PrefsStore store) {
    this.context = theContext;
    this.prefs = store;
  }
  
  @Override
  public void onConfirm(boolean flag) {
    // A false flag stores nothing and leaves the saved value unchanged.
    if (flag) {
      prefs.setString("miuiwarning", "true");
    }
  }
  
  /** 
   * 跳转到应用详情设置界面
   */
  @Override
  public void onCancel() {
    // The "package:" URI selects this app's own details page.
    final Uri packageURI = Uri.parse("package:" + context.getPackageName());
    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,packageURI);
    context.startActivity(intent);
  }
}
