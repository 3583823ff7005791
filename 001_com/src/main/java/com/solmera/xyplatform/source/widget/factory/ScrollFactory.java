/*
 * Creates a vertical ScrollView that fills its LinearLayout parent, hides its scrollbar and
 * stretches its child to at least the viewport height.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.content.Context;
import android.widget.ScrollView;

//工厂类：滚动视图
public final class ScrollFactory {
    //创建滚动视图
    public static ScrollView createScrollView(Context context) {
        //创建ScrollView并设置布局参数
        ScrollView scrollView = new ScrollView(context);
        scrollView.setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -1));
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setFillViewport(true);

        return scrollView;
    }
}
