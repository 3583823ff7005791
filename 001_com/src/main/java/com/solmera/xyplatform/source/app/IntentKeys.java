/*
 * Names, as shared string constants, the keys for values handed between screens; keyCurrFragTag,
 * for example, matches the "currFragTag" key that XYSDKGames puts into the Bundle it sends to
 * HomeActivity.
 */
package com.solmera.xyplatform.source.app;

public final class IntentKeys {

    /**
     * The fields are static but not final, so any code can reassign a key at runtime, and a value
     * stored under the old spelling is then no longer found under the new one.
     */
    public static String keyCurrentConsumeBean = "currentConsumeBean";
    public static String keyClickWhatWay = "clickWhatWay";
    public static String keyAccount = "account";
    public static String keyAccountString = "accountString";
    public static String keyToken = "token";
    public static String keyIsChangeQuestion = "isChangeQuestion";
    public static String keyGiftBean = "GiftBean";
    public static String keyPosition = "position";
    public static String keyBoundInfoBean = "BoundInfoBean";
    public static String keyBackToGame = "backToGame";
    public static String keyCurrFragTag = "currFragTag";
    public static String keyHtmlString = "htmlString";
    public static String keyTitle = "title";
    public static String keyType = "type";
    public static String keyPageType = "pageType";
    public static String keyQq = "qq";
    public static String keyMobile = "mobile";
    public static String keyXyCurrentAccount = "XYCurrentAccount";
    public static String keyBindEmailType = "bindEmaiType";
    public static String keyEmailText = "emailText";
    public static String keyOrderId = "orderid";
    public static String keyAutoLogin = "autologin";
    public static String keyAppDownloadBean = "AppDownLoadBean";
    public static String keyPlatName = "PlatName";
    public static String keyProductBean = "productBean";

}
