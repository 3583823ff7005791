package com.solmera.xyplatform.source.util;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.RequestParams;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.volley.http.RequestMap;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The sign both parts put last on a request: md5 over the parameters in key order, whatever
 * order they were put in, with the game's appKey appended.
 */
public class SignUtilsTest {

    private String appKeyBefore;

    @Before
    public void setUp() {
        appKeyBefore = SdkConfig.appKey;
        SdkConfig.appKey = "K3y";
    }

    @After
    public void tearDown() {
        SdkConfig.appKey = appKeyBefore;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void pairsAreSignedInKeyOrderInBothParts() throws Exception {
        RequestMap map = new RequestMap();
        map.put("uid", "42");
        map.put("appid", "7");
        map.put("time", "week");
        RequestParams params = new RequestParams();
        params.put("time", "week");
        params.put("uid", "42");
        params.put("appid", "7");

        String expected = md5("appid=7&time=week&uid=42K3y");
        assertEquals(expected, SignUtils.signRequest(map));
        assertEquals(expected, SignUtils.signRequest(params));
    }

    @Test
    public void statisticsSignsJoinTheValuesInKeyOrder() throws Exception {
        RequestParams params = new RequestParams();
        params.put("uid", "42");
        params.put("appid", "7");
        JSONObject json = new JSONObject();
        json.put("uid", "42");
        json.put("appid", 7);

        assertEquals(md5("742K3y"), SignUtils.signRequestValues(params));
        assertEquals(md5("742K3y"), SignUtils.signJson(json));
    }
}
