package com.solmera.xyplatform.source.app;

import android.graphics.Color;

/**
 * The type App constants.
 */
public final class AppConstants
{
    // 表单中的颜色的常量
    /**
     * The constant backgroundGray.
     */
    public static int backgroundGray = Color.parseColor("#EEF0F3");
    /**
     * The constant dividerGray.
     */
    public static int dividerGray = Color.parseColor("#D4D4D6");
    /**
     * The constant primaryBlue.
     */
    public static int primaryBlue = Color.parseColor("#157EFB");
    /**
     * The constant hintGray.
     */
    public static int hintGray = Color.parseColor("#b2b4bd");
    /**
     * The constant black.
     */
    public static int black = Color.parseColor("#000000");
    /**
     * The constant darkGray.
     */
    public static int darkGray = 0xff333333;
    /**
     * The constant iosBlue.
     */
    public static int iosBlue = Color.parseColor("#007aff");
    /**
     * The constant white.
     */
    public static int white = Color.parseColor("#FFFFFF");
    /**
     * The constant red.
     */
    public static int red = Color.parseColor("#ff0000");
    /**
     * The constant paleRed.
     */
    public static int paleRed = 0xfff91735;
    /**
     * The constant gray.
     */
    public static int gray = 0xffb2b4bd;
    /**
     * The constant lightGray.
     */
    public static int lightGray = 0xffdee1e6;
    /**
     * The constant mediumGray.
     */
    public static int mediumGray = 0xffc9ccd1;
    /**
     * The constant tealGreen.
     */
    public static int tealGreen = 0xff5bb75d;
    /**
     * The constant paleGray.
     */
    public static int paleGray = 0xffdcdcdc;
    /**
     * The constant lightOrange.
     */
    public static int lightOrange = 0xfff49d2c;
    /**
     * The constant mediumOrange.
     */
    public static int mediumOrange = 0xffe89121;
    /**
     * The constant darkOrange.
     */
    public static int darkOrange = 0xffd5841b;
    /**
     * The constant coralRed.
     */
    public static int coralRed = Color.parseColor("#EF5254");
    /**
     * The constant orange.
     */
    public static int orange = Color.parseColor("#FD9026");
    /**
     * The constant green.
     */
    public static int green = Color.parseColor("#77CC29");
    /**
     * The constant brightRed.
     */
    public static int brightRed = Color.parseColor("#FC2E34");
    /**
     * The constant accentBlue.
     */
    public static int accentBlue = Color.parseColor("#157EFB");
    /**
     * The constant textGray.
     */
    public static int textGray = Color.parseColor("#676974");
    /**
     * The constant linkBlue.
     */
    public static int linkBlue = Color.parseColor("#007aff");
    /**
     * The constant alertRed.
     */
    public static int alertRed = Color.parseColor("#EF5254");
    /**
     * The constant warnOrange.
     */
    public static int warnOrange = Color.parseColor("#FD9026");
    /**
     * The constant successGreen.
     */
    public static int successGreen = Color.parseColor("#77CC29");
    /**
     * The constant paleBlueGray.
     */
    public static int paleBlueGray = 0xfff6f9fd;
    /**
     * The constant transparent.
     */
    public static int transparent = 0;
    /**
     * The constant lightBackground.
     */
    public static int lightBackground = 0xfff3f4f7;
    /**
     * The constant mutedGray.
     */
    public static int mutedGray = 0xff676972;
    /**
     * The constant paleOrange.
     */
    public static int paleOrange = 0xfffc8872;
    /**
     * The constant gray2.
     */
    public static int gray2 = 0xffb2b4bd;
    /**
     * The constant lightSlate.
     */
    public static int lightSlate = 0xffe4e5e6;
    /**
     * The constant softGray.
     */
    public static int softGray = 0xffd6d8da;
    /**
     * The constant royalBlue.
     */
    public static int royalBlue = 0xff0062e5;
    /**
     * The constant deepBlue.
     */
    public static int deepBlue = 0xff0e458d;

