/*
 * Holds the app's user-facing Chinese and English texts, plus a few lowercase key strings, as
 * public static String fields that are set when the class is initialised. The first part declares
 * the texts themselves. The block after the doc comment gives screen-oriented names, and most of
 * those copy the value of an earlier field. None of the fields is final, so any code can reassign
 * one while the app runs. Readers then see the new value, because non-final fields are not
 * compile-time constants and are not inlined into other classes. A copied field keeps the value it
 * had at initialisation, so reassigning the original later does not change the copy.
 */
package com.solmera.xyplatform.source.app;

/**
 * Only static members are declared, and the class is final, so it cannot be subclassed. With no
 * constructor declared, Java supplies a public no-argument one, which creates an instance that
 * holds no state of its own.
 */
public final class AppStrings {

	public static String ALERT_NO_BAO_YOU_HUI_JUAN = "没有可用的代金券";
	public static String ALERT_NETWORK_EXCEPTION = "网络异常，请点击重试";
	public static String ALERT_HISTORY_BAO_YOU_HUI_JUAN = "点击查看过期代金券";
	public static String ALERT_HELPER = "帮助中心";
	public static String ALERT_MESSAGE = "消息中心";
	public static String ALERT_DEL = "删除";
	public static String ALERT_CONTACT = "联系方式";
	public static String ALERT_CONTACT_QQ_EMAIL_TEL = "请在此输入意见和内容，如需传图，请点下方";
	public static String ALERT_CONTACT_HINT = "输入QQ、邮箱、电话等联系方式...";
	/**
	 * This full counter text pairs with INPUT_LENGTH_0 and INPUT_LENGTH_200. The limit 200 is
	 * written out in all three literals, so changing it means editing each one by hand.
	 */
	public static String ALERT_CONTACT_INPUT = "200/200";
	/**
	 * The text tells the user the minimum is 4 characters. A string enforces nothing, so if the
	 * check that shows it changes its minimum, this wording must change with it.
	 */
	public static String ALERT_CONTACT_INPUT_ERROR = "输入内容不合法,至少输入4个字符";
	public static String ALERT_CONTACT_INPUT_QQ_EMAIL_TEL = "请先输入您的联系方式";
	/**
	 * CONTACT_ERROR_PREFIX followed by CONTACT_ERROR_SUFFIX joins to exactly this text. They are
	 * separate literals, though, so editing one side does not update the other.
	 */
	public static String ALERT_CONTACT_INPUT_QQ_EMAIL_TEL_ERROR = "输入联系方式不合法，请重新输入";
	public static String ALERT_CONTACT_INPUT_PROBLEM_DESCRIPTION = "请先输入内容哦";
	public static String PROBLEM_QUESTION = "提问题";
	/**
	 * A count placed in front of this suffix gives a counter reading, for example 37 followed by
	 * "/200" reads "37/200". The count 0 gives the same text as INPUT_LENGTH_0.
	 */
	public static String INPUT_LENGTH_200 = "/200";
	public static String INPUT_LENGTH_0 = "0/200";
	/**
	 * The value ends in a full-width colon, so any error detail appended directly follows the
	 * colon. orderFailed copies this value.
	 */
	public static String ALERT_FEEDBACK_FAILED = "获取订单出错：";
	/**
	 * 充值页面
	 */
	public static String RECHARGE_VALUE = "充值金额 :";
	/**
	 * Unlike its neighbours, this label ends in two spaces rather than a colon. firstGroupTitle
	 * copies the value, spaces included.
	 */
	public static String RECHARGE_TYPE = "充值卡类型  ";
	public static String RECHARGE_NAME = "充值账户 :";
	/**
	 * The warning tells users not to recharge through unauthorised channels. TIP_SUBTITLE copies
	 * it.
	 */
	public static String RECHARGE_TIP_TOP = "除以上充值渠道外，未授权其他渠道进行充值，请勿使用！";
	public static String RECHARGE_PWD = "卡序列号";
	public static String RECHARGE_NO_PWD = "卡密码";
	public static String RECHARGE_TIP = "支持手机充值卡、骏网和盛大卡";
	public static String RECHARGE_PWD_INPUT = "请输入充值卡密码";
	public static String RECHARGE_RIGHT_NOW = "立即充值";
	/**
	 * The square brackets are part of the value, so actionPanelText, which copies it, shows them
	 * too.
	 */
	public static String IDCARD = "[身份验证]";
	public static String VIPSTRING = "VIP等级说明";
	public static String USEAGE = "使用规则";
	public static String INTEGRAL_REGULATION = "积分规则";

