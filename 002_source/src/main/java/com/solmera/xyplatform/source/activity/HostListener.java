package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.listener.OnFinishListener;

/**
 * Holds the AppShareListener it was created for, and declares no OnFinishListener methods of its
 * own.
 */
final class HostListener implements OnFinishListener {

    HostListener(AppShareListener appsharelistener) {
        host = appsharelistener;
    }

    final AppShareListener host;
}
