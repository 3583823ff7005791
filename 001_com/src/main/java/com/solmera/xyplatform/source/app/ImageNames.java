package com.solmera.xyplatform.source.app;

/**
 * 图片名称
 */
public final class ImageNames {
    /**
     * 赠品图标名称列表
     */
    public static String[] giftIconNames = new String[] { 
            // 赠品1
        "icon_gift_blue.png",
            // 赠品2
            "icon_gift_green.png",
            // 赠品3
            "icon_gift_purple.png",
            // 赠品4
            "icon_gift_yellow.png" };
    
    /**
     * 分享图标名称列表
     */
    public static String[] shareIconNames = new String[] { 
            // 新浪微博
            "share_sina_btn.png",
            // 腾讯微博
            "share_tencent_btn.png" };
    
}
