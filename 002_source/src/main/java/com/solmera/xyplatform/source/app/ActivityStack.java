/*
 * Tracks open activities in one static stack so they can be finished from anywhere: push adds on
 * top, pop finishes the top one, finishActivity finishes each entry of a class and finishAll
 * finishes them all. getInstance and push create the stack lazily, and finishAll needs one of them
 * to have run first.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity Stack 统一管理
 */
public final class ActivityStack {
	private static ActivityStack instance = null;
	private static Stack<Activity> activityStack;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		synchronized ("SYNC_KEY") {
			if (instance == null) {
				instance = new ActivityStack();
				if (activityStack == null) {
					activityStack = new Stack<Activity>();
				}
			}
			return instance;
		}
	}

	/**
	 * push
	 */
	public static void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * pop
	 */
	public static void pop() {
		if (activityStack == null || activityStack.isEmpty()) {
			return;
		}
		// With the same activity pushed twice, remove(Object) drops its earliest entry rather than
		// the top one.
		Activity activity = activityStack.lastElement();
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * finishActivity
	 */
	public static void finishActivity(Class<?> cls) {
		if(activityStack != null && activityStack.size() > 0){
			Iterator<Activity> it = activityStack.iterator();
			Activity activity;
			while (it.hasNext()) {
				activity = it.next();
				// Exact class match, so subclasses of cls are kept; it.remove avoids a
				// ConcurrentModificationException while iterating.
				if (activity.getClass().equals(cls)) {
					it.remove();
					activity.finish();
				}
			}
		}
	}

	/**
	 * finishAll
	 */
	public static void finishAll() {
		int len = activityStack.size();
		for (int i = 0; i < len; i++) {
			if (null != activityStack.get(i)) {
				activityStack.get(i).finish();
			}
		}
		activityStack.clear();
	}
}
