package com.solmera.xyplatform.source.fragment;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.clickRow;
import static com.solmera.xyplatform.source.JobTestSupport.createAccount;
import static com.solmera.xyplatform.source.JobTestSupport.logIn;
import static com.solmera.xyplatform.source.JobTestSupport.logOut;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.first;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.webkit.WebView;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.activity.MsgDetailActivity;
import com.solmera.xyplatform.source.widget.from.BottomBarView;
import com.solmera.xyplatform.source.widget.item.MessageItemView;
import com.solmera.xyplatform.source.widget.layout.XYHoverView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The message centre (M1 read, M2 delete) and the notice sync it rests on. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The game's "User centre", switched to its message tab. */
    private static HomeActivity openMessages(GameActivity game) {
        HomeActivity home = userCentre(game);
        click(home, "消息");
        return home;
    }

    private static List<String> screen(HomeActivity home) {
        return texts(home.getWindow().getDecorView());
    }

    /** The unread mark of the row that shows the title (the dot beside an unread message). */
    private static boolean unread(HomeActivity home, String title) {
        View row = find(home, title);
        while (!(row instanceof MessageItemView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(MessageItemView.checkViewId).getVisibility() == View.VISIBLE;
    }

    private static AdapterView<?> list(HomeActivity home, String title) {
        View row = find(home, title);
        while (!(row instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        return (AdapterView<?>) row;
    }

    /** The delete button of the edit bar (an icon beside "全选"). */
    private static View deleteButton(HomeActivity home) {
        View bar = find(home, "全选");
        while (!(bar instanceof BottomBarView)) {
            bar = (View) bar.getParent();
        }
        return ((BottomBarView) bar).getDeleteIcon();
    }

    @Test
    public void readMessage() {
        server().addNotice("M1 server maintenance", "Servers rest on Tuesday.");
        GameActivity game = startLoggedIn("m1reader", "secret11");
        // the log-in started the sync: the floating icon comes with its new-message dot
        click(game, "Floating icon");
        assertEquals(View.VISIBLE, XYHoverView.getNewMsgDot().getVisibility());

        HomeActivity home = userCentre(game);
        TextView count = first(home, BottomBarView.class).countText;
        assertTrue(waitFor(() -> count.isShown()));
        int unread = Integer.parseInt(count.getText().toString());
        click(home, "消息");
        assertTrue(screen(home).contains("Servers rest on Tuesday."));
        assertTrue(unread(home, "M1 server maintenance"));
        assertEquals(unread, list(home, "M1 server maintenance").getCount());

        clickRow(home, "M1 server maintenance");
        MsgDetailActivity detail = next(MsgDetailActivity.class);
        String url = shadowOf(first(detail, WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.matches("https?://sdk\\.gameplatform\\.example/notice/\\d+\\.html"));
        assertFalse(unread(home, "M1 server maintenance"));

        // the read mark is kept: a new user centre shows the message read, the others still unread
        home = openMessages(game);
        assertFalse(unread(home, "M1 server maintenance"));
        assertTrue(unread(home, "欢迎来到XY游戏平台"));
    }

    @Test
    public void deleteMessages() {
        server().addNotice("M2 first", "first text");
        server().addNotice("M2 second", "second text");
        GameActivity game = startLoggedIn("m2deleter", "secret12");
        HomeActivity home = openMessages(game);
        int count = list(home, "M2 first").getCount();

        click(home, "编辑");
        View delete = deleteButton(home);
        // nothing selected yet: the list asks for a choice first
        delete.performClick();
        assertEquals("请先选择需要删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(count, list(home, "M2 first").getCount());

        clickRow(home, "M2 first");
        delete.performClick();
        idle();
        assertFalse(screen(home).contains("M2 first"));
        assertTrue(screen(home).contains("M2 second"));
        assertEquals(count - 1, list(home, "M2 second").getCount());

        click(home, "全选");
        delete.performClick();
        idle();
        assertTrue(screen(home).toString(), screen(home).contains("对不起，你的消息列表为空"));
        assertFalse(screen(home).contains("取消"));

        // deleted stays deleted for this player: a new user centre shows the empty list
        home = openMessages(game);
        assertTrue(screen(home).contains("对不起，你的消息列表为空"));
    }

    @Test
    public void syncFetchesNewNoticesForTheLoggedInPlayerOnly() {
        GameActivity game = startLoggedIn("m1first", "secret13");
        createAccount("m1second", "secret14");
        HomeActivity first = openMessages(game);
        int count = list(first, "欢迎来到XY游戏平台").getCount();

        // a notice published since, even in the second of the last sync, reaches the open list on the
        // next round, unread
        server().addNotice("M1 weekend event", "Double drops all weekend.");
        later(5 * 60 * 1000);
        assertTrue(waitFor(() -> screen(first).contains("M1 weekend event")));
        assertEquals(count + 1, list(first, "M1 weekend event").getCount());
        assertEquals(String.valueOf(count + 1), first(first, BottomBarView.class).countText.getText().toString());
        clickRow(first, "M1 weekend event");
        next(MsgDetailActivity.class);

        // the next player's sync starts at their log-in, with their own unread marks
        logOut(game);
        logIn(game, "m1second", "secret14");
        HomeActivity home = openMessages(game);
        assertEquals(count + 1, list(home, "M1 weekend event").getCount());
        assertTrue(unread(home, "M1 weekend event"));
    }
}
