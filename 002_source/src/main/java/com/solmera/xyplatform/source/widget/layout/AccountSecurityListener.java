/*
 * Callbacks for the three recovery-option taps and the submit button.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface AccountSecurityListener {
	public void onPhoneSelected();
    public void onEmailSelected();
    public void onQuestionSelected();
    public void onSubmit();
}
