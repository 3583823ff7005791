package com.solmera.xyplatform.source.util;

import static org.junit.Assert.assertEquals;

import com.loopj.android.http.RequestParams;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.volley.http.RequestMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The sign both parts put last on a request: md5 over the parameters in key order, whatever
 * order they were put in, with the game's appKey appended. The stand-in server does not check
 * signs, so no job test sees a wrong one.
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

        // md5("appid=7&time=week&uid=42K3y")
        assertEquals("c7b80429f478000b0a08f28c0f177fb1", SignUtils.signRequest(map));
        assertEquals("c7b80429f478000b0a08f28c0f177fb1", SignUtils.signRequest(params));
    }

    @Test
    public void statisticsSignsJoinTheValuesInKeyOrder() throws Exception {
        RequestParams params = new RequestParams();
        params.put("uid", "42");
        params.put("appid", "7");
        JSONObject json = new JSONObject();
        json.put("uid", "42");
        json.put("appid", 7);

        // md5("742K3y")
        assertEquals("edb19e13a75c886a450c661ebc1efe6d", SignUtils.signRequestValues(params));
        assertEquals("edb19e13a75c886a450c661ebc1efe6d", SignUtils.signJson(json));
    }
}