	public static String CHOOSE_PAY = "请选择具体的支付方式";
	/**
	 * The value ends in a full-width colon and pairs with PLEAS_SE. Joined around an account name
	 * such as abc123, the two read "该游客已绑定账号：abc123,请使用该账号登录！", because PLEAS_SE begins with an
	 * ASCII comma.
	 */
	public static String THIS_ACCOUNT_IS_BOUND_TO = "该游客已绑定账号：";
	public static String PLEAS_SE = ",请使用该账号登录！";
	public static String NO_LOG = "未登录";
	public static String PASSWORD_ = "密码 :";
	/**
	 * The run of spaces inside the value is part of the text, so trimming or collapsing it changes
	 * how the label reads.
	 */
	public static String PASSWORD_SPACED = "密    码:";
	public static String TOURISTLOGIN = "游客登录";
	public static String ACCOUNT_ = "账号 :";
	public static String INPUT_ACCOUNT = "请输入账号/手机号/邮箱账号";
	public static String LOGIN_RIGHT_NOW = "立即登录";
	public static String LOGIN_THIRD = "第三方登录";
	public static String LOGIN_QQ = "QQ登录";
	public static String LOGIN_XLWB = "新浪微博登录";
	public static String LOGIN_QQWB = "微博登录";
	public static String LOGIN_ZFB = "支付宝登录";
	public static String LOGIN_SERVICE_TERMS = "服务条款";
	public static String REG_PERFECT_USER_INFO = "请先补充账号信息";
	public static String REG_INDEX_PAGE_TITLE = "安全中心";
	public static String REG_INPUT_CODE = "请输入验证码";
	public static String REG_INPUT_PASSWORD_FOR_SECURITY = "为了你账号的安全，请先输入密码";
	public static String REG_INPUT_SECRETCODE_IS_COR = "请输入对应的密保答案";
	public static String REG_INPUT_MAIL = "请输入邮箱地址";
	public static String REG_INPUT_COR_MAIL = "请输入正确格式的邮箱地址";
	/**
	 * The text asks the user to get a verification code. codeRowButtonText, getVerifyCodeText and
	 * panelSubtitle all copy this field.
	 */
	public static String RE_PASSWORD_ = "获取验证码";
	public static String HIGH = "高";
	/**
	 * This value is the account-level heading, while the three fields after it give the low,
	 * medium and high safety level texts. safetyInitTitle, safetyLowTitle, safetyMediumTitle and
	 * safetyHighTitle copy these four in that order.
	 */
	public static String CHECK_STRONG_PHONE_HIGH_ = "您的账号级别:";
	public static String CHECK_STRONG_PHONE_LOW = "安全级别: 低";
	public static String CHECK_STRONG_PHONE_MID = "安全级别: 中";
	public static String CHECK_STRONG_PHONE_HIGH = "安全级别: 高";
	public static String CHECK_YOUR_ACCOUNT = "您的账户:";
	public static String CHECK_NO_SET_SECRETCODE = "您尚未设置任何密保方式，忘记密码或账号不慎被盗时将无法找回";
	public static String CHECK_NO_SET_SECRETCODE_LATER_ON = "以后再说";
	public static String CHECK_BIND_PHONE_RIGHT_NOW = "立即绑定";
	/**
	 * Together, the texts from here to CHECK_ACCOUNT_HAS_WORDS state the account rules: 6 to 20
	 * characters, not all digits and not all letters. CHECK_ACCOUNT_RIGHT carries the all-digits
	 * message and CHECK_ACCOUNT_HAS_WORDS the all-letters one.
	 */
	public static String CHECK_ACCOUNT_LENGTH_NON_SMALLER = "账号不能少于6位";
	public static String CHECK_ACCOUNT_LENGTH_NON_BIG = "账号不能大于20位";
	public static String CHECK_ACCOUNT_ERROR = "账号输入不合法";
	public static String CHECK_ACCOUNT_RIGHT = "账号不能为纯数字哦";
	public static String CHECK_ACCOUNT_HAS_WORDS = "账号不能为纯字母哦";
	public static String REG = "注册";
	public static String REG_NORMAL = "普通注册";
	public static String REG_PHONE = "手机注册";
	/**
	 * This text gives 6 to 20 letters and digits, while the next field gives 6 to 16 characters.
	 * codeTitle and codeSubtitle copy the two texts respectively.
	 */
	public static String REG_LEN_LANGE = "6-20位字母和数字的组合";
	public static String REG_LEN_LANGE_ = "6-16位字符组成";
	public static String REG_INPUT_PHONE = "手机号：";
	public static String REG_P_CODE = "验证码:";
	public static String REG_RIGHT_NOW = "立即注册";
	public static String REG_PROTOCOL = "注册即同意";
	public static String REG_PROTOCOL_TITLE = "《XY服务条款》";
	public static String COMPLETE_USER_INFO = "用户信息补填";
	public static String COMPLETE_USER_INFO_TIP = "由于您是通过游客信息登录，为保证账号安全，建议您注册XY手游账号";
	public static String CHARGE_RECORD = "充值记录";
	public static String CHARGE_RECORD_IS_NONE = "没有充值记录";
	public static String CHARGE_RECORD_DETAILS = "充值记录详情";
	public static String CONSUM_RECORD_DETAILS = "消费记录详情";
	public static String LAST_WEEK = "一周内";
	public static String LAST_MONTH = "一月内";
	public static String TIMEK = "时间";
	public static String GAME_NAME = "游戏";
	public static String PAY_XY = "消费XY币";
	public static String RECHARGE_CHANEL = "充值方式";
	public static String SUM = "金额";
	public static String XY_CURRENCY = "XY币";
	public static String CHARGE_TIME = "充值时间:";
	public static String CHARGE_SUM = "充值金额:";
	public static String CHARGE_STATUS = "充值状态:";
	/**
	 * The three status texts cover failure, success and cancellation. payFail, paySuccess and
	 * payCancel copy them.
	 */
	public static String CHARGE_FIALED = "支付失败";
	public static String CHARGE_SUCCESS = "支付成功";
	public static String CHARGE_CANCLE = "取消支付";
	public static String ALIPAY = "支付结果通知";
	public static String ALIPAY_FAILED = "请求失败";
	public static String BOOTH_NETWORK = "样例工作室";
	public static String BOOTH_XY_APPLE = "XY苹果助手";
	public static String BOOTH_XY_GAME = "XY手游";
	public static String WEB_SINA_LOGIN_FAILED = "第三方登录失败";
	public static String WEB_SINA_LOGIN_BIND_EXCEPTION = "第三方登录绑定出错:";
	public static String REAL_NAME_AUTHENTICATOR_PROMPT = "请输入正确的姓名";
	public static String IDENTITYCARD_PROMPT = "请输入正确的身份证号";
	public static String ID_AUTHENTICATOR = "绑定身份证";
	public static String REAL_NAME_AUTHENTICATOR = "请输入真实姓名";
	public static String IDENTITYCARD = "请输入您的身份证号";
	public static String ID_SECURITY = "请确保身份证号的真实性，否则您将无法找回账号";
	public static String COPY_SUCCESS = "兑换码已复制到剪切板";

