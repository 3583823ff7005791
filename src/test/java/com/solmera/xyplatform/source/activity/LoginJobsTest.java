/*
 * Robolectric tests of SDK start-up and log-in, driven through the sample game's buttons and the
 * log-in screen's fields. They cover the ids read at start-up and the refusal of bad ones, checks
 * made before any request, account and guest log-ins, and the remembered-account list with its
 * automatic log-in after 500 ms. They also cover the back key reporting "not logged in" and the
 * usage events sent to the server. State carries between steps through the SDK's static getters,
 * the preferences store, the remembered-accounts file and the fake server, so several tests log in
 * and out more than once within one run.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.logIn;
import static com.solmera.xyplatform.source.JobTestSupport.logOut;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.openLogin;
import static com.solmera.xyplatform.source.JobTestSupport.post;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.told;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.SdkConfig;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.Md5Util;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.widget.LoadingDialog;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The game initialises the SDK and the player logs in (L1, A1-A5, A11, L7). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * type() finds fields by these hint texts, so they must match the layout's hints exactly.
     */
    private static final String ACCOUNT_HINT = "请输入账号/手机号/邮箱账号";
    private static final String PASSWORD_HINT = "请输入密码";

    /**
     * The remembered-accounts file: a JSON array of objects with account and password keys.
     */
    private static String remembered() {
        return FileUtils.readFile("XYPlatform", "alrecord");
    }

    @Test
    public void initReadsTheGamesIdsAndRefusesBadOnes() {
        GameActivity game = startGame();
        assertEquals("SDK ready", game.status.getText().toString());
        assertEquals("10001", SdkConfig.appId);
        assertEquals(GameActivity.XYSDK_APPKEY, SdkConfig.appKey);
        assertFalse(DataCenter.getPhoneInfo().getDid().isEmpty());

        // A null appKey and, below, an appId of 0 are each refused at init; the message argument
        // shows the actual status if the check fails.
        game = startGame(GameActivity.XYSDK_APPID, null);
        click(game, "Init SDK");
        assertTrue(game.status.getText().toString(), told(game, "init refused: wrong appKey"));
        game = startGame(0, GameActivity.XYSDK_APPKEY);
        click(game, "Init SDK");
        assertTrue(game.status.getText().toString(), told(game, "init refused: wrong appID"));
    }

    @Test
    public void loginWithoutSplashOpensTheLoginScreenAtOnce() {
        GameActivity game = startGame();
        // The callback writes "login <state>" into the status view, the same form the other tests
        // look for.
        XYSDKGames.XYLogin(game, (state, info) -> game.status.setText("login " + state), false);
        assertNotNull(next(XYLoginActivity.class).loginView);
    }

    @Test
    public void accountLoginTellsTheGameAndRemembersTheAccount() {
        createAccount("a2player", "secret02");
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        type(login, ACCOUNT_HINT, "a2player");
        type(login, PASSWORD_HINT, "wrong02");
        click(login, "立即登录");
        assertTrue(waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The failed log-in leaves the status untouched, so the game is not told anything.
        assertEquals("SDK ready", game.status.getText().toString());

        logIn(game, login, "a2player", "secret02");
        Map<String, Object> stored = server().accountInfo("a2player");
        assertEquals(stored.get("uid"), PrefsStore.getString("uid", ""));
        assertEquals(stored.get("uid"), XYSDKGames.getXYUid());
        assertEquals("a2player", XYSDKGames.getXYAccount());
        assertEquals("account", PrefsStore.getString("logintype", ""));
        assertTrue(remembered().contains("a2player"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginChecksTheFieldsBeforeAskingTheServer() {
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        // The checks run in order: empty account, then an account under six characters ("short"
        // has five), then a password under six ("12345").
        click(login, "立即登录");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, ACCOUNT_HINT, "short");
        click(login, "立即登录");
        assertEquals("账号不能少于6位", ShadowToast.getTextOfLatestToast());
        type(login, ACCOUNT_HINT, "longenough");
        type(login, PASSWORD_HINT, "12345");
        click(login, "立即登录");
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // The button stays enabled because none of these attempts sends a request.
        assertTrue(login.loginView.getLoginButton().isEnabled());
    }

    @Test
    public void rememberedAccountLogsInByItself() {
        createAccount("a3player", "secret03");
        GameActivity game = startGame();
        logIn(game, "a3player", "secret03");
        game.status.setText("");
        XYLoginActivity again = openLogin(game);
        // The latest remembered account is filled in as soon as the screen opens.
        assertEquals("a3player", again.loginView.getAccountEdit().getText().toString());
        later(500);
        assertTrue(waitFor(() -> told(game, "login 0")));
        assertTrue(again.isFinishing());

        PrefsStore.setBoolean("autologin", false); // the user centre's auto-login switch turned off
        game.status.setText("");
        again = openLogin(game);
        later(500);
        // With auto-login turned off, the 500 ms pass and no log-in starts.
        assertTrue(again.loginView.getLoginButton().isEnabled()); // no log-in under way
        assertEquals("a3player", again.loginView.getAccountEdit().getText().toString());
    }

    @Test
    public void theAutomaticLoginsSpinnerIgnoresATapAndTheBackKey() {
        createAccount("a3waiter", "secret03");
        GameActivity game = startGame();
        logIn(game, "a3waiter", "secret03");
        game.status.setText("");
        openLogin(game);
        Dialog spinner = ShadowDialog.getLatestDialog();
        // Opening the screen with a remembered account shows the loading spinner at once.
        assertTrue(spinner instanceof LoadingDialog && spinner.isShowing());
        ((ViewGroup) spinner.findViewById(android.R.id.content)).getChildAt(0).performClick();
        spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        spinner.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Neither a tap on its content nor a full back-key press dismisses it.
        assertTrue(spinner.isShowing());
        later(500);
        assertTrue(waitFor(() -> told(game, "login 0")));
    }

    @Test
    public void pickOrDeleteARememberedAccount() throws Exception {
        createAccount("a4first", "secret04");
        createAccount("a4second", "secret04");
        GameActivity game = startGame();
        // Logging in twice leaves a4second as the latest remembered account, shown in the list's
        // first row.
        logIn(game, "a4first", "secret04");
        logOut(game);
        logIn(game, "a4second", "secret04");
        logOut(game);

        XYLoginActivity login = openLogin(game);
        login.loginView.getAccountRow().getIconView().performClick();
        assertTrue(login.popupWindow.isShowing());
        ListView list = (ListView) login.popupWindow.getContentView();
        find(list.getAdapter().getView(0, null, list), "a4second");
        // Row 1 is a4first; picking it fills in the account and leaves the password empty.
        list.performItemClick(null, 1, 1);
        assertEquals("a4first", login.loginView.getAccountEdit().getText().toString());
        assertEquals("", login.loginView.getPasswordEdit().getText().toString());

        login.loginView.getAccountRow().getIconView().performClick();
        // Tapping row 0's delete icon removes a4second from the file, leaving only a4first.
        clickable(list.getAdapter().getView(0, null, list)).performClick();
        JSONArray left = new JSONArray(remembered());
        assertEquals(1, left.length());
        assertEquals("a4first", left.getJSONObject(0).getString("account"));
    }

    @Test
    public void guestLogsInAndABoundGuestIsAskedToUseItsAccount() {
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        click(login, "游客登录");
        assertTrue(waitFor(() -> told(game, "login 0")));
        String uid = XYSDKGames.getXYUid();
        assertEquals("visitor", PrefsStore.getString("logintype", ""));
        assertEquals(uid, PrefsStore.getString("visitoruid", ""));
        // A guest log-in sets account type 1 and stores the guest's uid as the visitor uid.
        assertEquals(1, XYSDKGames.getAtype());
        assertTrue(XYSDKGames.XYIsVisitorLogin(game));

        // Binds the guest to an account directly on the server; the uid in the name keeps it
        // unique to this guest.
        post("https://passport.gamebox.example/boundVisitor.php", "uid", uid, "token", XYSDKGames.getXYUserToken(),
                "account", "a5bound" + uid, "pwd", Md5Util.md5("secret05"));
        logOut(game);
        login = openLogin(game);
        click(login, "游客登录");
        assertTrue(waitFor(() -> dialogWith("该游客已绑定账号：a5bound" + uid + ",请使用该账号登录！") != null));
        assertEquals("a5bound" + uid, login.loginView.getAccountEdit().getText().toString());
        // The status still shows the log-out, so the game is not told about a log-in.
        assertEquals("logged out  " + uid, game.status.getText().toString());
    }

    @Test
    public void leavingTheLoginScreenTellsTheGameNotLoggedIn() {
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key reports state 9999 to the game and closes the screen.
        assertEquals("login 9999 未登录", game.status.getText().toString());
        assertTrue(login.isFinishing());

        game.status.setText("");
        login = openLogin(game);
        // Clicking the view with id 5000000 has the same effect as the back key.
        login.findViewById(5000000).performClick();
        assertEquals("login 9999 未登录", game.status.getText().toString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void usageStatisticsReachTheServer() {
        // Events from earlier tests are counted first so the check below only looks at events sent
        // after this point.
        int before = server().events().size();
        GameActivity game = startGame();
        click(openLogin(game), "游客登录");
        assertTrue(waitFor(() -> told(game, "login 0")));
        assertTrue(waitFor(() -> {
            List<Map<String, String>> events = server().events();
            events = events.subList(before, events.size());
            // Both a matching maintype/subtype event and a "running" request carrying appid 10001
            // must appear; the regex needs appid before type in the request text.
            return events.stream().anyMatch(e -> "10005".equals(e.get("maintype")) && "110".equals(e.get("subtype")))
                    && events.stream().anyMatch(e -> e.getOrDefault("request", "").matches(".*\"appid\":\"10001\".*\"type\":\"running\".*"));
        }));
    }

    @Test
    public void theRememberedListKeepsTheTenLatest() throws Exception {
        GameActivity game = startGame();
        XYLoginActivity login = openLogin(game);
        // Adds player0 to player10, eleven accounts, one over the cap of ten, so player0 is
        // dropped.
        for (int i = 0; i <= 10; i++) {
            login.addUserToLocal("player" + i, "secret");
        }
        // Re-adding player3 moves it to the end rather than duplicating it, leaving player1 first
        // and player3 tenth.
        login.addUserToLocal("player3", "secret");
        JSONArray list = new JSONArray(remembered());
        assertEquals(10, list.length());
        assertEquals("player1", list.getJSONObject(0).getString("account"));
        assertEquals("player3", list.getJSONObject(9).getString("account"));
    }

    /** The first view in the row that reacts to a press (the row's delete icon). */
    private static View clickable(View root) {
        // Checked on the row itself first, then on its children in layout order; the first view
        // with a listener wins, and null means none has one.
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = clickable(g.getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
