/*
 * Confirm handler for leaving the game: removes the floating hover image, logs out with the app
 * context, then calls the game's exit listener only when one is registered.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.widget.ConfirmListener;

/**
 * 退出登录到game侧实现
 */
final class ExitAppListener implements ConfirmListener {
  @Override
  public final void onConfirm() {
    XYSDKGames.removeHoverImageView();
    XYSDKGames.logout(XYSDKGames.appXYContext);
    
    if (XYSDKGames.getXyCallbackController().getExitAppListener() != null) {
      XYSDKGames.getXyCallbackController().getExitAppListener().exitApp();
    }
  }
}
