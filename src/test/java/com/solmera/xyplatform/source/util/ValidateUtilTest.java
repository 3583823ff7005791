package com.solmera.xyplatform.source.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The checks the register, log-in, password and security-question forms make, and the code the
 * SMS receiver fills in.
 */
public class ValidateUtilTest {

    @Test
    public void smsCodeIsTheSixDigitsStandingAloneOrEmpty() {
        assertEquals("482913", ValidateUtil.extractCode("【XY手游】客服4008123456：您的验证码为482913，10分钟内有效"));
        assertEquals("", ValidateUtil.extractCode("【XY手游】请致电4008123456，订单20231114"));
        assertEquals("", ValidateUtil.extractCode(null));
    }

    @Test
    public void accountTakesLettersDigitsAndUnderscoreOnly() {
        assertTrue(ValidateUtil.isValidAccount("xy_123456"));
        assertFalse(ValidateUtil.isValidAccount("xy 123456"));
        assertFalse(ValidateUtil.isValidAccount("游客123456"));
    }

    @Test
    public void passwordTakesVisibleAsciiWithoutBlanks() {
        assertTrue(ValidateUtil.isValidPassword("Ab1!@#$%^&*()_+-=.,"));
        assertFalse(ValidateUtil.isValidPassword("ab 123456"));
        assertFalse(ValidateUtil.isValidPassword("密码123456"));
    }

    @Test
    public void answerMayBeChineseButNotBlankOrSymbols() {
        assertTrue(ValidateUtil.isValid("第一小学, 三年级"));
        assertFalse(ValidateUtil.isValid("   "));
        assertFalse(ValidateUtil.isValid("小学\uD83D\uDE00"));
    }
}
