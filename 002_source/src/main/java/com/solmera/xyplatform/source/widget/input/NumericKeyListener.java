/*
 * Accepts only the ten ASCII digits. NumberKeyListener filters each typed character against
 * getAcceptedChars, and getInputType requests a numeric keyboard.
 */
package com.solmera.xyplatform.source.widget.input;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 只接受数字 0-9 的按键监听（验证码输入框用）
 */
public class NumericKeyListener extends NumberKeyListener {

	private static final char[] DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

	@Override
	protected char[] getAcceptedChars() {
		return DIGITS;
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
