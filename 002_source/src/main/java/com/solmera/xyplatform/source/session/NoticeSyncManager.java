package com.solmera.xyplatform.source.session;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.MsgBean;
import com.solmera.xyplatform.source.bean.MsgResponseBean;
import com.solmera.xyplatform.source.db.MsgStore;
import com.solmera.xyplatform.source.event.MsgUpdateEvent;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.widget.layout.XYHoverView;

import de.greenrobot.event.EventBus;

/**
 * Keeps the message store filled with the platform notices of the logged-in user: once when the
 * sync starts (log-in) and then every SYNC_INTERVAL until stop() (log-out). Each fetch asks only for the
 * notices newer than the user's newest stored record; the new ones are stored with an unread
 * record and the unread count is posted as a MsgUpdateEvent.
 */
public final class NoticeSyncManager {
    private static final long SYNC_INTERVAL = 5 * 60 * 1000L;
    private static NoticeSyncManager instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable syncTask = new NoticeSyncTask(this);
    private boolean running = false;

    private NoticeSyncManager() {
    }

    public static NoticeSyncManager getInstance() {
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new NoticeSyncManager();
            }
            return instance;
        }
    }

    /**
     * Starts the sync; a sync that is already running goes on as it is.
     */
    public final void startSync() {
        synchronized (this) {
            if (running) {
                // A screen that opens later (the user centre) is told the unread count at once.
                postUnread();
                return;
            }
            running = true;
        }
        handler.post(syncTask);
    }

    /**
     * Stops the sync of the user who logs out. Nothing is fetched until the next startSync().
     */
    public static void stop() {
        NoticeSyncManager manager;
        synchronized ("SYNC_KEY") {
            manager = instance;
        }
        if (manager == null) {
            return;
        }
        synchronized (manager) {
            manager.running = false;
        }
        manager.handler.removeCallbacks(manager.syncTask);
    }

    /** Runs on the main thread, from syncTask. */
    final void sync() {
        synchronized (this) {
            if (!running) {
                return;
            }
        }
        String uid = XYSDKGames.getXYUid();
        if (!StringUtils.isEmpty(uid)) {
            String lastTime = MsgStore.getInstance().getMsgUidMap().get("lastUpdataTime");
            SdkRequests.getNotices(SdkConfig.channelKey, SdkConfig.sdkVersion, lastTime,
                    new NoticeSyncListener(this, uid));
        }
        handler.postDelayed(syncTask, SYNC_INTERVAL);
    }

    /**
     * Stores the notices the user has no record of yet. Answers for a user who has logged out
     * since the request was sent are dropped.
     */
    final void save(MsgResponseBean bean, String uid) {
        synchronized (this) {
            if (!running) {
                return;
            }
        }
        if (bean == null || bean.getRet() != 0 || bean.getData() == null || !uid.equals(XYSDKGames.getXYUid())) {
            return;
        }
        MsgStore store = MsgStore.getInstance();
        int added = 0;
        for (MsgBean msg : bean.getData()) {
            String msgid = String.valueOf(msg.getId());
            if (!store.hasMsg(msgid)) {
                store.insertMsg(msg);
            }
            if (!store.hasMsgRecord(msgid)) {
                store.insertMsgRecord(msg, uid);
                added++;
            }
        }
        if (added > 0) {
            // The floating icon shows its new-message dot until its message item is opened.
            PrefsStore.init(XYSDKGames.appXYContext);
            PrefsStore.setBoolean("has_new_msg", true);
            if (XYHoverView.newMsgDot != null) {
                XYHoverView.newMsgDot.setVisibility(View.VISIBLE);
            }
            postUnread();
        }
    }

    /** Posts the current user's unread count as a MsgUpdateEvent (0 posts nothing on screen). */
    private static void postUnread() {
        int unread = 0;
        for (MsgBean msg : MsgStore.getInstance().getMsgList()) {
            if (!msg.isDelete() && msg.getType() == 0) {
                unread++;
            }
        }
        EventBus.getDefault().post(new MsgUpdateEvent(unread));
    }
}