    /**
     * Public and non-final like every field here, so any code can reassign it; 1.0f is only the
     * value it starts with.
     */
    public static float scale = 1.0f;
    /**
     * The constant tinySpacing.
     */
    public static int tinySpacing = 5;
    /**
     * The constant smallGap.
     */
    public static int smallGap = 13;
    /**
     * The constant narrowGap.
     */
    public static int narrowGap = 9;
    /**
     * The constant rowHeight.
     */
    public static int rowHeight = 44;
    /**
     * The constant compactRowHeight.
     */
    public static int compactRowHeight = 20;
    /**
     * The constant lineHeight.
     */
    public static int lineHeight = 26;
    /**
     * The constant padding.
     */
    public static int padding = 16;
    /**
     * The constant buttonHeight.
     */
    public static int buttonHeight = 55;
    /**
     * The constant itemHeight.
     */
    public static int itemHeight = 66;
    /**
     * The constant iconSize.
     */
    public static int iconSize = 40;
    /**
     * The constant microGap.
     */
    public static int microGap = 10;
    /**
     * The constant mediumGap.
     */
    public static int mediumGap = 15;
    /**
     * The constant compactGap.
     */
    public static int compactGap = 13;
    /**
     * The constant cellSize.
     */
    public static int cellSize = 25;
    /**
     * The constant largeRowHeight.
     */
    public static int largeRowHeight = 66;
    /**
     * The constant wideSize.
     */
    public static int wideSize = 80;
    /**
     * The constant extraWideSize.
     */
    public static int extraWideSize = 90;
    /**
     * The constant maxSize.
     */
    public static int maxSize = 100;
    /**
     * The constant thumbSize.
     */
    public static int thumbSize = 133;
    /**
     * The constant cardWidth.
     */
    public static int cardWidth = 166;
    /**
     * The constant dialogWidth.
     */
    public static int dialogWidth = 200;
    /**
     * The constant panelWidth.
     */
    public static int panelWidth = 266;
    /**
     * The constant smallHeight.
     */
    public static int smallHeight = 45;
    /**
     * The constant halfHeight.
     */
    public static int halfHeight = 50;
    /**
     * The constant captionSize.
     */
    public static int captionSize = 12;
    /**
     * The constant bodySize.
     */
    public static int bodySize = 14;
    /**
     * The constant titleSize.
     */
    public static int titleSize = 16;
    /**
     * The constant largeTextSize.
     */
    public static int largeTextSize = 18;
    /**
     * The constant headingSize.
     */
    public static int headingSize = 26;
    /**
     * The constant vSmall.
     */
    public static int vSmall = 5;
    /**
     * The constant vNormal.
     */
    public static int vNormal = 10;
    /**
     * The constant verticalGap.
     */
    public static int verticalGap = 10;
    /**
     * The constant thickHeight: the height of a thick divider.
     */
    public static int thickHeight = 20;

    // 表单中的间距（大写名称）
    /**
     * The constant SPACING_MEDIUM (dp).
     */
    public static float SPACING_MEDIUM = 30f;
    /**
     * The constant LEVEL_HEIGHT_LANDSCAPE (dp): the security level card in landscape, room for its 80 dp icon and two lines.
     */
    public static float LEVEL_HEIGHT_LANDSCAPE = 100f;
    /**
     * The constant LEVEL_HEIGHT_PORTRAIT (dp): the security level card in portrait, the height it sets itself.
     */
    public static float LEVEL_HEIGHT_PORTRAIT = cardWidth;

