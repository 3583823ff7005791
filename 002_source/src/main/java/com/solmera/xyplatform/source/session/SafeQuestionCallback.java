/*
 * Turns the server's answer to the security-question request into the stored question list. Only a
 * good answer (ret 0 with data) writes the preference; a failed request or an error answer is only
 * logged, and a bad or empty answer returns, so the list already stored stays as it was.
 */
package com.solmera.xyplatform.source.session;

import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.SafeQuestionBean;
import com.solmera.xyplatform.source.bean.SafeQuestionResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DebugLog;
import com.solmera.xyplatform.source.util.PrefsStore;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the questions under "question_list" as a JSON array of {"questionInfo": text}, in the
 * order the question picker shows them: q1 to q9, then q0.
 */
final class SafeQuestionCallback extends JsonResponseHandler {

    SafeQuestionCallback(Class jsonClass) {
        super(jsonClass);
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String body, Throwable e) {
        DebugLog.error("获取密保问题列表失败");
    }

    @Override
    public final void onError(ResponseBean res) {
        DebugLog.error("获取密保问题列表出错");
    }

    @Override
    public final void onSuccess(Object object) {
        SafeQuestionResponseBean bean = (SafeQuestionResponseBean) object;
        if (bean == null || bean.getRet() != 0 || bean.getData() == null) {
            return;
        }
        SafeQuestionBean questions = bean.getData();
        // Each question goes in as the getter returns it; with org.json a null value removes the
        // key, so a missing question becomes an empty object that still keeps its place.
        String[] list = { questions.getQ1(), questions.getQ2(), questions.getQ3(), questions.getQ4(),
                questions.getQ5(), questions.getQ6(), questions.getQ7(), questions.getQ8(), questions.getQ9(),
                questions.getQ0() };
        JSONArray array = new JSONArray();
        try {
            for (String question : list) {
                JSONObject item = new JSONObject();
                item.put("questionInfo", question);
                array.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // This writes only after the whole array is built. PrefsStore.init must have run first,
        // because this reads the store's static preferences directly.
        PrefsStore.setString("question_list", array.toString());
    }
}
