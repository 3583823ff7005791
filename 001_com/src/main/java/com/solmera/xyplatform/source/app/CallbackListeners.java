/*
 * Holds one game-supplied listener for each kind of callback in a lazily created singleton, so
 * other parts of the SDK can look up the listener to notify. Each kind has a plain getter and
 * setter. Setting a listener replaces the earlier one, and a getter returns null until its setter
 * has been called. There are two slots of the same XYSDKCallBackListener type, a primary and a
 * secondary, and they are stored independently. No call order is enforced, and only the creation
 * of the instance is guarded by a lock.
 */
package com.solmera.xyplatform.source.app;

import com.solmera.xyplatform.source.interfaces.XYSDKCallBackListener;
import com.solmera.xyplatform.source.interfaces.XYSDKCloseRechargeListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAccountByGameListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAccountListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitAppListener;
import com.solmera.xyplatform.source.interfaces.XYSDKExitPlatfromListener;
import com.solmera.xyplatform.source.interfaces.XYSDKUpdateListener;
import com.solmera.xyplatform.source.interfaces.XYSDKVisitorToUserListener;

/**
 * 回调监听
 * 
 */
public final class CallbackListeners {

    /** 
     * 全局唯一实例
     */
    private static CallbackListeners instance = null;
    /**
     * Xy回调监听
     */
    private XYSDKCallBackListener callBackListener;
    /**
     * Xy回调监听2
     */
    private XYSDKCallBackListener secondaryCallBackListener;
    /**
     * 退出账户监听
     */
    private XYSDKExitAccountListener exitAccountListener;
    /**
     * 退出平台监听
     */
    private XYSDKExitPlatfromListener exitPlatformListener;
    /**
     * 退出应用监听
     */
    private XYSDKExitAppListener exitAppListener;
    /**
     * 访客转换监听
     */
    private XYSDKVisitorToUserListener visitorToUserListener;
    /**
     * 充值关闭监听
     */
    private XYSDKCloseRechargeListener closeRechargeListener;
    /**
     * 游戏退出账户监听
     */
    private XYSDKExitAccountByGameListener exitAccountByGameListener;
    /**
     * 更新监听
     */
    private XYSDKUpdateListener updateListener;

    /**
     * 私有化构造
     */
    private CallbackListeners() {
    }
 
    /**
     * 获取全局唯一实例
     * 
     * @return 全局唯一实例
     */
    public static CallbackListeners getInstance() {
        // This is the same interned "SYNC_KEY" literal that the other singletons lock on, so all
        // of their getInstance calls contend for one monitor.
        synchronized ("SYNC_KEY") {
            if (null == instance) {
                // The static field keeps this instance, and with it every stored listener,
                // strongly reachable until that listener is replaced or set to null.
                instance = new CallbackListeners();
            }
            return instance;
        }
    }

    /**
     * 获取XY游戏回调监听
     * 
     * @return XY游戏回调监听
     */
    public final XYSDKCallBackListener getCallBackListener() {
        // Callers that notify through this listener must handle a null result, because nothing
        // registers a default.
        return callBackListener;
    }

    /**
     * 设置XY游戏回调监听
     * 
     * @param callBackListener
     *            XY游戏回调监听
     */
    public final void setCallBackListener(XYSDKCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 获取次要XY游戏回调监听
     * 
     * @return 次要XY游戏回调监听
     */
    public final XYSDKCallBackListener getSecondaryCallBackListener() {
        return secondaryCallBackListener;
    }

    /**
     * 设置次要XY游戏回调监听
     * 
     * @param secondaryCallBackListener
     *            次要XY游戏回调监听
     */
    public final void setSecondaryCallBackListener(
            XYSDKCallBackListener secondaryCallBackListener) {
        // This slot is separate from the primary listener, so both can be registered at once and
        // each must be cleared on its own.
        this.secondaryCallBackListener = secondaryCallBackListener;
    }

    /**
     * 获取退出账户监听
     * 
     * @return 退出账户监听
     */
    public final XYSDKExitAccountListener getExitAccountListener() {
        return exitAccountListener;
    }

    /**
     * 设置退出账户监听
     * 
     * @param exitAccountListener
     *            退出账户监听
     */
    public final void setExitAccountListener(
            XYSDKExitAccountListener exitAccountListener) {
        this.exitAccountListener = exitAccountListener;
    }

    /**
     * 获取退出平台监听
     * 
     * @return 退出平台监听
     */
    public final XYSDKExitPlatfromListener getExitPlatformListener() {
        return exitPlatformListener;
    }

    /**
     * 设置退出平台监听
     * 
     * @param exitPlatformListener
     *            退出平台监听
     */
    public final void setExitPlatformListener(
            XYSDKExitPlatfromListener exitPlatformListener) {
        this.exitPlatformListener = exitPlatformListener;
    }

    /**
     * 获取退出应用的游戏回调
     * 
     * @return 退出应用的游戏回调
     */
    public final XYSDKExitAppListener getExitAppListener() {
        return exitAppListener;
    }

    /**
     * 设置退出应用的游戏回调
     * 
     * @param exitAppListener
     *            退出应用的游戏回调
     */
    public final void setExitAppListener(XYSDKExitAppListener exitAppListener) {
        this.exitAppListener = exitAppListener;
    }

    /**
     * 获取访客转换监听
     * 
     * @return 访客转换监听
     */
    public final XYSDKVisitorToUserListener getVisitorToUserListener() {
        return visitorToUserListener;
    }

    /**
     * 设置访客转换监听
     * 
     * @param visitorToUserListener
     *            访客转换监听
     */
    public final void setVisitorToUserListener(
            XYSDKVisitorToUserListener visitorToUserListener) {
        this.visitorToUserListener = visitorToUserListener;
    }

    /**
     * 获取关闭充值监听
     * 
     * @return 关闭充值监听
     */
    public final XYSDKCloseRechargeListener getCloseRechargeListener() {
        return closeRechargeListener;
    }

    /**
     * 设置关闭充值监听
     * 
     * @param closeRechargeListener
     *            关闭充值监听
     */
    public final void setCloseRechargeListener(
            XYSDKCloseRechargeListener closeRechargeListener) {
        this.closeRechargeListener = closeRechargeListener;
    }

    /**
     * 获取游戏退出账户监听
     * 
     * @return 游戏退出账户监听
     */
    public final XYSDKExitAccountByGameListener getExitAccountByGameListener() {
        return exitAccountByGameListener;
    }

    /**
     * 设置游戏退出账户监听
     * 
     * @param exitAccountByGameListener
     *            游戏退出账户监听
     */
    public final void setExitAccountByGameListener(
            XYSDKExitAccountByGameListener exitAccountByGameListener) {
        // This is a different listener type from the one in exitAccountListener, with its own
        // slot, so registering one does not fill the other.
        this.exitAccountByGameListener = exitAccountByGameListener;
    }

    /**
     * 获取游戏更新监听
     * 
     * @return 游戏更新监听
     */
    public final XYSDKUpdateListener getUpdateListener() {
        return updateListener;
    }

    /**
     * 设置游戏更新监听
     * 
     * @param updateListener
     *            游戏更新监听
     */
    public final void setUpdateListener(XYSDKUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

}
