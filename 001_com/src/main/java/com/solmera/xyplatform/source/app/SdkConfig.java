package com.solmera.xyplatform.source.app;

/**
 * Global mutable settings. create() fills appId, appKey and channelKey, and other code reads them
 * from here.
 */
public final class SdkConfig {

    public static String sdkVersion = "2.6.0";

    public static String appId = "";
    public static String appKey = ""; // appkey
    /**
     * Default used only until create() replaces it with the channel from DeviceHelper.
     */
    public static String channelKey = "200000"; // channelKey
    /**
     * Set by manifest IS_DEBUG_PAY = 1 or by setXYDebugPay; no code here switches it back off.
     */
    public static boolean isDebugPay = false; // 调试支付

    public static boolean orientationFlag = true;//横竖屏

    public static int codeZero = 0;
    public static int codeOne = 1;
    public static int codeTwo = 2;
    public static int codeThree = 3;
    public static int codeFour = 4;
    public static int codeFive = 5;
    public static int codeEight = 8;
    public static int codeNine = 9;

    /**
     * 30000 ms, that is 30 seconds.
     */
    public static int timeoutMillis = 30000;
    public static int stateOne = 1;
    public static int stateZero = 0;
    public static int stateTwo = 2;
    public static int stateThree = 3;
    public static int modeOne = 1;
    public static int modeTwo = 2;
    public static int modeZero = 0;
    public static int modeThree = 3;
    public static boolean featureFlag = false;

    /**
     * Sent with a game-coin order in the prepayid slot; no code fills it.
     */
    public static String gameId = "";
    /**
     * Appended to the message table names (msg and msg record) of the SDK's database.
     */
    public static String tableSuffix = "";
    /**
     * Debug build: the amount input then takes any key its input type allows.
     */
    public static boolean DEBUG = false;

    /**
     * Message.what of the share callbacks: 0 is a share (ShareData's code), accountActionType
     * the removal of a platform account, otherActionType any other action.
     */
    public static int accountActionType = 1;
    public static int otherActionType = 2;
}