    // 表单中的文字
    /**
     * The constant accountLabel.
     */
    public static String accountLabel = "账户";
    /**
     * The constant messageLabel.
     */
    public static String messageLabel = "消息";
    /**
     * The constant messageCenterLabel.
     */
    public static String messageCenterLabel = "消息中心";
    /**
     * The constant giftLabel.
     */
    public static String giftLabel = "礼包";
    /**
     * The constant xyGameName.
     */
    public static String xyGameName = "XY手游";
    /**
     * The constant findPasswordLabel.
     */
    public static String findPasswordLabel = "找回密码";
    /**
     * The constant changePasswordLabel.
     */
    public static String changePasswordLabel = "修改密码";
    /**
     * The constant changeSecurityEmailLabel.
     */
    public static String changeSecurityEmailLabel = "修改密保邮箱";
    /**
     * The constant changeSecurityPhoneLabel.
     */
    public static String changeSecurityPhoneLabel = "修改密保手机";
    /**
     * The constant changeSecurityQuestionLabel.
     */
    public static String changeSecurityQuestionLabel = "修改密保问题";
    /**
     * The constant bindPhoneLabel.
     */
    public static String bindPhoneLabel = "绑定手机";
    /**
     * The constant bindEmailLabel.
     */
    public static String bindEmailLabel = "绑定邮箱";
    /**
     * The constant bindSecurityLabel.
     */
    public static String bindSecurityLabel = "绑定密保";
    /**
     * The constant enterAccountHint.
     */
    public static String enterAccountHint = "请输入账号";
    /**
     * The constant phoneRecoveryLabel.
     */
    public static String phoneRecoveryLabel = "手机找回";
    /**
     * The constant emailRecoveryLabel.
     */
    public static String emailRecoveryLabel = "邮箱找回";
    /**
     * The constant securityRecoveryLabel.
     */
    public static String securityRecoveryLabel = "密保找回";
    /**
     * The constant unboundLabel.
     */
    public static String unboundLabel = "未绑定";
    /**
     * The constant boundLabel.
     */
    public static String boundLabel = "已绑定";
    /**
     * The constant securityCenterLabel.
     */
    public static String securityCenterLabel = "安全中心";
    /**
     * The constant rechargeLabel.
     */
    public static String rechargeLabel = "充值";
    /**
     * The constant aboutUsLabel.
     */
    public static String aboutUsLabel = "关于我们";
    /**
     * The constant submitNewPasswordLabel.
     */
    public static String submitNewPasswordLabel = "提交新密码";
    /**
     * The constant enterNewPasswordHint.
     */
    public static String enterNewPasswordHint = "请输入新密码";
    /**
     * The constant enterCodeHint.
     */
    public static String enterCodeHint = "请输入验证码";
    /**
     * The constant passwordSecurityPrompt.
     */
    public static String passwordSecurityPrompt = "为了你账号的安全，请先输入密码";
    /**
     * The constant enterSecurityAnswerHint.
     */
    public static String enterSecurityAnswerHint = "请输入对应的密保答案";
    /**
     * The constant enterEmailHint.
     */
    public static String enterEmailHint = "请输入邮箱地址";
    /**
     * The constant getCodeLabel.
     */
    public static String getCodeLabel = "获取验证码";
    /**
     * The constant getVerifyEmailLabel.
     */
    public static String getVerifyEmailLabel = "获取验证邮件";
    /**
     * The constant wrongCodeMessage.
     */
    public static String wrongCodeMessage = "验证码输入错误，请重新输入";
    /**
     * The constant wrongAnswerMessage.
     */
    public static String wrongAnswerMessage = "密保答案错误";
    /**
     * The constant confirmLabel.
     */
    public static String confirmLabel = "确定";
    /**
     * The constant cancelLabel.
     */
    public static String cancelLabel = "取消";
    /**
     * The constant selectAllLabel.
     */
    public static String selectAllLabel = "全选";
    /**
     * The constant deselectAllLabel.
     */
    public static String deselectAllLabel = "取消全选";
    /**
     * The constant editLabel.
     */
    public static String editLabel = "编辑";
    /**
     * The constant shareLabel.
     */
    public static String shareLabel = "分享";
    /**
     * The constant editAccountLabel.
     */
    public static String editAccountLabel = "编辑账号";
    /**
     * The constant thirdPartyLoginLabel.
     */
    public static String thirdPartyLoginLabel = "第三方登录";
    /**
     * The constant qqLoginLabel.
     */
    public static String qqLoginLabel = "QQ登录";
    /**
     * The constant weiboLoginLabel.
     */
    public static String weiboLoginLabel = "微博登录";
    /**
     * The constant alipayLoginLabel.
     */
    public static String alipayLoginLabel = "支付宝登录";
    /**
     * The constant sinaWeiboLabel.
     */
    public static String sinaWeiboLabel = "新浪微博";
    /**
     * The constant tencentWeiboLabel.
     */
    public static String tencentWeiboLabel = "腾讯微博";
    /**
     * The constant findPasswordAccountHint.
     */
    public static String findPasswordAccountHint = "请输入需要找回密码的XY账号";
    /**
     * The constant enterPhoneHint.
     */
    public static String enterPhoneHint = "请输入手机号";
    /**
     * The constant enterAnswerHint.
     */
    public static String enterAnswerHint = "请输入答案";
    /**
     * The constant emailSentMessage.
     */
    public static String emailSentMessage = "已经给您的密保邮箱发送了邮件";
    /**
     * The constant smsSentMessage.
     */
    public static String smsSentMessage = "短信已发送到手机，请注册查收";
    /**
     * The constant userCenterLabel.
     */
    public static String userCenterLabel = "用户中心";
    /**
     * The constant rechargeRecordDetailLabel.
     */
    public static String rechargeRecordDetailLabel = "充值记录详情";
    /**
     * The constant consumeRecordDetailLabel.
     */
    public static String consumeRecordDetailLabel = "消费记录详情";
    /**
     * The constant helpLabel.
     */
    public static String helpLabel = "帮助";
    /**
     * The constant passwordPromptMessage.
     */
    public static String passwordPromptMessage = "为了您的账号安全，请先输入密码";
    /**
     * The constant unauthorizedChannelWarning.
     */
    public static String unauthorizedChannelWarning = "XY手游未授权其他第三方渠道代理充值业务，请勿使用!";
    /**
     * The constant autoLoginHint.
     */
    public static String autoLoginHint = "开启后将自动使用最近登录的账号登录游戏";
    /**
     * The constant copyrightCompany.
     */
    public static String copyrightCompany = "示例企业 版权所有";
    /**
     * The constant loadingLabel.
     */
    public static String loadingLabel = "努力加载中";
    /**
     * The constant checkingBalanceLabel.
     */
    public static String checkingBalanceLabel = "正在检测XY币余额";
    /**
     * The constant networkErrorMessage.
     */
    public static String networkErrorMessage = "网络连接异常，请稍后再试";
    /**
     * The constant qqServiceNumber.
     */
    public static String qqServiceNumber = "800000000";

