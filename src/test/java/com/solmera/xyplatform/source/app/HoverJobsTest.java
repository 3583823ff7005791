/*
 * Robolectric tests that add the floating icon through the example game's button and then drive it
 * with synthetic touches, SDK screens and menu taps. The icon, its docking side, its panels and
 * its idle-hide task all live on the shared HoverManager singleton, so tests read its fields
 * directly. Touches go straight to the icon view, and the icon's screen position is read back from
 * its window's layout params. Each test ends by removing the icon, so the next one starts without
 * it.
 */
package com.solmera.xyplatform.source.app;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.later;
import static com.solmera.xyplatform.source.JobTestSupport.logOut;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.activity.HelpActivity;
import com.solmera.xyplatform.source.activity.HomeActivity;
import com.solmera.xyplatform.source.widget.from.FloatMenuBar;
import com.solmera.xyplatform.source.widget.layout.XYHoverView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The floating icon and its menu (H1-H3), from the example game's "Floating icon" button. */
@RunWith(RobolectricTestRunner.class)
public class HoverJobsTest {

    /**
     * One instance is shared by the SDK and every test, so state left on it carries over unless
     * the icon is removed after each test.
     */
    private final HoverManager hover = HoverManager.getInstance();

    /**
     * Runs after every test; without it the icon's window from one test would still be attached
     * when the next test clicks its button.
     */
    @After
    public void removeIcon() {
        XYSDKGames.removeHoverImageView();
    }

    /** A logged-in player's game with the floating icon added by its button. */
    private static GameActivity withIcon(String account) {
        GameActivity game = startLoggedIn(account, "secret16");
        click(game, "Floating icon");
        return game;
    }

    /**
     * The icon sits in its own window, so its position is the x and y of the root view's
     * WindowManager.LayoutParams, not of the icon view itself.
     */
    private WindowManager.LayoutParams window() {
        return (WindowManager.LayoutParams) hover.getImageView().getRootView().getLayoutParams();
    }

