package com.solmera.xyplatform.source.bean;

/**
 * 简化后的label<br/>
 * !!!!!!请在排序顺序上不要修改顺序!!!!!!
 */
public enum StatisticsLabelEnum {
    // app 打开笔数
    EVENT_ACTIVE,
    // 充值中心充值笔数
    EVENT_RECHARGE,
    // 礼包中心礼包领取
    EVENT_GIFT,
    // 消息主动点
    EVENT_MSG,
    // 用户中心一级页面点击
    EVENT_USERCENTER,
    // 游客模式访问次数
    EVENT_VISITOR,

    // 普通用户登录次数
    EVENT_LOGIN,
    // 点击注册次数
    EVENT_REGISTER,

    // 普通模式点击注册次数
    EVENT_NORMAL_REGISTER,
    // 手机模式点击注册次数
    EVENT_PHONE_REGISTER,
    // 注册成功次数
    EVENT_REGISTER_SUCCESS,
    // 点击微博登录
    EVENT_LOGIN_WEIBO,
    // 点击QQ登录
    EVENT_LOGIN_QQ,
    // 密码找回
    EVENT_FIND_PASSWORD,

    // 充值笔数，进入充值页面
    EVENT_RECHARGE_ACTION,
    // 充值记录查询
    EVENT_RECHARGE_RECORD,
    // 消费记录
    EVENT_CONSUME_RECORD,
    // 切换用户
    EVENT_CHANGE_ACCOUNT,
    // 修改密码
    EVENT_CHANGE_PASSWORD,
    // 帐号安全
    EVENT_SAFE_CENTER,
    // 退出帐号
    EVENT_SAFE_CENTER_EXIT,

    // 绑定手机
    EVENT_BIND_PHONE,
    // 更改手机
    EVENT_CHANGE_PHONE,
    // 绑定邮箱
    EVENT_BIND_EMAIL,
    // 更改邮箱
    EVENT_CHANGE_EMAIL,
    // 绑定密保
    EVENT_BIND_QUESTION,
    // 更改密保
    EVENT_CHANGE_QUESTION,
    // 分享功能使用量
    EVENT_SHARE,
    // 游戏帮助中心
    EVENT_HELP_CENTER,
    // 关于我们
    EVENT_ABOUT_US,
    // 自动登录
    EVENT_AUTO_LOGIN,
    // 退出
    EVENT_EXIT_ACCOUNT,
    // 检查APP升级
    EVENT_APP_UPDATE,
    // 点击升级次数
    EVENT_APP_UPDATE_NUMBER,
    // 进入注册页面
    PAGE_REGISTER,
    // 进入用户中心页面
    PAGE_USER_CENTER,
    // 点击用户中心退出登录
    PAGE_USER_CENTER_EXIT,
    // 进入充值页面
    PAGE_RECHARGE,
    // 进入礼包中心页面
    PAGE_GIFT,
    // 进入礼包详细页面
    PAGE_GIFT_DETAIL,
    // 第三方登录 QQ
    AUTH_LOGIN_QQ,

    // 第三方登录 WEIBO
    AUTH_LOGIN_WEIBO,

    // 第三方登录 ALIPAY
    AUTH_LOGIN_ALIPAY, 
    //下载游戏
    EVENT_DOWNLOAD_GAME,
    //领取礼包
    EVENT_RECEIVE_GIFT;
    
}