    /**
     * Static fields are set once, top to bottom, when the class loads. So the help text that
     * appends qqServiceNumber and the login-name array built from the weibo labels keep the values
     * those fields had then. Reassigning the source fields later does not change them. A field
     * used by another one's initializer must stay above it, or the compiler rejects the forward
     * reference.
     */
    public static String copyrightText = "Copyright 2008-2015 platform.example All Rights Reserved";

    /**
     * The constant digitsWithDot.
     */
    public static String digitsWithDot = "0123456789.";
    /**
     * The constant digits.
     */
    public static String digits = "0123456789";
    /**
     * The constant alphanumericChars.
     */
    public static String alphanumericChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_";

    /**
     * The constant rechargeRecordHelp.
     */
    public static String rechargeRecordHelp = "1、如何查询充值记录?在个人中心--查询充值记录中，可以查询最近一周以及一个月账号的充值记录。";
    /**
     * The constant rechargeNotArrivedHelp.
     */
    public static String rechargeNotArrivedHelp = "2、充值成功后，游戏货币没有到账？在提示充值成功后，3-5分钟内游戏货币发放到账，如未到账，请及时联系QQ："
            + qqServiceNumber;
    /**
     * The constant alipayHelp.
     */
    public static String alipayHelp = "若在支付宝官方出现支付问题，可拨打支付宝客服电话：0571-8155666。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant unionPayHelp.
     */
    public static String unionPayHelp = "若在银联在线官方支付出现问题，可以拨打银联在线客服电话：95516（24小时客服电话） ，更多充值帮助可以登录银联在线官方网站进行查看："
            + "mobile.unionpay.com "
            + "。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant pay19Help.
     */
    public static String pay19Help = "若在19PAY官方支付出现问题，可以拨打19PAY客服电话：4000661999（24小时客服电话） ，更多充值帮助可以登录19PAY官方网站进行查看：c.19pay.com（建议使用IE8及以下版本浏览器打开）。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant mo9Help.
     */
    public static String mo9Help = "若在MO9官方支付出现问题，可以拨打MO9客服电话：4006305366（服务时间：9：00-20：00），或者在线客服QQ：800067286 ，更多充值帮助可以登录MO9官方网站进行查看："
            + "mo9.com "
            + "。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant tenpayHelp.
     */
    public static String tenpayHelp = "若在财付通支付出现问题，可以拨打财付通客服电话：0755-86013860（24小时客服电话），或者联系在线客服QQ：40012345。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant magicBirdHelp.
     */
    public static String magicBirdHelp = "若在魔力小鸟支付出现问题，可以拨打魔力小鸟客服电话：4000968662，或者联系在线客服QQ：3035514148"
            + "。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant wechatPayHelp.
     */
    public static String wechatPayHelp = "若在微信支付出现问题，可以拨打微信支付客服专线电话：0755-86010333（8：00~23：00），或者关注微信公众号"
            + "“腾讯客服”，关注成功后点开服务号“腾讯客服”→右下角“更多服务”→选择“人工服务”，最后根据提示恢复序号选择“微信支付”。"
            + "支付完成后，建议您在4-5分钟内查看游戏内到账情况。";
    /**
     * The constant lianlianPayHelp.
     */
    public static String lianlianPayHelp = "若在连连支付官方支付出现问题，可以拨打"
            + "连连支付客服电话：4006005200（服务时间：8：30-24：00），或者联系在线客服QQ：1192144970，更多充值帮助可以登录连连支付官方网站进行查看：lianlianpay.com。支付完成后，建议您在4-5分钟内查看游戏内到账情况。";

