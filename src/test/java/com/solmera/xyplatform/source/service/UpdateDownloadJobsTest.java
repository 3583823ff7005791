/*
 * Robolectric tests for the SDK's update check during log-in and on demand, for the update
 * download, and for game downloads started through DownloadManager. A fake server publishes
 * versions with APK bytes, and the tests answer the SDK's dialogs by their text. Robolectric only
 * records the services the SDK starts, so runService checks the one asked for and runs it by hand.
 * installed then waits for the installer intent and returns the file it points at. State shared
 * across steps includes the static update listener, reset before every test, the faked active
 * network, and the static map of current downloads.
 */
package com.solmera.xyplatform.source.service;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.activity.LaunchActivity;
import com.solmera.xyplatform.source.activity.XYLoginActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.app.XYSDKListenerRegistry;
import com.solmera.xyplatform.source.bean.AppDownLoadBean;
import com.solmera.xyplatform.source.interfaces.OnDialogCallBackListener;
import com.solmera.xyplatform.source.util.DownloadManager;
import com.solmera.xyplatform.source.util.ResourceUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The update check while logging in (D1) and on demand (D2), the update download (D3), game downloads (D4). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobsTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static byte[] apk(int size) {
        // Seeding Random with the size gives the same bytes for the same size. Random content
        // makes a truncated or misplaced copy fail assertArrayEquals.
        byte[] apk = new byte[size];
        new Random(size).nextBytes(apk);
        return apk;
    }

    /** The text the SDK's download notification shows now ("" when there is none). */
    private static String notificationText() {
        // Each posted notification's RemoteViews is inflated and its progress TextView read. The
        // texts are joined, so no notification gives "".
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder text = new StringBuilder();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            View view = n.contentView.apply(app(), null);
            text.append(((TextView) view.findViewById(ResourceUtils.getIdRes("xy_notication_progressTxt", app()))).getText());
        }
        return text.toString();
    }

    /** Android starts the service the SDK asked for. */
    private static void runService(Class<? extends android.app.Service> expected) {
        // Checks that the next recorded service intent names the expected class, then creates the
        // service and delivers that intent with flags 0 and start id 1.
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(expected, intent).create().startCommand(0, 1);
    }

    /** The installer the SDK opened (a finished game download tells the service half a second later). */
    private static File installed() {
        // Each poll moves the clock 100 ms, so the installer start that comes half a second after
        // a finished download is reached. peek leaves the intent in place for the get below.
        assertTrue(waitFor(() -> {
            later(100);
            return shadowOf(app()).peekNextStartedActivity() != null;
        }));
        Intent installer = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer is an ACTION_VIEW of the APK MIME type; the file is taken from the path of
        // its data URI.
        return new File(installer.getData().getPath());
    }

    /** Waits without running the main looper, so the progress messages wait in its queue. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Real time, up to 10 s in 20 ms sleeps. The download thread runs on while the main
        // looper's messages stay queued, and the final assert reports a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void network(int type, String extra) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of the given type carrying the given extra info. A negative type
        // sets no active network at all.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo(extra);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : info);
    }

    @Before
    public void noUpdateListenerYet() {
        // The registry is a singleton, so an update listener set by one test would otherwise still
        // be there in the next.
        XYSDKListenerRegistry.getInstance().setUpdateListener(null); // as in a new process
    }

    @Test
    public void updateCheckDuringLogInHandsTheUpdateToTheGameOrLogsIn() {
        GameActivity game = startGame();
        server().publishUpdate(game.getPackageName(), "Example", "1.1", "2", "New levels", true, apk(4096));
        click(game, "Log in, check update");
        LaunchActivity splash = next(LaunchActivity.class);
        // Moves the clock past the splash screen's delay so the update check runs.
        later(500);
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        assertTrue(texts(dialogWith("立即更新")).contains("New levels"));
        click(dialogWith("立即更新"), "立即更新");
        // A forced update goes to the game's listener, and the splash finishes instead of going on
        // to log in.
        assertEquals("update 1.1 forced", game.status.getText().toString());
        assertTrue(splash.isFinishing());

        // an optional update put off: the game hears no update and the log-in goes on
        server().publishUpdate(game.getPackageName(), "Example", "1.2", "3", "Faster start", false, apk(4096));
        click(game, "Log in, check update");
        next(LaunchActivity.class);
        later(500);
        assertTrue(waitFor(() -> dialogWith("以后再说") != null));
        click(dialogWith("以后再说"), "以后再说");
        assertEquals("no update", game.status.getText().toString());
        next(XYLoginActivity.class);
    }

    @Test
    public void updateCheckDuringLogInOffersVersion10ToVersion9() {
        GameActivity game = startGame(GameActivity.XYSDK_APPID, GameActivity.XYSDK_APPKEY);
        // The installed versionCode is lowered to 9 before "Init SDK". The test expects version
        // "10" to be offered, which a plain string comparison of "10" and "9" would not give.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionCode = 9;
        click(game, "Init SDK");
        server().publishUpdate(game.getPackageName(), "Example", "2.0", "10", "Ten worlds", false, apk(4096));
        click(game, "Log in, check update");
        next(LaunchActivity.class);
        later(500);
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        assertTrue(texts(dialogWith("立即更新")).contains("Ten worlds"));
    }

    @Test
    public void withoutANewerVersionBothChecksGoOnQuietly() {
        GameActivity game = startGame();
        // the server's newest version is the one installed (versionCode 1)
        server().publishUpdate(game.getPackageName(), "Example", "1.0", "1", "", false, apk(4096));
        click(game, "Log in, check update");
        next(LaunchActivity.class);
        later(500);
        // Waits for the log-in screen without taking its intent, which next then takes.
        assertTrue(waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null));
        next(XYLoginActivity.class);
        assertEquals("no update", game.status.getText().toString());

        // Cleared first, so the wait below only succeeds on the on-demand check's own answer.
        game.status.setText("");
        click(game, "Check update");
        assertTrue(waitFor(() -> "no update".equals(game.status.getText().toString())));
        assertNull(dialogWith("立即更新"));
    }

    @Test
    public void updateOnDemandIsOfferedFromVersion9ToVersion10() {
        GameActivity game = startGame();
        server().publishUpdate(game.getPackageName(), "Example", "2.0", "10", "Ten worlds", false, apk(4096));
        // The installed version is passed in as "9" instead of being read from the package. The
        // listener only notes which way the player chose.
        XYSDKGames.checkAppUpdate(game, game.getPackageName(), "9", new OnDialogCallBackListener() {
            @Override
            public void execute(Object isForce) {
                game.status.setText("updating");
            }

            @Override
            public void cancel() {
                game.status.setText("no update");
            }
        });
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        assertTrue(texts(dialogWith("立即更新")).contains("Ten worlds"));
    }

    @Test
    public void updateOnDemandDownloadsTheApkAndOpensTheInstaller() throws Exception {
        GameActivity game = startGame();
        byte[] apk = apk(200 * 1024);
        server().publishUpdate(game.getPackageName(), "Example", "1.4", "5", "Daily quests", false, apk);
        click(game, "Check update");
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        assertTrue(texts(dialogWith("立即更新")).contains("Daily quests"));
        // Cancelling reaches the listener's cancel, and no download starts.
        click(dialogWith("立即更新"), "取消");
        assertEquals("no update", game.status.getText().toString());

        click(game, "Check update");
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        click(dialogWith("立即更新"), "立即更新");
        assertEquals("updating", game.status.getText().toString());
        runService(UpdateService.class);
        File file = installed();
        // The update goes under the external storage's update folder, named package name plus
        // version name, here "1.4".
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                "XYPlatform/SDK/download/update/" + game.getPackageName() + "1.4.apk"), file);
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // The notification ends on the finished text.
        assertEquals("下载完成", notificationText());
    }

    @Test
    public void updateLeftToTheSdkResumesTheDownloadWithProgressAndInstalls() throws Exception {
        GameActivity game = startGame();
        byte[] apk = apk(300 * 1024);
        server().publishUpdate(game.getPackageName(), "Example", "1.3", "4", "New maps", false, apk);
        // half of the file is there from a download that stopped
        File file = new File(Environment.getExternalStorageDirectory(),
                "XYPlatform/SDK/download/gift/" + GameActivity.XYSDK_APPID + "/" + game.getPackageName() + "1.3.apk");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(apk, apk.length / 2));
        // a game that gives no update listener leaves the update to the SDK
        XYSDKGames.XYLogin(game, (state, info) -> game.status.setText("login " + state), null);
        next(LaunchActivity.class);
        later(500);
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        // Wi-Fi is set before the click, so no network question comes between the click and the
        // service.
        network(ConnectivityManager.TYPE_WIFI, null); // on Wi-Fi the download starts without asking
        click(dialogWith("立即更新"), "立即更新");
        runService(AppDownloadService.class);

        // Waits without running the looper until the file holds every byte and the
        // current-downloads map is empty. idle then delivers the queued progress messages, so the
        // notification reads "100%".
        until(() -> file.length() == apk.length && XYSDKGames.getCurrentAppLoadInfos().isEmpty());
        idle();
        assertEquals("100%", notificationText());
        assertEquals(file, installed());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // After the installer opens, the notification is gone.
        assertEquals("", notificationText());
    }

    @Test
    public void updateLeftToTheSdkAsksFirstOnAMobileNetwork() {
        GameActivity game = startGame();
        server().publishUpdate(game.getPackageName(), "Example", "1.5", "6", "Boss fights", false, apk(4096));
        network(ConnectivityManager.TYPE_MOBILE, "cmnet");
        XYSDKGames.XYLogin(game, (state, info) -> game.status.setText("login " + state), null);
        next(LaunchActivity.class);
        later(500);
        assertTrue(waitFor(() -> dialogWith("立即更新") != null));
        click(dialogWith("立即更新"), "立即更新");
        // On a mobile network the click starts no service until the player agrees.
        assertNull(shadowOf(app()).getNextStartedService());
        click(dialogWith("当前网络为非WIFI状态，是否继续下载？"), "继续下载");
        runService(AppDownloadService.class);
        // Exactly one download service was started for one confirmation.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(game.getPackageName() + "1.5.apk", installed().getName());
    }

    @Test
    public void gameDownloadsCheckTheNetworkAndTheLimitAndInstallAnApkAlreadyThere() throws Exception {
        GameActivity game = startGame();
        // a real APK (the SDK's own packaged resources) stands for another game on the server
        server().publishUpdate("com.example.racing", "Racing", "2.0", "20", "", false,
                Files.readAllBytes(Paths.get("target/resources.ap_")));
        AppDownLoadBean racing = new AppDownLoadBean();
        racing.setAppName("Racing");
        racing.setPackageName("com.example.racing");
        racing.setVersionCode("20");
        racing.setLoadUrl("http://apk.interface.gamebox.example/download/com.example.racing-20.apk");
        racing.setGamePackage(game.getPackageName());

        // A negative type leaves no active network, so the request ends in a toast.
        network(-1, null);
        DownloadManager.getInstance().startDownload(game, racing);
        assertEquals("当前无网络，请检查网络状态", ShadowToast.getTextOfLatestToast());

        network(ConnectivityManager.TYPE_WIFI, null);
        HashMap<String, String> running = new HashMap<>();
        // Three downloads already in the map reach the limit of 3 named by the toast, so a fourth
        // is refused and no service starts.
        for (String pkg : new String[] {"a1", "b1", "c1"}) {
            running.put(pkg, "http://apk.interface.gamebox.example/download/" + pkg + ".apk");
        }
        XYSDKGames.setCurrentAppLoadInfos(running);
        DownloadManager.getInstance().startDownload(game, racing);
        assertEquals("同时下载游戏数为3，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedService());
        // Cleared so the later requests are not refused by the limit.
        XYSDKGames.setCurrentAppLoadInfos(null);

        // on a mobile network the player is asked first
        network(ConnectivityManager.TYPE_MOBILE, "cmnet");
        DownloadManager.getInstance().startDownload(game, racing);
        click(dialogWith("当前网络为非WIFI状态，是否继续下载？"), "继续下载");
        runService(AppDownloadService.class);
        File file = installed();
        // Here the file name is the package name plus the versionCode "20", not the version name.
        assertEquals("com.example.racing20.apk", file.getName());

        // asked again, the APK already there opens the installer at once
        DownloadManager.getInstance().startDownload(game, racing);
        // A second request finds the finished APK and opens the installer again, with no new
        // service.
        assertEquals(file, installed());
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
