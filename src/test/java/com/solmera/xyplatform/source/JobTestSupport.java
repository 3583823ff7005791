package com.solmera.xyplatform.source;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.google.gson.JsonParser;
import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.LaunchActivity;
import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.util.PrefsStore;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import xyserver.StubServer;

/**
 * Shared by the job tests: starts the stand-in server, starts the example game as its host would,
 * follows the screens the SDK opens, finds views by their text and waits for the server's answers
 * on the main looper.
 */
public final class JobTestSupport {

    private JobTestSupport() {
    }

    /** The stand-in XY platform server, started once per JVM. */
    public static StubServer server() {
        return StubServer.start();
    }

    /**
     * A fresh process on a phone with mounted storage (the SDK keeps its device id and remembered
     * accounts there), with the SDK's settings store bound to this test's application; the server runs.
     */
    public static void freshProcess() {
        closeScreens();
        server();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try { // PrefsStore keeps the first SharedPreferences it was given, of an earlier test's application
            Field prefs = PrefsStore.class.getDeclaredField("preferences");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // no message sync runs yet, no gift list is fetched, and the message store opens this application's database
        com.solmera.xyplatform.source.session.NoticeSyncManager.stop();
        com.solmera.xyplatform.source.app.XYSDKGames.giftResponseBean = null;
        try {
            Field store = com.solmera.xyplatform.source.db.MsgStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
            // the animation clock never goes back below the latest time an earlier test's clock reached
            // (MessageJobsTest's 5 minutes): scroll bars and fades of this test would be due only then
            Field animation = android.view.animation.AnimationUtils.class.getDeclaredField("sAnimationState");
            animation.setAccessible(true);
            ((ThreadLocal<?>) animation.get(null)).remove();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * In a fresh process, installs the game's manifest meta-data as the game's packaging would put it
     * (a null leaves the entry out) and starts the example game. Its "Init SDK" is not pressed yet.
     */
    public static GameActivity startGame(Integer appId, String appKey) {
        freshProcess();
        Bundle meta = new Bundle();
        if (appId != null) {
            meta.putInt("XYSDK_APPID", appId);
        }
        if (appKey != null) {
            meta.putString("XYSDK_APPKEY", appKey);
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg)
                .applicationInfo.metaData = meta;
        return keep(Robolectric.buildActivity(GameActivity.class)).setup().get();
    }

    /** The screens built since the last closeScreens. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /**
     * Destroys the screens a test built, as Android does when their process ends: their onDestroy stops
     * what they left running (the SMS-code countdown timers tick for 60 s, into later tests, otherwise).
     */
    public static void closeScreens() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.destroy();
            } catch (RuntimeException e) { // a screen whose own onDestroy fails outside its test: nothing left to stop
            }
        }
        screens.clear();
    }

    /** The example game with its own ids, initialised. */
    public static GameActivity startGame() {
        GameActivity game = startGame(GameActivity.XYSDK_APPID, GameActivity.XYSDK_APPKEY);
        click(game, "Init SDK");
        return game;
    }

