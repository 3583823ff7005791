package com.solmera.xyplatform.source;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.game.GameActivity;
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
     * A fresh game process: the SDK's settings store is bound to this test's application, the game's
     * manifest meta-data is installed (as the game's packaging would put it; a null leaves the entry
     * out) and the example game is started. Its "Init SDK" button is not pressed yet.
     */
    public static GameActivity startGame(Integer appId, String appKey) {
        server();
        try {
            Field prefs = PrefsStore.class.getDeclaredField("preferences");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** The example game with its own ids, initialised. */
    public static GameActivity startGame() {
        GameActivity game = startGame(GameActivity.XYSDK_APPID, GameActivity.XYSDK_APPKEY);
        click(game, "Init SDK");
        return game;
    }

    /** Builds and shows the activity the SDK started last (as Android would), after checking its class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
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
        View v = find(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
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

    private static List<View> views(View root) {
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

    /** Registers an account on the server as the SDK's registration does (MD5 of the password). */
    public static void createAccount(String account, String password) {
        post("https://passport.sdkhost.example/createAccount.php", "account", account, "password1",
                com.solmera.xyplatform.source.util.Md5Util.md5(password));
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
