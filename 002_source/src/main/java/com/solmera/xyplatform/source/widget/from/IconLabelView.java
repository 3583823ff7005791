/*
 * Builds an AppConstants.backgroundGray tile that shows an icon and a title, either side by side
 * or with the title under the icon, depending on isHorizontal. The constructor picks an icon size
 * from the screen size and builds layout params for the icon and title. It calls updateLayout
 * twice: once to place the views, then again after the final params are applied. updateLayout
 * clears and re-adds the two children each time. In horizontal mode it also resets this view's own
 * layout params to WRAP_CONTENT.
 */
package com.solmera.xyplatform.source.widget.from;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.DeviceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.ImageViewFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

/**
 * 文本图标行布局类，用于显示图标和文本
 */
@SuppressLint({"NewApi"})
public final class IconLabelView extends LinearLayout {
    private TextView titleText;          // 标题文本视图
    private ImageView iconView;          // 图标视图
    LinearLayout.LayoutParams iconParams;      // 图标布局参数
    LinearLayout.LayoutParams containerParams; // 容器布局参数
    private ViewGroup.LayoutParams rootParams;  // 根布局参数
    private Context hostContext;         // 宿主上下文
    // Icon edge in dp: 50 by default, or 45 when DeviceUtils.isSmallScreen reports a small screen.
    private int iconSize = 50;           // 图标尺寸（dp）
    private String label;                // 标签文本
    private String iconName;             // 图标名称

    /**
     * 构造器
     * @param context 上下文对象
     * @param isHorizontal 是否水平布局
     * @param label 标签文本
     * @param iconName 图标名称
     * @param title 标题文本
     */
    public IconLabelView(Context context, boolean isHorizontal, String label, String iconName, String title) {
        super(context);

        this.hostContext = context;
        this.label = label;
        this.iconName = iconName;

        // 设置基础属性
        setBackgroundColor(AppConstants.backgroundGray);

        // 创建标题文本视图
        this.titleText = TextFactory.createTextView(context, title, AppConstants.textGray, AppConstants.bodySize, AppConstants.backgroundGray);

        // 创建图标视图
        this.iconView = ImageViewFactory.createImageView(context, iconName, -1);

        // 根据屏幕尺寸调整图标大小
        if (DeviceUtils.isSmallScreen(context)) {
            // Example: on a small screen the icon becomes 45dp square before dpToPx converts it to
            // pixels.
            iconSize = 45;
        }

        // 设置图标布局参数
        iconParams = LayoutParamsFactory.createMarginParams(
                UiUtils.dpToPx(context, iconSize), 
                UiUtils.dpToPx(context, iconSize), 
                UiUtils.dpToPx(context, 10.0F), 
                UiUtils.dpToPx(context, 5.0F), 
                UiUtils.dpToPx(context, 10.0F), 
                UiUtils.dpToPx(context, 5.0F));

        containerParams = LayoutParamsFactory.createLinearParams(-1, -2);
        containerParams.gravity = 16;

        // 根据布局方向设置对齐方式
        if (isHorizontal) {
            // Horizontal mode uses orientation 0 and title params that fill the parent in both
            // directions. The title text ends up vertically centered by gravity 16.
            containerParams = LayoutParamsFactory.createLinearParams(-1, -1);
            setOrientation(0);
            containerParams.gravity = 3;
            titleText.setGravity(3);
            titleText.setGravity(16);
        } else {
            // Vertical mode uses orientation 1 and a WRAP_CONTENT-high title, centered
            // horizontally by gravity 1 (CENTER_HORIZONTAL).
            containerParams = LayoutParamsFactory.createLinearParams(-1, -2);
            setOrientation(1);
            containerParams.gravity = 1;
            titleText.setGravity(1);
        }

        // 更新布局
        updateLayout(isHorizontal);

        // 针对小屏幕调整布局参数
        if (DeviceUtils.isSmallScreen(hostContext)) {
            // On small screens the horizontal layout uses 5dp for all four margins. The vertical
            // layout keeps the same 10dp and 5dp margins used on larger screens.
            if (isHorizontal) {
                iconParams = LayoutParamsFactory.createMarginParams(
                        UiUtils.dpToPx(hostContext, iconSize),
                        UiUtils.dpToPx(hostContext, iconSize),
                        UiUtils.dpToPx(hostContext, 5.0F),
                        UiUtils.dpToPx(hostContext, 5.0F),
                        UiUtils.dpToPx(hostContext, 5.0F),
                        UiUtils.dpToPx(hostContext, 5.0F));
            } else {
                iconParams = LayoutParamsFactory.createMarginParams(
                        UiUtils.dpToPx(hostContext, iconSize),
                        UiUtils.dpToPx(hostContext, iconSize),
                        UiUtils.dpToPx(hostContext, 10.0F),
                        UiUtils.dpToPx(hostContext, 5.0F),
                        UiUtils.dpToPx(hostContext, 10.0F),
                        UiUtils.dpToPx(hostContext, 5.0F));
            }
        }

        // Gravity 1 is CENTER_HORIZONTAL, which centers the icon across the tile's width when the
        // tile is vertical.
        iconParams.gravity = 1;
        iconView.setLayoutParams(iconParams);

        // 设置标题文本布局
        titleText.setLayoutParams(containerParams);

        // 更新布局
        updateLayout(isHorizontal);
    }

    /**
     * 更新布局方向
     * @param isHorizontal 是否为水平布局
     */
    private void updateLayout(boolean isHorizontal) {
        // removeAllViews runs first in both branches because the constructor calls this method
        // twice. Adding a view that already has a parent throws IllegalStateException.
        if (isHorizontal) {
            // 水平布局
            removeAllViews();
            // Only horizontal mode replaces this view's own layout params, setting both dimensions
            // to WRAP_CONTENT. Vertical mode leaves this view's params untouched.
            rootParams = LayoutParamsFactory.createParams(-2, -2);
            setLayoutParams(rootParams);
            addView(iconView);
            addView(titleText);
            return;
        }
        // 垂直布局
        removeAllViews();
        addView(iconView);
        addView(titleText);
    }
}
