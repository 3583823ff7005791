/*
 * Drives the log-in screen's password recovery end to end under Robolectric against the test
 * server returned by server(). accountWith seeds an account's phone, email and question bindings
 * by posting straight to the passport endpoints. forgotPassword and lookedUp then walk the game
 * from its log-in screen to the recovery screen with the account looked up. Each test follows one
 * recovery way, and logsIn proves the new password works. Verification codes and mails are read
 * back from the server per phone number or mailbox, so genVerifyCode must be posted before
 * lastCode or lastMessage is read. Each test creates its own account name.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.post;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.toasted;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.util.Md5Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A lost password recovered from "忘记密码" on the log-in screen by phone, email or security questions (S10-S12). */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryJobsTest {

    /** The SMS-code countdowns end with their screens, before the next test sets up. */
    @After
    public void closeScreens() {
        // Fully qualified because this class declares its own closeScreens method, which shadows
        // the static import of the same name; an unqualified call here would call itself.
        com.solmera.xyplatform.source.JobTestSupport.closeScreens();
    }

    /**
     * Every account created in this class starts with this password, and the recovery tests
     * replace it.
     */
    private static final String PASSWORD = "secret07";
    /**
     * Base URL of the passport endpoints that accountWith posts to; each endpoint path, such as
     * login.php, is appended to it.
     */
    private static final String PASSPORT = "https://passport.gameplatform.example/";

    /**
     * An account whose player bound a phone, an email and/or questions (q1 "Mary", q3 "Lee") earlier, on
     * another device, as the security centre's screens post them.
     */
    private static void accountWith(String account, String mobile, String email, boolean questions) throws Exception {
        createAccount(account, PASSWORD);
        // The log-in posts the MD5 of the password, not the plain text, and its data object
        // carries the uid and token that each later bind call needs.
        JSONObject data = new JSONObject(post(PASSPORT + "login.php", "account", account, "password",
                Md5Util.md5(PASSWORD))).getJSONObject("data");
        String uid = data.getString("uid");
        String token = data.getString("token");
        if (mobile != null) {
            // A code is generated first so that lastCode has one to return; boundMobile.php is
            // then posted with the code the server just issued for that number.
            post(PASSPORT + "genVerifyCode.php", "uid", uid, "token", token, "type", "mobile", "number", mobile);
            post(PASSPORT + "boundMobile.php", "uid", uid, "token", token, "number", mobile, "code",
                    server().lastCode(mobile));
        }
        if (email != null) {
            post(PASSPORT + "genVerifyCode.php", "uid", uid, "token", token, "type", "email", "number", email);
            String mail = server().lastMessage(email);
            post(mail.substring(mail.indexOf("https://"), mail.indexOf(" (")));
        }
        if (questions) {
            // Questions q1 and q3 fill the first and second slots with answers Mary and Lee, which
            // is why the question test puts Mary in field 1 and Lee in field 2.
            post(PASSPORT + "chgAccountInfo.php", "uid", uid, "token", token, "safeq1", "q1", "safea1", "Mary",
                    "safeq2", "q3", "safea2", "Lee");
        }
    }

    /** The game's "Log in", the account typed into the log-in screen and "忘记密码" tapped. */
    private static ForgetPasswordActivity forgotPassword(GameActivity game, String account) {
        XYLoginActivity login = openLogin(game);
        // The account is typed on the log-in screen so that the recovery screen opens with it
        // already filled in, which lookedUp checks.
        type(login, "请输入账号/手机号/邮箱账号", account);
        click(login, "忘记密码");
        return next(ForgetPasswordActivity.class);
    }

    /** The recovery screen with its account looked up: its options shown. */
    private static ForgetPasswordActivity lookedUp(GameActivity game, String account) {
        ForgetPasswordActivity forget = forgotPassword(game, account);
        assertEquals(account, forget.forgetPasswordView.getInputField().getText().toString());
        click(forget, "确定");
        // The lookup is a server round trip, so the test polls until the phone option becomes
        // visible rather than asserting right after the click.
        assertTrue(waitFor(() -> find(forget, "手机找回").isShown()));
        return forget;
    }

    /** The log-in screen the recovery returned to: the password typed there logs the game in. */
    private static void logsIn(GameActivity game, String account, String password) {
        XYLoginActivity login = next(XYLoginActivity.class);
        type(login, "请输入账号/手机号/邮箱账号", account);
        type(login, "请输入密码", password);
        click(login, "立即登录");
        // A status line starting with "login 0" is taken as a successful log-in, and the SDK's
        // stored account name must then equal the one typed.
        assertTrue(waitFor(() -> game.status.getText().toString().startsWith("login 0")));
        assertEquals(account, com.solmera.xyplatform.source.app.XYSDKGames.getXYAccount());
    }

    @Test
    public void recoverByPhoneWithTheSmsCodeAndSetANewPassword() throws Exception {
        accountWith("s10player", "13800000010", null, false);
        GameActivity game = startGame();
        click(lookedUp(game, "s10player"), "手机找回");
        GetPasswordByPhoneActivity phone = next(GetPasswordByPhoneActivity.class);
        // The bound phone 13800000010 is shown masked as 1380****010: its first four and last
        // three digits, with four stars between them.
        assertTrue(shows(phone, "密保手机：1380****010"));
        click(phone, "获取验证码");
        assertTrue(waitFor(() -> server().lastCode("13800000010") != null));
        // Once a code has been issued, the button's text turns into a countdown starting with
        // "重新发送"; closeScreens ends that countdown after the test.
        assertTrue(waitFor(() -> phone.getVerifyTextView.getText().toString().startsWith("重新发送")));
        // A code of 000000 is tried first so that the rejection toast is checked before the real
        // code from lastCode is typed.
        type(phone, "请输入验证码", "000000");
        click(phone, "确定");
        assertTrue(waitFor(() -> toasted("验证码错误")));
        type(phone, "请输入验证码", server().lastCode("13800000010"));
        click(phone, "确定");
        // A correct code finishes the phone screen, which starts the reset screen taken next.
        assertTrue(waitFor(phone::isFinishing));

        FindPasswordActivity reset = next(FindPasswordActivity.class);
        type(reset, "6-16位字符组合", "newpass10");
        click(reset, "确定");
        assertTrue(waitFor(() -> toasted("更改成功")));
        // The server stores passwords as their MD5, so the new password is compared in hashed
        // form.
        assertEquals(Md5Util.md5("newpass10"), server().accountInfo("s10player").get("password"));
        logsIn(game, "s10player", "newpass10");
    }

    @Test
    public void recoverByEmailWithTheNewPasswordFromTheMail() throws Exception {
        accountWith("s11player", null, "s11player@mail.example", false);
        GameActivity game = startGame();
        click(lookedUp(game, "s11player"), "邮箱找回");
        GetPasswordByEmailActivity email = next(GetPasswordByEmailActivity.class);
        assertTrue(shows(email, "密保邮箱 (s11***yer@mail.example)"));
        click(email, "获取验证邮件");
        assertTrue(waitFor(() -> dialogWith("新密码已发送到你绑定的邮箱,请注意查看。") != null));
        // This way gives the player nothing to type: the server mails a new password, which
        // lastCode returns for the mailbox and which the mail text must contain after "新密码为 ".
        String mailed = server().lastCode("s11player@mail.example");
        assertTrue(server().lastMessage("s11player@mail.example").contains("新密码为 " + mailed));
        click(dialogWith("新密码已发送到你绑定的邮箱,请注意查看。"), "确定");
        // Confirming the dialog finishes the email screen, and the mailed password then logs in on
        // the log-in screen.
        assertTrue(email.isFinishing());
        logsIn(game, "s11player", mailed);
    }

    @Test
    public void recoverByEmailForAShortMailboxName() throws Exception {
        accountWith("s11short", null, "ab@mail.example", false);
        GameActivity game = startGame();
        click(lookedUp(game, "s11short"), "邮箱找回");
        GetPasswordByEmailActivity email = next(GetPasswordByEmailActivity.class);
        // With a local part of only two characters, "ab", none of them is kept and the mailbox
        // shows as *** before the domain.
        assertTrue(shows(email, "密保邮箱 (***@mail.example)"));
    }

    @Test
    public void recoverByTheSecurityQuestionsAfterAWrongAnswer() throws Exception {
        accountWith("s12player", null, null, true);
        GameActivity game = startGame();
        click(lookedUp(game, "s12player"), "密保找回");
        GetPasswordByQuestionActivity questions = next(GetPasswordByQuestionActivity.class);
        // The questions bound as q1 and q3 appear on this screen as these two question texts.
        assertTrue(shows(questions, "您的生日是?") && shows(questions, "您的出生地是？"));
        // Only the first answer is filled, so the empty-answer toast is checked at once, with no
        // wait for the server.
        questions.answerEditText1.setText("Mary");
        click(questions, "确定");
        assertTrue(toasted("答案不能为空"));
        // Smith is a wrong second answer, so the test waits for the server's error toast.
        questions.answerEditText2.setText("Smith");
        click(questions, "确定");
        assertTrue(waitFor(() -> toasted("验证密保出错:密保答案错误")));
        questions.answerEditText2.setText("Lee");
        click(questions, "确定");

        // The reset screen is started only after the server accepts the answers, so the test waits
        // until an activity start is queued before taking it.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        FindPasswordActivity reset = next(FindPasswordActivity.class);
        // "short" has five characters, one below the six-character minimum, and the screen refuses
        // it on the spot.
        type(reset, "6-16位字符组合", "short");
        click(reset, "确定");
        assertTrue(toasted("密码不得少于6个字符"));
        type(reset, "6-16位字符组合", "newpass12");
        click(reset, "确定");
        assertTrue(waitFor(() -> toasted("更改成功")));
        logsIn(game, "s12player", "newpass12");
    }

    @Test
    public void theLookUpRefusesAnEmptyOrUnknownAccountAndOffersNoUnboundWay() throws Exception {
        accountWith("s10nothing", null, null, false);
        GameActivity game = startGame();
        // With an empty account on the log-in screen, the recovery field opens empty too.
        ForgetPasswordActivity forget = forgotPassword(game, "");
        assertEquals("", forget.forgetPasswordView.getInputField().getText().toString());
        // Three spaces are refused just like an empty account.
        type(forget, "请输入需要找回密码的XY账号", "   ");
        click(forget, "确定");
        assertTrue(toasted("请输入账号！"));
        type(forget, "请输入需要找回密码的XY账号", "s10nobody");
        click(forget, "确定");
        // The server refuses an unknown account, and the recovery options stay hidden.
        assertTrue(waitFor(() -> toasted("账号不存在,请重新输入!")));
        assertFalse(find(forget, "手机找回").isShown());

        type(forget, "请输入需要找回密码的XY账号", "s10nothing");
        click(forget, "确定");
        assertTrue(waitFor(() -> find(forget, "手机找回").isShown()));
        // s10nothing has no phone, email or questions bound, so each of the three ways is labelled
        // "未绑定", and exactly three such texts must be on the screen.
        assertEquals(3, texts(forget.getWindow().getDecorView()).stream().filter("未绑定"::equals).count());
        click(forget, "手机找回");
        click(forget, "邮箱找回");
        click(forget, "密保找回");
        // Tapping the three unbound ways starts no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
