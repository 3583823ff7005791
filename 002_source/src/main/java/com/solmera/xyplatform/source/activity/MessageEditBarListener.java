package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.event.DeleteEvent;
import com.solmera.xyplatform.source.event.EditAllEvent;
import com.solmera.xyplatform.source.widget.layout.MainViewListener;

import de.greenrobot.event.EventBus;

/**
 * Relays MainView's bottom-bar clicks over the EventBus. The delete click is answered with
 * isEditStatus as a DeleteEvent, and the select-all label posts EditAllEvent true or false.
 */
final class MessageEditBarListener implements MainViewListener {

    MessageEditBarListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onBottomLeftClick() {
        EventBus.getDefault().post(new DeleteEvent(activity.isEditStatus));
    }

    @Override
    public final void onDeselectAll() {
        EventBus.getDefault().post(new EditAllEvent(false));
    }

    @Override
    public final void onSelectAll() {
        EventBus.getDefault().post(new EditAllEvent(true));
    }

    final HomeActivity activity;
}
