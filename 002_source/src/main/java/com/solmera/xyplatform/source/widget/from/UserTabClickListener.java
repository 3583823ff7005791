/*
 * Click handler that switches the owning BottomBarView to tab 5000000, and does nothing when
 * already on it.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class UserTabClickListener implements OnClickListener {
  final BottomBarView bar;

  UserTabClickListener(BottomBarView bottomBar) {
    bar = bottomBar;
  }

  public final void onClick(View view) {
    if (bar.currentTab != 5000000) {
      bar.selectTab(5000000);
    }
  }
}
