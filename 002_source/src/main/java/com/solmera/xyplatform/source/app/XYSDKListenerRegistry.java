/*
 * Holds the callbacks the host game registers with the SDK, one slot per kind of event, in a
 * single shared instance. Each setter replaces whatever was in its slot and each getter returns
 * the current value, which is null until something has been set, so callers need to check for null
 * before invoking a listener. Nothing here invokes a listener or checks arguments; passing null to
 * a setter simply empties that slot.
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
 * XYSDK Listener Registry
 */
public final class XYSDKListenerRegistry {

    private XYSDKCallBackListener callBackListener;
    /**
     * A second slot of the same type as callBackListener; the two are stored and replaced
     * independently.
     */
    private XYSDKCallBackListener secondCallBackListener;
    private XYSDKExitAccountListener exitAccountListener;
    private XYSDKExitPlatfromListener exitPlatformListener;
    private XYSDKExitAppListener exitAppListener;
    private XYSDKVisitorToUserListener visitorToUserListener;
    private XYSDKCloseRechargeListener closeRechargeListener;
    private XYSDKExitAccountByGameListener exitAccountByGameListener;
    private XYSDKUpdateListener updateListener;

    private XYSDKListenerRegistry() {
    }

    /**
     * Created lazily by getInstance; the private constructor above means no other instance can
     * exist.
     */
    private static XYSDKListenerRegistry instance = null;

    /**
     * Locks on a string literal, which Java interns, so AccountManager and ActivityStack, which
     * also synchronize on "SYNC_KEY", share this same lock and run their lazy creation one at a
     * time.
     */
    public static XYSDKListenerRegistry getInstance() {
        synchronized ("SYNC_KEY") {
            if (instance == null) {
                instance = new XYSDKListenerRegistry();
            }
            return instance;
        }
    }

    public XYSDKCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(XYSDKCallBackListener callBackListener) {
        // Replaces any earlier callback without notice; only the latest registration is kept.
        this.callBackListener = callBackListener;
    }

    public XYSDKCallBackListener getSecondCallBackListener() {
        return secondCallBackListener;
    }

    public void setSecondCallBackListener(XYSDKCallBackListener secondCallBackListener) {
        // Independent of setCallBackListener; setting one leaves the other as it was.
        this.secondCallBackListener = secondCallBackListener;
    }

    public XYSDKExitAccountListener getExitAccountListener() {
        return exitAccountListener;
    }

    public void setExitAccountListener(XYSDKExitAccountListener exitAccountListener) {
        this.exitAccountListener = exitAccountListener;
    }

    public XYSDKExitPlatfromListener getExitPlatformListener() {
        return exitPlatformListener;
    }

    public void setExitPlatformListener(XYSDKExitPlatfromListener exitPlatformListener) {
        this.exitPlatformListener = exitPlatformListener;
    }

    public XYSDKExitAppListener getExitAppListener() {
        return exitAppListener;
    }

    public void setExitAppListener(XYSDKExitAppListener exitAppListener) {
        this.exitAppListener = exitAppListener;
    }

    public XYSDKVisitorToUserListener getVisitorToUserListener() {
        return visitorToUserListener;
    }

    public void setVisitorToUserListener(XYSDKVisitorToUserListener visitorToUserListener) {
        this.visitorToUserListener = visitorToUserListener;
    }

    public XYSDKCloseRechargeListener getCloseRechargeListener() {
        return closeRechargeListener;
    }

    public void setCloseRechargeListener(XYSDKCloseRechargeListener closeRechargeListener) {
        this.closeRechargeListener = closeRechargeListener;
    }

    public XYSDKExitAccountByGameListener getExitAccountByGameListener() {
        return exitAccountByGameListener;
    }

    public void setExitAccountByGameListener(XYSDKExitAccountByGameListener exitAccountByGameListener) {
        this.exitAccountByGameListener = exitAccountByGameListener;
    }

    public XYSDKUpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(XYSDKUpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
