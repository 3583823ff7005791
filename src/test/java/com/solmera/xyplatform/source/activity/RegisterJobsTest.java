/*
 * Covers account creation and third-party log-in from the SDK's log-in screen. The cases are
 * registering with the suggested name, the form's local checks and the server's refusal, phone
 * registration with an SMS code, the service-agreement page, and log-in through the OAuth WebView
 * or the 支付宝 button. Helpers reach into the view tree (typeShown), hand the app an SMS broadcast
 * (deliverSms), and act as the WebView following a link (fetch, tapLink). Success is judged from
 * the game's status text, the account the server stored, PrefsStore keys and the file of
 * remembered accounts.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.first;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.toasted;
import static com.solmera.xyplatform.source.JobTestSupport.told;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.JobTestSupport;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register an account (A8, A9, A10) and log in through a third party (A6, A7). */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /** The SMS-code countdowns end with their screens, before the next test sets up. */
    @After
    public void closeScreens() {
        JobTestSupport.closeScreens();
    }

    /**
     * Fields are found by their hint text, so these strings must equal the form's hints character
     * for character.
     */
    private static final String ACCOUNT_HINT = "6-20位字母和数字的组合";
    private static final String PASSWORD_HINT = "6-16位字符组成";

    /** "注册" on the log-in screen; the form fills in the name genAccount suggests. */
    private static RegisterActivity openRegister(GameActivity game) {
        click(openLogin(game), "注册");
        RegisterActivity register = next(RegisterActivity.class);
        // The suggested name is filled into the account field after the screen opens; returning
        // earlier would let a test read an empty account.
        assertTrue(waitFor(() -> register.registerView.getAccountInput().length() > 0));
        return register;
    }

    /** Types into the shown field with the hint (the two modes of the form share hints). */
    private static void typeShown(View root, String hint, String text) {
        // Only a shown TextView counts, because both form modes stay in the tree. String.valueOf
        // turns a missing hint into "null", which never matches. The recursion reaches every
        // child, so every shown match gets the text, not just the first one.
        if (root instanceof TextView && root.isShown() && hint.contentEquals(String.valueOf(((TextView) root).getHint()))) {
            ((TextView) root).setText(text);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                typeShown(((ViewGroup) root).getChildAt(i), hint, text);
            }
        }
    }

    /** The SMS the server sent to the phone, delivered to the phone as the radio does (a GSM SMS-DELIVER PDU). */
    private static void deliverSms(String text) {
        // The body is encoded as UTF-16BE, and its length in bytes is written as the last byte of
        // the fixed header. The (byte) cast wraps for bodies of 256 bytes or more, which is texts
        // over 127 characters.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[] {0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08,
                0x52, 0x10, 0x61, 0x21, 0x43, 0x00, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        // The broadcast carries one PDU in the "pdus" array under the SMS_RECEIVED action. Callers
        // read the captcha field right after this returns, so idle() comes last.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu.toByteArray()});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
    }

    /** The page as the WebView gets it from the server. */
    private static String fetch(String url) throws Exception {
        // Reads the whole answer as UTF-8; a failed connection throws and fails the test.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The player taps the link with this id on the OAuth page: the WebView hands its address to the page's client. */
    private static void tapLink(OauthLoginActivity oauth, String id) throws Exception {
        WebView view = first(oauth, WebView.class);
        // The regex needs the id attribute followed directly by href, with group 1 being the
        // address; a page that lists the attributes the other way round would not match.
        Matcher link = Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(fetch(shadowOf(view).getLastLoadedUrl()));
        assertTrue(link.find());
        // The extracted address is handed to the page's client in the same way a tap would hand it
        // over.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        idle();
    }

    @Test
    public void registerWithTheSuggestedNameLogsInAtOnce() {
        GameActivity game = startGame();
        RegisterActivity register = openRegister(game);
        String account = register.registerView.getAccountInput().getText().toString();
        // The suggested name is "xy" plus six digits, for example xy123456.
        assertTrue(account, account.matches("xy\\d{6}"));
        type(register, PASSWORD_HINT, "secret08");
        click(register, "立即注册");
        assertTrue(game.status.getText().toString(), waitFor(() -> told(game, "login 0")));

        Map<String, Object> stored = server().accountInfo(account);
        // The server stores the MD5 of the password, not the typed text.
        assertEquals(Md5Util.md5("secret08"), stored.get("password"));
        assertEquals("https", server().lastScheme("/createAccount.php")); // the password goes over TLS
        assertEquals(stored.get("uid"), XYSDKGames.getXYUid());
        assertEquals(account, XYSDKGames.getXYAccount());
        assertEquals(account, PrefsStore.getString("account", ""));
        // The default "x" tells a missing key apart from a stored empty string, so this checks
        // that random_account was cleared to "".
        assertEquals("", PrefsStore.getString("random_account", "x"));
        assertTrue(FileUtils.readFile("XYPlatform", "alrecord").contains(account));
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerFormChecksTheNameAndPasswordAndShowsTheServersRefusal() {
        createAccount("a8taken1", "secret08");
        GameActivity game = startGame();
        RegisterActivity register = openRegister(game);
        // Each case holds an account, a password and the toast expected for them. The later check
        // that a8name01 does not exist shows that none of these cases reached the server.
        String[][] cases = {{"", "secret08", "请输入账号"}, {"12345678", "secret08", "账号不能为纯数字哦"},
                {"abcdefgh", "secret08", "账号不能为纯字母哦"}, {"a8name01", "", "请输入密码"},
                {"a8name01", "12345", "密码不能少于6位"}};
        for (String[] c : cases) {
            type(register, ACCOUNT_HINT, c[0]);
            type(register, PASSWORD_HINT, c[1]);
            click(register, "立即注册");
            // The toast is read at once, without waiting, so each of these checks is made before
            // any request is sent.
            assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, server().accountInfo("a8name01"));

        type(register, ACCOUNT_HINT, "a8taken1");
        type(register, PASSWORD_HINT, "secret08");
        click(register, "立即注册");
        // The server's refusal arrives later, so the toast is awaited. The button is enabled
        // again, and the game was told nothing.
        assertTrue(waitFor(() -> toasted("账号已存在")));
        assertTrue(register.registerView.getRegisterButton().isEnabled());
        assertEquals("SDK ready", game.status.getText().toString());
    }

    @Test
    public void registerWithAPhoneAndTheCodeFromTheSms() {
        GameActivity game = startGame();
        RegisterActivity register = openRegister(game);
        click(register, "手机注册");
        // For a non-negative nanoTime, 100000 + n % 900000 lies between 100000 and 999999, giving
        // an 11-digit number that changes from run to run.
        String phone = "13800" + (100000 + (int) (System.nanoTime() % 900000));
        typeShown(register.getWindow().getDecorView(), "请输入手机号", phone);
        click(register, "获取验证码");
        assertTrue(waitFor(() -> toasted("短信已发送到手机，请注册查收")));
        TextView countdown = register.registerView.getCaptchaView();
        // While the countdown runs, the button reads "重新发送…" and does not take clicks.
        assertTrue(waitFor(() -> countdown.getText().toString().startsWith("重新发送")));
        assertFalse(countdown.isClickable());

        deliverSms("您的快递已到，取件码 654321"); // not from the platform: left alone
        assertEquals("", register.registerView.getCaptchaInput().getText().toString());
        // The server's own text for this phone is delivered, so the code read from it must equal
        // the one the server stored.
        deliverSms(server().lastMessage(phone));
        assertEquals(server().lastCode(phone), register.registerView.getCaptchaInput().getText().toString());

        typeShown(register.getWindow().getDecorView(), PASSWORD_HINT, "secret09");
        click(register, "立即注册");
        assertTrue(game.status.getText().toString(), waitFor(() -> told(game, "login 0")));
        Map<String, Object> stored = server().accountInfo(phone);
        assertEquals(phone, stored.get("mobile"));
        assertEquals(phone, PrefsStore.getString("phonenum", ""));
        assertEquals(stored.get("uid"), XYSDKGames.getXYUid());
    }

    @Test
    public void phoneRegistrationRefusesABadNumberAndAWrongCode() {
        createAccount("13900000606", "secret09");
        GameActivity game = startGame();
        RegisterActivity register = openRegister(game);
        click(register, "手机注册");
        View root = register.getWindow().getDecorView();
        // A number starting with 2 fails the format check, which answers at once. The number
        // already registered is refused only by the server, so that toast is awaited.
        typeShown(root, "请输入手机号", "23900000607");
        click(register, "获取验证码");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        typeShown(root, "请输入手机号", "13900000606");
        click(register, "获取验证码");
        assertTrue(waitFor(() -> toasted("该手机号已注册，请重新输入!")));

        typeShown(root, "请输入手机号", "13900000607");
        click(register, "获取验证码");
        assertTrue(waitFor(() -> toasted("短信已发送到手机，请注册查收")));
        // A five-digit code is refused locally, before any request is made.
        typeShown(root, "请输入验证码", "12345");
        typeShown(root, PASSWORD_HINT, "secret09");
        click(register, "立即注册");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Picks whichever of 000000 and 111111 differs from the real code, so the server has to
        // refuse it.
        String wrong = "000000".equals(server().lastCode("13900000607")) ? "111111" : "000000";
        typeShown(root, "请输入验证码", wrong);
        click(register, "立即注册");
        assertTrue(waitFor(() -> toasted("验证码错误")));
        assertEquals(null, server().accountInfo("13900000607"));
        assertEquals("SDK ready", game.status.getText().toString());
    }

    @Test
    public void serviceAgreementOpensInItsWebView() throws Exception {
        RegisterActivity register = openRegister(startGame());
        click(register, "《XY服务条款》");
        ServiceClauseActivity clause = next(ServiceClauseActivity.class);
        String url = shadowOf(first(clause, WebView.class)).getLastLoadedUrl();
        // The agreement page is loaded over plain http from a fixed address.
        assertEquals("http://tg.sdkhost.example/androidagreement.html", url);
        assertTrue(fetch(url).contains("用户服务协议"));
        // The agreement opens on top of the form, and the register screen stays open.
        assertFalse(register.isFinishing());
    }

    @Test
    public void qqLoginThroughTheOauthPageTellsTheGame() throws Exception {
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        click(login, "QQ登录");
        OauthLoginActivity oauth = next(OauthLoginActivity.class);
        assertTrue(shadowOf(first(oauth, WebView.class)).getLastLoadedUrl().startsWith("https://accounts.platform.example/oauthLogin.php?"));
        // Tapping the page's "grant" link completes the log-in. Afterwards logintype is
        // "thirdparty", the account starts with "qq", and both the OAuth and log-in screens are
        // finishing.
        tapLink(oauth, "grant");
        assertTrue(game.status.getText().toString(), waitFor(() -> told(game, "login 0")));
        assertEquals("thirdparty", PrefsStore.getString("logintype", ""));
        assertTrue(XYSDKGames.getXYAccount().startsWith("qq"));
        assertEquals(server().accountInfo(XYSDKGames.getXYAccount()).get("uid"), XYSDKGames.getXYUid());
        assertTrue(oauth.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void oauthPageThatLogsInItselfHandsItsSessionOn() throws Exception {
        // The account is created straight on the server so that its answer supplies a real uid and
        // token in its "data" object.
        String answer = JobTestSupport.post("https://accounts.platform.example/createAccount.php", "account", "a6direct",
                "password1", Md5Util.md5("secret06"));
        JSONObject session = new JSONObject(answer).getJSONObject("data");
        GameActivity game = startGame();
        click(openLogin(game), "QQ登录");
        OauthLoginActivity oauth = next(OauthLoginActivity.class);
        WebView view = first(oauth, WebView.class);
        String uid = session.getString("uid");
        // The address has the form xyzslogin:uid:account:token:type. Here the token field is
        // empty, so no session is stored.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "xyzslogin:" + uid + ":a6direct::qq");
        assertEquals("", PrefsStore.getString("uid", "")); // no token: no session
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "xyzslogin:" + uid + ":a6direct:" + session.getString("token") + ":qq");
        assertTrue(game.status.getText().toString(), waitFor(() -> told(game, "login 0")));
        assertEquals(uid, PrefsStore.getString("uid", ""));
        assertEquals("a6direct", XYSDKGames.getXYAccount());
    }

    @Test
    public void cancelledWeiboLoginShowsTheFailure() throws Exception {
        GameActivity game = startGame();
        click(openLogin(game), "微博登录");
        OauthLoginActivity oauth = next(OauthLoginActivity.class);
        assertTrue(shadowOf(first(oauth, WebView.class)).getLastLoadedUrl().contains("type=weibo"));
        // The "cancel" link ends in a failure toast and a closed page, and the game's status is
        // left as it was.
        tapLink(oauth, "cancel");
        assertEquals("第三方登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(oauth.isFinishing());
        assertEquals("SDK ready", game.status.getText().toString());
    }

    @Test
    public void alipayLoginSignsInTheSameAlipayUserEachTime() {
        GameActivity game = startGame();
        click(openLogin(game), "支付宝登录");
        assertTrue(game.status.getText().toString(), waitFor(() -> told(game, "login 0")));
        assertEquals("thirdparty", PrefsStore.getString("logintype", ""));
        String account = XYSDKGames.getXYAccount();
        assertTrue(account, account.startsWith("alipay"));
        assertNotNull(server().accountInfo(account));

        // Clearing the status makes the second told check see a new callback; the same account is
        // expected for both log-ins.
        game.status.setText("");
        click(openLogin(game), "支付宝登录");
        assertTrue(waitFor(() -> told(game, "login 0")));
        assertEquals(account, XYSDKGames.getXYAccount());
    }
}
