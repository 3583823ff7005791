package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.share.ShareCallbackHandler.ResultCallback;

/**
 * Holds the AppShareListener it was created for, and declares no ResultCallback methods of its
 * own.
 */
final class HostListener implements ResultCallback {

    HostListener(AppShareListener appsharelistener) {
        host = appsharelistener;
    }

    final AppShareListener host;
}
