package com.solmera.xyplatform.source.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * What the register, log-in, password and security-question forms refuse, and the code the SMS
 * receiver takes from a text that holds other numbers too.
 */
public class ValidateUtilTest {

    @Test
    public void smsCodeIsTheSixDigitsStandingAlone() {
        assertEquals("482913", ValidateUtil.extractCode("【XY手游】客服4008123456：您的验证码为482913，10分钟内有效"));
        assertEquals("", ValidateUtil.extractCode("【XY手游】请致电4008123456，订单20231114"));
    }

    @Test
    public void formsRefuseBlanksAndForeignCharacters() {
        assertFalse(ValidateUtil.isValidAccount("xy 123456"));
        assertFalse(ValidateUtil.isValidAccount("游客123456"));
        assertFalse(ValidateUtil.isValidPassword("ab 123456"));
        assertFalse(ValidateUtil.isValidPassword("密码123456"));
        // an answer may be Chinese, but not blank or a symbol
        assertTrue(ValidateUtil.isValid("第一小学, 三年级"));
        assertFalse(ValidateUtil.isValid("   "));
        assertFalse(ValidateUtil.isValid("小学\uD83D\uDE00"));
    }
}