    /**
     * The constant unionTnFailedMessage.
     */
    public static String unionTnFailedMessage = "获取银联TN失败";
    /**
     * The constant fetchingUnionTnMessage.
     */
    public static String fetchingUnionTnMessage = "正在获取银联TN";
    /**
     * The constant enterTnPrompt.
     */
    public static String enterTnPrompt = "输入TN(支付流水号)";
    /**
     * The constant paymentFailedLabel.
     */
    public static String paymentFailedLabel = "支付失败";
    /**
     * The constant paymentSuccessLabel.
     */
    public static String paymentSuccessLabel = "支付成功";
    /**
     * The constant cancelPaymentLabel.
     */
    public static String cancelPaymentLabel = "取消支付";
    /**
     * The constant paymentResultNotice.
     */
    public static String paymentResultNotice = "支付结果通知";

    /**
     * The constant remainingCountLabel.
     */
    public static String remainingCountLabel = "剩余数量";
    /**
     * The constant deadlineLabel.
     */
    public static String deadlineLabel = "截止日期";
    /**
     * The constant claimLabel.
     */
    public static String claimLabel = "领取";
    /**
     * The constant viewLabel.
     */
    public static String viewLabel = "查看";
    /**
     * The constant claimedLabel.
     */
    public static String claimedLabel = "已领完";
    /**
     * The constant expiredLabel.
     */
    public static String expiredLabel = "已过期";
    /**
     * The constant giftAllClaimedMessage.
     */
    public static String giftAllClaimedMessage = "礼包已经领取完了~~看看其他礼包吧";
    /**
     * The constant otherGiftListLabel.
     */
    public static String otherGiftListLabel = "其他特权礼包列表";
    /**
     * The constant applicableGameLabel.
     */
    public static String applicableGameLabel = "适用游戏";
    /**
     * The constant applicableServerLabel.
     */
    public static String applicableServerLabel = "适用服务器";
    /**
     * The constant claimableCountLabel.
     */
    public static String claimableCountLabel = "可领次数";
    /**
     * The constant giftValidityLabel.
     */
    public static String giftValidityLabel = "礼包有效期";
    /**
     * The constant giftContentLabel.
     */
    public static String giftContentLabel = "礼包内容";
    /**
     * The constant usageMethodLabel.
     */
    public static String usageMethodLabel = "使用方法";
    /**
     * The constant giftDetailLabel.
     */
    public static String giftDetailLabel = "礼包详情";
    /**
     * The constant freeInstallLabel.
     */
    public static String freeInstallLabel = "免费安装";

