/*
 * Robolectric tests that open a logged-in game's user centre on its gift tab and act as a player
 * would, while sometimes posting straight to the test server's gift endpoints. These direct posts
 * learn gift ids, titles and deadlines, or take codes as other devices. Rows are found by a
 * breadth-first walk over the view tree. This game's header rows and other games' list rows are
 * told apart by two GiftItemView classes that share a name. Dialogs, toasts and the clipboard
 * confirm each step. Because gift state is static, it is reset before every test, and a test that
 * stops the server starts it again when done.
 */
package com.solmera.xyplatform.source.fragment;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.first;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.logIn;
import static com.solmera.xyplatform.source.JobTestSupport.logOut;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.post;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.game.GameActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solmera.xyplatform.source.activity.GiftDetailActivity;
import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.MsgDetailActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.util.AppUtils;
import com.solmera.xyplatform.source.widget.HttpImageView;
import com.solmera.xyplatform.source.widget.layout.GiftPanelLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gift tab (G1 list, G2 receive, G3 detail page, G4 gift box, G5 banner). */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    /**
     * The gift list endpoint. Posting packagename and deviceimei returns JSON whose data.self and
     * data.other each hold a result array, and data.self also holds an info object with the game's
     * title.
     */
    static final String GIFTS = "http://apk.interface.gameplatform.example/sdk/1.1.0/gift";

    /** A tall phone, so that every row of the gift tab is laid out; a new process knows no gift box yet. */
    @Before
    public void tallPhone() {
        RuntimeEnvironment.setQualifiers("h1400dp");
        // The gift cache and the panel's store flags are static and outlive a test, so each test
        // clears them.
        AppUtils.clearGifts();
        GiftPanelLayout.storeLoaded = false;
        GiftPanelLayout.storeEmpty = false;
    }

    /** The game's "User centre", switched to its gift tab. */
    static HomeActivity openGifts(GameActivity game) {
        HomeActivity home = userCentre(game);
        click(home, "礼包");
        return home;
    }

    /** The shown row of a list or the gift tab's header that holds these texts in this order. */
    static View row(View root, Class<? extends View> type, String... texts) {
        // The list grows while it is walked, so the index loop also visits each appended child, in
        // breadth-first order. The first, shallowest match wins.
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            // Matching is on the joined texts, so the wanted texts must appear in a row and in
            // order. For example, "新手礼包|剩余数量: |3|领取" contains "新手礼包". Since it is a substring
            // test, a name inside a longer name also matches.
            if (type.isInstance(v) && v.isShown() && String.join("|", texts(v)).contains(String.join("|", texts))) {
                return v;
            }
            for (int j = 0; v instanceof ViewGroup && j < ((ViewGroup) v).getChildCount(); j++) {
                all.add(((ViewGroup) v).getChildAt(j));
            }
        }
        // The failure lists every text under the root, to show what was on screen.
        throw new AssertionError("no row shows " + String.join(", ", texts) + " in " + texts(root));
    }

    /** This game's gift row (the gift tab's header) with the name. */
    static View ownGift(HomeActivity home, String name) {
        // The two GiftItemView classes live in different packages and are written out in full.
        // This header-row class separates this game's gifts from the list rows.
        return row(home.getWindow().getDecorView(), com.solmera.xyplatform.source.widget.from.GiftItemView.class, name);
    }

    /** The row of another game's gift (the list below the header) with the name. */
    static View otherGift(HomeActivity home, String name) {
        return row(home.getWindow().getDecorView(), com.solmera.xyplatform.source.widget.item.GiftItemView.class, name);
    }

    /** The number of codes left that a gift row shows. */
    static int left(View row) {
        List<String> t = texts(row);
        // The count is the text that comes right after the "剩余数量: " label.
        return Integer.parseInt(t.get(t.indexOf("剩余数量: ") + 1));
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Switches the gift tab between "礼包" (the list) and "存号箱" (the gift box). */
    static void toggle(HomeActivity home, String side) {
        // The switch is the parent of the view that shows "存号箱", and the side's label is clicked
        // inside it. later(500) lets scheduled time pass so the switch settles.
        click((View) find(home, "存号箱").getParent(), side);
        later(500);
    }

    /** Receives this game's gift as a player does: "领取" on its row, then "复制并返回" in the code dialog. */
    static String receive(HomeActivity home, String name) {
        click(ownGift(home, name), "领取");
        assertTrue(waitFor(() -> dialogWith("复制并返回") != null));
        // The dialog's second text is "兑换码：" followed by the code, and the prefix is stripped off.
        String code = texts(dialogWith("复制并返回")).get(1).replace("兑换码：", "");
        click(dialogWith("复制并返回"), "复制并返回");
        return code;
    }

    @Test
    public void browseTheGiftsOfThisGameAndOfOthers() {
        GameActivity game = startLoggedIn("g1browser", "secret21");
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> shows(home, "今日新增礼包2款，礼包总数2款")));
        // this game's gifts under its own title (the server's: an update published earlier may have renamed it),
        // the other games' gifts below
        String title = JsonParser.parseString(post(GIFTS, "packagename", game.getPackageName(), "deviceimei", "0"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("self").getAsJsonObject("info")
                .get("title").getAsString();
        assertTrue(shows(home, title));
        assertTrue(texts(ownGift(home, "新手礼包")).contains("领取"));
        // Calling row fails by itself when the gift is not shown, so no assert is needed.
        ownGift(home, "豪华礼包");
        assertTrue(shows(home, "其他特权礼包列表"));
        // Another game's gift with the same name appears as a list row of its own.
        assertTrue(texts(otherGift(home, "豪华礼包")).contains("领取"));
    }

    @Test
    public void receiveAGiftCodeAndSeeItAgain() {
        GameActivity game = startLoggedIn("g2receiver", "secret22");
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> shows(home, "今日新增礼包2款，礼包总数2款")));
        int before = left(ownGift(home, "新手礼包"));

        String code = receive(home, "新手礼包");
        // "复制并返回" puts the code on the clipboard.
        assertEquals(code, clipboard());
        View row = ownGift(home, "新手礼包");
        // Receiving a gift lowers its shown count by one.
        assertEquals(before - 1, left(row));
        // received: the row offers to see the code again
        click(row, "查看");
        assertTrue(texts(dialogWith("恭喜您领取了")).contains("兑换码：" + code));
        click(dialogWith("恭喜您领取了"), "复制并返回");

        // another game's gift needs that game: the install dialog
        click(otherGift(home, "新手礼包"), "领取");
        // The other game is not installed in this test, so "领取" on its gift opens the install
        // dialog instead of giving a code.
        assertTrue(texts(dialogWith("立即安装")).contains("安装“StarPuzzle”后才能领取礼包的哦！"));
        click(dialogWith("立即安装"), "我知道了");
    }

    @Test
    public void aGiftWithNoCodesLeftSaysSo() {
        GameActivity game = startLoggedIn("g2late", "secret23");
        // other players take every code of this game's 5 "豪华礼包"
        JsonObject list = JsonParser.parseString(post(GIFTS, "packagename", game.getPackageName(),
                "deviceimei", "0")).getAsJsonObject();
        // The id of the gift named "豪华礼包" is looked up in data.self.result. If the name were
        // absent, the id would stay null.
        String id = null;
        for (JsonElement gift : list.getAsJsonObject("data").getAsJsonObject("self").getAsJsonArray("result")) {
            if ("豪华礼包".equals(gift.getAsJsonObject().get("name").getAsString())) {
                id = gift.getAsJsonObject().get("id").getAsString();
            }
        }
        // Each post uses a different deviceimei, "other-0" up to "other-4", so each one takes one
        // code and the five together use them all.
        for (int i = 0; i < 5; i++) {
            post("http://apk.interface.gamebox.example/apk/1.1.0/gift/getGiftCode", "gift_id", id,
                    "appname", "source", "deviceimei", "other-" + i);
        }
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> shows(home, "豪华礼包")));
        View row = ownGift(home, "豪华礼包");
        assertEquals(0, left(row));
        // With no codes left, the click shows only a toast and no code dialog.
        click(row, "领取");
        assertEquals("该礼包已领完", ShadowToast.getTextOfLatestToast());
        assertNull(dialogWith("复制并返回"));
    }

    /** The other game on the server, StarPuzzle, as installed on the phone. */
    static PackageInfo puzzle() {
        // Only the package name is set. Installing it makes the package manager report the other
        // game as present.
        PackageInfo puzzle = new PackageInfo();
        puzzle.packageName = "com.gameplatform.example.puzzle";
        return puzzle;
    }

    @Test
    public void receiveFromTheDetailPageUpdatesTheList() {
        GameActivity game = startLoggedIn("g3detail", "secret24");
        // The other game is installed before the tab opens, so its gift can be received from the
        // detail page.
        shadowOf(game.getPackageManager()).installPackage(puzzle());
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> shows(home, "其他特权礼包列表")));
        otherGift(home, "新手礼包").performClick();
        GiftDetailActivity detail = next(GiftDetailActivity.class);
        List<String> page = texts(detail.getWindow().getDecorView());
        // The page's texts serve as the failure message.
        assertTrue(page.toString(), page.contains("StarPuzzle") && page.contains("金币x1000，体力x50，初级宝箱x1"));

        click(detail, "领取");
        assertTrue(waitFor(() -> dialogWith("恭喜您获得了") != null));
        click(dialogWith("恭喜您获得了"), "复制并返回");
        // After receiving, the detail page offers "查看", and the tab's row shows it too without
        // being reopened.
        assertTrue(shows(detail, "查看"));
        // the gift tab's row follows
        assertTrue(texts(otherGift(home, "新手礼包")).contains("查看"));
    }

    @Test
    public void theGiftBoxHoldsTheReceivedCodes() {
        GameActivity game = startLoggedIn("g4boxer", "secret25");
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> shows(home, "今日新增礼包2款，礼包总数2款")));
        toggle(home, "存号箱");
        assertTrue(waitFor(() -> shows(home, "你的存号箱为空")));
        // While the box is shown, the list's summary line is not.
        assertFalse(shows(home, "今日新增礼包2款，礼包总数2款"));
        toggle(home, "礼包");

        String code = receive(home, "新手礼包");
        toggle(home, "存号箱");
        // Both conditions are awaited, so the row found next belongs to the box and not to the
        // list.
        assertTrue(waitFor(() -> shows(home, "新手礼包") && !shows(home, "今日新增礼包2款，礼包总数2款")));
        View box = row(home.getWindow().getDecorView(), com.solmera.xyplatform.source.widget.item.GiftItemView.class,
                "新手礼包");
        click(box, "查看");
        // "查看" in the box copies the code straight away and shows a toast instead of a dialog.
        assertEquals("兑换码已复制到剪切板", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard());

        toggle(home, "礼包");
        assertTrue(shows(home, "今日新增礼包2款，礼包总数2款"));
    }

    @Test
    public void withTheServerDownTheListComesFromTheCacheAndTheBoxSaysSo() {
        GameActivity game = startLoggedIn("g1offline", "secret26");
        // server() is called again to start it after stop, as in the finally block, which brings
        // it back for the tests that follow.
        server().stop();
        try {
            // nothing cached yet
            HomeActivity home = openGifts(game);
            // With the server down and nothing cached, the list shows an error toast and the box
            // offers a retry.
            assertTrue(waitFor(() -> "获取礼包数据出错".equals(ShadowToast.getTextOfLatestToast())));
            toggle(home, "存号箱");
            assertTrue(waitFor(() -> shows(home, "网络异常，请点击重试")));
            // Each activity is finished before the next openGifts.
            home.finish();

            server();
            HomeActivity online = openGifts(game);
            assertTrue(waitFor(() -> shows(online, "今日新增礼包2款，礼包总数2款")));
            online.finish();
            // After one online load, the server is stopped again, and the list still shows from
            // the cache.
            later(100);
            server().stop();
            HomeActivity offline = openGifts(game);
            assertTrue(waitFor(() -> shows(offline, "今日新增礼包2款，礼包总数2款")));
        } finally {
            server();
        }
    }

    /** The banner image above the gift tab's switch (the banner's image view), shown or not. */
    static View banner(HomeActivity home) {
        // The first HttpImageView in the user centre is taken as the banner.
        return first(home, HttpImageView.class);
    }

    @Test
    public void theBannerOpensItsPageAndStaysAwayForADayOnceClosed() throws InterruptedException {
        // A new notice on the test server gives the banner something to show.
        server().addNotice("G5 summer event", "Double gifts all week");
        GameActivity game = startLoggedIn("g5banner", "secret27");
        HomeActivity home = openGifts(game);
        assertTrue(waitFor(() -> banner(home).isShown()));
        ((View) banner(home).getParent()).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlString").matches("http://sdk\\.gameplatform\\.example/notice/\\d+\\.html"));
        assertFalse(banner(home).isShown());

        // the same banner is not shown again that day (the closing time is kept in seconds)
        Thread.sleep(1100);
        HomeActivity again = openGifts(game);
        assertTrue(waitFor(() -> shows(again, "今日新增礼包2款，礼包总数2款")));
        assertFalse(banner(again).isShown());

        // a new banner shows; its close mark only hides it
        server().addNotice("G5 autumn event", "Triple gifts");
        HomeActivity third = openGifts(game);
        assertTrue(waitFor(() -> banner(third).isShown()));
        // The close mark is the second child of the banner's parent. A single ACTION_DOWN hides
        // the banner and starts no activity.
        View close = ((ViewGroup) banner(third).getParent()).getChildAt(1);
        close.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(banner(third).isShown());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aGiftBannerOpensTheGiftsDetailPage() {
        // This notice is added with one more argument, and clicking its banner opens the gift
        // detail page instead of a web page.
        server().addNotice("G5 gift week", "StarPuzzle gifts", 1);
        HomeActivity home = openGifts(startLoggedIn("g5gifts", "secret28"));
        assertTrue(waitFor(() -> banner(home).isShown()));
        ((View) banner(home).getParent()).performClick();
        GiftDetailActivity detail = next(GiftDetailActivity.class);
        assertTrue(shows(detail, "StarPuzzle") && shows(detail, "金币x1000，体力x50，初级宝箱x1"));
    }

    @Test
    public void eachAccountSeesItsOwnBoxWithDeadlinesAndCodesFromTheDetailPage() {
        GameActivity game = startLoggedIn("g4first", "secret29");
        HomeActivity first = openGifts(game);
        toggle(first, "存号箱");
        // The first account's box is empty, which sets it apart from the second account's box
        // below.
        assertTrue(waitFor(() -> shows(first, "你的存号箱为空")));
        logOut(game);
        createAccount("g4second", "secret30");
        logIn(game, "g4second", "secret30");
        // the second account received StarPuzzle's first gift on another phone
        JsonObject gift = JsonParser.parseString(post(GIFTS, "packagename", game.getPackageName(), "deviceimei", "0"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("other").getAsJsonArray("result")
                .get(0).getAsJsonObject();
        // The code is requested with deviceimei set to the current uid, so the server counts it as
        // received by this account even though it never went through this phone.
        post("http://apk.interface.gamebox.example/apk/1.1.0/gift/getGiftCode", "gift_id", gift.get("id").getAsString(),
                "appname", "source", "deviceimei", XYSDKGames.getXYUid());
        shadowOf(game.getPackageManager()).installPackage(puzzle());
        HomeActivity home = openGifts(game);
        toggle(home, "存号箱");
        assertTrue(waitFor(() -> shows(home, "新手礼包")));
        View box = row(home.getWindow().getDecorView(), com.solmera.xyplatform.source.widget.item.GiftItemView.class,
                "新手礼包");
        // enddate is in seconds, and multiplying by 1000 gives the milliseconds that %tF formats
        // as year-month-day in the JVM's default time zone.
        assertTrue(texts(box).contains(String.format("截止日期: %tF", gift.get("enddate").getAsLong() * 1000)));

        toggle(home, "礼包");
        otherGift(home, "豪华礼包").performClick();
        GiftDetailActivity detail = next(GiftDetailActivity.class);
        // A code received on the detail page joins the box, which then lists both gifts.
        click(detail, "领取");
        assertTrue(waitFor(() -> dialogWith("恭喜您获得了") != null));
        click(dialogWith("恭喜您获得了"), "复制并返回");
        toggle(home, "存号箱");
        assertTrue(waitFor(() -> shows(home, "豪华礼包") && shows(home, "新手礼包")));
    }
}
