/*
 * Drives the log-in announcement the way a player would. The player logs in and adds a notice on
 * the server, then taps "Notices", waits for the dialog and taps points given in the panel's 600 x
 * 600 design. The tests check which page opens, that the dialog closes and that the floating icon
 * stops taking touches only while the dialog is up. waitFor polls until its condition holds.
 * Because each notice is shown only once, each test uses its own account and notice title.
 */
package com.solmera.xyplatform.source.util;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.dialogWith;
import static com.solmera.xyplatform.source.JobTestSupport.server;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.activity.MsgDetailActivity;
import com.solmera.xyplatform.source.app.HoverManager;
import com.solmera.xyplatform.source.widget.layout.LoginMsgView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** M3: the log-in announcement that the game's "Notices" call brings up. */
@RunWith(RobolectricTestRunner.class)
public class LoginNoticeTest {

    /** A player's tap on the announcement, at a point given in its 600 x 600 design. */
    static void tap(View notice, int x, int y) {
        // Walks down through first children until it reaches the LoginMsgView. This needs every
        // wrapper on the way to be a ViewGroup whose first child leads there.
        View panel = notice;
        while (!(panel instanceof LoginMsgView)) {
            panel = ((ViewGroup) panel).getChildAt(0);
        }
        // Scales the design point to pixels. On a 900 x 900 panel, (300, 445) becomes (450,
        // 667.5).
        float px = panel.getWidth() * x / 600f;
        float py = panel.getHeight() * y / 600f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms apart at the same point, so the panel receives a
        // whole tap.
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
    }

    /**
     * The floating icon counts as taking touches when its image view is clickable.
     */
    static boolean iconTakesTouches() {
        return HoverManager.getInstance().getImageView().isClickable();
    }

    @Test
    public void theAnnouncementShowsOnceAndOpensItsPage() {
        GameActivity game = startLoggedIn("m3reader", "secret31");
        click(game, "Floating icon");
        server().addNotice("M3 new season", "Season two starts today");
        click(game, "Notices");
        assertTrue(waitFor(() -> dialogWith("M3 new season") != null));
        View notice = dialogWith("M3 new season");
        assertTrue(dialogWith("Season two starts today") != null);
        // the floating icon waits while the announcement is up
        assertFalse(iconTakesTouches());

        // A point low in the middle of the design opens the notice's detail page.
        tap(notice, 300, 445);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), page.getComponent().getClassName());
        // The page is passed as a URL in the "htmlString" extra, ending in the notice's numeric id
        // plus ".html".
        assertTrue(page.getStringExtra("htmlString").matches("http://sdk\\.gameplatform\\.example/notice/\\d+\\.html"));
        assertNull(dialogWith("M3 new season"));
        assertTrue(iconTakesTouches());

        // read once: the next call shows nothing and leaves the icon alone
        click(game, "Notices");
        // Waits until the dialog appears or one second has passed since the call, so its absence
        // is checked only after a full second.
        long asked = System.currentTimeMillis();
        waitFor(() -> dialogWith("M3 new season") != null || System.currentTimeMillis() > asked + 1000);
        assertNull(dialogWith("M3 new season"));
        assertTrue(iconTakesTouches());
    }

    @Test
    public void theCloseMarkOnlyClosesIt() {
        GameActivity game = startLoggedIn("m3closer", "secret32");
        click(game, "Floating icon");
        server().addNotice("M3 maintenance", "Servers rest tonight");
        click(game, "Notices");
        assertTrue(waitFor(() -> dialogWith("M3 maintenance") != null));
        // A point near the top right of the design, where the close mark sits. It must close the
        // dialog without starting any activity.
        tap(dialogWith("M3 maintenance"), 520, 80);
        assertNull(dialogWith("M3 maintenance"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(iconTakesTouches());
    }
}
