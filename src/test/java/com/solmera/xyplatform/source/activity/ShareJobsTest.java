/*
 * Covers the user centre's share flow: the share row leads to the platform chooser and then to
 * AppShareActivity, which loads the share text and image address from the server. The tests check
 * the text shown, the edited text being shared, the refusal of blank text, and the toasts for
 * success, error and cancel. The last test calls ShareInfoCallback's failure path and a
 * ShareCallbackHandler.ShareListener directly, so these answers do not depend on the network or on
 * ShareSDK's own screens.
 */
package com.solmera.xyplatform.source.activity;

import static com.solmera.xyplatform.source.JobTestSupport.click;
import static com.solmera.xyplatform.source.JobTestSupport.find;
import static com.solmera.xyplatform.source.JobTestSupport.idle;
import static com.solmera.xyplatform.source.JobTestSupport.next;
import static com.solmera.xyplatform.source.JobTestSupport.shows;
import static com.solmera.xyplatform.source.JobTestSupport.startLoggedIn;
import static com.solmera.xyplatform.source.JobTestSupport.texts;
import static com.solmera.xyplatform.source.JobTestSupport.userCentre;
import static com.solmera.xyplatform.source.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.example.game.GameActivity;
import com.solmera.xyplatform.source.bean.ShareInfoResponseBean;
import com.solmera.xyplatform.source.share.ShareCallbackHandler;
import com.solmera.xyplatform.source.share.ShareData;

import java.io.IOException;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Share the game on Sina Weibo or Tencent Weibo (SH1), from the user centre's share row. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /** The share screen of the platform chosen in the user centre, with the server's text loaded. */
    private static AppShareActivity shareScreen(GameActivity game, String platform) {
        click(userCentre(game), "分享给好友");
        click(next(AppShareSelectedActivity.class), platform);
        AppShareActivity share = next(AppShareActivity.class);
        // Returns only once shareContent starts with the server's text prefix, so callers see the
        // loaded text and not its initial value.
        assertTrue(waitFor(() -> share.shareContent.startsWith("我正在玩《")));
        return share;
    }

    @Test
    public void playerEditsTheServersShareTextAndSharesItOnSinaWeibo() {
        GameActivity game = startLoggedIn("sh1player", "secret14");
        AppShareActivity share = shareScreen(game, "新浪微博");
        List<String> shown = texts(share.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("分享到新浪微博") && shown.contains(share.shareContent));
        // The image address ends in a name built from the game's package name.
        assertTrue(share.imageUrl.endsWith("/img/app-" + share.getPackageName() + ".png")); // the game's logo

        ((EditText) find(share, share.shareContent)).setText("  快来和我一起玩！ ");
        click(share, "确定");
        idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyTextIsNotSharedOnTencentWeibo() {
        GameActivity game = startLoggedIn("sh1tencent", "secret14");
        AppShareActivity share = shareScreen(game, "腾讯微博");
        // Choosing the second platform sets weiboType to "tencent_weibo".
        assertEquals("tencent_weibo", share.weiboType);
        assertTrue(shows(share, "分享到腾讯微博"));

        ((EditText) find(share, share.shareContent)).setText("   ");
        click(share, "确定");
        idle();
        assertEquals("分享内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void withoutTheServersTextADefaultIsOfferedAndFailedOrCancelledSharesAreShown() {
        GameActivity game = startLoggedIn("sh1answers", "secret14");
        AppShareActivity share = shareScreen(game, "新浪微博");
        // Calling onFailure by hand makes the screen fall back to its default text and an empty
        // image address.
        new ShareInfoCallback(share, ShareInfoResponseBean.class).onFailure(0, null, (String) null, new IOException("offline"));
        assertTrue(share.shareContent, share.shareContent.startsWith("我在Demo手游下载了一个好玩的应用【"));
        // The returned view is not used; the call only looks for the default text on screen.
        find(share, share.shareContent);
        assertEquals("", share.imageUrl);

        // ShareSDK's other answers to a share, as the SDK hands them to the share listener
        Platform weibo = ShareSDK.getPlatform(share, "SinaWeibo");
        ShareCallbackHandler.ShareListener answers =
                ShareCallbackHandler.getInstance().new ShareListener(share, new ShareData(), share.shareContent, null);
        answers.onError(weibo, Platform.ACTION_SHARE, new IOException("weibo unreachable"));
        idle();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        answers.onCancel(weibo, Platform.ACTION_SHARE);
        idle();
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
    }
}
