/*
 * Unit tests for JsonResponseHandler. Each body goes in through loopj's byte-level onSuccess with
 * status 200 and no headers, and a Recorder notes which typed callback ran and what it got. The
 * cases cover a ret of 0 decoded into the bean, any other ret sent to onError with the server's
 * bean, a non-JSON body sent to onError with null, and a Gson failure sent to onFailure. Two beans
 * take their own paths: pay channels arrive wrapped, and order bodies pass undecoded.
 */
package com.solmera.xyplatform.source.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.solmera.xyplatform.source.bean.LoginResponseBean;
import com.solmera.xyplatform.source.bean.OrderResponseBean;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.bean.PayChannelsResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.bean.UpdateResponseBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a server body reaches the callbacks: the bean the handler was made for, onError, or
 * onFailure. The body is handed in as loopj hands it in, as bytes of a 200 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseHandlerTest {

    /** Notes each callback; like the SDK's own handlers it uses the bean it gets. */
    static final class Recorder<T> extends JsonResponseHandler<T> {
        /**
         * Callback names in the order they ran. Comparing the whole list proves exactly one
         * callback fired, and which one.
         */
        final List<String> calls = new ArrayList<String>();
        T data;
        ResponseBean error;
        Throwable failure;

        Recorder(Class<T> type) {
            super(type);
        }

        @Override
        public void onSuccess(T data) {
            calls.add("success");
            this.data = data;
            // Uses the bean as a real handler would, so a null bean reaching onSuccess(T) would
            // throw here instead of passing unnoticed.
            data.toString();
        }

        @Override
        public void onError(ResponseBean errorStream) {
            calls.add("error");
            error = errorStream;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
            calls.add("failure");
            failure = throwable;
        }
    }

    private static <T> Recorder<T> deliver(Class<T> type, String body) {
        Recorder<T> handler = new Recorder<T>(type);
        // The byte-array overload is the only entry point used. The typed onSuccess, onError or
        // onFailure is reached only through it.
        handler.onSuccess(200, new Header[0], body.getBytes(StandardCharsets.UTF_8));
        return handler;
    }

    @Test
    public void retZeroBodyIsDecodedIntoTheHandlersBean() {
        // The msg and token values are percent-encoded. The assertions below expect them decoded,
        // "%2B" becoming "+".
        Recorder<LoginResponseBean> h = deliver(LoginResponseBean.class, "{\"ret\":0,\"error\":\"ok\","
                + "\"msg\":\"%E7%99%BB%E5%BD%95%E6%88%90%E5%8A%9F\","
                + "\"data\":{\"uid\":\"1001\",\"token\":\"t%2Bk\",\"account\":\"xy123456\"}}");

        assertEquals(Arrays.asList("success"), h.calls);
        assertEquals("登录成功", h.data.getMessage());
        assertEquals("1001", h.data.getData().getUid());
        assertEquals("t+k", h.data.getData().getToken());
        assertEquals("xy123456", h.data.getData().getAccount());
    }

    @Test
    public void otherRetGoesToOnErrorWithTheServersText() {
        // A ret of 3 is not 0, so the whole body goes to onError as a ResponseBean with its ret,
        // error and msg intact.
        Recorder<LoginResponseBean> h = deliver(LoginResponseBean.class,
                "{\"ret\":3,\"error\":\"密码错误\",\"msg\":\"wrong\"}");

        assertEquals(Arrays.asList("error"), h.calls);
        assertEquals(3, h.error.getRet());
        assertEquals("密码错误", h.error.getError());
        assertEquals("wrong", h.error.getMessage());
    }

    @Test
    public void bodyThatIsNoJsonObjectGoesToOnErrorWithNull() {
        // Text that does not parse as a JSON object calls onError with null, so an onError must
        // accept a null bean.
        Recorder<LoginResponseBean> h = deliver(LoginResponseBean.class, "<html>502 Bad Gateway</html>");

        assertEquals(Arrays.asList("error"), h.calls);
        assertNull(h.error);
    }

    @Test
    public void beanGsonCannotBuildEndsInOnFailure() {
        // Gson fails on the shape of data: parseJson rethrows it and onSuccess is not called.
        Recorder<LoginResponseBean> h = deliver(LoginResponseBean.class, "{\"ret\":0,\"data\":\"none\"}");
        assertEquals(Arrays.asList("failure"), h.calls);
        assertNull(h.data);
        assertTrue(h.failure.getCause() instanceof JsonSyntaxException);

        // An empty update answer: Gson gives null, and the DecodeException is rethrown alike.
        Recorder<UpdateResponseBean> u = deliver(UpdateResponseBean.class, "");
        assertEquals(Arrays.asList("failure"), u.calls);
        assertNull(u.data);
    }

    @Test
    public void payChannelsInTheWrappedFormBecomeOneList() {
        // Each channel's value is a JSON string that itself holds an object. The handler parses
        // each one into a PayChannelBean and gathers them into one list. The order is not
        // asserted, so the channels are compared as a set.
        Recorder<PayChannelsResponseBean> h = deliver(PayChannelsResponseBean.class,
                "{\"alipay\":\"{\\\"paychannel\\\":\\\"alipay\\\",\\\"index\\\":1,\\\"amount\\\":[\\\"10\\\",\\\"50\\\"]}\","
                + "\"unionpay\":\"{\\\"paychannel\\\":\\\"unionpay\\\",\\\"index\\\":2}\"}");

        assertEquals(Arrays.asList("success"), h.calls);
        HashSet<String> channels = new HashSet<String>();
        for (PayChannelBean channel : h.data.getData()) {
            channels.add(channel.getPaychannel());
            if ("alipay".equals(channel.getPaychannel())) {
                assertEquals(Arrays.asList("10", "50"), channel.getAmount());
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("alipay", "unionpay")), channels);

        // An object with no channels goes to onError, with ret set to -1.
        Recorder<PayChannelsResponseBean> empty = deliver(PayChannelsResponseBean.class, "{}");
        assertEquals(Arrays.asList("error"), empty.calls);
        assertEquals(-1, empty.error.getRet());
    }

    @Test
    public void orderBodyReachesOnSuccessUndecodedWhateverItsRet() {
        // The order bean reaches onSuccess although ret is 5. Its url keeps "%26" as sent, unlike
        // the login bean's decoded fields.
        Recorder<OrderResponseBean> h = deliver(OrderResponseBean.class,
                "{\"ret\":5,\"error\":\"busy\",\"data\":{\"orderid\":\"o1\",\"url\":\"https://pay.example/p?a=1%26b=2\"}}");

        assertEquals(Arrays.asList("success"), h.calls);
        assertEquals(5, h.data.getRet());
        assertEquals("https://pay.example/p?a=1%26b=2", h.data.getData().getUrl());
    }
}
