/*
 * Validates login, registration, email, phone and binding forms. Each check stores its error
 * messages in static fields and, on failure, shows one message through the activity's short text
 * and returns false. When every field passes, the check returns true. The login and register
 * checks also report a statistics event on success. A FormValidator result counts as a pass only
 * when StringUtils.isEmpty calls it empty.
 */
package com.solmera.xyplatform.source.util;

import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.StatisticsLabelEnum;

import java.util.regex.Pattern;

public final class InputValidator {

  /**
   * Last error text for the account or nickname field, kept between calls.
   */
  private static String account;
  private static String emailError;

  private static String bindValue;
  private static String bindError;
  private static String phone;
  private static String verifyCode;
  private static String password;

  public static boolean checkLogin(XYBaseActivity act, String username,
      String passPwd) {

    // The username is checked with validateNewPassword; an empty result means it passed.
    account = FormValidator.validateNewPassword(username);
    password = FormValidator.validatePassword(passPwd);

    if (StringUtils.isEmpty(account) && StringUtils.isEmpty(password)) {
      StatisticsManager.getInstance();
      StatisticsManager.report(StatisticsLabelEnum.EVENT_LOGIN);

      return true;
    }
    // A password error is shown in preference to the account error.
    act.showShortText(StringUtils.isEmpty(password) ? account : password);

    return false;
  }

  public static boolean checkNormalRegister(XYBaseActivity act,
      String username, String passPwd) {
    // Same rules and message priority as checkLogin, with a different statistics event.
    account = FormValidator.validateNewPassword(username);
    password = FormValidator.validatePassword(passPwd);

    if (StringUtils.isEmpty(account) && StringUtils.isEmpty(password)) {
      StatisticsManager.getInstance();
      StatisticsManager.report(StatisticsLabelEnum.EVENT_NORMAL_REGISTER);

      return true;
    }
    act.showShortText(StringUtils.isEmpty(password) ? account : password);

    return false;
  }

  public static boolean checkPhoneRegister(XYBaseActivity act,
      String nickname, String phoneNum, String verifyCode) {
    phone = FormValidator.validatePhone(phoneNum);
    InputValidator.verifyCode = FormValidator.validateNotEmpty(verifyCode);
    // Error message for the nickname, or null when it is 6 to 16 valid characters
    account = nickname != null && !StringUtils.isEmpty(nickname)
        ? nickname.length() < 6 ? AppStrings.NICKNAME_TOO_SHORT
            : nickname.length() > 16 ? AppStrings.NICKNAME_TOO_LONG
                : !ValidateUtil.isValidAccount(nickname) ? AppStrings.NICKNAME_INVALID
                    : null
        : AppStrings.NICKNAME_EMPTY;
    if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(InputValidator.verifyCode)
        && StringUtils.isEmpty(account)) {
      StatisticsManager.getInstance();
      StatisticsManager.report(StatisticsLabelEnum.EVENT_PHONE_REGISTER);
      return true;
    }
    // Errors are shown in priority order: phone, then verification code, then nickname. For
    // example, a bad phone number and an empty code show only the phone message.
    act.showShortText(!StringUtils.isEmpty(phone) ? phone
        : !StringUtils.isEmpty(InputValidator.verifyCode) ? InputValidator.verifyCode
            : account);
    return false;
  }

  public static boolean checkEmail(XYBaseActivity act, String emailAddr) {
    emailError = StringUtils.isEmpty(emailAddr) ? AppStrings.EMAIL_EMPTY
        : !(emailAddr == null ? false
            : Pattern.compile("^([a-z0-9A-Z_+]+[-|\\.]?)+[a-z0-9A-Z_+]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")
                .matcher(emailAddr).matches()) ? AppStrings.EMAIL_INVALID : null;
    if (!StringUtils.isEmpty(emailError)) {
      act.showShortText(emailError);
      return false;
    }
    return true;
  }

  public static boolean checkPhone(XYBaseActivity act, String phoneNum) {
    phone = FormValidator.validatePhone(phoneNum);
    if (!StringUtils.isEmpty(phone)) {
      act.showShortText(phone);
      return false;
    }
    return true;
  }

  public static boolean checkBindFields(XYBaseActivity act,
      String phoneOrPassPwd, String phoneRenew) {
    bindValue = FormValidator.validateNotEmpty(phoneOrPassPwd);
    bindError = FormValidator.validatePhone(phoneRenew);
    if (StringUtils.isEmpty(bindValue) && StringUtils.isEmpty(bindError)) {
      return true;
    }
    // The phone error takes priority over the first field's error.
    act.showShortText(StringUtils.isEmpty(bindError) ? bindValue : bindError);
    return false;
  }

  public static boolean checkNotEmpty(XYBaseActivity act, String str) {
    // Uses validateNewPassword as the rule, and calls it a second time to get the message to show.
    if (StringUtils.isEmpty(FormValidator.validateNewPassword(str))) {
      return true;
    } else {
      act.showShortText(FormValidator.validateNewPassword(str));
      return false;
    }
  }

}
