package com.solmera.xyplatform.source.session;

/**
 * One round of the notice sync; it schedules the next one itself.
 */
final class NoticeSyncTask implements Runnable {
    private final NoticeSyncManager manager;

    NoticeSyncTask(NoticeSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.sync();
    }
}
