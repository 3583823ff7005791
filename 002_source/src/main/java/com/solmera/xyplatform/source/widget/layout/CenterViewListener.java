package com.solmera.xyplatform.source.widget.layout;

/**
 * One method per click handler; each is fired only by its own click listener class.
 */
public interface CenterViewListener {
    void onShareClick();

    void onSafetyClick();

    void onRechargeRecordClick();

    void onConsumeRecordClick();

    void onHelpClick();

    void onLogoutClick();

    void onChangePasswordClick();

    void onEditAccountClick();

    void onAboutClick();

    void onRechargeClick();
}
