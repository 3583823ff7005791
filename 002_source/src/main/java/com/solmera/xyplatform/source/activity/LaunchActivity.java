/*
 * Shows a splash screen with a spinning progress image, then moves on. setData sends a log and
 * writes a flag file depending on FileUtils.isFirstLaunch. It then either posts LaunchRedirectTask
 * after one second or, when checkUpdate was passed in, registers on EventBus and runs the update
 * check half a second later. The update callback runs LaunchRedirectTask on success, or shows an
 * error and finishes this activity on failure. A LoginRequiredEvent opens XYLoginActivity, and the
 * first press of the back key is swallowed so the splash cannot be dismissed.
 */
package com.solmera.xyplatform.source.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.solmera.xyplatform.source.app.ActivityStack;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.DataCenter;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.UpdateBean;
import com.solmera.xyplatform.source.event.LoginRequiredEvent;
import com.solmera.xyplatform.source.interfaces.OnLaunchCallBackListener;
import com.solmera.xyplatform.source.util.FileUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.util.UpdateChecker;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.LaunchView;

import de.greenrobot.event.EventBus;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * 启动页面，显示加载动画后跳转
 * </p>
 * 
 */
public class LaunchActivity extends XYBaseActivity {
	/**
	 * Delay in milliseconds before LaunchRedirectTask runs when no update check is requested.
	 */
	private static final int SPLASH_DISPLAY_LENGTH = 1000; // 延迟1秒

	private LinearLayout linearLayout;
	private LaunchView currentView;

	RotateAnimation animation;

	/** Set by the game's XYLogin with an XYSDKUpdateListener: the splash checks for a game update first. */
	private boolean checkUpdate;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		// Defaults to false, so without the extra, setData takes the plain one-second redirect.
		checkUpdate = getIntent().getBooleanExtra("checkUpdate", false);
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initView(int orientation) {
		// 添加滚动块
		if (scrollView == null) {
			// The scroll container is created once and reused if it already exists.
			scrollView = new ScrollView(this);
			ViewGroup.LayoutParams scrollParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			scrollView.setLayoutParams(scrollParams);
			scrollView.setFillViewport(true);
		}

		ViewGroup.LayoutParams baseParams = LayoutParamsFactory.createParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		// 加载视图
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Both orientations build the same layout; a ScrollView accepts only one child, so the
			// null check keeps a second call from adding another one.
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new LaunchView(this);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
			asyncUI(getResources().getConfiguration().orientation);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (linearLayout == null) {
				linearLayout = new LinearLayout(this);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				currentView = new LaunchView(this);
				linearLayout.addView(currentView);
				linearLayout.setLayoutParams(baseParams);
				scrollView.addView(linearLayout);
			}
			asyncUI(getResources().getConfiguration().orientation);
		}
		setContentView(scrollView);

		// 启动动画
		animation = new RotateAnimation(0, 980, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// Each run turns the image 980 degrees in 1000 ms. With 10 repeats it plays 11 runs, about
		// 11 seconds, and fillAfter leaves it at the last angle.
		animation.setDuration(1000);
		animation.setInterpolator(new LinearInterpolator());
		animation.setRepeatCount(10);
		animation.setFillAfter(true);
		// currentView is only set by one of the two orientation branches above.
		currentView.getProgressImage().startAnimation(animation);
	}

	private void asyncUI(int orientation) {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void setData() {
		// 假如本地已经存在了标记文件那么就不发送第一次启动日志
		if (!FileUtils.isFirstLaunch()) {
			// Runs only when FileUtils.isFirstLaunch returns false; creatFirstFlagFile then writes
			// firstLaunch.txt.
			DataCenter.sendAppLog("running", "2");
			this.creatFirstFlagFile();
		}
		if (checkUpdate) {
			// 500 ms later the update check runs; its dialog decides whether the login goes on
			EventBus.getDefault().register(this);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					getUpdateInfo();
				}
			}, 500);
			// Returning here skips the timed redirect; from now on, the update callback or a
			// LoginRequiredEvent moves the flow on.
			return;
		}
		new Handler().postDelayed(new LaunchRedirectTask(this), SPLASH_DISPLAY_LENGTH);
	}

	private void getUpdateInfo() {
		OnLaunchCallBackListener callback = new OnLaunchCallBackListener() {
			@Override
			public void onFail() {
				// On a failed request, the error text is shown and the splash is finished without
				// redirecting.
				showShortText(AppStrings.ERROR_REQUEST);
				ActivityStack.finishActivity(LaunchActivity.class);
			}

			@Override
			public void onSuccess(UpdateBean ub, boolean needDownload) {
				// Runs the redirect at once on the calling thread instead of posting it.
				new LaunchRedirectTask(LaunchActivity.this).run();
			}
		};
		// Passes this package name, the client version from DataCenter's PhoneInfo and the game's
		// update listener, together with the callback above.
		UpdateChecker.checkUpdate(this, getPackageName(), DataCenter.getPhoneInfo().getClientVersion(),
				XYSDKGames.getXyCallbackController().getUpdateListener(), callback);
	}

	/**
	 * A login-required event (the forced update's APK is already there) opens the login screen.
	 */
	public void onEvent(LoginRequiredEvent event) {
		UiUtils.startActivityFinish(this, XYLoginActivity.class, null, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (checkUpdate) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * @Description:创建标记文件
	 */
	private void creatFirstFlagFile() {
		try {
			// Written through the application context; MODE_PRIVATE replaces any earlier content
			// of the file.
			FileOutputStream fos = XYSDKGames.appXYContext.openFileOutput("firstLaunch.txt", Context.MODE_PRIVATE);
			fos.write("第一次启动".getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is consumed; a held key with a repeat count above 0 goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
