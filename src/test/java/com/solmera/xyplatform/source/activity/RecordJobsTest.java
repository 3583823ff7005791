/*
 * Drives the user centre's recharge-record and consume-record screens under Robolectric, against
 * the test server reached through server(). Each test logs in a new player and creates orders,
 * either by recharges (one of them marked paid) or by a wallet purchase confirmed in the game's
 * dialog. It then opens the record screen through openRecords and waits for the screen's adapter
 * to hold the expected number of rows. Next it switches to the "一月内" filter, which fills
 * monthList, and finally opens one row's detail screen. screen and rows read what an activity
 * shows and how many rows its adapter holds.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.clickRow;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.recharge;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recharge records (R1) and consume records (R2) of the user centre. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /** The user centre's row with the given label opens its record screen. */
    private static <T extends Activity> T openRecords(GameActivity game, String row, Class<T> screen) {
        // The user-centre click is what starts the record activity, so it has to come before next
        // looks for a screen of the requested class.
        click(userCentre(game), row);
        return next(screen);
    }

    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static int rows(Activity activity) {
        // Only the two record activities are handled here; any other activity passed in fails the
        // cast with a ClassCastException.
        return activity instanceof RechargeRecordActivity ? ((RechargeRecordActivity) activity).adapter.getCount()
                : ((ConsumeRecordActivity) activity).adapter.getCount();
    }

    @Test
    public void rechargeRecords() {
        GameActivity game = startLoggedIn("r1payer", "secret31");
        // Only the 30.00 order is marked paid, yet two rows are expected below, so the list also
        // shows the unpaid 6.00 order.
        String paid = recharge("30.00");
        recharge("6.00");
        server().markOrderPaid(paid);

        RechargeRecordActivity records = openRecords(game, "充值记录", RechargeRecordActivity.class);
        assertTrue(waitFor(() -> rows(records) == 2));
        assertTrue(screen(records).containsAll(List.of("￥30.00", "￥6.00", "支付宝")));
        assertFalse(screen(records).contains("没有充值记录"));

        click(records, "一月内");
        // monthList stays null until the one-month answer arrives; both orders were made just now,
        // so the count is still 2 afterwards.
        assertTrue(waitFor(() -> records.monthList != null));
        assertEquals(2, rows(records));

        clickRow(records, "￥30.00");
        List<String> detail = screen(next(RechargeRecordDetailActivity.class));
        // The detail has to show the order id that recharge returned, along with the amount, the
        // coin count and the paid status; detail.toString() becomes the failure message.
        assertTrue(detail.toString(), detail.containsAll(List.of(paid, "30.00 元", "30.00 个", "已支付")));
    }

    @Test
    public void rechargeRecordsOfAPlayerWithoutOrdersShowTheEmptyView() {
        GameActivity game = startLoggedIn("r1nobody", "secret32");
        RechargeRecordActivity records = openRecords(game, "充值记录", RechargeRecordActivity.class);
        assertTrue(waitFor(() -> screen(records).contains("没有充值记录")));
        assertEquals(0, rows(records));

        click(records, "一月内");
        // A player without orders keeps monthList null after the filter, and the empty view stays
        // on screen.
        assertTrue(waitFor(() -> records.monthList == null && screen(records).contains("没有充值记录")));
    }

    @Test
    public void consumeRecords() {
        GameActivity game = startLoggedIn("r2spender", "secret33");
        // The 10.00 recharge is marked paid so that the wallet holds the 1 coin the purchase asks
        // for.
        server().markOrderPaid(recharge("10.00"));
        // the game's purchase, paid from the wallet after the player says yes
        click(game, "Buy 100 gold");
        assertTrue(waitFor(() -> dialogWith("是否花费1XY币进行购买？") != null));
        click(dialogWith("是否花费1XY币进行购买？"), "是");
        // The recharge is this uid's first order, so once there are two orders, the purchase is
        // the one at index 1.
        assertTrue(waitFor(() -> server().orders(XYSDKGames.getXYUid()).size() == 2));
        String spent = server().orders(XYSDKGames.getXYUid()).get(1);

        ConsumeRecordActivity records = openRecords(game, "消费记录", ConsumeRecordActivity.class);
        assertTrue(waitFor(() -> rows(records) == 1));
        // The consume row shows the product name and the coin count, not the money amount shown in
        // recharge rows.
        assertTrue(screen(records).toString(), screen(records).containsAll(List.of("100 gold", "1 个")));

        click(records, "一月内");
        assertTrue(waitFor(() -> records.monthList != null));
        assertEquals(1, rows(records));

        clickRow(records, "100 gold");
        List<String> detail = screen(next(ConsumeRecordDetailActivity.class));
        // The consume detail is matched only by the purchase's order id taken from the server.
        assertTrue(detail.toString(), detail.contains(spent));
    }
}
