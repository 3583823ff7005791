package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.http.HttpRequestService;

/**
 * Fetches the preset security questions once into the "question_list" preference, so that the
 * question picker can show them without a request of its own.
 */
public final class SafeQuestionManager {
    private static SafeQuestionManager instance = null;
    protected HttpRequestService requester;

    private SafeQuestionManager() {
        this.requester = new HttpRequestService();
    }

    public static SafeQuestionManager getInstance() {
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new SafeQuestionManager();
            }
            return instance;
        }
    }

    /**
     * Asks the server for the question list; SafeQuestionCallback stores it when the answer is
     * good and leaves the preference empty otherwise, so the next call asks again.
     */
    public final void startFetching() {
        requester.getSafeQuestions("https://passport.gamesdk.example/getSafeQ.php",
                new SafeQuestionCallback(SafeQuestionResponseBean.class));
    }
}