	public static String MY_ACCOUNT = "账户";
	public static String USER_CENTER = "用户中心";
	public static String PM = "消息";
	public static String SCORES = "积分";
	public static String SCORES_MALL = "积分商城";
	public static String MALL = "商城";
	public static String REMIND = "礼包";
	public static String PM_IS_NONE = "消息列表为空";
	public static String PRPMPT = "开启后将自动使用最近登录的账号登录游戏";
	public static String ERROR_REQUEST = "网络连接异常，请稍后再试";
	public static String SETTING = "设置";
	public static String I_SEE = "我知道了";
	public static String HELP_PROMPT2 = "如果无法显示悬浮窗：\nMIUI V5系统，设置>应用>";
	public static String HELP_PROMPT3 = ">打开悬浮窗\nMIUI V6系统，设置>应用管理>";
	public static String HELP_PROMPT4 = ">打开悬浮窗";
	public static String HELP_PROMPT5 = "该手机在使用过程中会隐藏悬浮框，请在手机管家>通知管理>悬浮框管理>";
	public static String HELP_PROMPT6 = ">打开悬浮框";
	public static String MESSAGE_DELETE_PROMPT = "请先选择需要删除的消息";
	public static String ACCOUNT_SECURE = "账号安全密保";
	public static String SHARE_FRIEND = "分享给好友";
	public static String VIP_ACCOUNT = "VIP特权";
	public static String HELP = "帮助说明";
	public static String START_GAME_SETTING_PROMPT = "自动登录游戏";
	public static String EXIT = "退出当前账号";
	public static String NO_MESSAGE_PROMPT = "对不起，你的消息列表为空";
	public static String FEEDBACK_DEFAULT_CONTENT = "提问题";
	public static String FEEDBACK_TYPE = "反馈类型";
	public static String FEEDBACK_REQUEST_SUBMIT = "我要反馈";
	public static String GAME_LOGIN_PRO = "游戏登陆问题";
	public static String PAY_PROBLEM = "充值问题";
	public static String ACCOUNT_PASSWROD_PROBLEM = "账号密码问题";
	public static String OTHER_PROBLEM = "其他问题";
	public static String NO_NETWORK_ALERT_CONNECT_ERROR = "网络无法连接，请稍候提交";
	public static String FEEDBACK_ALART_SUCCEEDED = "反馈成功";
	/**
	 * ALERT_GIFT holds the same text, but the two are separate fields, so reassigning one leaves
	 * the other unchanged.
	 */
	public static String CONGRATULATION = "恭喜您领取了";
	public static String CHECK = "查看";
	public static String RECEIVE = "领取";
	/**
	 * Joining RECEIVE_FAILED, RECEIVE and GIFT_EX in that order reads "安装应用后才能领取礼包哦！".
	 */
	public static String RECEIVE_FAILED = "安装应用后才能";
	public static String GIFT_EX = "礼包哦！";
	public static String INSTALLED = "已安装";
	public static String CONTINUE_SYSBOL = "恭喜您获得了";
	/**
	 * THREE_H and SZ surround a count. For 300 they read "已有300在玩 ", and the trailing space of SZ
	 * stays in the result. giftButtonPrefix and giftButtonSuffix copy them.
	 */
	public static String THREE_H = "已有";
	public static String SZ = "在玩 ";
	public static String OTHER_GIFT_LIST = "其他特权礼包列表";
	public static String APPLY_GAMES = "适用游戏";
	public static String APPLY_SEVERS = "适用服务器";
	public static String RECEIVE_NUM_SIZE = "可领次数";
	public static String VALID_DATE = "礼包有效期";
	public static String GIFT_CONTENT = "礼包内容";
	public static String USAGE_METHOD = "使用方法";
	public static String GIFT_DETAILS = "礼包详情";
	public static String GIFT_EX_TITLE = "免费安装";
	public static String THIS_GIFT_REST = "剩余数量";
	public static String END_TIME = "截止日期";
	public static String TITLE_GIFT_LIST = "礼包列表";
	public static String STORE = "存号箱";
	public static String CHARGE = "充值";
	public static String EXCHANGE_ = "兑换码:";
	public static String COPY = "复制";
	/**
	 * The text means "expired". Several other fields, such as GIFT_STATUS_ISEXPIRED, carry their
	 * own longer expiry wording.
	 */
	public static String CURENT = "已过期";
	public static String VALIDITY_TIME = "有效期至：";
	public static String INSTALL_NOW = "立即安装";
	public static String COPY_RETURN = "复制并返回";
	public static String CONTINUE_DOWNLOAD = "继续下载";
	/**
	 * The text matches I_SEE, and confirmOnlyText copies I_SEE rather than this field.
	 */
	public static String KNOWED = "我知道了";
	public static String ENUM_UPDATE_PROMPT = "更新提醒";
	public static String UPDATE_NOW = "立即更新";
	public static String UPDATE_MAX_VERSION_CHECK = "检测到新版本，建议您立即更新";
	public static String CODE_TITLE = "请输入验证码";
	public static String ERROR_STRING = "获取验证码出错:";
	/**
	 * The text says a new password was sent to the bound phone. NEW_PWD_SEND is the matching text
	 * for the bound mailbox.
	 */
	public static String REGIST_SUCCESS = "新密码已发送到你绑定的手机，请注意查看。";
	public static String SAFE_PHONE = "密保手机：";
	public static String FORGET_PASSWORD = "忘记密码";
	public static String ANSWER_NON_NULL = "答案不能为空";
	public static String YANZHENG = "验证密保出错:";
	public static String CHANGE_SECRET_MARK = "修改密保问题";
	public static String SECRET_MARK_ERR = "密保答案错误";
	public static String REVISE_PASS = "修改密码";
	public static String FIND_BACK_PASS = "请输入需要找回密码的XY账号";
	public static String INPUT_PHONE = "请输入手机号";
	public static String INPUT_ANSER = "请输入答案";
	/**
	 * The text reports that a mail went to the security mailbox. EMAIL_SENT copies it.
	 */
	public static String MAY_TUE = "已经给您的密保邮箱发送了邮件";
	public static String SMS_ALY_SEND_PHONE = "短信已发送到手机，请注意查收";
	public static String SERVEY_E = "验证账号出错:";
	/**
	 * The value ends with an opening parenthesis. UPDATE_ONE_ACCOUNT9 holds the closing one, and
	 * maskedEmailPrefix and maskedEmailSuffix copy the pair, so a value placed between them
	 * appears inside the parentheses.
	 */
	public static String SECRET_MALY_ = "密保邮箱 (";
	public static String NEW_PWD_SEND = "新密码已发送到你绑定的邮箱,请注意查看。";
	public static String YOUR_ACCOUNT_NONE = "你的账号尚未设置任何密保方式";
	public static String NO_BIND = "未绑定";
	public static String YET_BIND = "已绑定";
	public static String PHONE_FIND_BACK = "手机找回";
	public static String MAIL_FIND_BACK = "邮箱找回";
	public static String SECRET_FIND_BACK = "密保找回";
	/**
	 * The text means "get verification email". panelConfirmText copies it.
	 */
	public static String GET_CODE = "获取验证邮件";
	public static String BACK_PASSWROD = "找回密码";
	public static String XY_CONSUM_TIME = "消费时间:";
	public static String XY_CONSUM_GAME = "消费游戏:";
	public static String XY_CONSUM_XYB = "消费XY币:";
	public static String XY_CONSUM_STATUS = "消费状态:";
	public static String XY_CONSUM_FAILED = "获取消费记录出错:";
	public static String SECRET_CANNOT_NONE = "密保答案不能为空!";
	public static String FOR_SAVE_CHOOSE_SECRET_MARK = "为了安全，请选择不一样的密保问题";
	public static String GET_SECRET_MARK_FAILED = "获取密保问题列表出错：";
	public static String BUND_SECRET_MARK_SUCCESS = "绑定密保成功";
	/**
	 * This security question text is copied by defaultSelection.
	 */
	public static String YOU_BRITHDAY = "您的生日是？";
	public static String SET_SECRET_MARK_CAN_BACK_PASSWORD = "设置密保问题后可通过密保找回密码。";
	public static String SECRET_MARK_QUESTION = "密保问题：";
	public static String CHANGE_MALY = "修改密保邮箱";
	public static String BIND_PHONE = "绑定手机";
	public static String BIND_MALY = "绑定邮箱";
	public static String CHANGE_BIND_MAIL = "修改绑定邮箱";
	public static String BIND_MALY_SECR = "绑定密保";
	public static String SECRET_MAIL = "密保邮箱：";
	public static String BIND_MAIL_LOGIN_TIP = "绑定成功后，你可以同时使用邮箱进行登录。";
	public static String BIND_MAIL_LINK_SENT = "绑定邮箱的链接已发送到您的邮箱，请注意查看";
	public static String MAIL_LINK_SENT = "邮箱的链接已发送到您的邮箱，请注意查看";
	public static String INPUT_PHONE_NUMBER = "请输入手机号";
	public static String INPUT_CORRECT_PHONE = "请输入正确的手机号";
	public static String INPUT_CODE = "请输入验证码";
	public static String INPUT_CORRECT_CODE = "请输入正确的验证码";
	public static String BIND_PHONE_LABEL = "绑定手机：";
	public static String MSX_PHONE = "绑定手机出错:";
	public static String CHANGE_MALU_SECRET_MALY = "修改密保手机";
	public static String MY_SCORES = "我的积分";
	public static String MY_SCORES_LABEL = "我的积分 :";
	public static String ORDER_DETAILS = "订单详情";
	public static String SCORES_RULES = "积分规则";
	public static String SCORES_DETAILS = "积分明细";
	public static String TOTAL_SCORES = "合计积分：";
	public static String INPUT_RECIPIENT_NAME = "请输入收件人姓名";
	public static String CONFIRM_ORDER = "确认订单";
	public static String CONFIRM_ORDER_TITLE = "确认订单";
	public static String ORDER_CONTACT = "联系方式";
	public static String OPTIONS = "选项";
	public static String DETAILED_ADDRESS = "详细地址";
	public static String SCORES_MALL_TITLE = "积分商城";
	public static String EXCHANGE_RECORD = "兑换记录";
	public static String CURRENT_SCORES = "当前积分";
	public static String SCORES_UNIT = "分";
	public static String RECIPIENT_LABEL = "收件人：";
	public static String ID_CARD_LABEL = "身份证：";
	public static String POSTCODE_LABEL = "邮政编码：";
	public static String ADDRESS_LABEL = "详细地址：";
	public static String EXCHANGE_NOW = "立即兑换";
	public static String LOTTERY = "抽奖";
	public static String INPUT_RECIPIENT_ADDRESS = "请输入收件人地址";
	public static String INPUT_CURRENT_PASSWORD = "请输入当前密码";
	public static String INPUT_NEW_PASSWORD = "请输入新密码";
	public static String PASSWORD_TOO_SHORT = "密码不得少于6个字符";
	public static String PASSWORD_TOO_LONG = "密码不得大于16个字符";
	public static String PASSWORD_INVALID = "密码输入不合法";
	public static String LOGIN_FIRST = "请先登录";
	public static String CHANGE_SUCCESS = "更改成功";
	public static String PASSWORD_SAME = "新旧密码不能相同";
	public static String PASSWORD_CHANGED = "密码修改成功";
	public static String CURRENT_PASSWORD_LABEL = "当前密码:";
	public static String SET_PASSWORD_LABEL = "设置密码:";
	public static String PASSWORD_LENGTH_HINT = "6-16位字符组合";

