/*
 * Builds new LayoutParams for plain, linear, relative and frame containers from sizes in pixels,
 * optional RelativeLayout rules and optional margins. Width and height are passed through
 * unchanged, so callers use -1 for MATCH_PARENT and -2 for WRAP_CONTENT. Each call returns a fresh
 * instance.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

//工厂类：布局参数
public final class LayoutParamsFactory {
    //创建默认参数
    public static ViewGroup.LayoutParams createParams(int width, int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    //创建线性布局参数
    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    //创建相对布局参数
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int[] addRules) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        // A null rule array is allowed and adds no rules. Each entry goes through addRule(int),
        // which sets a parent-relative verb with no anchor view; for example, {CENTER_VERTICAL,
        // ALIGN_PARENT_LEFT} centres the child vertically against the left edge.
        if (addRules != null) {
            for (int i = 0; i < addRules.length; i++) {
                params.addRule(addRules[i]);
            }
        }

        return params;
    }

    //创建相对布局参数(带外边距)
    public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int[] addRules, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        if (addRules != null) {
            for (int i = 0; i < addRules.length; i++) {
                params.addRule(addRules[i]);
            }
        }

        // The margins are in pixels and do not interact with the rules added above.
        params.setMargins(left, top, right, bottom);

        return params;
    }

    //创建线性参数(带外边距)
    public static LinearLayout.LayoutParams createLinearParams(int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

        params.setMargins(left, top, right, bottom);

        return params;
    }

    //创建默认框架布局参数
    public static FrameLayout.LayoutParams createFrameParams() {
        // -1 and -2 give a child that is full width and as tall as its content.
        return new FrameLayout.LayoutParams(-1, -2);
    }
}