    /**
     * The constant rechargeAmountLabel.
     */
    public static String rechargeAmountLabel = "充值金额";
    /**
     * The constant earnXyCoinLabel.
     */
    public static String earnXyCoinLabel = "获得XY币";
    /**
     * The constant rateOneToOneText.
     */
    public static String rateOneToOneText = "(1元=1个XY币)";
    /**
     * The constant rateOneToEightText.
     */
    public static String rateOneToEightText = "(1元=0.8个XY币)";
    /**
     * The constant rateOneToHalfText.
     */
    public static String rateOneToHalfText = "(1元=0.5个XY币)";
    /**
     * The constant settingsLabel.
     */
    public static String settingsLabel = "设置";
    /**
     * The constant understoodLabel.
     */
    public static String understoodLabel = "我知道了";
    /**
     * The constant miuiV5FloatWindowHelp.
     */
    public static String miuiV5FloatWindowHelp = "如果无法显示悬浮窗：\nMIUI V5系统，设置>应用>";
    /**
     * The constant miuiV6FloatWindowHelp.
     */
    public static String miuiV6FloatWindowHelp = ">打开悬浮窗\nMIUI V6系统，设置>应用管理>";
    /**
     * The constant floatWindowOpenHint.
     */
    public static String floatWindowOpenHint = ">打开悬浮窗";

    /**
     * The constant rechargeLimitNotice.
     */
    public static String rechargeLimitNotice = "花费充值单日累计限额50元单月累计限额300元，超额会导致支付失败或无法收到验证短信。";
    /**
     * The constant rechargeAmountMatchNotice.
     */
    public static String rechargeAmountMatchNotice = "选取充值金额必须与 “充值面额” 一致，否则会导致支付失败以及财产损失。\n"
            + "例如：充值10块钱游戏币必须使用10块充值卡";
    /**
     * The constant cardSerialLabel.
     */
    public static String cardSerialLabel = "卡序列号";
    /**
     * The constant cardPasswordLabel.
     */
    public static String cardPasswordLabel = "卡密码";
    /**
     * The constant supportedCardTypesText.
     */
    public static String supportedCardTypesText = "支持手机充值卡、骏网和盛大卡";
    /**
     * The constant enterCardPasswordHint.
     */
    public static String enterCardPasswordHint = "请输入充值卡密码";
    /**
     * The constant insufficientAmountMessage.
     */
    public static String insufficientAmountMessage = "充值金额不够购买道具";
    /**
     * The constant insufficientAmountHelp.
     */
    public static String insufficientAmountHelp = "您可以返回重新输入充值金额，如果继续充值，充值金额将会进入XY钱包。";

    /**
     * The constant giftIconNames.
     */
    public static String[] giftIconNames= {
            "icon_gift_blue.png",
            "icon_gift_green.png",
            "icon_gift_purple.png",
            "icon_gift_yellow.png"
    };
    /**
     * The constant shareIconNames.
     */
    public static String[] shareIconNames= {
            "share_sina_btn.png",
            "share_tencent_btn.png",
    };
    /**
     * The constant thirdPartyLoginNames.
     */
    public static String[] thirdPartyLoginNames = {
            sinaWeiboLabel,
            tencentWeiboLabel
    };
    /**
     * The constant helpUrls.
     */
    public static String[] helpUrls = {
            "https://www.baidu.com",
            "http://www.one-express.cn/index.php/app/Index/track",
            "http://developer.dribbble.com/v1/shots/",
            "http://blog.example/s/sample_post.html"
    };
}
