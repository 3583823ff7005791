/*
 * Click handler that switches the owning BottomBarView to tab 7000000, and does nothing when that
 * tab is already current.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class MessageTabClickListener implements OnClickListener {
  final BottomBarView bar;

  MessageTabClickListener(BottomBarView bottomBarView) {
    bar = bottomBarView;
  }

  public final void onClick(View view) {
    if (bar.currentTab != 7000000) {
      bar.selectTab(7000000);
    }
  }
}
