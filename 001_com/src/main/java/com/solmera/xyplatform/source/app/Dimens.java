package com.solmera.xyplatform.source.app;

/**
 * 尺寸
 */
public final class Dimens {
    /**
     * 尺寸缩放比例
     */
    public static float scale = 1f;
    /**
     * 极小间距
     */
    public static int gapTiny = 5;
    /**
     * 小间距
     */
    public static int gapSmall = 13;
    /**
     * 内边距
     */
    public static int padding = 9;
    /**
     * 按钮高度
     */
    public static int buttonHeight = 44;
    /**
     * 图标尺寸
     */
    public static int iconSize = 20;
    /**
     * 圆角
     */
    public static int radius = 16;
    /**
     * 标题栏高度
     */
    public static int titleHeight = 55;
    /**
     * 行高度
     */
    public static int rowHeight = 66;
    /**
     * 底栏高度
     */
    public static int footerHeight = 40;
    /**
     * 边距
     */
    public static int inset = 10;
    /**
     * 间隔边距
     */
    public static int margin = 15;
    /**
     * 行间距
     */
    public static int lineSpacing = 13;
    /**
     * 大字号
     */
    public static int textSizeLarge = 25;
    /**
     * 工具栏高度
     */
    public static int toolbarHeight = 42;
    /**
     * 对话框高度
     */
    public static int dialogHeight = 60;
    /**
     * 列表项高度
     */
    public static int listRowHeight = 66;
    /**
     * 对话框宽度
     */
    public static int dialogWidth = 80;
    /**
     * 面板宽度
     */
    public static int panelWidth = 90;
    /**
     * 满尺寸
     */
    public static int fullSize = 100;
    /**
     * 宽度
     */
    public static int wideWidth = 133;
    /**
     * 中等宽度
     */
    public static int mediumWidth = 166;
    /**
     * 大宽度
     */
    public static int largeWidth = 266;
    /**
     * 最大宽度
     */
    public static int maxWidth = 400;
    /**
     * 小圆角
     */
    public static int cornerSmall = 45;
    /**
     * 大圆角
     */
    public static int cornerLarge = 50;
    /**
     * 边栏宽度
     */
    public static int sidebarWidth = 280;
    /**
     * 边框宽度
     */
    public static int borderWidth = 1;
    /**
     * 弹出窗口宽度
     */
    public static int popupWidth = 200;
    /**
     * 分割线高度
     */
    public static int dividerHeight = 3;
    
    /**
     * 大边距
     */
    public static int marginLarge = 20;
    /**
     * 行高
     */
    public static int lineHeight = 13;
    /**
     * 标签宽度
     */
    public static int labelWidth = 93;

    /**
     * 边距
     */
    public static int MARGIN = inset;
    /**
     * 区块间距
     */
    public static int SECTION_MARGIN = margin;
    /**
     * 行高度
     */
    public static int ROW_HEIGHT = buttonHeight;
    /**
     * 标题栏高度
     */
    public static int TITLE_BAR_HEIGHT = titleHeight;
    /**
     * 按钮栏边距
     */
    public static int buttonBarMargin = inset;
    /**
     * 列表项内边距
     */
    public static int itemPadding = gapTiny;
}
