package com.solmera.xyplatform.source.bean;

/**
 * 提交问题的类型
 */
public enum XYQuestionTypeEnum {
    // 登录问题
    TYPE_LOGIN,
    // 充值问题
    TYPE_RECHARGE,
    // 帐号问题
    TYPE_ACCOUNT,
    // 其他问题
    TYPE_OTHER;

}
