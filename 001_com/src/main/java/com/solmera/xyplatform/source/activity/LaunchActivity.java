/*
 * Shows a splash screen with a spinning loading view, then checks for an update and moves on to
 * login. setData registers with EventBus and, when FileUtil.isFirstLaunch returns false, reports a
 * "running" event and writes firstLaunch.txt. After 500 ms, getUpdateInfo calls UpdateChecker with
 * the package name, client version and launch parameters. Its callback finishes the activity on
 * failure, and on success either stays put when a download is needed or opens the login screen. A
 * LoginRequiredEvent also opens login, and onDestroy unregisters from EventBus.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.event.LoginRequiredEvent;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.UpdateChecker;
import com.solmera.xyplatform.source.interfaces.OnLaunchCallBackListener;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.LaunchView;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 启动页
 * 
 */
public class LaunchActivity extends XYBaseActivity {

    /**
     * Delay in milliseconds between setData and the update check.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 500;

    private LaunchView currentView;

    private RotateAnimation animation;

    private ScrollView scrollView;

    @Override
    public void loadXml() {

    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void onStart() {
        super.onStart();

        Logger.debug("launch start");
    }

    @Override
    public void init() {
        initView();

    }

    private void initView() {
        // The views are created once and reused on later calls; a new animation is still built and
        // started each time.
        if (null == scrollView) {
            viewMap = activityUIProxy.createLaunchView(this);
            currentView = ((LaunchView) viewMap
                    .get(PageViewFactory.CONTENT_VIEW));
            scrollView = ((ScrollView) viewMap.get(PageViewFactory.SCROLL_VIEW));
        }
        initAnimation();
        currentView.getLoadingView().startAnimation(animation);
        setContentView(scrollView);
    }

    private void initAnimation() {
        // The view turns 980 degrees per second at a constant speed around its centre. With 100
        // repeats the spin runs about 101 seconds unless onSuccess cancels it first.
        animation = new RotateAnimation(0, 980, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(100);
        animation.setFillAfter(true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setData() {
        // Needed so onEvent receives LoginRequiredEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        if (!FileUtil.isFirstLaunch()) {
            
            StatisticsManager.reportEvent("running", "2");
            // Failures while writing the marker file are only printed and do not stop the launch.
            try {
                FileOutputStream out = XYSDKGames.appXYContext
                        .openFileOutput("firstLaunch.txt",
                                Context.MODE_PRIVATE);
                out.write("第一次启动".getBytes());
                out.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The Handler is bound to the main thread's looper, so the check starts on the UI thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                getUpdateInfo(LaunchActivity.this);
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    private void getUpdateInfo(Context context) {
        OnLaunchCallBackListener callback = new OnLaunchCallBackListener() {
            @Override
            public final void onFail() {
                showShortText(AppStrings.MSG_LAUNCH_FAILED);
                ActivityStack.getInstance();
                ActivityStack.finishActivity(LaunchActivity.this);
            }

            @Override
            public final void onSuccess(UpdateBean ub, boolean needDownload) {
                animation.cancel();
                // When a download is needed the user stays on the splash screen with only a
                // message; login opens only when no download is needed.
                if (needDownload) {
                    showShortText(AppStrings.MSG_UPDATE_SUCCESS);
                    return;
                }
                UiUtils.startActivity(LaunchActivity.this,
                        XYLoginActivity.class, null, true);
            }
        };
        Context launchContext = this;
        // Without an initialised SDK the check is skipped, leaving the splash screen up with no
        // callback.
        if (XYSDKGames.xySDKGame == null) {
            Logger.error("xySDK", AppStrings.MSG_SDK_NOT_INIT);
            return;
        }
        String packageName = launchContext.getPackageName();
        StatisticsManager.getInstance();
        String clientVersion = StatisticsManager.getPhoneInfo().getClientVersion();
        LaunchActivity activity = (LaunchActivity) launchContext;
        if (XYSDKGames.xySDKGame == null) {
            Logger.error("xySDK", AppStrings.MSG_SDK_NOT_INIT);
            return;
        }
        // The callback is invoked from inside UpdateChecker and drives the rest of the launch.
        UpdateChecker.checkUpdate(activity, packageName, clientVersion,
                XYSDKGames.getXyCallbackController().getLaunchParam(),
                callback);
    }

    public void onEvent(LoginRequiredEvent event) {
        UiUtils.startActivity(LaunchActivity.this,
                XYLoginActivity.class, null, true);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first back press is consumed so the splash screen cannot be left; only repeated key
        // events reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
