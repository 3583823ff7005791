/*
 * Stateless helpers for moving between activities and for screen measurements. Navigation builds
 * an explicit Intent, copies in the optional Bundle and starts it. The display helpers read the
 * current DisplayMetrics, and setFullScreen also reads the global SdkConfig.orientationFlag.
 */
package com.solmera.xyplatform.source.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import com.solmera.xyplatform.source.app.SdkConfig;

/** 
* 页面工具类
*/
@SuppressLint("NewApi")
public final class UiUtils {

	
	/***
	 * 跳转Activity，可选择是否finish当前Activity
	 * @param pFinsh 是否关闭当前Activity
	 */
	public static void startActivityFinish(Activity pActivity, 
			Class<?> pClass, Bundle pBundle, boolean pFinsh) {
		Intent intent = new Intent(pActivity, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		DebugLog.debug("bundle 传值是否为空=" + (pBundle == null));
		pActivity.startActivity(intent);
		if (pFinsh) {
			pActivity.finish();
		}
		  // The fade must be set right after startActivity or finish, so it follows them and
		  // applies to the transition they began.
		  pActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


	}
	
	/**
	 * 以新任务方式启动Activity
	 */
	public static void startNewTaskActivity(Context context, Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(context, pClass);
		// Without NEW_TASK, starting an activity from a non-Activity context such as the
		// application context fails; the flag lets any Context be used.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		DebugLog.debug("bundle 传值是否为空=" + (pBundle == null));
		context.startActivity(intent);
	}

	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context pContext, float pValue) {
		float scale = pContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
		// 5 px.
		return (int) (pValue * scale + 0.5f);
	}


	/**
	 * 获取屏幕宽度
	 */
	static public int getScreenWidth(Activity pActivity){
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 */
	static public int getScreenHeight(Activity pActivity){
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int pxToDp(Context pContext, float pValue) {
		float scale = pContext.getResources().getDisplayMetrics().density;
		// Same rounding the other way: 100 px at density 1.5 is 66.67 + 0.5 = 67.17, giving 67 dp.
		return (int) (pValue / scale + 0.5f);
	}

	/**
	 * 全屏，并按 SdkConfig.orientationFlag 固定横屏(true)或竖屏(false)；context 必须是 Activity
	 */
	public static void setFullScreen(Context pContext) {
		((Activity) pContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The flag is read on each call, so changing it affects only later calls.
		if (SdkConfig.orientationFlag) {
			((Activity) pContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			((Activity) pContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * 模式是否为 2
	 */
	public static boolean isModeTwo(int mode) {
		return mode == 2;
	}
	
	/**
	 * 设置Button标签是否可用(样式要使用能否点击产生不同效果的样式)
	 * @param state ture或false
	 */
	public final static void setViewEnabled(View btn, boolean state) {
		btn.setClickable(state);
		btn.setEnabled(state);
	}

	
}
