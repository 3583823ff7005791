/*
 * Robolectric tests that drive the points mall the way a player would. The path starts at the
 * game's floating icon, goes through the mall item of its menu, and ends on a HomeActivity whose
 * MallFragmentView grid has loaded. From there the product detail, points history and exchange
 * records screens open. Views are found by the text they show, and a click goes to the nearest
 * ancestor that has a click listener. openMall needs a logged-in game. The @After step removes the
 * icon, so no icon is carried over into the next test.
 */
package com.solmera.xyplatform.source.fragment;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.recharge;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.views;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.activity.CommodityDetialActivity;
import com.solmera.xyplatform.source.activity.ConfirmOrderActivity;
import com.solmera.xyplatform.source.activity.ExchangeRecordActivity;
import com.solmera.xyplatform.source.activity.ExchangeRecordDetailActivity;
import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.MyIntegralActivity;
import com.solmera.xyplatform.source.app.HoverManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.item.ExchangeItemView;
import com.solmera.xyplatform.source.widget.layout.MallFragmentView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The points mall (MP1-MP4), opened from the floating menu's mall item. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    @After
    public void removeIcon() {
        // Runs after every test, pass or fail, so a floating icon added by openMall is not left
        // over when the next test starts its game.
        XYSDKGames.removeHoverImageView();
    }

    /** The game's floating icon tapped, then the mall item of the menu that unfolds. */
    private static HomeActivity openMall(GameActivity game) {
        // Taps the game's own button by its label; the icon it brings up is then read from the
        // HoverManager singleton.
        click(game, "Floating icon");
        View icon = HoverManager.getInstance().getImageView();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point (10, 10), 20 ms apart, with no move between them, so
        // the icon sees a plain tap.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        // Lets the main looper handle the tap, so the menu's views exist before they are searched
        // by text.
        idle();
        // The menu is searched from the icon's root view, not from the game's window, since that
        // is where its items are looked for.
        shown(icon.getRootView(), "商城").performClick();
        later(1000); // the menu folds away
        HomeActivity home = next(HomeActivity.class);
        // The grid counts as opened only once its adapter holds at least one product, so each test
        // starts with page 1 present.
        assertTrue(waitFor(() -> mallView(home).getAdapter().getCount() > 0));
        return home;
    }

    /**
     * Returns the first visible TextView whose text equals the given text, compared with
     * contentEquals so any CharSequence type matches. It then climbs parent by parent to the first
     * view with a click listener, so a label inside a row yields the row itself.
     */
    private static View shown(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                return v;
            }
        }
        // The message lists every text on screen, which shows what was shown instead.
        throw new AssertionError("\"" + text + "\" is not shown in " + texts(root));
    }

    private static MallFragmentView mallView(Activity home) {
        // Takes the first MallFragmentView in the order views() walks the decor view's tree.
        for (View v : views(home.getWindow().getDecorView())) {
            if (v instanceof MallFragmentView) {
                return (MallFragmentView) v;
            }
        }
        throw new AssertionError("no mall on " + texts(home.getWindow().getDecorView()));
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** A finger swiping the product grid up by its height, as a player scrolls down. */
    private static void swipeUp(View grid) {
        // The swipe starts 5 px above the grid's bottom edge and moves up in 20 steps of y/20, 50
        // ms apart. For example, a grid 805 px high gives y = 800, steps of 40 px, and a last move
        // at 0.
        long t = SystemClock.uptimeMillis();
        float x = grid.getWidth() / 2f;
        float y = grid.getHeight() - 5;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - i * y / 20, 0));
        }
        // Lifts at the top edge 1050 ms after the down, 50 ms after the last move.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1050, MotionEvent.ACTION_UP, x, 0, 0));
        idle();
    }

    /** A top-up of the player marked paid by test code: the server gives one point a yuan. */
    private static void earnPoints(String amount) {
        // recharge creates the top-up order and the fake server marks it paid. At one point a
        // yuan, "150.00" yields the +150 row asserted later.
        server().markOrderPaid(recharge(amount));
    }

    @Test
    public void mallTabListsProductsInPagesOf12AndLoadsMoreUntilTheLastPage() {
        HomeActivity home = openMall(startLoggedIn("mp1player", "secret17"));
        MallFragmentView mall = mallView(home);
        // The latest toast is expected to carry the name of the first product listed.
        assertEquals("游戏礼包兑换券", ShadowToast.getTextOfLatestToast());
        List<String> page = screen(home);
        assertTrue(page.toString(), page.containsAll(List.of("商城", "我的积分", "兑换记录", "游戏礼包兑换券", "100分",
                "立即兑换")));

        // page 2 comes when the player scrolls to the end (or at once, when page 1 doesn't fill the grid)
        for (int i = 0; i < 10 && mall.getAdapter().getCount() == 12; i++) {
            swipeUp(mall.getGridView());
            waitFor(() -> mall.getAdapter().getCount() > 12 || !screen(home).contains("加载中...")); // a load under way ends
        }
        // 15 = 12 from page 1 plus 3 from page 2, which is the last page.
        assertEquals(15, mall.getAdapter().getCount()); // it holds the last 3
        assertTrue(waitFor(() -> screen(home).contains("没有更多了")));
        assertTrue(screen(home).containsAll(List.of("幸运抽奖券", "50分", "抽奖")));
        swipeUp(mall.getGridView());
        // A swipe past the end brings back no loading text, so no further page is asked for.
        assertFalse(screen(home).contains("加载中...")); // no page 3 is asked for

        click(home, "账户"); // the bottom bar's tabs still switch away from the mall
        assertFalse(mall.isShown());
        assertTrue(screen(home).contains("帮助说明"));
    }

    @Test
    public void productDetailAndItsExchangeForm() {
        HomeActivity home = openMall(startLoggedIn("mp2player", "secret17"));
        click(home, "游戏礼包兑换券");
        CommodityDetialActivity detail = next(CommodityDetialActivity.class);
        // Takes the first WebView under the detail screen, which shows the product image.
        WebView page = (WebView) views(detail.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView)
                .findFirst().get();
        // Waits until the WebView has loaded something, since the URL is set after the detail data
        // arrives.
        assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl() != null));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/img/product1.png"));
        assertTrue(screen(detail).containsAll(List.of("订单详情", "立即兑换")));

        click(detail, "立即兑换");
        // Cancelling the confirmation must close the dialog and must start no activity.
        click(dialogWith("确定兑换该商品吗？"), "取消"); // changed the player's mind: nothing opens
        assertNull(dialogWith("确定兑换该商品吗？"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(detail, "立即兑换");
        // Only the confirmed dialog goes on to the order form.
        click(dialogWith("确定兑换该商品吗？"), "确定");
        assertTrue(screen(next(ConfirmOrderActivity.class)).containsAll(List.of("确认订单", "收件人：")));
    }

    @Test
    public void exchangeConfirmationKeepsItsTitleAboveTheQuestion() {
        HomeActivity home = openMall(startLoggedIn("mp5player", "secret17"));
        click(home, "游戏礼包兑换券");
        click(next(CommodityDetialActivity.class), "立即兑换");
        assertTrue(texts(dialogWith("确定兑换该商品吗？")).contains("温馨提示"));
    }

    @Test
    public void myPointsShowTheHistoryWithSignsAndTheRulesPage() {
        GameActivity game = startLoggedIn("mp3player", "secret17");
        // The player now holds 150 points from the top-up plus 10 from the new-user reward, enough
        // for product "1" at 100 points.
        earnPoints("150.00");
        server().exchangeProduct(XYSDKGames.getXYUid(), "1");
        click(openMall(game), "我的积分");
        MyIntegralActivity points = next(MyIntegralActivity.class);
        assertTrue(waitFor(() -> screen(points).contains("新用户奖励")));
        List<String> rows = screen(points);
        assertTrue(rows.toString(), rows.containsAll(List.of("兑换游戏礼包兑换券", "-100", "充值获得积分", "+150", "+10")));
        // The toast equals the first row, so the history lists the newest entry first.
        assertEquals("兑换游戏礼包兑换券", ShadowToast.getTextOfLatestToast()); // the newest first

        WebView rules = (WebView) views(points.getWindow().getDecorView()).stream().filter(v -> v instanceof WebView)
                .findFirst().get();
        assertTrue(shadowOf(rules).getLastLoadedUrl().startsWith("http://sdk.gameplatform.example/integration/illustrate.php"));
        // The rules page URL carries a sign parameter.
        assertTrue(shadowOf(rules).getLastLoadedUrl().contains("sign="));
        click(points, "积分规则");
        assertTrue(rules.isShown());
        assertFalse(screen(points).contains("新用户奖励"));
        // The title bar's return button closes the rules page on its first click and finishes the
        // activity on its second.
        View back = points.findViewById(TitleBar.RETURN_BUTTON_ID);
        back.performClick(); // back from the rules to the history
        assertFalse(rules.isShown());
        assertTrue(screen(points).contains("新用户奖励"));
        back.performClick();
        assertTrue(points.isFinishing());
    }

    @Test
    public void myPointsHistoryEndsWithItsFooter() {
        GameActivity game = startLoggedIn("mp3footer", "secret17");
        click(openMall(game), "我的积分");
        MyIntegralActivity points = next(MyIntegralActivity.class);
        assertTrue(waitFor(() -> screen(points).contains("新用户奖励")));
        // The footer text shows once the history has loaded.
        assertTrue(screen(points).toString(), screen(points).contains("积分明细"));
    }

    @Test
    public void exchangeRecordsListTheCodesAndOpenARecordsDetail() {
        GameActivity game = startLoggedIn("mp4player", "secret17");
        // 300 points pay for product "2" at 200 points; the server returns the exchange code it
        // issued.
        earnPoints("300.00");
        String code = server().exchangeProduct(XYSDKGames.getXYUid(), "2");
        click(openMall(game), "兑换记录");
        ExchangeRecordActivity records = next(ExchangeRecordActivity.class);
        assertTrue(waitFor(() -> screen(records).contains("兑换码:" + code)));
        // The latest toast is expected to read "1****".
        assertEquals("1****", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(records).containsAll(List.of("兑换记录", "XY币 1个", "200分")));

        // From the code's TextView, three parents up is the row, which holds the arrow that opens
        // the detail; this depends on the row layout's nesting depth.
        ExchangeItemView row = (ExchangeItemView) find(records, "兑换码:" + code).getParent().getParent().getParent();
        row.getArrowImage().performClick();
        assertTrue(screen(next(ExchangeRecordDetailActivity.class)).contains("订单详情"));
    }
}
