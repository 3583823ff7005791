/*
 * Checks form input for phone login, passwords, account pairs, registration and real-name
 * identity. Each method runs its checks in order and returns the AppStrings tip of the first one
 * that fails, or null when all pass, so callers treat null as valid.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.app.AppStrings;

import java.util.regex.Pattern;

public final class FormValidator {

    public static String validatePhone(String phone) {

        String messageTip = null;

        // Only emptiness and a leading "1" are checked: "123" passes and "0123" gets
        // phoneFormatTip.
        if (StringUtils.isEmpty(phone)) {
            messageTip = AppStrings.phoneEmptyTip;

        } else if (!phone.startsWith("1")) {
            messageTip = AppStrings.phoneFormatTip;

        }

        return messageTip;
    }

    public static String validateNotEmpty(String text) {


        String messageTip = null;

        if (text == null || StringUtils.isEmpty(text)) {
            messageTip = AppStrings.inputEmptyTip;
        }

        return messageTip;
    }

    public static String validatePassword(String password) {

        String messageTip = null;

        // Accepted lengths are 6 to 20 inclusive: 5 characters gives passwordTooShortTip and 21
        // gives passwordTooLongTip.
        if (password == null || StringUtils.isEmpty(password)) {
            messageTip = AppStrings.passwordEmptyTip;

        } else if (password.length() < 6) {
            messageTip = AppStrings.passwordTooShortTip;

        } else if (password.length() > 20) {
            messageTip = AppStrings.passwordTooLongTip;

        }

        return messageTip;
    }

    public static String validateNewPassword(String password) {

        String messageTip = null;

        // Stricter than validatePassword: 6 to 16 characters. ValidateUtil.isValidPassword runs
        // only once the length fits.
        if (password == null || (StringUtils.isEmpty(password))) {
            messageTip = AppStrings.newPasswordEmptyTip;

        } else if (password.length() < 6) {
            messageTip = AppStrings.lengthTooShortTip;

        } else if (password.length() > 16) {
            messageTip = AppStrings.lengthTooLongTip;

        } else if (!ValidateUtil.isValidPassword(password)) {
            messageTip = AppStrings.invalidCharactersTip;

        }

        return messageTip;
    }

    public static String validateAccountPair(String user, String password, String confirmPwd, String captcode) {


        String messageTip = null;

        // An empty user or password is reported before the captcode comparison, and the
        // ValidateUtil check runs last.
        if (StringUtils.isEmpty(user) || StringUtils.isEmpty(password)) {
            messageTip = AppStrings.accountPairEmptyTip;

        } else if (captcode.equalsIgnoreCase(confirmPwd)) {
            messageTip = AppStrings.sameValueTip;

        } else if (!ValidateUtil.isValid(user)
                || !ValidateUtil.isValid(password)) {
            messageTip = AppStrings.invalidAnswerTip;
        }

        return messageTip;
    }

    public static String validateRegistration(String account, String password,
                                              String password2, String captchaCode) {

        // The order matters: account and password emptiness first, then a shared 6 to 16 length
        // range, then allowed characters, then the confirm fields. Account equal to password,
        // ignoring case, is checked last, so "Player1" with "player1" is rejected only after every
        // earlier check passes.
        if (StringUtils.isEmpty(account)) {
            return AppStrings.accountEmptyTip;
        } else if (StringUtils.isEmpty(password)) {
            return AppStrings.registerPasswordEmptyTip;
        } else if (account.length() < 6 || (password.length() < 6)) {
            return AppStrings.lengthTooShortTip;
        } else if (account.length() > 16 || (password.length() > 16)) {
            return AppStrings.lengthTooLongTip;
        } else if (!ValidateUtil.isValidPassword(account)
                || !ValidateUtil.isValidPassword(password)) {
            return AppStrings.invalidCharactersTip;
        } else if (StringUtils.isEmpty(password2)
                || StringUtils.isEmpty(captchaCode)) {
            return AppStrings.confirmFieldsEmptyTip;
        } else if (account.equalsIgnoreCase(password)) {
            return AppStrings.accountEqualsPasswordTip;
        } else {
            return null;
        }
    }

    public static String validateRealNameAndIdCard(String realname, String idCard) {

        // Pattern.matches requires the whole string to match. The name must be one or more letters
        // of any script, spaces, periods, apostrophes or hyphens. The ID must be 15 digits, or 17
        // digits followed by a digit or letter (18 characters).
        if (!Pattern.matches("^[\\p{L} .'-]+$", realname)) {
            return AppStrings.realNameInvalidTip;
        } else if (!Pattern.matches("(\\d{14}[0-9])|(\\d{17}[0-9a-zA-Z])", idCard)) {
            return AppStrings.idCardInvalidTip;
        } else
            return null;
    }
}