    /** Builds and shows the next activity the SDK started (as Android would), after checking its class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        T activity = keep(Robolectric.buildActivity(expected, intent)).setup().get();
        idle();
        return activity;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms (delayed posts such as the splash's redirect). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper until the condition holds (server answers arrive from other threads); false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The shown view of the activity whose text (or hint) is the given text. */
    public static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
                    || text.contentEquals(String.valueOf(((TextView) v).getHint())))) {
                return v;
            }
        }
        throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
    }

    /** Presses the view that shows the text, as a player does. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The content of the shown dialog that holds the text, or null. */
    public static View dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View root = d.getWindow().getDecorView();
            if (d.isShowing() && texts(root).contains(text)) {
                return root;
            }
        }
        return null;
    }

    /** Whether the activity shows the text (a shown view's text, or its hint as "[hint]" while it is empty). */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    /** Whether the latest toast shows the text. */
    public static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Whether the game's status line (what the SDK told the game last) starts with the text. */
    public static boolean told(GameActivity game, String text) {
        return game.status.getText().toString().startsWith(text);
    }

    /** Types into the field whose hint is the given text. */
    public static void type(Activity activity, String hint, String text) {
        ((TextView) find(activity, hint)).setText(text);
    }

    /** The texts and hints of the shown views, in screen order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown()) {
                CharSequence t = ((TextView) v).getText();
                texts.add(t.length() > 0 || ((TextView) v).getHint() == null ? t.toString() : "[" + ((TextView) v).getHint() + "]");
            }
        }
        return texts;
    }

    /** The view and every view inside it, level by level. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) all.get(i);
                for (int j = 0; j < g.getChildCount(); j++) {
                    all.add(g.getChildAt(j));
                }
            }
        }
        return all;
    }

    /** The first view of the type in the activity's screen (depth first), or null. */
    public static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.getWindow().getDecorView(), type);
    }

    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text, as a player does (the list's item click). */
    public static void clickRow(Activity activity, String text) {
        View row = find(activity, text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (View) row.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * The example game, initialised, with a new account logged in through the SDK's log-in screen
     * (its safety prompt answered "later"); the game has been told "login 0".
     */
    public static GameActivity startLoggedIn(String account, String password) {
        GameActivity game = startGame();
        createAccount(account, password);
        logIn(game, account, password);
        return game;
    }

    /** The game's "Log in": the SDK's splash, then (after 1 s) its log-in screen. */
    public static XYLoginActivity openLogin(GameActivity game) {
        click(game, "Log in");
        next(LaunchActivity.class);
        later(1000);
        return next(XYLoginActivity.class);
    }

    /** The game's "Log in" with an existing account, typed into the SDK's log-in screen as above. */
    public static void logIn(GameActivity game, String account, String password) {
        logIn(game, openLogin(game), account, password);
    }

    /** The account typed into the open log-in screen as above; the game has been told "login 0". */
    public static void logIn(GameActivity game, XYLoginActivity login, String account, String password) {
        type(login, "请输入账号/手机号/邮箱账号", account);
        type(login, "请输入密码", password);
        click(login, "立即登录");
        if (!waitFor(() -> dialogWith("以后再说") != null)) {
            throw new AssertionError("no safety prompt after log-in: " + game.status.getText());
        }
        click(dialogWith("以后再说"), "以后再说");
        if (!waitFor(() -> told(game, "login 0"))) {
            throw new AssertionError("not logged in: " + game.status.getText());
        }
    }

    /** The game's "Log out", confirmed. */
    public static void logOut(GameActivity game) {
        click(game, "Log out");
        click(dialogWith("退出当前账号？"), "确定");
    }

    /** The game's "User centre": the home screen on its account tab. */
    public static HomeActivity userCentre(GameActivity game) {
        click(game, "User centre");
        return next(HomeActivity.class);
    }

    /** Registers an account on the server as the SDK's registration does (MD5 of the password). */
    public static void createAccount(String account, String password) {
        server();
        post("https://passport.sdkhost.example/createAccount.php", "account", account, "password1",
                com.solmera.xyplatform.source.util.Md5Util.md5(password));
    }

    /** An XY-coin top-up order of the logged-in player as the wallet's recharge screen sends it (unpaid); returns its order id. */
    public static String recharge(String amount) {
        String body = post("https://pay.sdkhost.example/chongzhi.php", "uid",
                com.solmera.xyplatform.source.app.XYSDKGames.getXYUid(), "appKey", GameActivity.XYSDK_APPKEY,
                "amount", amount, "appName", "XY币", "online", "1", "paychannel", "alipay");
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("orderid").getAsString();
    }

    /** A form POST to the stand-in server from the test (what another device or screen would send); returns the body. */
    public static String post(String url, String... keysAndValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                        .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
