/*
 * Covers the user centre and the calls a game makes around a session. This includes the account
 * header and menu, the auto-login switch, help and feedback with uploaded pictures, the about and
 * VIP pages, a visitor completing an account, and log-out in its several forms. It also covers
 * exiting the game, closing every SDK screen, and the floating-window help dialog on a matching
 * phone. Each test starts from startLoggedIn or visitorLoggedIn. Outcomes are read from the game's
 * status text, toasts, dialogs, PrefsStore, the remembered-account file and the test server's
 * records.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.first;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.told;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.HoverManager;
import com.solmera.xyplatform.source.app.IntentKeys;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.TokenCodec;
import com.solmera.xyplatform.source.widget.factory.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.RadioCheckView;
import com.solmera.xyplatform.source.widget.from.XYPicSelectView;
import com.solmera.xyplatform.source.widget.switchbutton.ui.SwitchButton;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The user centre, the visitor upgrade, log-out and the game's lifecycle calls (U1-U6, A12, A14, L2-L6). */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    /**
     * Logs in as a visitor and returns once the game has been told "login 0".
     */
    private static GameActivity visitorLoggedIn() {
        GameActivity game = startGame();
        click(openLogin(game), "游客登录");
        assertTrue(waitFor(() -> told(game, "login 0")));
        return game;
    }

    @Test
    public void userCentreShowsTheAccountItsUidAndMenu() {
        GameActivity game = startLoggedIn("u1player", "secret09");
        String uid = XYSDKGames.getXYUid();
        HomeActivity home = userCentre(game);
        List<String> texts = texts(home.getWindow().getDecorView());
        // The header shows the account name and the uid that the SDK reports for this session.
        assertTrue(texts.toString(), texts.contains("GameBox账号：u1player") && texts.contains("UID " + uid));
        assertTrue(texts.containsAll(List.of("充值记录", "修改密码", "帮助说明", "关于我们", "退出当前账号")));
        assertEquals("10", XYSDKGames.getUserInteration()); // the points shown on the pay-by-channel screen
    }

    @Test
    public void autoLoginSwitchDecidesWhetherTheLoginScreenLogsInByItself() {
        GameActivity game = startLoggedIn("u2player", "secret09");
        HomeActivity home = userCentre(game);
        // Turning the switch off stores autologin as false. The default true makes the check fail
        // if nothing was stored.
        first(home.getWindow().getDecorView(), SwitchButton.class).performClick();
        assertFalse(PrefsStore.getBoolean("autologin", true));

        game.status.setText("");
        XYLoginActivity login = openLogin(game);
        // After 500 ms the log-in screen's button is still enabled and the game was told nothing,
        // so no automatic log-in ran.
        later(500);
        assertTrue(login.loginView.getLoginButton().isEnabled());
        assertEquals("", game.status.getText().toString());

        first(home.getWindow().getDecorView(), SwitchButton.class).performClick();
        assertTrue(PrefsStore.getBoolean("autologin", false));
    }

    @Test
    public void helpShowsTheFaqAndSendsAFeedbackQuestionWithAPicture() throws Exception {
        GameActivity game = startLoggedIn("u3player", "secret09");
        click(userCentre(game), "帮助说明");
        HelpActivity help = next(HelpActivity.class);
        assertFalse(find(help, AppConstants.alipayHelp).isShown());
        click(help, "支付宝");
        // The payment help section stays hidden until its heading is tapped.
        assertTrue(find(help, AppConstants.alipayHelp).isShown());

        click(help, AppStrings.helpButtonText);
        click(next(XYSubmitQuestionActivity.class), AppStrings.questionRecharge);
        XYSubmitQuestionDetailActivity detail = next(XYSubmitQuestionDetailActivity.class);
        click(detail, AppStrings.titleActionText);
        // Submitting the blank form only gives the empty-form tip.
        assertEquals(AppStrings.EMPTY_FORM_TIP, ShadowToast.getTextOfLatestToast());

        Uri picture = Uri.parse("content://media/external/images/media/9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 80x60 PNG is registered under a content address, so the resolver hands these bytes
        // back when the screen opens the picked picture.
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        first(detail.getWindow().getDecorView(), XYPicSelectView.class).getChildAt(0).performClick();
        // The first picture slot starts an ACTION_PICK for a result; receiveResult answers it with
        // the address, as the gallery would.
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        type(detail, AppStrings.verifyCodeHint, "12345678");
        type(detail, AppStrings.contentInputHint, "The recharge did not arrive");
        int before = server().feedback().size();
        // urlMap fills once the upload finishes; submitting earlier would send no image address.
        assertTrue(waitFor(() -> !detail.urlMap.isEmpty())); // the picture is uploaded
        click(detail, AppStrings.titleActionText);
        assertTrue(waitFor(() -> detail.isFinishing()));
        assertEquals(AppStrings.SUBMIT_SUCCESS, ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = server().feedback().get(before);
        // The recharge question category is sent as cid "2".
        assertEquals("2", sent.get("cid"));
        assertEquals("The recharge did not arrive", sent.get("content"));
        assertTrue(sent.get("image"), sent.get("image").matches("http://faceup\\.gameplatform\\.example/upload/feedback\\d+\\.jpg"));
    }

    @Test
    public void feedbackKeepsTheRemainingPictureWhenOneIsRemovedAndAnotherAdded() throws Exception {
        GameActivity game = startLoggedIn("u4remove", "secret09");
        click(userCentre(game), "帮助说明");
        click(next(HelpActivity.class), AppStrings.helpButtonText);
        click(next(XYSubmitQuestionActivity.class), AppStrings.questionRecharge);
        XYSubmitQuestionDetailActivity detail = next(XYSubmitQuestionDetailActivity.class);
        XYPicSelectView pictures = first(detail.getWindow().getDecorView(), XYPicSelectView.class);
        // Slots 0 and 1 are filled first. After the first picture is deleted, the new one is
        // picked into slot 1. The expected image field lists the kept address and then the added
        // one, comma-separated, so the deleted picture's address must have left urlMap.
        pickPicture(detail, pictures, 0, 21);
        String kept = pickPicture(detail, pictures, 1, 22);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(2).performClick(); // the first picture's delete mark
        String added = pickPicture(detail, pictures, 1, 23);
        type(detail, AppStrings.verifyCodeHint, "12345678");
        type(detail, AppStrings.contentInputHint, "Two pictures");
        int before = server().feedback().size();
        click(detail, AppStrings.titleActionText);
        assertTrue(waitFor(() -> detail.isFinishing()));
        assertEquals(kept + "," + added, server().feedback().get(before).get("image"));
    }

    /** The player taps a picture slot and picks a picture in the gallery; returns the address it is uploaded to. */
    private static String pickPicture(XYSubmitQuestionDetailActivity detail, XYPicSelectView pictures, int slot, int id) {
        Uri picture = Uri.parse("content://media/external/images/media/" + id);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // A copy of the current addresses, taken before the pick, so that the new address can be
        // told apart afterwards; each call uses a different id, so each picture's address differs.
        List<String> before = new ArrayList<>(detail.urlMap.values());
        pictures.getChildAt(slot).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(waitFor(() -> detail.urlMap.values().stream().anyMatch(url -> !before.contains(url))));
        return detail.urlMap.values().stream().filter(url -> !before.contains(url)).findFirst().get();
    }

    @Test
    public void aboutShowsTheSdkVersionAndContacts() {
        click(userCentre(startLoggedIn("u5player", "secret09")), "关于我们");
        List<String> texts = texts(next(AboutActivity.class).getWindow().getDecorView());
        // The about page shows the SDK version "SDK2.6.0" and the QQ service number.
        assertTrue(texts.toString(), texts.containsAll(List.of("关于我们", "SDK2.6.0", AppConstants.qqServiceNumber)));
    }

    @Test
    public void aboutShowsTheWechatAndForumContactsToo() {
        click(userCentre(startLoggedIn("u5contacts", "secret09")), "关于我们");
        AboutActivity about = next(AboutActivity.class);
        assertTrue(shows(about, "微信公众号") && shows(about, "示例游戏"));
        assertTrue(shows(about, "论坛") && shows(about, "bbs.gamesdk.example"));
    }

    @Test
    public void vipPageShowsTheAddressItIsGiven() {
        startGame();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XYCommonWebActivity.class);
        intent.putExtra(IntentKeys.keyPageType, "vip_page");
        intent.putExtra(IntentKeys.keyHtmlString, "http://sdk.gameplatform.example/help/home.php");
        // The page type and address come only from the intent extras.
        XYCommonWebActivity vip = Robolectric.buildActivity(XYCommonWebActivity.class, intent).setup().get();
        assertTrue(shows(vip, AppStrings.VIPSTRING));
        WebView page = first(vip.getWindow().getDecorView(), WebView.class);
        assertEquals("http://sdk.gameplatform.example/help/home.php", shadowOf(page).getLastLoadedUrl());

        // Without the address extra, the page shows "页面地址为空" and its WebView loads nothing.
        intent.removeExtra(IntentKeys.keyHtmlString);
        vip = Robolectric.buildActivity(XYCommonWebActivity.class, intent).setup().get();
        assertEquals("页面地址为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first(vip.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void visitorCompletesAnAccountAndTheGameIsTold() {
        GameActivity game = visitorLoggedIn();
        String uid = XYSDKGames.getXYUid();
        HomeActivity home = userCentre(game);
        View form = dialogWith("用户信息补填"); // shown by itself: a visitor has no password
        ((TextView) find(form, "6-20位字母和数字的组合")).setText("vip12");
        ((TextView) find(form, "6-16位字符组成")).setText("secret12");
        click(form, "确定");
        // "vip12" has five characters, so it is refused locally for being shorter than six.
        assertEquals("账号不能少于6位", ShadowToast.getTextOfLatestToast());
        createAccount("taken12", "secret12");
        ((TextView) find(form, "6-20位字母和数字的组合")).setText("taken12");
        click(form, "确定");
        // The taken name is refused by the server, so the toast is awaited.
        assertTrue(waitFor(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast())));

        ((TextView) find(form, "6-20位字母和数字的组合")).setText("a12visitor");
        click(form, "确定");
        assertTrue(waitFor(() -> dialogWith("信息补充完成") != null));
        // The same uid now holds the new account with atype 0, and the header, the saved password
        // and the remembered-account file all show it.
        assertEquals(0, ((Number) server().accountInfo(uid).get("atype")).intValue());
        assertEquals("a12visitor", server().accountInfo(uid).get("account"));
        assertTrue(shows(home, "XY账号：a12visitor"));
        assertEquals("secret12", PrefsStore.getString("password", ""));
        assertTrue(FileUtils.readFile("XYPlatform", "alrecord").contains("a12visitor"));
        click(dialogWith("信息补充完成"), "确定");
        // The game is told the new name and the 0 result only after the completion dialog is
        // confirmed.
        assertEquals("visitor is now a12visitor 0", game.status.getText().toString());
    }

    @Test
    public void logOutInTheUserCentreOpensTheLoginScreenWithoutAutoLogin() {
        GameActivity game = startLoggedIn("a14player", "secret09");
        String uid = XYSDKGames.getXYUid();
        click(userCentre(game), "退出当前账号");
        click(dialogWith("退出当前账号？"), "确定");
        // The game receives the old account name and uid.
        assertEquals("switched account a14player " + uid, game.status.getText().toString());
        XYLoginActivity login = next(XYLoginActivity.class);
        // The default true means a missing extra fails; the log-in screen has to be told
        // explicitly not to log in by itself.
        assertFalse(login.getIntent().getBooleanExtra("autologin", true));
        // The default "x" makes this check that the password was cleared to "".
        assertEquals("", PrefsStore.getString("password", "x"));
        assertFalse(XYSDKGames.XYIsLogin());

        click(game, "User centre");
        assertEquals("请先登录……", ShadowToast.getTextOfLatestToast());
        // Once logged out, the game's user-centre button only shows a toast and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void exitGameRemovesTheIconLogsOutAndTellsTheGame() {
        GameActivity game = startLoggedIn("l2player", "secret09");
        click(game, "Floating icon");
        assertTrue(HoverManager.getInstance().getImageView().isAttachedToWindow());
        click(game, "Exit game");
        click(dialogWith("退出游戏？"), "确定");
        assertEquals("exit", game.status.getText().toString());
        assertTrue(game.isFinishing());
        // Exiting detaches the floating icon that was shown before it.
        assertFalse(HoverManager.getInstance().getImageView().isAttachedToWindow());
        assertFalse(XYSDKGames.XYIsLogin());
    }

    @Test
    public void gameLogsOutWithOrWithoutAsking() throws Exception {
        GameActivity game = startLoggedIn("l3player", "secret09");
        String uid = XYSDKGames.getXYUid();
        click(game, "Log out");
        // Cancelling the dialog leaves the session in place.
        click(dialogWith("退出当前账号？"), "取消");
        assertTrue(XYSDKGames.XYIsLogin());
        click(game, "Log out");
        click(dialogWith("退出当前账号？"), "确定");
        assertEquals("logged out l3player " + uid, game.status.getText().toString());
        assertEquals("", PrefsStore.getString("password", "x"));
        JSONObject remembered = new JSONArray(FileUtils.readFile("XYPlatform", "alrecord")).getJSONObject(0);
        assertEquals("l3player", remembered.getString("account"));
        // The remembered entry keeps the account name, but its stored password decodes to an empty
        // string.
        assertEquals("", TokenCodec.decode(remembered.getString("password")));

        game = visitorLoggedIn();
        String visitor = XYSDKGames.getXYUid();
        String[] told = new String[1];
        // With false, the callback arrives with no dialog confirmed. A visitor's name is empty, so
        // the callback text is "|" followed by the uid.
        XYSDKGames.XYExitAccountByGame(game, (name, id) -> told[0] = name + "|" + id, false);
        assertEquals("|" + visitor, told[0]);
        assertFalse(XYSDKGames.XYIsLogin());
    }

    @Test
    public void logoutClearsTheSessionButKeepsThePassword() {
        GameActivity game = startLoggedIn("l4player", "secret09");
        userCentre(game);
        XYSDKGames.logout(game);
        assertFalse(XYSDKGames.XYIsLogin());
        // The three keys are joined into one string, so the single check needs all three to be
        // empty.
        assertEquals("", PrefsStore.getString("uid", "") + PrefsStore.getString("token", "") + PrefsStore.getString("logintype", ""));
        assertEquals("secret09", PrefsStore.getString("password", ""));
        later(10000);
        // After 10 s no task is left scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()); // no notice sync due
    }

    @Test
    public void closeInATitleBarClosesEverySdkScreen() {
        GameActivity game = startLoggedIn("l5player", "secret09");
        HomeActivity home = userCentre(game);
        click(home, "帮助说明");
        HelpActivity help = next(HelpActivity.class);
        // The title bar's close button finishes both the help and home screens and tells the game
        // "SDK closed", while the game's own activity stays open.
        first(help.getWindow().getDecorView(), TitleBarLayout.class).getCloseButton().performClick();
        assertEquals("SDK closed", game.status.getText().toString());
        assertTrue(help.isFinishing() && home.isFinishing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void floatingWindowWarningFallsBackToTheLoginNoticeOnOtherPhones() {
        GameActivity game = startLoggedIn("l6player", "secret09");
        server().addNotice("L6 notice", "New season starts today");
        // With the default manufacturer, showMIUIDialog shows the login notice instead of the help
        // dialog.
        XYSDKGames.showMIUIDialog(game, "Example game");
        assertTrue(waitFor(() -> dialogWith("L6 notice") != null));
        assertNull(dialogWith("温馨提醒"));
    }

    @Test
    public void floatingWindowHelpShowsOnMiuiV6UntilNoRemindIsChosen() throws Exception {
        GameActivity game = startLoggedIn("l6miui", "secret09");
        // The manufacturer is set and a version property file holding "V6" is written, so that the
        // help dialog applies.
        ShadowBuild.setManufacturer("Xiaomi");
        Path prop = Paths.get("target/device-props/ro.miui.ui.version.name"); // read by src/test/bin/getprop
        Files.createDirectories(prop.getParent());
        Files.write(prop, "V6\n".getBytes());
        // The help text is built from the constants and the game name exactly as the dialog shows
        // it, so that dialogWith can find it.
        String help = AppConstants.miuiV5FloatWindowHelp + "Example game" + AppConstants.miuiV6FloatWindowHelp
                + "Example game" + AppConstants.floatWindowOpenHint;
        try {
            click(game, "Notices");
            click(dialogWith(help), "设置"); // opens the game's app settings, stores nothing
            Intent settings = shadowOf(game).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals("package:" + game.getPackageName(), settings.getDataString());
            click(game, "Notices");
            click(dialogWith(help), "我知道了"); // without "不再提示" it is shown again
            // Closing without ticking the box stores nothing, so the help appears again on the
            // next tap.
            assertEquals("", PrefsStore.init(game).getString("miuiwarning", ""));
            click(game, "Notices");
            View box = first(dialogWith(help), RadioCheckView.class);
            // A down event followed by an up event at the same point ticks the box before "我知道了"
            // is pressed.
            box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            box.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
            click(dialogWith(help), "我知道了");
            // With "true" stored, the next tap shows the server's notice instead of the help
            // dialog.
            assertEquals("true", PrefsStore.init(game).getString("miuiwarning", ""));
            server().addNotice("L6 MIUI notice", "Double points tonight");
            click(game, "Notices");
            assertTrue(waitFor(() -> dialogWith("L6 MIUI notice") != null));
            assertNull(dialogWith(help));
        } finally {
            Files.delete(prop); // other tests see a phone without MIUI
        }
    }
}
