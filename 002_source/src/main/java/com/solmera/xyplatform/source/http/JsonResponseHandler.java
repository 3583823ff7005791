/*
 * Turns a text HTTP response into a typed object with Gson and routes it to the subclass's
 * onSuccess(JSON_TYPE) or onError(ResponseBean). A pay-channel bean has its top-level values
 * regathered under a data array. Order and message beans are parsed as received when non-empty.
 * Update, share and gift beans are URL-decoded and parsed. Any other type is first read as a
 * ResponseBean envelope and parsed only when ret is 0. Byte-level failures are turned into text
 * and forwarded to the library's String onFailure overload, which subclasses implement alongside
 * the two abstract callbacks.
 */
package com.solmera.xyplatform.source.http;

import com.google.gson.Gson;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.MsgResponseBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.bean.UpdateResponseBean;
import com.solmera.xyplatform.source.http.exception.DecodeException;
import com.solmera.xyplatform.source.util.DebugLog;
import com.loopj.android.http.TextHttpResponseHandler;

import java.net.URLDecoder;
import java.util.Iterator;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Picks the parsing path from dataType, so every callback depends on the class passed in. Any
 * exception thrown while parsing, or inside onSuccess and onError, reaches onFailure.
 */
public abstract class JsonResponseHandler<JSON_TYPE> extends TextHttpResponseHandler {
    /**
     * Compared by identity (==) against concrete bean classes, so a subclass of one of those beans
     * falls through to the generic envelope path.
     */
    private Class<JSON_TYPE> dataType;

    public JsonResponseHandler(Class<JSON_TYPE> type) {
        this.dataType = type;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
        // A 204 response fires no callback at all: neither onSuccess, onError nor onFailure.
        if (statusCode != 204) {
            try {
                // Example: {"a":"{\"x\":1}","b":"{\"x\":2}"} becomes {"data":[{"x":1},{"x":2}]}
                // before Gson parses it into the bean.
                if (PayChannelsResponseBean.class == dataType) {
                    // Collect every value of the top-level object into a "data" array
                    JSONArray array = new JSONArray();
                    JSONObject object = new JSONObject(responseBody);
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        // getString renders each value as text and new JSONObject reparses it, so
                        // any value that is not an object, such as a plain number, throws and
                        // lands in onFailure.
                        String value = object.getString((String) iterator.next());
                        array.put(new JSONObject(value));
                    }
                    String listJson;
                    // An empty top-level object {} yields an empty array, so listJson is null and
                    // the locally built error below is sent instead of parsing.
                    if (array.length() > 0) {
                        JSONObject wrapper = new JSONObject();
                        wrapper.put("data", array);
                        listJson = wrapper.toString();
                    } else {
                        listJson = null;
                    }
                    if (listJson != null && !listJson.isEmpty()) {
                        DebugLog.debug("onSuccess: " + listJson);
                        // URL-decoding runs on the rebuilt text: a '+' inside a value becomes a
                        // space, and a malformed % sequence throws IllegalArgumentException, which
                        // reaches onFailure.
                        onSuccess(parseJson(URLDecoder.decode(listJson, "UTF-8")));
                        return;
                    }
                    // This error bean is built here, not read from the server: ret -1 and a fixed
                    // message.
                    ResponseBean errorBean = new ResponseBean();
                    errorBean.setRet(-1);
                    errorBean.setError("\u5217\u8868\u6570\u636e\u89e3\u6790\u9519\u8bef");
                    onError(errorBean);
                    return;
                }
                // These two types skip URL-decoding and the ret check, so any non-empty body goes
                // to onSuccess if Gson can parse it.
                if (OrderResponseBean.class == dataType || MsgResponseBean.class == dataType) {
                    if (responseBody != null && !responseBody.isEmpty()) {
                        DebugLog.debug("onSuccess: " + responseBody);
                        onSuccess(parseJson(responseBody));
                        return;
                    }
                    ResponseBean errorBean = new ResponseBean();
                    errorBean.setRet(-1);
                    errorBean.setError("\u5217\u8868\u6570\u636e\u89e3\u6790\u9519\u8bef");
                    onError(errorBean);
                    return;
                }
                // Decoded and parsed with no ret check, so a server error envelope still reaches
                // onSuccess as a bean.
                if (UpdateResponseBean.class == dataType || ShareInfoResponseBean.class == dataType) {
                    onSuccess(parseJson(URLDecoder.decode(responseBody, "UTF-8")));
                    return;
                }
                if (GiftResponseBean.class == dataType || GiftReceiveBean.class == dataType) {
                    DebugLog.debug("onSuccess: " + responseBody);
                    onSuccess(parseJson(URLDecoder.decode(responseBody, "UTF-8")));
                    return;
                }
                DebugLog.debug("onSuccess: " + responseBody);
                // The raw body is decoded twice, once for the envelope and once for Gson;
                // parseBean returns null only when the decoded text is not a JSON object.
                ResponseBean bean = parseBean(URLDecoder.decode(responseBody, "UTF-8"));
                if (bean != null && bean.getRet() == 0) {
                    onSuccess(parseJson(URLDecoder.decode(responseBody, "UTF-8")));
                    return;
                }
                // Reached for any envelope whose ret is not 0; for example {"ret":3,"error":"x"}
                // delivers a bean with ret 3 and error x.
                onError(bean);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug(" parse response thrown an problem:  " + responseBody + "  exception: " + e.getMessage());
                // Passes the raw, undecoded body, so the failure handler sees the text exactly as
                // received.
                onFailure(statusCode, headers, responseBody, e);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable exception) {
        // Rebuilds the body as text using the handler's charset, logs it, then forwards to the
        // String overload so subclasses handle a single failure form.
        DebugLog.debug(" onFailure: exception: " + exception.getMessage() + " response: " +TextHttpResponseHandler.getResponseString(responseBytes, getCharset()));
        onFailure(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), exception);
    }

    /**
     * Reads only ret, error and msg, and a missing key leaves that property unset. If the text is
     * not a JSON object the exception is swallowed and null returned. If ret has the wrong type,
     * for example "ret":"abc", getInt throws after the bean exists, so it is returned with error
     * and msg unset too.
     */
    private static ResponseBean parseBean(String ResponseString){
        ResponseBean streamBean = null;
        JSONObject object;
        try {
            object = new JSONObject(ResponseString);
            streamBean = new ResponseBean();
            if (object.has("ret")) {
                streamBean.setRet(object.getInt("ret"));
            }

            if (object.has("error")) {
                streamBean.setError(object.getString("error"));
            }

            if (object.has("msg")) {
                streamBean.setMessage(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return streamBean;
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    private JSON_TYPE parseJson(String ResponseString) {
        JSON_TYPE jsonType = null;
        try {
            Class type = this.dataType;
            // Gson returns null for empty input. The DecodeException is rethrown by the catch
            // below, so the failure path runs.
            jsonType = (JSON_TYPE) new Gson().fromJson(ResponseString, type);
            if (jsonType == null) {
                throw new DecodeException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping in an unchecked exception lets the failure escape this method; the catch in
            // onSuccess then routes it to onFailure.
            throw new RuntimeException(e);
        }
        return jsonType;
    }

    /**
     * 获取数据
     *
     * @param data
     */
    public abstract void onSuccess(JSON_TYPE data);

    /**
     * Receives a bean parsed from the server envelope or one built locally with ret -1, and can
     * receive null when the body was not a JSON object.
     */
    public abstract void onError(ResponseBean errorStream);
}
