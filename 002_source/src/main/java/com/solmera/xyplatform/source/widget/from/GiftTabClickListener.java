/*
 * Click handler that switches the owning BottomBarView to tab 6000000, and does nothing when that
 * tab is already current.
 */
package com.solmera.xyplatform.source.widget.from;

import android.view.View;
import android.view.View.OnClickListener;

final class GiftTabClickListener implements OnClickListener {
  final BottomBarView bar;

  GiftTabClickListener(BottomBarView bottomBarView) {
    bar = bottomBarView;
  }

  public final void onClick(View view) {
    if (bar.currentTab != 6000000) {
      bar.selectTab(6000000);
    }
  }
}
