/*
 * Keeps a static stack of open activities, so that the top one, all of one class, or every one can
 * be finished from anywhere. Activities enter through push, and finishing one both removes it from
 * the stack and calls Activity.finish. Push or getInstance creates the stack lazily.
 */
package com.solmera.xyplatform.source.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 堆栈Activity
 */
public final class ActivityStack {

    /**
     * activity的堆栈
     */
    private static Stack<Activity> activities;
    /**
     * 全局唯一实例
     */
    private static ActivityStack instance = null;

    /**
     * 私有化构造
     */
    private ActivityStack() {
    }

    /**
     * 获取全局唯一实例
     * 
     * @return 全局唯一实例
     */
    public static ActivityStack getInstance() {
        synchronized ("SYNC_KEY") {
            if (null == instance) {
                instance = new ActivityStack();
                // The stack is created here unless push already created it on demand,
                // so pushing works even if getInstance was never called.
                if (activities == null) {
                    activities = new Stack<Activity>();
                }
            }
            return instance;
        }
    }

    /**
     * 压栈Activity
     * 
     * @param activity
     *            当前Activity
     */
    public static void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 退出栈顶Activity
     */
    public static void finishCurrent() {
        // 获取栈顶Activity
        Activity activity = activities.lastElement();
        // The activity passed on is the one pushed most recently. On an empty stack, lastElement
        // throws NoSuchElementException before this call is reached.
        finishActivity(activity);
    }

    /**
     * 退出指定Activity
     * 
     * @param activity
     *            指定Activity
     */
    public static void finishActivity(Activity activity) {
        if (null != activity) {
            // remove drops only the first matching entry, so an activity pushed twice keeps one
            // entry on the stack.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出指定类名的Activity
     * 
     * @param clazz
     *            类名
     */
    public static void finishActivitiesOf(Class<?> clazz) {
        if (null != activities && activities.size() > 0) {
            // 遍历压栈Activity
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(clazz)) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing from the stack inside the loop would raise. Only exact class
                    // matches are removed, not subclasses.
                    it.remove();   
                    activity.finish();
                }
            }
        }
    } 

    /**
     * 退出栈内全部Activity
     */
    public static void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        // The stack is cleared only after every activity has been finished, so the indexes used in
        // the loop stay valid while it runs.
        activities.clear();
    }
}
