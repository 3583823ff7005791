package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.event.BooleanFlag;
import com.solmera.xyplatform.source.event.ReadyFlag;
import com.solmera.xyplatform.source.widget.layout.MainViewListener;

import de.greenrobot.event.EventBus;

/**
 * Relays MainView's bottom-bar clicks over the EventBus. The delete click is answered with
 * isEditStatus as a BooleanFlag, and the select-all label posts ReadyFlag true or false.
 */
final class MessageEditBarListener implements MainViewListener {

    MessageEditBarListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onBottomLeftClick() {
        EventBus.getDefault().post(new BooleanFlag(activity.isEditStatus));
    }

    @Override
    public final void onDeselectAll() {
        EventBus.getDefault().post(new ReadyFlag(false));
    }

    @Override
    public final void onSelectAll() {
        EventBus.getDefault().post(new ReadyFlag(true));
    }

    final HomeActivity activity;
}
