package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.event.EnabledHolder;
import com.solmera.xyplatform.source.widget.layout.EditModeListener;

import de.greenrobot.event.EventBus;

final class HomeEditModeListener implements EditModeListener {

    HomeEditModeListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    /**
     * Posts EnabledHolder(true) when editing ends and EnabledHolder(false) when it starts, for
     * EventBus subscribers.
     */
    @Override
    public final void onEditEnd() {
        EventBus.getDefault().post(new EnabledHolder(true));
        activity.isEditStatus = true;
    }

    @Override
    public final void onEditStart() {
        activity.isEditStatus = true;
        EventBus.getDefault().post(new EnabledHolder(false));
    }

    final HomeActivity activity;
}