	/**
	 * The value is a lowercase key, not display text. sinaWeiboKey holds the same string.
	 */
	public static String sina_weixin = "sina_weibo";
	public static String tencent_weixin = "tencent_weibo";
	/**
	 * This field and the next bracket a name in 【】: the share text, then the name, then the
	 * closing line.
	 */
	public static String QQ_WEIXIN_SHARE = "我在XY手游下载了一个好玩的应用【";
	public static String QQ_WEIXIN_SHARE_ = "】，赶紧下载体验一下吧！";
	public static String ShareList_1 = "新浪微博";
	public static String ShareList_2 = "腾讯微博";
	/**
	 * The array is built at initialisation from the two names above, index 0 then index 1.
	 * Reassigning ShareList_1 or ShareList_2 afterwards does not change the array elements.
	 * shareTargets refers to this same array object, so an element written through either field is
	 * seen through both.
	 */
	public static String[] ShareList = { ShareList_1, ShareList_2 };
	public static String ShareTitle_1 = "分享到新浪微博";
	public static String ShareTitle_2 = "分享到腾讯微博";
	public static String ShareContentNotice = "分享内容不能为空";
	public static String ValidateNotice = "验证码输入错误，请重新输入";
	public static String ShareWithNum = "分享";
	public static String ShareSuccess = "分享成功";
	public static String ShareFailed = "分享失败";
	public static String ShareCancel = "取消分享";
	public static String Share_Invite_Short_Success = "邀请成功";
	public static String Share_Invite_Short_Failed = "邀请失败";
	public static String Share_Invite_Short_Cancel = "取消邀请";

	public static String BIND_SUCCESS = "绑定成功";
	public static String WEIXIN_BIND_FAILED = "绑定失败，请核对您的信息";
	public static String WEIXIN_BIND_FAILED_ = "绑定失败";
	/**
	 * The text reads "cancel unbinding", while UNBIND_SUCCESS and UNBIND_FAILED report the
	 * unbinding result.
	 */
	public static String UNBIND = "取消解绑";
	public static String UNBIND_SUCCESS = "解绑成功";
	public static String UNBIND_FAILED = "解绑失败";
	public static String CANCEL_WEIXINGSHOUQUAN = "取消授权";

	public static String WEBIXIN_INSTALL_WARN = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";

	public static String textK = "XY手游";

	/**
	 * The value is a bare host name with no scheme. forumUrl copies it unchanged.
	 */
	public static String FORUM_ADDR = "bbs.platform.example";
	public static String WELCOME = "";
	public static String QQ_SERVICE = "客服QQ";
	public static String WX_PUBLIC = "微信公众号";
	public static String ABOUT_US = "关于我们";

	/**
	 * aboutCopyright copies this line, and aboutDescription copies the next one.
	 */
	public static String COPYRIGHT = "Copyright 2008-2015 platform.example All Rights Reserved";
	public static String COPYRIGHT_COMPANY = "样例工作室 版权所有";
	public static String GIFT_LOADING = "正在加载...";
	public static String COUPON_IS_NONE = "你的存号箱为空";
	public static String GIFT_ALERT_TOP = "今日新增礼包";
	/**
	 * GIFT_ALERT_TOP, a daily count, this text, a total and GIFT__SHU join to one line. For 5 and
	 * 120 it reads "今日新增礼包5款，礼包总数120款". newerGiftPrefix, totalGiftPrefix and totalGiftSuffix copy
	 * the three texts.
	 */
	public static String GIFT__DAY = "款，礼包总数";
	public static String GIFT__SHU = "款";
	public static String GIFT_KEY_ERROR_1 = "礼包已经领取完了~~看看其他礼包吧";
	public static String ALERT_GIFT = "恭喜您领取了";
	public static String GIFT_STATUS_YM = "该礼包已领完";
	public static String GIFT_STATUS_ISEXPIRED = "该礼包已过期";
	/**
	 * The same digits are written out again inside UPDATE_ONE_ACCOUNT32, so the two must be kept
	 * in step by hand. serviceQqNumber copies this field.
	 */
	public static String QQme = "800000000";

	public static String ALERT_HELPER_CALL = "确定";
	public static String QQSERVICE = "求助客服QQ: ";
	public static String DING_DAN_HAO_MA = "订单号码:";
	public static String XY_NAME = "XY账号：";

	public static String ALERT_BIND_OKK = "您已绑定成功";