    /** A finger on the icon at screen point (x, y), moved to the points after it, then lifted. */
    private void touch(float x, float y, float... moves) {
        // Every event shares t as its down time, and the moves and the lift come at t + 10 and t +
        // 20, so the event times never run backwards.
        long t = SystemClock.uptimeMillis();
        View icon = hover.getImageView();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves are read as x, y pairs, and an odd trailing value is ignored by the i + 1 < length
        // test. For example, {width / 2, 150, 40, 200} gives two moves.
        for (int i = 0; i + 1 < moves.length; i += 2) {
            x = moves[i];
            y = moves[i + 1];
            icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift happens at the last point moved to, or at the down point when there are no
        // moves, which makes the call a plain tap.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Waits through idle() before the caller reads the icon's state.
        idle();
    }

    /** Taps the icon and returns the menu bar that unfolds on the side the icon is docked to. */
    private FloatMenuBar openMenu() {
        // A tap 10 px inside the icon's top-left corner with no moves, so it counts as a tap and
        // not as a drag.
        touch(window().x + 10, window().y + 10);
        // The side is read after the tap, because the panel that unfolds depends on where the icon
        // is docked.
        FloatMenuBar menu = hover.dockedLeft ? hover.leftPanel : hover.rightPanel;
        assertEquals(View.VISIBLE, menu.getVisibility());
        // While the menu is open, the icon itself is gone.
        assertEquals(View.GONE, hover.getImageView().getVisibility());
        later(1000); // the menu's slide-in
        return menu;
    }

    /**
     * Decodes an image from the app's assets so that the icon's current bitmap can be compared
     * pixel for pixel with sameAs.
     */
    private static Bitmap asset(String name) throws Exception {
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name));
    }

    private Bitmap iconImage() {
        // getCurrent gives the drawable the background is showing right now, which is cast to
        // BitmapDrawable to reach its bitmap.
        return ((BitmapDrawable) hover.getImageView().getBackground().getCurrent()).getBitmap();
    }

    @Test
    public void iconIsAddedDraggedToAnEdgeFadesWhenIdleAndIsRemoved() throws Exception {
        GameActivity game = withIcon("h1player");
        View icon = hover.getImageView();
        assertTrue(icon.isAttachedToWindow());
        int width = game.getResources().getDisplayMetrics().widthPixels;
        int height = game.getResources().getDisplayMetrics().heightPixels;
        // The start x is the larger screen side, which puts it at the right edge in either
        // orientation.
        assertEquals(Math.max(width, height), window().x); // it starts docked to the right edge

        // The drag starts near the right edge, passes the middle and is released at x = 40 on the
        // left half, so the icon docks to x = 0.
        touch(width - 10, 100, width / 2f, 150, 40, 200); // dragged over to the left and let go
        assertEquals(0, window().x);
        assertTrue(hover.dockedLeft);
        assertTrue(window().y > 0);
        // A drag from the left edge to near the right edge docks the icon back on the right.
        touch(30, window().y + 10, width - 60, window().y + 10);
        assertEquals(Math.max(width, height), window().x);
        assertFalse(hover.dockedLeft);

        assertTrue(iconImage().sameAs(asset("hover.png")));
        // Runs the hide task directly rather than waiting, then idles so the half-transparent
        // image is in place before the comparison.
        hover.hideTask.run(); // three minutes without a tap
        idle();
        assertTrue(iconImage().sameAs(asset("hover-alpha_50.png")));

        click(game, "Remove floating icon");
        // Removing the icon detaches it from its window.
        assertFalse(icon.isAttachedToWindow());
    }

    @Test
    public void sdkScreensHideTheIconAndTheGameShowsItAgainOnlyWhileLoggedIn() {
        GameActivity game = withIcon("h2player");
        View window = hover.getImageView().getRootView();
        click(openMenu(), "账户");
        HomeActivity home = next(HomeActivity.class);
        // The window view is checked here, not the icon, so these visibility checks cover the
        // whole floating window.
        assertEquals(View.VISIBLE, window.getVisibility()); // the user centre keeps it
        click(home, "帮助说明");
        next(HelpActivity.class);
        assertEquals(View.GONE, window.getVisibility());

        // Resuming the game activity shows the window again after an SDK screen hid it.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(game);
        assertEquals(View.VISIBLE, window.getVisibility());
        XYSDKGames.hideHoverImageView();
        assertEquals(View.GONE, window.getVisibility());

        // Once logged out, showHoverImageView leaves the window hidden.
        logOut(game);
        XYSDKGames.showHoverImageView();
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void menuItemsOpenTheirUserCentreTabsAndAskALoggedOutPlayerToLogIn() {
        GameActivity game = withIcon("h3player");
        userCentre(game); // its message sync brings the server's welcome notice
        assertTrue(waitFor(() -> XYHoverView.getNewMsgDot().getVisibility() == View.VISIBLE));
        // the log-in's gift sync has brought the gift list, where another game has gifts left
        assertTrue(waitFor(() -> XYSDKGames.giftResponseBean != null));
        // Each pair is a menu label and the currFragTag the started HomeActivity intent must carry
        // for that label.
        String[][] items = {{"账户", "5000000"}, {"消息", "7000000"}, {"礼包", "6000000"}, {"商城", "8000000"}};
        // Both badges are expected at first. Each flag is cleared once its tab has been opened:
        // after "消息" is clicked, later rounds expect the message badge to be INVISIBLE.
        boolean unread = true;
        boolean gifts = true;
        for (String[] item : items) {
            FloatMenuBar menu = openMenu();
            assertEquals(unread ? View.VISIBLE : View.INVISIBLE, menu.getMessageItem().badgeView.getVisibility());
            assertEquals(gifts ? View.VISIBLE : View.INVISIBLE, menu.getGiftItem().badgeView.getVisibility());
            click(menu, item[0]);
            unread &= !item[0].equals("消息");
            gifts &= !item[0].equals("礼包");
            // getNextStartedActivity takes the intent off Robolectric's queue, so each round sees
            // only the activity its own click started.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
            // A missing extra reads as 0 and fails the comparison.
            assertEquals(Integer.parseInt(item[1]), started.getIntExtra("currFragTag", 0));
            later(1000); // the menu folds away and the icon comes back
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(View.VISIBLE, hover.getImageView().getVisibility());
        }

        logOut(game);
        // Opening the gift item while logged out only shows a toast and starts no activity.
        click(openMenu(), "礼包");
        assertEquals("请先登录……", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Lets the menu fold away before the icon is removed.
        later(1000);
    }
}
