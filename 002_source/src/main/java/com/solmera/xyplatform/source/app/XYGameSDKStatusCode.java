/*
 * Integer constants the SDK uses in two separate sets: result codes for SDK calls and payments (0
 * and 9996 to 10000), and status values for a pay order (0 to 5, 8 and 9).
 */
package com.solmera.xyplatform.source.app;

/**
 * Both sets start at 0, so SUCCESS and XYPayOrderStatus_NoPay share a value, and a bare int only
 * has meaning once the caller knows which set it came from. Order statuses 6 and 7 have no
 * constant here, and the cancel code 10000 sits outside the run 9996 to 9999.
 */
public class XYGameSDKStatusCode {
    /**
     * 成功
     */
    public static final int SUCCESS = 0;
    /**
     * 支付失败
     */
    public static final int PAY_FAIL_CODE = 9996;
    /**
     * 支付时用户支付成功
     */
    public static final int PAY_SUCCESS_CODE = 9997;
    /**
     * 支付时用户取消了支付
     */
    public static final int PAY_CANCLE_CODE = 10000;
    /**
     * 连接服务器超时
     */
    public static final int CONNECTION_OUT_TIME_CODE = 9998;
    /**
     * 连接服务器时用的 XYappId或者是XYappKey错误
     */
    public static final int CONNECTION_PARAMS_ERROR = 9999;
    // 未支付--------------------------------------------------------------------------
    public static final int XYPayOrderStatus_NoPay = 0;

    // 配送中（支付完成未发货）--------------------------------------------------------------------------
    public static final int XYPayOrderStatus_Shipping = 1;

    // 支付成功（已发货） --------------------------------------------------------------------------
    public static final int XYPayOrderStatus_Success = 2;

    // 支付失败 --------------------------------------------------------------------------
    public static final int XYPayOrderStatus_PayFailed = 3;

    // 修复中 --------------------------------------------------------------------------
    public static final int XYPayOrderStatus_Repairing = 4;

    // 修复完成 -------------------------------------------------------------------------
    public static final int XYPayOrderStatus_Repaired = 5;

    // 补发道具失效 --------------------------------------------------------------------------
    public static final int XYPayOrderStatus_ShipInvalid = 8;
    // 支付成功,发货失败 --------------------------------------------------------------------------
    public static final int XYPayOrderStatus_Payed_ShipFailed = 9;

}
