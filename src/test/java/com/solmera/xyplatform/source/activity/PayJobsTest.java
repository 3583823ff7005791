/*
 * Drives the SDK's pay flows from the sample game under Robolectric against the test server. A
 * game purchase either spends the XY-coin balance or, when the balance is short, leads through a
 * balance dialog to a recharge screen. There a pay channel is tapped in the grid and confirmed,
 * and the server's order record and the game's status text are checked afterwards. The helpers
 * read the channel grid through its adapter, fetch the player's orders from the server in list
 * order, and hand a started screen's result back to the screen below it. Each test logs in with a
 * new account. The game's callbacks show up in its status text as a code and a message, such as
 * "pay 9997" followed by the order id.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.first;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.post;
import static com.solmera.xyplatform.source.JobTestSupport.recharge;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startGame;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.told;
import static com.solmera.xyplatform.source.JobTestSupport.type;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.unionpay.uppay.PayActivity;

import alipaypay.AlipayPayTask;
import heepay.HeepayActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pay for an item, the XY-coin wallet, the pay channels, order status (P1-P11). */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * Each test logs in with a fresh account and this password, so the balance and the order list
     * start empty, as the first pay test asserts.
     */
    private static final String PASSWORD = "secret12";

    /** The pay channels the screen shows, once the server's list has arrived. */
    private static List<String> channels(Activity screen) {
        List<String> names = new ArrayList<>();
        // The grid's adapter fills only after the server's channel list arrives, so names are
        // gathered inside waitFor; the null checks cover a grid that is not yet found or has no
        // adapter. Polling stops at the first pass that adds a name, so earlier passes added
        // nothing and the list holds a single pass's items.
        assertTrue(waitFor(() -> {
            AdapterView<?> grid = first(screen.getWindow().getDecorView(), AdapterView.class);
            for (int i = 0; grid != null && grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                // Each item is a PayChannelBean, and its paychannel key, such as "alipay", is the
                // value the tests compare.
                names.add(((PayChannelBean) grid.getAdapter().getItem(i)).getPaychannel());
            }
            return !names.isEmpty();
        }));
        return names;
    }

    /** Taps the channel's picture in the grid, as a player does. */
    private static void tapChannel(Activity screen, String paychannel) {
        AdapterView<?> grid = first(screen.getWindow().getDecorView(), AdapterView.class);
        // channels(screen) also waits for the server's list, so the grid is filled before the
        // channel's position is looked up.
        int position = channels(screen).indexOf(paychannel);
        // The click goes through the grid's item-click listener with a freshly built item view,
        // and the position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** "Buy 100 gold" with no XY coins: "是" in the balance dialog opens the recharge screen for the item. */
    private static RechargeActivity rechargeForItem(GameActivity game) {
        click(game, "Buy 100 gold");
        // The item costs 1 XY coin, so a zero balance leaves a shortfall of 1.0, and a second text
        // gives the 0.0 balance.
        assertTrue(waitFor(() -> dialogWith("还需要1.0XY币，是否进行充值购买？") != null));
        assertNotNull(dialogWith("您当前账户余额为0.0XY币"));
        click(dialogWith("还需要1.0XY币，是否进行充值购买？"), "是");
        return next(RechargeActivity.class);
    }

    /** "Buy 100 gold by channel": part 001's channel screen. */
    private static XYRechargeActivity channelScreen(GameActivity game) {
        click(game, "Buy 100 gold by channel");
        return next(XYRechargeActivity.class);
    }

    /** The player's orders on the server, oldest first. */
    private static List<Map<String, Object>> orders() {
        List<Map<String, Object>> orders = new ArrayList<>();
        // Each id is resolved to its full record in list order, so the last entry is the newest
        // order.
        for (String id : server().orders(XYSDKGames.getXYUid())) {
            orders.add(server().order(id));
        }
        return orders;
    }

    private static Map<String, Object> lastOrder() {
        // Orders appear only after a server round trip, so the helper first waits for any order to
        // exist and then takes the last one of a fresh fetch.
        assertTrue(waitFor(() -> !orders().isEmpty()));
        return orders().get(orders().size() - 1);
    }

    /** The player leaves a screen started for a result (Back); Android hands its result to the screen below. */
    private static void back(Activity below, Activity started) {
        // onBackPressed finishes the started screen with whatever result it set, or
        // RESULT_CANCELED if it set none. That code and data are then handed to the screen below,
        // as onActivityResult would receive them, with the started intent naming the request.
        started.onBackPressed();
        shadowOf(below).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
        idle();
    }

    /** The screen the SDK starts once the server's answer has arrived. */
    private static <T extends Activity> T started(Class<T> screen) {
        // peekNextStartedActivity only looks at the queued start and leaves it for next to take;
        // the wait covers the server round trip that comes before the start.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return next(screen);
    }

    private static String loadedUrl(Activity page) {
        // Reads the last URL passed to loadUrl on the page's first WebView, through the WebView's
        // shadow.
        return shadowOf(first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void payForAnItemOrdersThroughTheChosenChannelAndAlipayAnswers() {
        GameActivity game = startLoggedIn("p1buyer", PASSWORD);
        RechargeActivity pay = rechargeForItem(game);
        // An item purchase offers these four channels, in this order.
        assertEquals(Arrays.asList("alipay", "unionpay", "mo9pay", "19pay"), channels(pay));
        // Confirming before any channel is picked is refused with a toast and creates no order.
        click(pay, "确定");
        assertEquals("请选择具体的支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(orders().isEmpty());

        tapChannel(pay, "alipay");
        click(pay, "确定");
        // Without the test switch, AlipayPayTask reports the payment as not made, so the game gets
        // 9996 with "取消支付" and the same text is shown in a dialog.
        assertTrue(waitFor(() -> told(game, "pay 9996 取消支付")));
        assertNotNull(dialogWith("取消支付"));
        Map<String, Object> order = lastOrder();
        // The order is recorded as a game purchase for amount 1, carrying the game's item name and
        // extra string, and it stays unpaid.
        assertEquals("game", order.get("kind"));
        assertEquals("alipay", order.get("paychannel"));
        assertEquals("1", order.get("amount"));
        assertEquals("100 gold", order.get("appname"));
        assertEquals("game-order-1", order.get("extra"));
        assertEquals(false, order.get("paid"));

        AlipayPayTask.paid = true; // the player pays in the Alipay app (tests only)
        // The flag is static and would leak into later tests, so finally resets it even when an
        // assertion fails.
        try {
            click(pay, "确定");
            // The 9997 callback and the success dialog both carry the latest order's id.
            assertTrue(waitFor(() -> told(game, "pay 9997 " + lastOrder().get("orderid"))));
            assertNotNull(dialogWith("支付成功:" + lastOrder().get("orderid")));
        } finally {
            AlipayPayTask.paid = false;
        }
    }

    @Test
    public void payBeforeLoggingInFailsOnTheBalance() {
        GameActivity game = startGame();
        XYSDKGames.logout(game); // the SDK's user fields outlive an earlier test's log-in in this JVM
        click(game, "Buy 100 gold");
        // With no logged-in user, the balance lookup fails and the game gets 9996.
        assertTrue(waitFor(() -> told(game, "pay 9996 获取账号XY币错误")));
    }

    @Test
    public void rechargeTooSmallForTheItemAsksFirstAndThenGoesToTheWallet() {
        GameActivity game = startLoggedIn("p1short", PASSWORD);
        RechargeActivity pay = rechargeForItem(game);
        tapChannel(pay, "unionpay");
        // An amount of zero is refused with a toast before any dialog or order.
        pay.currentView.getAmountInput().setText("0");
        click(pay, "确定");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        // A recharge of 0.5 coins is below the item's price of 1, so the screen asks first, and no
        // order exists yet.
        pay.currentView.getAmountInput().setText("0.5");
        click(pay, "确定");
        assertNotNull(dialogWith("充值金额不够购买道具"));
        assertTrue(orders().isEmpty());
        // Accepting records a plain recharge of 0.5 instead of an item purchase.
        click(dialogWith("充值金额不够购买道具"), "确定");
        Map<String, Object> order = lastOrder();
        assertEquals("recharge", order.get("kind"));
        assertEquals("0.5", order.get("amount"));
    }

    @Test
    public void payFromTheCoinBalance() {
        GameActivity game = startLoggedIn("p2buyer", PASSWORD);
        String uid = XYSDKGames.getXYUid();
        server().markOrderPaid(recharge("5")); // a top-up paid elsewhere (tests only)

        // With 5 coins the item is affordable, so the dialog asks to spend 1 coin instead of
        // offering a recharge.
        click(game, "Buy 100 gold");
        assertTrue(waitFor(() -> dialogWith("是否花费1XY币进行购买？") != null));
        assertNotNull(dialogWith("您当前账户余额为5.0XY币"));
        // Declining reaches the game as code 10000.
        click(dialogWith("是否花费1XY币进行购买？"), "否");
        assertTrue(told(game, "pay 10000 支付取消"));

        click(game, "Buy 100 gold");
        assertTrue(waitFor(() -> dialogWith("是否花费1XY币进行购买？") != null));
        click(dialogWith("是否花费1XY币进行购买？"), "是");
        // Spending creates an order of kind "platb" that is already paid. The balance drops from 5
        // to 4 both on the server and in the SDK's cached account info.
        assertTrue(waitFor(() -> told(game, "pay 9997 XY")));
        Map<String, Object> order = lastOrder();
        assertEquals("pay 9997 " + order.get("orderid"), game.status.getText().toString());
        assertEquals("platb", order.get("kind"));
        assertEquals(true, order.get("paid"));
        assertEquals(4.0f, (Float) server().accountInfo(uid).get("platb"), 0.001f);
        assertEquals(4.0f, AccountManager.getInstance().getAccountInfo().getPlatb(), 0.001f);
    }

    @Test
    public void theShortfallIsShownToTheCent() {
        GameActivity game = startLoggedIn("p1cents", PASSWORD);
        // With a balance of 0.4 against the 1-coin item, the shortfall 1 - 0.4 must show as 0.6.
        server().markOrderPaid(recharge("0.4")); // a top-up paid elsewhere (tests only)
        click(game, "Buy 100 gold");
        assertTrue(waitFor(() -> dialogWith("还需要0.6XY币，是否进行充值购买？") != null));
        click(dialogWith("还需要0.6XY币，是否进行充值购买？"), "否");
    }

    @Test
    public void topUpTheWalletFromTheUserCentreThroughAWebGateway() {
        GameActivity game = startLoggedIn("p3payer", PASSWORD);
        // From the user centre the same RechargeActivity opens as a wallet top-up rather than an
        // item purchase.
        click(userCentre(game), "点击充值");
        RechargeActivity wallet = next(RechargeActivity.class);
        tapChannel(wallet, "19pay");
        // The 19pay channel shows its exchange rate of 1 元 to 0.8 coins.
        assertTrue(shows(wallet, "(1元=0.8个XY币)"));
        click(wallet, "确定");
        Map<String, Object> order = lastOrder();
        assertEquals("recharge", order.get("kind"));
        // Confirming without typing an amount still records a recharge of 6.00.
        assertEquals("6.00", order.get("amount"));

        // the server holds the order before the SDK has its answer: wait for the answer's spinner first
        assertTrue(waitFor(() -> dialogWith("努力加载中") != null));
        later(10000); // the card gateway's page opens after a 10 s wait
        WebPayActivity page = next(WebPayActivity.class);
        assertTrue(loadedUrl(page).endsWith("/cashier.php?orderid=" + order.get("orderid")));
        // The status still shows the log-in, so the top-up sent the game no pay callback.
        assertTrue(told(game, "login 0"));
    }

    @Test
    public void mo9OpensTheOrdersPayPage() {
        GameActivity game = startLoggedIn("p5buyer", PASSWORD);
        RechargeActivity pay = rechargeForItem(game);
        tapChannel(pay, "mo9pay");
        click(pay, "确定");
        MO9PayActivity page = started(MO9PayActivity.class);
        // This channel opens the order's cashier page in a web screen titled "网页支付".
        assertTrue(loadedUrl(page).endsWith("/cashier.php?orderid=" + lastOrder().get("orderid")));
        assertTrue(shows(page, "网页支付"));
    }

    @Test
    public void unionPayAnswersUnpaidToTheGame() {
        GameActivity game = startLoggedIn("p7buyer", PASSWORD);
        RechargeActivity pay = rechargeForItem(game);
        tapChannel(pay, "unionpay");
        click(pay, "确定");
        PayActivity plugin = started(PayActivity.class);
        // The plugin's "tn" extra is the order id without its first two characters, followed by
        // "01"; for an id of XY123 it would be 12301.
        assertEquals(lastOrder().get("orderid").toString().substring(2) + "01", plugin.getIntent().getStringExtra("tn"));
        // Backing out of the plugin without paying reaches the game as 9996 with "取消支付".
        back(pay, plugin);
        assertTrue(told(game, "pay 9996 取消支付"));
        assertNotNull(dialogWith("取消支付"));
    }

    @Test
    public void channelScreenListsEveryChannelAndHeepayAnswersUnpaid() {
        GameActivity game = startLoggedIn("p8buyer", PASSWORD);
        XYRechargeActivity pay = channelScreen(game);
        // The channel screen lists two more channels than the item purchase's four.
        assertEquals(Arrays.asList("alipay", "unionpay", "mo9pay", "19pay", "heepay", "zwxh5pay_zxbkh5pay"),
                channels(pay));
        tapChannel(pay, "heepay");
        click(pay, "立即充值");
        HeepayActivity client = started(HeepayActivity.class);
        Map<String, Object> order = lastOrder();
        // The client receives the server's order id unchanged in its "orderid" extra.
        assertEquals(order.get("orderid"), client.getIntent().getStringExtra("orderid"));
        back(pay, client);
        assertTrue(told(game, "pay 9996 取消支付"));
        assertNotNull(dialogWith("取消支付"));
        assertEquals("heepay", order.get("paychannel"));
        assertEquals("game-order-2", order.get("extra"));
    }

    @Test
    public void weChatPayIsCheckedWithTheServerWhenItsPageReturns() {
        GameActivity game = startLoggedIn("p9buyer", PASSWORD);
        XYRechargeActivity pay = channelScreen(game);
        tapChannel(pay, "zwxh5pay_zxbkh5pay");
        click(pay, "立即充值");
        WebPayActivity page = started(WebPayActivity.class);
        assertTrue(loadedUrl(page).endsWith("/cashier.php?orderid=" + lastOrder().get("orderid")));
        // Leaving the page while the order is unpaid reaches the game as 9996 "支付失败".
        back(pay, page);
        assertTrue(waitFor(() -> told(game, "pay 9996 支付失败")));

        // A second try opens a new page and order; that order is marked paid before the page is
        // left, so the same return yields 9997 with its id.
        click(pay, "立即充值");
        page = started(WebPayActivity.class);
        String orderId = lastOrder().get("orderid").toString();
        server().markOrderPaid(orderId); // the player paid on WeChat's page (tests only)
        back(pay, page);
        assertTrue(waitFor(() -> told(game, "pay 9997 " + orderId)));
    }

    @Test
    public void orderStatusComesFromTheServer() {
        GameActivity game = startLoggedIn("p10buyer", PASSWORD);
        // The order is created by posting straight to the pay endpoint, with no screen involved.
        post("https://pay.sdkhost.example/pay.php", "uid", XYSDKGames.getXYUid(), "amount", "1", "paychannel", "alipay");
        String orderId = lastOrder().get("orderid").toString();
        type(game, "Order number", orderId);
        click(game, "Order status");
        // The status callback is "order", with 0 while the order is unpaid and 1 once the server
        // marks it paid.
        assertTrue(waitFor(() -> told(game, "order 0 ")));
        server().markOrderPaid(orderId);
        click(game, "Order status");
        assertTrue(waitFor(() -> told(game, "order 1 ")));

        type(game, "Order number", "XY000");
        click(game, "Order status");
        // An unknown order number gives 9999 with "请求失败".
        assertTrue(waitFor(() -> told(game, "order 9999 请求失败")));
        type(game, "Order number", "");
        // The status is cleared first, so an empty status a second later shows that no callback
        // reached the game for an empty number.
        game.status.setText("");
        click(game, "Order status");
        later(1000);
        assertEquals("", game.status.getText().toString());
    }

    @Test
    public void closingARechargeScreenTellsTheGameButTheWalletDoesNot() {
        GameActivity game = startLoggedIn("p11buyer", PASSWORD);
        RechargeActivity pay = rechargeForItem(game);
        // The return button on an item recharge tells the game "recharge closed" and finishes the
        // screen.
        pay.currentView.getTitleView().getReturnButton().performClick();
        assertTrue(told(game, "recharge closed"));
        assertTrue(pay.isFinishing());

        XYRechargeActivity channels = channelScreen(game);
        // The status is cleared so that the next check sees only this screen's callback; the
        // channel screen behaves like the item recharge.
        game.status.setText("");
        first(channels.getWindow().getDecorView(), TitleBar.class).getReturnButton().performClick();
        assertTrue(told(game, "recharge closed"));
        assertTrue(channels.isFinishing());

        click(userCentre(game), "点击充值");
        RechargeActivity wallet = next(RechargeActivity.class);
        game.status.setText("");
        // Closing the wallet top-up finishes it without telling the game.
        wallet.currentView.getTitleView().getReturnButton().performClick();
        assertFalse(told(game, "recharge closed"));
        assertTrue(wallet.isFinishing());
    }
}
