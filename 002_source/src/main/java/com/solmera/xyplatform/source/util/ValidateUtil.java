package com.solmera.xyplatform.source.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks of what a user types (account, password, security answer) and the verification code in
 * an SMS. Length limits are checked by the callers; these methods check the characters.
 */
public final class ValidateUtil {

    /**
     * Letters, digits and the underscore.
     */
    private static final Pattern ACCOUNT_PATTERN = Pattern.compile("^[A-Za-z0-9_]+$");
    /**
     * Visible ASCII characters: letters, digits and punctuation, no blanks.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[\\x21-\\x7E]+$");
    /**
     * Letters of any script (a Chinese answer too), digits, punctuation and blanks; no symbols,
     * emoji or control characters.
     */
    private static final Pattern ANSWER_PATTERN = Pattern.compile("^[\\p{L}\\p{N}\\p{P} ]+$");
    /**
     * Six digits standing alone, e.g. the 123456 in "验证码123456，请勿泄露".
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<![0-9])[0-9]{6}(?![0-9])");

    public static boolean isValidAccount(String account) {
        return account != null && ACCOUNT_PATTERN.matcher(account).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * A security question or answer: not blank and free of symbols.
     */
    public static boolean isValid(String answer) {
        return answer != null && answer.trim().length() > 0 && ANSWER_PATTERN.matcher(answer).matches();
    }

    /**
     * The six-digit verification code in an SMS text, or "" when there is none.
     */
    public static String extractCode(String smsText) {
        if (smsText == null) {
            return "";
        }
        Matcher matcher = CODE_PATTERN.matcher(smsText);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * Lets the window shrink above the soft keyboard and scrolls the focused input of the form
     * into view.
     */
    public static void adjustScrollView(Activity activity, final ScrollView scrollView) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View focused = scrollView.findFocus();
                if (focused == null) {
                    return;
                }
                Rect rect = new Rect();
                focused.getDrawingRect(rect);
                scrollView.offsetDescendantRectToMyCoords(focused, rect);
                scrollView.smoothScrollTo(0, rect.top);
            }
        });
    }
}
