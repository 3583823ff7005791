package com.solmera.xyplatform.source.widget.layout;

/**
 * Callbacks for LoginView's buttons. Each one fires only while LoginView.loginListener is set to
 * a non-null value.
 */
public interface LoginActionListener
{

    public abstract void onAccountArrow();

    public abstract void onAlipayLogin();

    public abstract void onForgotPassword();

    public abstract void onGuestLogin();

    public abstract void onLogin();

    public abstract void onQqLogin();

    public abstract void onRegister();

    public abstract void onWeiboLogin();
}
