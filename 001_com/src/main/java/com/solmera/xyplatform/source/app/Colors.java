package com.solmera.xyplatform.source.app;

import android.graphics.Color;

/**
 * 颜色
 */
public final class Colors {
    // 不带#号
    /**
     * 浅灰色
     */
    public static int lightGray = 0xffeef0f3;
    /**
     * 中灰色
     */
    public static int mediumGray = 0xffd4d4d6;
    /**
     * 淡灰色
     */
    public static int paleGray = 0xffeef0f3;
    /**
     * 蓝色
     */
    public static int brightBlue = 0xff157efb;
    /**
     * 板石灰
     */
    public static int slateGray = 0xffb2b4bd;
    /**
     * 黑色
     */
    public static int black = 0xff000000;
    /**
     * 深灰色
     */
    public static int darkGray = 0xff333333;
    /**
     * 亮蓝色
     */
    public static int skyBlue = 0xff009aff;
    /**
     * 绿色
     */
    public static int limeGreen = 0xff4ebd00;
    /**
     * 蓝色
     */
    public static int blue = 0xff007aff;
    /**
     * 白色
     */
    public static int white = 0xffffffff;
    /**
     * 橙色
     */
    public static int brightOrange = 0xffff8319;
    /**
     * 红色
     */
    public static int red = 0xffff0000;
    /**
     * 浅灰色边框
     */
    public static int lightGrayBorder = 0xffeef0f3;
    /**
     * 灰色
     */
    public static int gray = 0xff86878c;
    /**
     * 红色
     */
    public static int crimson = 0xfff91735;
    /**
     * 钢色
     */
    public static int steel = 0xffb2b4bd;
    /**
     * 淡灰色
     */
    public static int lightCoolGray = 0xffdee1e6;
    /**
     * 银色
     */
    public static int silver = 0xffc9ccd1;
    /**
     * 绿色
     */
    public static int green = 0xff5bb75d;
    /**
     * 浅灰色
     */
    public static int lightNeutralGray = 0xffdcdcdc;
    /**
     * 暗淡灰色
     */
    public static int dimGray = 0xff86878c;
    /**
     * 红色
     */
    public static int brightRed = 0xfffc2e34;
    /**
     * 蓝色
     */
    public static int dodgerBlue = 0xff157efb;
    /**
     * 灰色2
     */
    public static int gray2 = 0xff676974;
    /**
     * 蓝色
     */
    public static int blueDark = 0xff007aff;
    /**
     * 红色
     */
    public static int coralRed = 0xffef5254;
    /**
     * 橙色
     */
    public static int paleOrange = 0xfffd9026;
    /**
     * 绿色
     */
    public static int leafGreen = 0xff77cc29;
    /**
     * 淡灰色背景
     */
    public static int paleGrayBg = 0xfff6f9fd;
    /**
     * 无色
     */
    public static int transparent = 0x00000000;
    /**
     * 淡蓝灰色
     */
    public static int paleBlueGray = 0xfff3f4f7;
    /**
     * 灰标签
     */
    public static int grayLabel = 0xff676972;
    /**
     * 浅红色
     */
    public static int salmon = 0xfffc8872;
    /**
     * 钢蓝色
     */
    public static int steelGray = 0xffb2b4bd;
    /**
     * 钢蓝色2
     */
    public static int steelGray2 = 0xffb2b4bd;
    /**
     * 淡灰
     */
    public static int lightGray2 = 0xffe4e5e6;
    /**
     * 浅灰色
     */
    public static int softGray = 0xffd6d8da;
    /**
     * 深蓝色
     */
    public static int deepBlue = 0xff0062e5;
    /**
     * 深蓝色
     */
    public static int navyBlue = 0xff0e458d;
    //--------------------------------
    // 带#号
    /**
     * 主题蓝色
     */
    public static int primaryBlue = Color.parseColor("#007aff");
    /**
     * 边框灰色
     */
    public static int borderGray = Color.parseColor("#dfe0e2");
    /**
     * 边框中颜色
     */
    public static int borderMedium = Color.parseColor("#b2b4bd");
    /**
     * 纯白色
     */
    public static int pureWhite = Color.parseColor("#ffffff");
    /**
     * 边框银色
     */
    public static int borderSilver = Color.parseColor("#bbbbbb");
    /**
     * 米色
     */
    public static int beige = Color.parseColor("#e2dcc2");
    /**
     * 文本灰
     */
    public static int textGray = Color.parseColor("#86878c");
    /**
     * 成功绿色
     */
    public static int successGreen = Color.parseColor("#5fbd00");
    /**
     * 标题灰色
     */
    public static int captionGray = Color.parseColor("#86878c");
    /**
     * 阴影
     */
    public static int shadow = 0xcc000000;
    /**
     * 标志遮罩
     */
    public static int flagMask = 0xFFF;
     
    /**
     * 渐变颜色
     */
    public static int[] gradientColors = new int[] { Color.parseColor("#488ef8"), Color.parseColor("#fcbb21"), Color.parseColor("#4ccbe2")};
  
    /**
     * 页面背景
     */
    public static int BACKGROUND = lightGray;
    /**
     * 面板背景
     */
    public static int PANEL = white;
    /**
     * 标题文字
     */
    public static int TITLE_TEXT = black;
    /**
     * 副标题文字
     */
    public static int SUBTITLE_TEXT = gray;
    /**
     * 提示文字
     */
    public static int HINT_TEXT = gray;
    /**
     * 信息文字
     */
    public static int INFO_TEXT = darkGray;
    /**
     * 按钮背景
     */
    public static int BUTTON_BACKGROUND = dodgerBlue;
    /**
     * 按钮常态
     */
    public static int BUTTON_NORMAL = dodgerBlue;
    /**
     * 按钮按下
     */
    public static int BUTTON_PRESSED = deepBlue;
    /**
     * 强调色
     */
    public static int accent = skyBlue;
    /**
     * 标题文字
     */
    public static int titleText = black;
    /**
     * 提示文字
     */
    public static int hintText = gray;
    /**
     * 按钮常态
     */
    public static int buttonNormal = dodgerBlue;
    /**
     * 按钮按下
     */
    public static int buttonPressed = deepBlue;
    /**
     * 灰色按钮
     */
    public static int buttonGray = steel;
}
