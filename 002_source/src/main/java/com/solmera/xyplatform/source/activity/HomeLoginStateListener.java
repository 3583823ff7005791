package com.solmera.xyplatform.source.activity;

import com.solmera.xyplatform.source.event.BooleanFlag;
import com.solmera.xyplatform.source.event.ReadyFlag;
import com.solmera.xyplatform.source.widget.layout.LoginStateListener;

import de.greenrobot.event.EventBus;

/**
 * Relays login-view state over the EventBus. A query is answered with isEditStatus as a
 * BooleanFlag, and showing or hiding the login posts ReadyFlag true or false.
 */
final class HomeLoginStateListener implements LoginStateListener {

    HomeLoginStateListener(HomeActivity homeactivity) {
        activity = homeactivity;
    }

    @Override
    public final void onEditStateQueried() {
        EventBus.getDefault().post(new BooleanFlag(activity.isEditStatus));
    }

    @Override
    public final void onLoginHidden() {
        EventBus.getDefault().post(new ReadyFlag(false));
    }

    @Override
    public final void onLoginShown() {
        EventBus.getDefault().post(new ReadyFlag(true));
    }

    final HomeActivity activity;
}
