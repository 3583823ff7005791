/*
 * Robolectric tests that drive the SDK's account-security screens the way a player would and check
 * both the UI and the fake server's stored account. Most tests log in through the support helpers,
 * open the user centre, re-enter the password and land in the security centre. From there they
 * bind or change a phone, an email, the security questions, the password, the real name or the
 * account name. Preconditions that would take other screens or a mailbox are set up by posting
 * straight to the server with the logged-in player's uid and token (asThePlayer, openLinkInMail).
 * Results are read back through onServer, the preferences store and the remembered-accounts file.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.post;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.toasted;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.widget.from.SecurityLevelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The security prompt, the security centre, binding, password and name changes (S1-S9, S13, A13). */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobsTest {

    /** The SMS-code countdowns end with their screens, before the next test sets up. */
    @After
    public void closeScreens() {
        // Written fully qualified because an unqualified closeScreens() here resolves to this
        // instance method, not the static import, and would call itself forever.
        com.solmera.xyplatform.source.JobTestSupport.closeScreens();
    }

    /**
     * Every account in this class is created or started with this password, so the helpers can
     * type it without being told it; its eight characters pass the log-in screen's six-character
     * minimum.
     */
    private static final String PASSWORD = "secret08";
    /**
     * Page names are appended to this prefix, e.g. PASSPORT + "genVerifyCode.php".
     */
    private static final String PASSPORT = "https://passport.gamesdk.example/";

    /** The game's "Log in" with the account typed in; returns once the log-in has been sent. */
    private static XYLoginActivity logInTyped(GameActivity game, String account) {
        // Returns as soon as the button is tapped, without waiting for the server, so callers wait
        // themselves for the dialog or status they expect.
        XYLoginActivity login = openLogin(game);
        type(login, "请输入账号/手机号/邮箱账号", account);
        type(login, "请输入密码", PASSWORD);
        click(login, "立即登录");
        return login;
    }

    /** "User centre", "账号安全密保" and the password typed again: the security centre, with what is bound loaded. */
    private static SafeCenterActivity securityCentre(GameActivity game) {
        click(userCentre(game), "账号安全密保");
        CheckPasswordActivity check = next(CheckPasswordActivity.class);
        type(check, "为了你账号的安全，请先输入密码", PASSWORD);
        click(check, "确定");
        // The password screen must have finished before the next screen is fetched, otherwise the
        // security centre may not have been started yet.
        assertTrue(waitFor(check::isFinishing));
        SafeCenterActivity safe = next(SafeCenterActivity.class);
        // The bound-info bean arrives from the server asynchronously; waiting for it means
        // rows(...) and the level text already reflect what is bound when callers read them.
        assertTrue(waitFor(() -> safe.currentBoundInfoBean != null));
        return safe;
    }

    /** What the phone, email and question rows of the security centre offer: "绑定" or "修改". */
    private static List<String> rows(SafeCenterActivity safe) {
        // Texts come out in view-tree order, and each row label is followed directly by its action
        // text, so the text after "手机找回" is that row's "绑定" or "修改".
        List<String> texts = texts(safe.getWindow().getDecorView());
        List<String> rows = new ArrayList<>();
        for (String row : new String[] {"手机找回", "邮箱找回", "密保找回"}) {
            // If a label were missing, indexOf gives -1 and this reads the first text on the
            // screen instead of failing.
            rows.add(texts.get(texts.indexOf(row) + 1));
        }
        return rows;
    }

    /** Opens the question list (unless it is open) and taps an option, as a player does. */
    private static void pick(ExpandableListView list, int option) {
        // Position 0 is the group header; child rows only get flat positions once the group is
        // expanded, so a collapsed list is opened first.
        if (!list.isGroupExpanded(0)) {
            list.performItemClick(null, 0, 0);
        }
        // Children follow the header, so option k sits at flat position k + 1; pick(list, 9) taps
        // position 10, the tenth question.
        list.performItemClick(null, option + 1, 0);
    }

    /**
     * Depth-first, parent before children, so index 0 of the result is the first question list in
     * the layout and index 1 the second.
     */
    private static List<ExpandableListView> questionLists(View root) {
        List<ExpandableListView> found = new ArrayList<>();
        if (root instanceof ExpandableListView) {
            found.add((ExpandableListView) root);
        }
        // The instanceof test sits in the loop condition, so leaf views end the loop at once
        // without a cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(questionLists(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** What the player's other screens or mailbox did before: posted with the logged-in player's uid and token. */
    private static void asThePlayer(String page, String... keysAndValues) {
        // Four extra slots put uid and token first, e.g. ("boundMobile.php", "number", n, "code",
        // c) posts uid, <uid>, token, <token>, number, n, code, c.
        String[] all = new String[keysAndValues.length + 4];
        all[0] = "uid";
        // Read at call time, so this only works after a log-in has set the player's uid and token.
        all[1] = XYSDKGames.getXYUid();
        all[2] = "token";
        all[3] = XYSDKGames.getXYUserToken();
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        post(PASSPORT + page, all);
    }

    /** The player opens the link in the mail the server sent to the address. */
    private static void openLinkInMail(String email) {
        String mail = server().lastMessage(email);
        post(mail.substring(mail.indexOf("https://"), mail.indexOf(" (")));
    }

    /**
     * The server's stored fields for an account (password hash, mobile, email, safeq1/safea1,
     * realname and so on); the rename test looks it up by uid because the account name has
     * changed.
     */
    private static Map<String, Object> onServer(String account) {
        return server().accountInfo(account);
    }

    @Test
    public void securityPromptLeadsThroughThePasswordToTheSecurityCentreAndBackToTheGame() {
        createAccount("s1player", PASSWORD);
        GameActivity game = startGame();
        XYLoginActivity login = logInTyped(game, "s1player");
        // A fresh account has nothing bound, so the security prompt appears right after the
        // log-in.
        assertTrue(waitFor(() -> dialogWith("立即绑定") != null));
        assertTrue(texts(dialogWith("立即绑定")).contains("您尚未设置任何密保方式，忘记密码或账号不慎被盗时将无法找回"));
        click(dialogWith("立即绑定"), "立即绑定");
        // Tapping "立即绑定" closes the log-in screen straight away, before any result reaches the
        // game.
        assertTrue(login.isFinishing());

        CheckPasswordActivity check = next(CheckPasswordActivity.class);
        type(check, "为了你账号的安全，请先输入密码", PASSWORD);
        click(check, "确定");
        assertTrue(waitFor(check::isFinishing));
        SafeCenterActivity safe = next(SafeCenterActivity.class);
        // All three recovery ways are unbound, which gives the low level.
        assertEquals(List.of("绑定", "绑定", "绑定"), rows(safe));
        assertTrue(shows(safe, "安全级别: 低"));
        // The game is not told about the log-in while the security centre is open; only leaving it
        // with the return button delivers "login 0".
        assertEquals("SDK ready", game.status.getText().toString());
        safe.currentView.getTitleBar().getReturnButton().performClick();
        assertTrue(game.status.getText().toString().startsWith("login 0"));
        assertTrue(safe.isFinishing());
    }

    @Test
    public void securityPromptAfterLaterWaitsThreeDays() throws Exception {
        GameActivity game = startLoggedIn("s1later", PASSWORD); // the prompt answered "以后再说"
        XYSDKGames.logout(game);
        game.status.setText("");
        // Logging in again within three days of answering "以后再说" completes without the prompt.
        logInRemembered(game);
        assertTrue(waitFor(() -> game.status.getText().toString().startsWith("login 0")));
        assertNull(dialogWith("立即绑定"));

        // The saved list holds a uid and a saveTime for each player who postponed; only one player
        // has, so entry 0 is this one, as the next assertion checks.
        JSONArray saved = new JSONArray(PrefsStore.getString("safesavetimelist", ""));
        JSONObject mine = saved.getJSONObject(0);
        assertEquals(XYSDKGames.getXYUid(), mine.getString("uid"));
        // Moves the postponement back by exactly three days, 3 × 24 × 3600 × 1000 = 259,200,000
        // ms, so the next log-in counts as past the waiting period.
        mine.put("saveTime", mine.getLong("saveTime") - 3 * 24 * 3600 * 1000L);
        PrefsStore.setString("safesavetimelist", saved.toString());
        XYSDKGames.logout(game);
        logInRemembered(game);
        // With the three days up, the same remembered log-in shows the prompt again.
        assertTrue(waitFor(() -> dialogWith("立即绑定") != null));
    }

    /** "Log in" with the remembered account: the screen logs it in by itself after 500 ms (typing too would log in twice). */
    private static void logInRemembered(GameActivity game) {
        openLogin(game);
        later(500);
    }

    @Test
    public void securityCentreAsksForThePasswordAndShowsWhatIsBound() {
        GameActivity game = startLoggedIn("s2player", PASSWORD);
        // Binding an email through the server and its mail link gives the account exactly one
        // recovery way before the centre opens.
        asThePlayer("genVerifyCode.php", "type", "email", "number", "s2@mail.example");
        openLinkInMail("s2@mail.example");
        click(userCentre(game), "账号安全密保");
        CheckPasswordActivity check = next(CheckPasswordActivity.class);
        assertTrue(shows(check, "XY账号：s2player"));
        // An empty password is rejected on the screen itself, so the toast is checked without
        // waiting.
        click(check, "确定");
        assertTrue(toasted("请输入密码"));
        type(check, "为了你账号的安全，请先输入密码", "wrong008");
        click(check, "确定");
        // A wrong password comes back from the server as a toast, and the screen stays open for
        // another try.
        assertTrue(waitFor(() -> toasted("密码错误")));
        assertFalse(check.isFinishing());

        type(check, "为了你账号的安全，请先输入密码", PASSWORD);
        click(check, "确定");
        assertTrue(waitFor(check::isFinishing));
        SafeCenterActivity safe = next(SafeCenterActivity.class);
        // Only the email row offers "修改", so one bound way shows the medium level.
        assertTrue(waitFor(() -> rows(safe).equals(List.of("绑定", "修改", "绑定"))));
        assertEquals("https", server().lastScheme("/getBoundInfo.php")); // what is bound goes over TLS
        assertTrue(shows(safe, "安全级别: 中"));
        View level = find(safe, "安全级别: 中");
        Rect seen = new Rect(); // the level text whole on the screen, not cut off by its card
        // Comparing the visible height with the full height catches a level text clipped by its
        // card; the height > 0 check keeps a zero-sized view from passing trivially.
        assertTrue(level.getHeight() > 0 && level.getGlobalVisibleRect(seen) && seen.height() == level.getHeight());
        safe.currentView.getTitleBar().getReturnButton().performClick();
        assertTrue(safe.isFinishing());
        assertTrue(game.status.getText().toString().startsWith("login 0"));
    }

    @Test
    public void oneBoundWayShowsTheMediumLevelInTheMediumColour() {
        GameActivity game = startLoggedIn("s2medium", PASSWORD);
        asThePlayer("genVerifyCode.php", "type", "email", "number", "s2m@mail.example");
        openLinkInMail("s2m@mail.example");
        SafeCenterActivity safe = securityCentre(game);
        assertTrue(waitFor(() -> shows(safe, "安全级别: 中")));
        View level = find(safe, "安全级别: 中");
        // The found view is the text inside the level widget; the colour is the widget's
        // background, so the search climbs parents until it reaches the SecurityLevelView.
        while (!(level instanceof SecurityLevelView)) {
            level = (View) level.getParent();
        }
        assertEquals(AppConstants.warnOrange, ((ColorDrawable) level.getBackground()).getColor());
    }

    @Test
    public void changePasswordChecksTheOldOneAndUpdatesTheSavedPassword() throws Exception {
        GameActivity game = startLoggedIn("s3player", PASSWORD);
        click(userCentre(game), "修改密码");
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, "请输入当前密码", "wrong008");
        type(change, "6-16位字符组合", "newpass08");
        click(change, "确定");
        // A wrong current password is refused by the server, and the stored hash is still the old
        // one.
        assertTrue(waitFor(() -> toasted("原密码错误")));
        assertEquals(Md5Util.md5(PASSWORD), onServer("s3player").get("password"));

        type(change, "请输入当前密码", PASSWORD);
        click(change, "确定");
        assertTrue(waitFor(() -> dialogWith("密码修改成功") != null));
        // The server keeps the MD5 of the new password.
        assertEquals(Md5Util.md5("newpass08"), onServer("s3player").get("password"));
        // The plain preference and the encoded password in the remembered-accounts file are both
        // updated, so a later remembered log-in uses the new password.
        assertEquals("newpass08", PrefsStore.getString("password", ""));
        JSONObject remembered = new JSONArray(FileUtils.readFile("XYPlatform", "alrecord")).getJSONObject(0);
        assertEquals("s3player", remembered.getString("account"));
        assertEquals("newpass08", TokenCodec.decode(remembered.getString("password")));
        click(dialogWith("密码修改成功"), "确定");
        assertTrue(change.isFinishing());
    }

    @Test
    public void changePasswordTakesANewOneThatDiffersOnlyInCase() {
        GameActivity game = startLoggedIn("s3casing", PASSWORD);
        click(userCentre(game), "修改密码");
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, "请输入当前密码", PASSWORD);
        // Same letters as the old password in upper case: accepted as a new password, and its own
        // hash is stored.
        type(change, "6-16位字符组合", "SECRET08");
        click(change, "确定");
        assertTrue(waitFor(() -> dialogWith("密码修改成功") != null));
        assertEquals(Md5Util.md5("SECRET08"), onServer("s3casing").get("password"));
    }

    @Test
    public void bindAPhoneWithTheSmsCode() {
        GameActivity game = startLoggedIn("s4player", PASSWORD);
        SafeCenterActivity safe = securityCentre(game);
        click(safe, "手机找回");
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(shows(bind, "绑定手机"));
        type(bind, "请输入账号/手机号/邮箱账号", "13800000004");
        click(bind, "获取验证码");
        // The code exists on the server before the screen is checked, so the button's countdown
        // has started.
        assertTrue(waitFor(() -> server().lastCode("13800000004") != null));
        assertTrue(waitFor(() -> bind.getVerifyTextView.getText().toString().startsWith("重新发送")));
        // A code the server never issued is refused.
        type(bind, "请输入验证码", "000000");
        click(bind, "确定");
        assertTrue(waitFor(() -> toasted("验证码错误")));

        type(bind, "请输入验证码", server().lastCode("13800000004"));
        click(bind, "确定");
        assertTrue(waitFor(() -> dialogWith("绑定手机：13800000004") != null));
        assertEquals("13800000004", onServer("s4player").get("mobile"));
        // The security centre underneath updates its phone row to "修改" without being reopened.
        assertEquals(List.of("修改", "绑定", "绑定"), rows(safe));
        click(dialogWith("绑定手机：13800000004"), "确定");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changeTheBoundPhoneAfterACodeToTheOldOne() {
        GameActivity game = startLoggedIn("s5player", PASSWORD);
        // The phone is bound through the server first, so the centre opens with the phone row
        // already offering "修改".
        asThePlayer("genVerifyCode.php", "type", "mobile", "number", "13800000005");
        asThePlayer("boundMobile.php", "number", "13800000005", "code", server().lastCode("13800000005"));
        SafeCenterActivity safe = securityCentre(game);
        assertEquals("修改", rows(safe).get(0));
        click(safe, "手机找回");
        RechangePhoneActivity check = next(RechangePhoneActivity.class);
        // The screen shows only a masked form of the bound number.
        assertTrue(shows(check, "密保手机：1380****005"));
        // Remembering the code that was used for binding lets the test tell when a new one has
        // been issued.
        String before = server().lastCode("13800000005");
        click(check, "获取验证码");
        assertTrue(waitFor(() -> !before.equals(server().lastCode("13800000005"))));
        // The old, already-used code is refused once a newer one exists.
        type(check, "请输入验证码", before); // a spent code
        click(check, "确定");
        assertTrue(waitFor(() -> toasted("验证码错误")));
        type(check, "请输入验证码", server().lastCode("13800000005"));
        click(check, "确定");
        assertTrue(waitFor(check::isFinishing));

        BindPhoneActivity bind = next(BindPhoneActivity.class);
        assertTrue(shows(bind, "修改密保手机"));
        type(bind, "请输入账号/手机号/邮箱账号", "13900000005");
        click(bind, "获取验证码");
        assertTrue(waitFor(() -> server().lastCode("13900000005") != null));
        type(bind, "请输入验证码", server().lastCode("13900000005"));
        click(bind, "确定");
        assertTrue(waitFor(() -> dialogWith("绑定手机：13900000005") != null));
        assertEquals("13900000005", onServer("s5player").get("mobile"));
        // The open security centre now holds the new number in masked form.
        assertEquals("139****005", safe.currentBoundInfoBean.getMobile());
    }

    @Test
    public void bindAnEmailThroughTheLinkInTheMail() {
        GameActivity game = startLoggedIn("s6player", PASSWORD);
        click(securityCentre(game), "邮箱找回");
        BindEmailActivity bind = next(BindEmailActivity.class);
        assertTrue(shows(bind, "绑定邮箱"));
        type(bind, "请输入邮箱地址", "s6 at mail");
        click(bind, "确定");
        // The format check runs on the screen, so the toast is already there without waiting.
        assertTrue(toasted("请输入正确格式的邮箱地址"));
        type(bind, "请输入邮箱地址", "s6@mail.example");
        click(bind, "确定");
        assertTrue(waitFor(() -> dialogWith("绑定邮箱的链接已发送到您的邮箱，请注意查看") != null));
        click(dialogWith("绑定邮箱的链接已发送到您的邮箱，请注意查看"), "确定");
        assertTrue(bind.isFinishing());
        // Asking to bind only sends the mail; nothing is stored until the link is opened.
        assertNull(onServer("s6player").get("email"));

        openLinkInMail("s6@mail.example");
        assertEquals("s6@mail.example", onServer("s6player").get("email"));
        // The centre is opened again to read the stored email, which turns the email row to "修改".
        assertEquals(List.of("绑定", "修改", "绑定"), rows(securityCentre(game)));
    }

    @Test
    public void changeTheEmailThroughALinkToTheOldAddress() {
        GameActivity game = startLoggedIn("s7player", PASSWORD);
        asThePlayer("genVerifyCode.php", "type", "email", "number", "s7@mail.example");
        openLinkInMail("s7@mail.example");
        click(securityCentre(game), "邮箱找回");
        BindEmailActivity change = next(BindEmailActivity.class);
        assertTrue(shows(change, "修改密保邮箱"));
        assertTrue(shows(change, "密保邮箱：s7@mail.example"));
        click(change, "修改绑定邮箱");
        assertTrue(waitFor(() -> dialogWith("更改邮箱的链接已发送到您的邮箱，请注意查看") != null));
        // The link mailed to the old address unbinds it rather than binding a new one, so all
        // three rows go back to "绑定".
        openLinkInMail("s7@mail.example");
        assertNull(onServer("s7player").get("email"));
        assertEquals(List.of("绑定", "绑定", "绑定"), rows(securityCentre(game)));
    }

    @Test
    public void bindTwoSecurityQuestionsFromTheServersList() {
        GameActivity game = startLoggedIn("s8player", PASSWORD);
        SafeCenterActivity safe = securityCentre(game);
        click(safe, "密保找回");
        BindQuestionActivity bind = next(BindQuestionActivity.class);
        // The ten questions come from the server; picking before they arrive would tap missing
        // rows.
        assertTrue(waitFor(() -> bind.currentView.getFirstQuestionAdapter().getAnswers().size() == 10));
        List<ExpandableListView> lists = questionLists(bind.getWindow().getDecorView());
        pick(lists.get(0), 1);
        pick(lists.get(1), 1);
        // The second list refuses the question already chosen in the first.
        assertTrue(toasted("为了安全，请选择不一样的密保问题"));
        pick(lists.get(1), 9); // the tenth question
        click(bind, "确定");
        // Both answers are still empty, so the server is not asked.
        assertTrue(toasted("密保答案不能为空!"));

        bind.currentView.getAnswerEdit().setText("Mary");
        bind.currentView.getConfirmEdit().setText("Lee");
        click(bind, "确定");
        assertTrue(waitFor(() -> dialogWith("绑定密保成功") != null));
        Map<String, Object> stored = onServer("s8player");
        // Option 1 in the first list is stored as q2 and option 9 in the second as q10 (option
        // index + 1), each with its own answer.
        assertEquals("q2|Mary|q10|Lee", stored.get("safeq1") + "|" + stored.get("safea1") + "|" + stored.get("safeq2")
                + "|" + stored.get("safea2"));
        assertEquals(List.of("绑定", "绑定", "修改"), rows(safe));
        click(dialogWith("绑定密保成功"), "确定");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changeTheSecurityQuestionsAfterAnsweringTheOldOnes() {
        GameActivity game = startLoggedIn("s9player", PASSWORD);
        // Sets questions q1 and q3 with their answers directly on the server, so the centre treats
        // the questions as bound.
        asThePlayer("chgAccountInfo.php", "safeq1", "q1", "safea1", "Mary", "safeq2", "q3", "safea2", "Lee");
        SafeCenterActivity safe = securityCentre(game);
        click(safe, "密保找回");
        GetPasswordByQuestionActivity check = next(GetPasswordByQuestionActivity.class);
        assertTrue(shows(check, "修改密保问题"));
        check.answerEditText1.setText("Mary");
        check.answerEditText2.setText("Smith");
        click(check, "确定");
        // One wrong answer out of two is enough to refuse.
        assertTrue(waitFor(() -> toasted("验证密保出错:密保答案错误")));
        check.answerEditText2.setText("Lee");
        click(check, "确定");
        assertTrue(waitFor(check::isFinishing));

        BindQuestionActivity bind = next(BindQuestionActivity.class);
        assertTrue(waitFor(() -> bind.currentView.getFirstQuestionAdapter().getAnswers().size() == 10));
        List<ExpandableListView> lists = questionLists(bind.getWindow().getDecorView());
        pick(lists.get(0), 4);
        pick(lists.get(1), 5);
        bind.currentView.getAnswerEdit().setText("Tennis");
        bind.currentView.getConfirmEdit().setText("Alien");
        click(bind, "确定");
        assertTrue(waitFor(() -> dialogWith("绑定密保成功") != null));
        // Option 4 is stored as q5.
        assertEquals("q5", onServer("s9player").get("safeq1"));
        // The centre's bean holds the question's text, not its id.
        assertEquals("您最喜欢的运动是？", safe.currentBoundInfoBean.getSafeq1());
    }

    @Test
    public void realNameVerificationFromTheUidRowOfTheUserCentre() {
        GameActivity game = startLoggedIn("s13player", PASSWORD);
        HomeActivity home = userCentre(game);
        // The UID row of the user centre opens the real-name screen, which reuses the account-hint
        // field for the name and the code-hint field for the id number.
        click(home, "UID " + XYSDKGames.getXYUid());
        ChangePasswordANDAboutActivity id = next(ChangePasswordANDAboutActivity.class);
        type(id, "请输入账号/手机号/邮箱账号", "张三");
        type(id, "请输入验证码", "12345");
        click(id, "确定");
        // An id number of the wrong form is refused on the screen, before any request.
        assertTrue(toasted(AppStrings.idCardInvalidTip));
        type(id, "请输入验证码", "11010519491231002X");
        click(id, "确定");
        assertTrue(waitFor(() -> toasted(AppStrings.IDENTIFY_SUCCESS)));
        assertEquals("张三", onServer("s13player").get("realname"));
        assertEquals("11010519491231002X", onServer("s13player").get("idcard"));
        // After a successful verification the confirm button is hidden.
        assertFalse(find(id, "确定").isShown());

        click(home, "UID " + XYSDKGames.getXYUid()); // opened again: verified, read-only
        ChangePasswordANDAboutActivity again = next(ChangePasswordANDAboutActivity.class);
        assertEquals("11010519491231002X", again.changeAccountView.getCodeInput().getText().toString());
        // The verified number is shown but can no longer be edited.
        assertFalse(again.changeAccountView.getCodeInput().isFocusable());
    }

    @Test
    public void renameTheAccountOnlyOnce() {
        GameActivity game = startLoggedIn("a13player", PASSWORD);
        click(userCentre(game), "GameBox账号：a13player");
        EditAccountActivity edit = next(EditAccountActivity.class);
        edit.currentView.getAccountInput().setText("123456");
        click(edit, "确定");
        // An all-digit name is refused on the screen.
        assertTrue(toasted("账号不能为纯数字哦"));
        edit.currentView.getAccountInput().setText("a13renamed");
        click(edit, "确定");
        assertTrue(waitFor(() -> dialogWith("XY账号：a13renamed") != null));
        // Looked up by uid, because the server now knows the account under its new name.
        assertEquals("a13renamed", onServer(XYSDKGames.getXYUid()).get("account"));
        assertEquals("a13renamed", XYSDKGames.getXYAccount());
        // Quoted, so only the whole JSON value matches, not a longer name that merely contains it.
        assertTrue(FileUtils.readFile("XYPlatform", "alrecord").contains("\"a13renamed\""));
        click(dialogWith("XY账号：a13renamed"), "确定");
        assertTrue(edit.isFinishing());

        click(userCentre(game), "GameBox账号：a13renamed");
        assertTrue(toasted("账号只能修改一次"));
        // The second rename attempt only shows the toast; no edit screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
