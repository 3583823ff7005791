/*
 * Holds an account and password so a later run calls the activity's login with them, passing false
 * where the login button passes true.
 */
package com.solmera.xyplatform.source.activity;

final class LoginRunnable implements Runnable {
	private final String account;
	final XYLoginActivity activity;
	private final String password;

	LoginRunnable(XYLoginActivity activity, String paramString1,	String paramString2) {
		this.activity = activity;
		this.account = paramString1;
		this.password = paramString2;
	}

	@Override
	public final void run() {
		this.activity.login(this.account, this.password, false);
	}
}