	public static String WEN_XIN = "温馨提示";
	public static String PASSWORD_IS_NULL_ = "请输入密码";
	/**
	 * These two values are lowercase words rather than display text, like the other lowercase keys
	 * further down this block.
	 */
	public static String UPDATE_ONE_ACCOUNT2 = "month";
	public static String UPDATE_ONE_ACCOUNT3 = "week";
	/**
	 * The field holds a single separator character and is copied by emailSeparator.
	 */
	public static String UPDATE_ONE_ACCOUNT4 = "@";
	public static String UPDATE_ONE_ACCOUNT5 = "请输入账号！";
	public static String UPDATE_ONE_ACCOUNT6 = "重新发送";
	public static String UPDATE_ONE_ACCOUNT7 = "mobile";
	public static String UPDATE_ONE_ACCOUNT8 = "重新获取";
	public static String UPDATE_ONE_ACCOUNT9 = ")";
	public static String UPDATE_ONE_ACCOUNT10 = "ok";
	public static String UPDATE_ONE_ACCOUNT11 = "验证码   ";
	public static String UPDATE_ONE_ACCOUNT12 = "输入内容不合法";
	/**
	 * This text is a range separator, copied by dateRangeSeparator, so start, separator and end
	 * read "start至end".
	 */
	public static String UPDATE_ONE_ACCOUNT13 = "至";
	public static String UPDATE_ONE_ACCOUNT14 = " 个";
	public static String UPDATE_ONE_ACCOUNT15 = ": ";
	/**
	 * The leading space stays in any joined text, so 30 followed by this suffix reads "30 元".
	 * amountSuffix copies it.
	 */
	public static String UPDATE_ONE_ACCOUNT16 = " 元";
	public static String UPDATE_ONE_ACCOUNT17 = "/";
	public static String UPDATE_ONE_ACCOUNT18 = "change";
	public static String UPDATE_ONE_ACCOUNT19 = "bind";
	public static String UPDATE_ONE_ACCOUNT20 = "绑定";
	public static String UPDATE_ONE_ACCOUNT21 = "修改";
	public static String UPDATE_ONE_ACCOUNT22 = "qq";
	public static String UPDATE_ONE_ACCOUNT23 = "论坛 ";
	public static String UPDATE_ONE_ACCOUNT24 = "weibo";
	public static String UPDATE_ONE_ACCOUNT25 = "完成操作需要使用";
	/**
	 * Placed before a number, it reads for example "￥30". rowValuePrefix copies it.
	 */
	public static String UPDATE_ONE_ACCOUNT26 = "￥";
	public static String UPDATE_ONE_ACCOUNT27 = "取消";
	public static String UPDATE_ONE_ACCOUNT28 = "全选";
	public static String UPDATE_ONE_ACCOUNT29 = "取消全选";
	public static String UPDATE_ONE_ACCOUNT30 = "编辑";
	public static String UPDATE_ONE_ACCOUNT31 = "发送";
	public static String UPDATE_ONE_ACCOUNT32 = "客服QQ： 800000000";
	/**
	 * The working hours are fixed in this literal and are not derived from any other field.
	 */
	public static String UPDATE_ONE_ACCOUNT33 = "工作时间： AM9:00-PM18:30";
	public static String UPDATE_ONE_ACCOUNT34 = "退出游戏？";
	public static String UPDATE_ONE_ACCOUNT35 = "信息补充完成";
	public static String UPDATE_ONE_ACCOUNT36 = "无";
	public static String UPDATE_ONE_ACCOUNT37 = "有";
	public static String UPDATE_ONE_ACCOUNT38 = "下载完成";
	/**
	 * A percentage placed before this suffix, such as 45, reads "45%".
	 */
	public static String UPDATE_ONE_ACCOUNT39 = "%";
	public static String UPDATE_ONE_ACCOUNT40 = "下载停止";
	public static String UPDATE_ONE_ACCOUNT41 = "返回";
	public static String UPDATE_ONE_ACCOUNT42 = "好";
	public static String UPDATE_ONE_ACCOUNT43 = "不再提示";
	public static String UPDATE_ONE_ACCOUNT44 = "绑定  event";
	public static String UPDATE_ONE_ACCOUNT45 = "获取随机账号出错:";
	public static String UPDATE_ONE_ACCOUNT46 = "注册成功";
	public static String UPDATE_ONE_ACCOUNT47 = "注册出错:";
	public static String UPDATE_ONE_ACCOUNT48 = "验证账号出错:";
	public static String UPDATE_ONE_ACCOUNT49 = "登录成功";
	public static String UPDATE_ONE_ACCOUNT50 = "登录失败";
	public static String UPDATE_ONE_ACCOUNT51 = "登录出错";
	public static String UPDATE_ONE_ACCOUNT52 = "投递成功";
	public static String UPDATE_ONE_ACCOUNT53 = "出错:";
	public static String UPDATE_ONE_ACCOUNT54 = ";";
	public static String UPDATE_ONE_ACCOUNT55 = "关闭服务异常";
	public static String UPDATE_ONE_ACCOUNT56 = "请先初始化xySDK";
	public static String UPDATE_ONE_ACCOUNT57 = "退出当前账号？";
	public static String UPDATE_ONE_ACCOUNT58 = "请先登录……";
	public static String UPDATE_ONE_ACCOUNT59 = "参数错误";
	public static String UPDATE_ONE_ACCOUNT60 = "数据库数据条数";
	public static String UPDATE_ONE_ACCOUNT61 = "游客";
	public static String UPDATE_ONE_ACCOUNT62 = "账号：";
	public static String UPDATE_ONE_ACCOUNT63 = "App下载服务：";
	public static String UPDATE_ONE_ACCOUNT64 = "service自启";
	public static String UPDATE_ONE_ACCOUNT65 = "开始下载";
	public static String UPDATE_ONE_ACCOUNT66 = "开始自动登录";
	public static String UPDATE_ONE_ACCOUNT67 = "自动获取礼包数据出错";
	public static String UPDATE_ONE_ACCOUNT68 = "停止登录";
	public static String UPDATE_ONE_ACCOUNT69 = "开始自动获取消息列表";

	public static String UPDATE_ONE_ACCOUNT70 = "获取密保问题列表成功";
	public static String UPDATE_ONE_ACCOUNT71 = "获取密保问题列表出错：";
	public static String UPDATE_ONE_ACCOUNT72 = "停止请求";
	public static String UPDATE_ONE_ACCOUNT73 = "登录成功：";
	public static String UPDATE_ONE_ACCOUNT74 = "同步消息 = ";
	public static String UPDATE_ONE_ACCOUNT75 = "获取消息列表出错：";
	public static String UPDATE_ONE_ACCOUNT76 = "低";
	public static String UPDATE_ONE_ACCOUNT77 = "文件存在";
	public static String UPDATE_ONE_ACCOUNT78 = "文件不存在";
	public static String UPDATE_ONE_ACCOUNT79 = "微信支付结果码:";
	/**
	 * The values from here to UPDATE_ONE_ACCOUNT85 are lowercase identifiers, not display text.
	 * The CHANNEL_ names below copy them, so each identifier is reachable under two names.
	 */
	public static String UPDATE_ONE_ACCOUNT80 = "mgbpay";
	public static String UPDATE_ONE_ACCOUNT81 = "19pay";
	public static String UPDATE_ONE_ACCOUNT82 = "sftpay";
	public static String UPDATE_ONE_ACCOUNT83 = "mo9pay:";
	public static String UPDATE_ONE_ACCOUNT84 = "yeepay";
	public static String UPDATE_ONE_ACCOUNT85 = "szfpay";
	public static String UPDATE_ONE_ACCOUNT86 = "正在下载中";

	/**
	 * 下载三个游戏时提示内容
	 */
	public static String NO_NET_ALERT = "当前无网络，请检查网络状态";
	/**
	 * The text states that at most 3 games download at once. A string enforces nothing, so the
	 * number here and the limit actually checked must be kept in step by hand. tooManyDownloads
	 * copies it.
	 */
	public static String THREE_MORE_GAMES = "同时下载游戏数为3，请稍后再试";

	public static String UPDATE_ONE_ACCOUNT89 = "有更新";
	/**
	 * This text and the next name the manifest entries a user must configure. They are messages
	 * only and hold no configuration values.
	 */
	public static String UPDATE_ONE_ACCOUNT90 = "请在manifest文件中配置正确的appKey";
	public static String UPDATE_ONE_ACCOUNT91 = "请在manifest文件中配置正确的appId";

	/**
	 * Unlike the rest of the class, this group is English. NO_INTERNET and NO_INTERNET_ICON hold
	 * the same text in two separate fields.
	 */
	public static String NO_NETWORK = "No network connection found";
	public static String SERVER_DOWN = "Server down";
	public static String TECH_ERROR = "Server Timeout";
	public static String NO_INTERNET = "No internet";
	public static String NO_INTERNET_ICON = "No internet";
	public static String PARSING_FAILED = "Parsing Failure";
	public static String AUTHENTICATION_FAILED = "Authentication Failure";

