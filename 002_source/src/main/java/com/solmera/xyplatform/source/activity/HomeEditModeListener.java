package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.event.EditEvent;
import com.solmera.xyplatform.source.widget.layout.EditModeListener;

import de.greenrobot.event.EventBus;

final class HomeEditModeListener implements EditModeListener {

    HomeEditModeListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    /**
     * Posts EditEvent(true) when editing starts and EditEvent(false) when it ends, for
     * EventBus subscribers (the message list shows its check marks while enabled).
     */
    @Override
    public final void onEditStart() {
        EventBus.getDefault().post(new EditEvent(true));
        activity.isEditStatus = true;
    }

    @Override
    public final void onEditEnd() {
        activity.isEditStatus = false;
        EventBus.getDefault().post(new EditEvent(false));
    }

    final HomeActivity activity;
}
