package com.solmera.xyplatform.source.app;

/**
 * 字体大小
 */
public final class TextSizes {
    /**
     * 极小
     */
    public static int textTiny = 12;
    /**
     * 小
     */
    public static int textSmall = 14;
    /**
     * 正常
     */
    public static int textNormal = 16;
    /**
     * 中
     */
    public static int textMedium = 18;
    /**
     * 大
     */
    public static int textLarge = 22;
    /**
     * 超大
     */
    public static int textXLarge = 26;
    /**
     * 巨大
     */
    public static int textHuge = 90;
    /**
     * 特大
     */
    public static int textTitle = 36;
 
    /**
     * 小
     */
    public static int SMALL = textSmall;
    /**
     * 中
     */
    public static int MEDIUM = textMedium;
}