	/**
	 * Names the screens read. Most of them name a text that a field above already holds, and take
	 * its value from it (set once when the class loads, like every field here).
	 */
	public static String ACCOUNT_LABEL = RECHARGE_NAME;
	public static String ACCOUNT_PREFIX = XY_NAME;
	public static String AMOUNT_LABEL = RECHARGE_VALUE;
	public static String ANSWER_EMPTY = ANSWER_NON_NULL;
	public static String ANSWER_INVALID = UPDATE_ONE_ACCOUNT12;
	public static String BUTTON_CONFIRM = ALERT_HELPER_CALL;
	public static String BUTTON_DISMISS = UPDATE_ONE_ACCOUNT27;
	public static String CHANGE_QUESTION_TITLE = CHANGE_SECRET_MARK;
	public static String CHANNEL_AMOUNT_GRID = UPDATE_ONE_ACCOUNT80;
	public static String CHANNEL_CARD = UPDATE_ONE_ACCOUNT85;
	public static String CHANNEL_CARD_ALT = UPDATE_ONE_ACCOUNT84;
	public static String CHANNEL_INPUT = UPDATE_ONE_ACCOUNT81;
	public static String CHANNEL_INPUT_ALT = UPDATE_ONE_ACCOUNT82;
	public static String CHANNEL_NO_FORM = UPDATE_ONE_ACCOUNT83;
	public static String CHECK_ANSWER_FAILED_PREFIX = YANZHENG;
	public static String CODE_EMPTY = INPUT_CODE;
	public static String CODE_SENT = SMS_ALY_SEND_PHONE;
	public static String CONTACT_EMPTY = ALERT_CONTACT_INPUT_QQ_EMAIL_TEL;
	/**
	 * This prefix and the suffix on the next line are literals, not copies. Together they equal
	 * ALERT_CONTACT_INPUT_QQ_EMAIL_TEL_ERROR.
	 */
	public static String CONTACT_ERROR_PREFIX = "输入联系方式不合法";
	public static String CONTACT_ERROR_SUFFIX = "，请重新输入";
	public static String CONTENT_ERROR = ALERT_CONTACT_INPUT_ERROR;
	public static String COUNTDOWN_PREFIX = UPDATE_ONE_ACCOUNT6;
	public static String EMAIL_EMPTY = REG_INPUT_MAIL;
	public static String EMAIL_INVALID = REG_INPUT_COR_MAIL;
	public static String EMAIL_SENT = MAY_TUE;
	public static String EMPTY_FORM_TIP = ALERT_CONTACT_INPUT_PROBLEM_DESCRIPTION;
	public static String IDENTIFY_FAILED = WEIXIN_BIND_FAILED_;
	public static String IDENTIFY_SUCCESS = BIND_SUCCESS;
	public static String NICKNAME_EMPTY = UPDATE_ONE_ACCOUNT5;
	public static String NICKNAME_INVALID = CHECK_ACCOUNT_ERROR;
	/**
	 * This literal gives 16 as the account maximum, while CHECK_ACCOUNT_LENGTH_NON_BIG gives 20.
	 * The two are independent fields.
	 */
	public static String NICKNAME_TOO_LONG = "账号不能大于16位";
	public static String NICKNAME_TOO_SHORT = CHECK_ACCOUNT_LENGTH_NON_SMALLER;
	public static String PAY_HINT = CHOOSE_PAY;
	public static String PAY_TITLE = CHARGE;
	public static String PHONE_VERIFY_FAILED = SERVEY_E;
	public static String PIC_DELETED_TIP = "图片已删除";
	public static String QUESTION_CHECK_FAILED = YANZHENG;
	public static String RESEND_CODE = UPDATE_ONE_ACCOUNT8;
	public static String RESET_SUCCESS = PASSWORD_CHANGED;
	public static String SUBMIT = RECHARGE_RIGHT_NOW;
	public static String SUBMIT_FAILED = NO_NETWORK_ALERT_CONNECT_ERROR;
	public static String SUBMIT_SUCCESS = FEEDBACK_ALART_SUCCEEDED;
	public static String TIP_SUBTITLE = RECHARGE_TIP_TOP;
	public static String TIP_TITLE = WEN_XIN;
	public static String USER_LABEL = MY_SCORES_LABEL;
	public static String WARM_PROMPT_MESSAGE = PASSWORD_CHANGED;
	public static String WARM_PROMPT_TITLE = WEN_XIN;
	public static String aboutCopyright = COPYRIGHT;
	public static String aboutDescription = COPYRIGHT_COMPANY;
	public static String aboutHeading = textK;
	public static String aboutTitle = ABOUT_US;
	public static String accountEditHint = ID_SECURITY;
	public static String accountEditTitle = ID_AUTHENTICATOR;
	public static String accountEmptyTip = UPDATE_ONE_ACCOUNT5;
	/**
	 * This tip is a literal that no other field copies.
	 */
	public static String accountEqualsPasswordTip = "账号和密码不能相同";
	public static String accountHint = INPUT_ACCOUNT;
	public static String accountLabel = ACCOUNT_;
	public static String accountPairEmptyTip = PASSWORD_IS_NULL_;
	public static String accountRequestFailedLog = UPDATE_ONE_ACCOUNT45;
	public static String accountTitle = ACCOUNT_;
	public static String actionPanelButtonText = ALERT_HELPER_CALL;
	public static String actionPanelText = IDCARD;
	public static String actionText = MAIL_LINK_SENT;
	public static String agreementLink = REG_PROTOCOL_TITLE;
	public static String agreementLinkText = REG_PROTOCOL_TITLE;
	public static String agreementPrefixText = REG_PROTOCOL;
	public static String agreementText = REG_PROTOCOL;
	public static String alreadyDownloading = UPDATE_ONE_ACCOUNT86;
	/**
	 * The hint is the digit one as text, not a number, so it must be parsed if it is used in
	 * arithmetic.
	 */
	public static String amountHint = "1";
	public static String amountLabel = "兑换数量：";
	public static String amountSuffix = UPDATE_ONE_ACCOUNT16;
	public static String apkDownloaded = UPDATE_ONE_ACCOUNT77;
	public static String apkFileMissing = UPDATE_ONE_ACCOUNT78;
	public static String arrowButtonText = FORGET_PASSWORD;
	public static String badgeText = "NEW";
	public static String bbsLabel = "官方论坛";
	public static String cancelLabel = UPDATE_ONE_ACCOUNT27;
	public static String cancelText = UPDATE_ONE_ACCOUNT27;
	/**
	 * The four tip groups follow one pattern. Type0 and Other share the share texts, type1 uses
	 * the unbind and authorisation texts, and type2 uses the invite texts.
	 */
	public static String cancelTipOther = ShareCancel;
	public static String cancelTipType0 = ShareCancel;
	public static String cancelTipType1 = CANCEL_WEIXINGSHOUQUAN;
	public static String cancelTipType2 = Share_Invite_Short_Cancel;
	public static String checkboxText = UPDATE_ONE_ACCOUNT43;
	public static String clientUnavailableTip = WEBIXIN_INSTALL_WARN;
	public static String closeText = "关闭";
	public static String codeHint = INPUT_CODE;
	public static String codeLabel = EXCHANGE_;
	public static String codeRowButtonText = RE_PASSWORD_;
	public static String codeRowHint = INPUT_CODE;
	public static String codeSubtitle = PASSWORD_LENGTH_HINT;
	public static String codeTitle = REG_LEN_LANGE;
	/**
	 * The field holds a colon followed by a space, so a label, this value and a number read for
	 * example "金额: 30".
	 */
	public static String colonSpace = UPDATE_ONE_ACCOUNT15;
	public static String completeTipOther = ShareSuccess;
	public static String completeTipType0 = ShareSuccess;
	public static String completeTipType1 = UNBIND_SUCCESS;
	public static String completeTipType2 = Share_Invite_Short_Success;
	public static String confirmFieldsEmptyTip = "请输入确认密码和验证码";
	public static String confirmLabel = ALERT_HELPER_CALL;
	public static String confirmOnlyText = I_SEE;
	public static String confirmText = ALERT_HELPER_CALL;
	public static String confirmTitle = WEN_XIN;
	public static String contentInputHint = ALERT_CONTACT_QQ_EMAIL_TEL;
	/**
	 * Together these three counter fields repeat INPUT_LENGTH_0, ALERT_CONTACT_INPUT and
	 * INPUT_LENGTH_200, so each holds the same string as its source.
	 */
	public static String counterDefaultText = INPUT_LENGTH_0;
	public static String counterOverflowText = ALERT_CONTACT_INPUT;
	public static String counterSuffix = INPUT_LENGTH_200;
	public static String couponDetailTitle = ORDER_DETAILS;
	public static String couponTitle = STORE;
	public static String dateRangeSeparator = UPDATE_ONE_ACCOUNT13;
	public static String defaultGroupName = OPTIONS;
	public static String defaultMessage = "";
	public static String defaultSelection = YOU_BRITHDAY;
	public static String dialogMessage = "";
	public static String dialogTitle = ENUM_UPDATE_PROMPT;
	public static String duplicateSelectionTip = FOR_SAVE_CHOOSE_SECRET_MARK;
	public static String emailCodeTip = BIND_MAIL_LINK_SENT;
	public static String emailHint = REG_INPUT_MAIL;
	public static String emailOptionText = MAIL_FIND_BACK;
	public static String emailPrompt = BIND_MAIL_LOGIN_TIP;
	public static String emailSeparator = UPDATE_ONE_ACCOUNT4;
	public static String emptyAccountMessage = UPDATE_ONE_ACCOUNT5;
	public static String emptyContentLabel = COUPON_IS_NONE;
	public static String emptyGiftLabel = GIFT_KEY_ERROR_1;
	public static String emptyHint = ALERT_NETWORK_EXCEPTION;
	public static String emptyMessage = ShareContentNotice;
	public static String emptyText = GIFT_LOADING;
	public static String emptyTip = UPDATE_MAX_VERSION_CHECK;
	public static String emptyTitle = COUPON_IS_NONE;
	public static String endDateLabel = END_TIME;
	public static String errorMessage = ERROR_REQUEST;
	public static String errorPrefix = UPDATE_ONE_ACCOUNT53;
	public static String errorTipOther = ShareFailed;
	public static String errorTipType0 = ShareFailed;
	public static String errorTipType1 = UNBIND_FAILED;
	public static String errorTipType2 = Share_Invite_Short_Failed;
	public static String exchangeConfirmTip = "确定兑换该商品吗？";
	public static String exchangeRecordTitle = EXCHANGE_RECORD;
	public static String exchangeTitle = CONFIRM_ORDER;
	public static String fieldLabel = TIMEK;
	public static String findPasswordTitle = BACK_PASSWROD;
	public static String firstButtonText = UPDATE_NOW;
	public static String firstFieldLabel = RECIPIENT_LABEL;
	public static String firstFieldValue = INPUT_RECIPIENT_NAME;
	public static String firstGroupTitle = RECHARGE_TYPE;
	public static String firstHint = INPUT_ACCOUNT;
	public static String firstLabel = ACCOUNT_;
	public static String footerText = SCORES_DETAILS;
	public static String formInputHint = FIND_BACK_PASS;
	public static String formInputLabel = ACCOUNT_;
	public static String formRowLabel = QQSERVICE;
	public static String formTitle = BACK_PASSWROD;
	public static String forumUrl = FORUM_ADDR;
	public static String fourthFieldLabel = ADDRESS_LABEL;
	public static String fourthFieldValue = INPUT_RECIPIENT_ADDRESS;
	public static String getVerifyCodeText = RE_PASSWORD_;
	public static String giftAllowNumLabel = RECEIVE_NUM_SIZE;
	public static String giftButtonAction = GIFT_EX_TITLE;
	public static String giftButtonAltText = CHECK;
	public static String giftButtonPrefix = THREE_H;
	public static String giftButtonSuffix = SZ;
	public static String giftButtonText = RECEIVE;
	public static String giftContentLabel = GIFT_CONTENT;
	public static String giftDetailTitle = GIFT_DETAILS;
	public static String giftExchangeRuleLabel = USAGE_METHOD;
	public static String giftExchangeText = RECEIVE;
	public static String giftExchangeTimeLabel = VALID_DATE;
	public static String giftExchangedText = CHECK;
	public static String giftInfoTitle = GIFT_CONTENT;
	public static String giftLabel = REMIND;
	public static String giftListTip = TITLE_GIFT_LIST;
	public static String giftNameLabel = APPLY_GAMES;
	public static String giftServerLabel = APPLY_SEVERS;
	public static String groupTitle = RECHARGE_VALUE;
	public static String groupTitlePrefix = OPTIONS;
	public static String headerPrefix = SECRET_MAIL;
	public static String headerTitle = CURRENT_SCORES;
	public static String helpButtonText = FEEDBACK_REQUEST_SUBMIT;
	public static String hintText = ValidateNotice;
	public static String idCardInvalidTip = IDENTITYCARD_PROMPT;
	public static String inputEmptyTip = ALERT_CONTACT_INPUT_PROBLEM_DESCRIPTION;
	public static String inputHint = INPUT_ANSER;
	public static String invalidAnswerTip = PASSWORD_INVALID;
	public static String invalidCharactersTip = UPDATE_ONE_ACCOUNT12;
	public static String leftButtonText = UPDATE_ONE_ACCOUNT27;
	public static String leftHint = "请输入卡序列号";
	public static String leftLabel = RECHARGE_PWD;
	public static String lengthTooLongTip = PASSWORD_TOO_LONG;
	public static String lengthTooShortTip = PASSWORD_TOO_SHORT;
	public static String loginSubmitText = REG_RIGHT_NOW;
	public static String loginSwitchFirstText = REG_NORMAL;
	public static String loginSwitchSecondText = REG_PHONE;
	public static String loginTitle = REG;
	public static String mainLabel = MY_SCORES;
	public static String mallLabel = MALL;
	/**
	 * Joined around a masked mailbox, these two fields give "密保邮箱 (" then the value, then ")".
	 */
	public static String maskedEmailPrefix = SECRET_MALY_;
	public static String maskedEmailSuffix = UPDATE_ONE_ACCOUNT9;
	public static String messageActionText = ALERT_HELPER_CALL;
	public static String messageHint = NEW_PWD_SEND;
	public static String messageLabel = PM;
	public static String messageText = REG_INPUT_PASSWORD_FOR_SECURITY;
	public static String messageTitle = BACK_PASSWROD;
	/**
	 * netStatusText copies the continue-download text, not a network message.
	 */
	public static String netStatusText = CONTINUE_DOWNLOAD;
	public static String networkErrorLabel = ALERT_NETWORK_EXCEPTION;
	public static String networkUnavailable = NO_NET_ALERT;
	public static String newPasswordEmptyTip = INPUT_NEW_PASSWORD;
	public static String newPasswordTitle = SET_PASSWORD_LABEL;
	public static String newerGiftPrefix = GIFT_ALERT_TOP;
	public static String noNetwork = NO_NET_ALERT;
	public static String okText = ALERT_HELPER_CALL;
	public static String optionActiveLabel = YET_BIND;
	public static String optionNormalLabel = NO_BIND;
	public static String orderFailed = ALERT_FEEDBACK_FAILED;
	public static String pageTitle = CHANGE_MALU_SECRET_MALY;
	public static String panelConfirmText = GET_CODE;
	public static String panelSubtitle = RE_PASSWORD_;
	public static String panelTitle = REG_INPUT_CODE;
	public static String passwordEmptyTip = PASSWORD_IS_NULL_;
	public static String passwordFieldHint = PASSWORD_IS_NULL_;
	public static String passwordHint = PASSWORD_IS_NULL_;
	public static String passwordLabel = PASSWORD_;
	public static String passwordPrefix = UPDATE_ONE_ACCOUNT62;
	public static String passwordTitle = PASSWORD_;
	/**
	 * This literal gives 20 as the password maximum, while PASSWORD_TOO_LONG, copied by
	 * lengthTooLongTip, gives 16. passwordTooShortTip on the next line copies the 6-character
	 * minimum.
	 */
	public static String passwordTooLongTip = "密码不得大于20个字符";
	public static String passwordTooShortTip = PASSWORD_TOO_SHORT;
	public static String payCancel = CHARGE_CANCLE;
	public static String payFail = CHARGE_FIALED;
	public static String payResultTitle = ALIPAY;
	public static String paySuccess = CHARGE_SUCCESS;
	public static String phoneCodeTip = SMS_ALY_SEND_PHONE;
	public static String phoneEmptyTip = INPUT_PHONE_NUMBER;
	public static String phoneFormatTip = INPUT_CORRECT_PHONE;
	public static String phoneHint = INPUT_PHONE_NUMBER;
	public static String phoneOptionText = PHONE_FIND_BACK;
	public static String phonePrefix = SAFE_PHONE;
	public static String phoneTitle = REG_INPUT_PHONE;
	public static String pickerInputHint = INPUT_ANSER;
	public static String pickerTip = SET_SECRET_MARK_CAN_BACK_PASSWORD;
	public static String pickerTitle = BIND_MALY_SECR;
	public static String pointsUnit = SCORES_UNIT;
	public static String priceSuffix = SCORES_UNIT;
	public static String priceUnit = SCORES_UNIT;
	public static String productActionText = EXCHANGE_NOW;
	public static String productAltActionText = LOTTERY;
	public static String qqKey = UPDATE_ONE_ACCOUNT22;
	public static String qqLabel = QQ_SERVICE;
	public static String qqServiceLabel = QQ_SERVICE;
	public static String qqTitle = ShareTitle_2;
	public static String qrTitle = SHARE_FRIEND;
	public static String questionAccount = ACCOUNT_PASSWROD_PROBLEM;
	public static String questionLogin = GAME_LOGIN_PRO;
	public static String questionOptionText = SECRET_FIND_BACK;
	public static String questionOther = OTHER_PROBLEM;
	public static String questionRecharge = PAY_PROBLEM;
	public static String realNameInvalidTip = REAL_NAME_AUTHENTICATOR_PROMPT;
	public static String rechargeExtraLabel = ADDRESS_LABEL;
	public static String rechargeFirstLabel = RECIPIENT_LABEL;
	public static String rechargeFormTitle = CONFIRM_ORDER_TITLE;
	public static String rechargeFourthLabel = "联系方式：";
	public static String rechargeRecordEmptyHint = CHARGE_RECORD_IS_NONE;
	public static String rechargeRecordTitle = CHARGE_RECORD;
	public static String rechargeSecondLabel = ID_CARD_LABEL;
	public static String rechargeSwitchFirstText = LAST_WEEK;
	public static String rechargeSwitchSecondText = LAST_MONTH;
	public static String rechargeThirdLabel = POSTCODE_LABEL;
	public static String rechargeTitle = ORDER_DETAILS;
	public static String registerFailedLog = UPDATE_ONE_ACCOUNT47;
	public static String registerPasswordEmptyTip = PASSWORD_IS_NULL_;
	public static String registerSuccessLog = UPDATE_ONE_ACCOUNT46;
	public static String rightButtonText = ALERT_HELPER_CALL;
	public static String rightHint = RECHARGE_PWD_INPUT;
	public static String rightLabel = RECHARGE_NO_PWD;
	public static String rowValuePrefix = UPDATE_ONE_ACCOUNT26;
	public static String ruleLabel = SCORES_RULES;
	public static String safetyHighTitle = CHECK_STRONG_PHONE_HIGH;
	public static String safetyInitTitle = CHECK_STRONG_PHONE_HIGH_;
	public static String safetyLowTitle = CHECK_STRONG_PHONE_LOW;
	public static String safetyMediumTitle = CHECK_STRONG_PHONE_MID;
	public static String safetyValuePrefix = CHECK_YOUR_ACCOUNT;
	public static String sameValueTip = PASSWORD_SAME;
	public static String secondButtonText = CHECK_NO_SET_SECRETCODE_LATER_ON;
	public static String secondFieldLabel = ID_CARD_LABEL;
	public static String secondFieldValue = IDENTITYCARD;
	public static String secondHint = PASSWORD_IS_NULL_;
	public static String secondLabel = EXCHANGE_RECORD;
	/**
	 * The prefix is a single slash, so a value joined after it reads for example "/12".
	 */
	public static String secondLabelPrefix = UPDATE_ONE_ACCOUNT17;
	public static String selectPayChannel = CHOOSE_PAY;
	public static String sendQuestionHint = FEEDBACK_TYPE;
	public static String sendQuestionTitle = FEEDBACK_REQUEST_SUBMIT;
	public static String sendToPrefix = SAFE_PHONE;
	public static String serviceLabel = QQSERVICE;
	public static String servicePrefixText = QQSERVICE;
	/**
	 * The value is copied at initialisation, so a later reassignment of QQme does not reach this
	 * field.
	 */
	public static String serviceQqNumber = QQme;
	/**
	 * No new array is created here: both names refer to one array object, as noted at ShareList.
	 */
	public static String[] shareTargets = ShareList;
	public static String sinaTitle = ShareTitle_1;
	public static String sinaWeiboKey = sina_weixin;
	public static String singleButtonText = ALERT_HELPER_CALL;
	public static String submitButtonText = ALERT_HELPER_CALL;
	public static String submitHint = CODE_TITLE;
	public static String submitText = EXCHANGE_NOW;
	public static String subtitleOne = YET_BIND;
	public static String subtitleZero = NO_BIND;
	/**
	 * The value is the lowercase word "ok", copied from UPDATE_ONE_ACCOUNT10.
	 */
	public static String successError = UPDATE_ONE_ACCOUNT10;
	public static String switchFirstLabel = REMIND;
	public static String switchSecondLabel = STORE;
	public static String thirdFieldLabel = POSTCODE_LABEL;
	public static String thirdFieldValue = "请输入邮政编码";
	public static String titleActionText = UPDATE_ONE_ACCOUNT31;
	public static String titleBarActionText = UPDATE_ONE_ACCOUNT30;
	public static String titleText = WEN_XIN;
	public static String tooManyDownloads = THREE_MORE_GAMES;
	/**
	 * These two fields copy the middle and end pieces of the gift count line described at
	 * GIFT__DAY.
	 */
	public static String totalGiftPrefix = GIFT__DAY;
	public static String totalGiftSuffix = GIFT__SHU;
	public static String userLabel = MY_ACCOUNT;
	public static String valueLabel = TOTAL_SCORES;
	public static String verifyCodeHint = INPUT_CODE;
	public static String verifyCodeSentMessage = SMS_ALY_SEND_PHONE;
	public static String verifyCodeTitle = REG_P_CODE;
	public static String verifyFormTitle = BIND_PHONE;
	public static String verifyPanelTitle = SET_SECRET_MARK_CAN_BACK_PASSWORD;
	public static String webPageTitle = GIFT_LOADING;
	/**
	 * Like every copying field above it, this one takes its source's value once, at
	 * initialisation.
	 */
	public static String wechatLabel = WX_PUBLIC;
}
