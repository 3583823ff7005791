/*
 * Stand-in for the XY platform server, used by the tests and the start command; it is not the
 * real service. This part answers the passport hosts: accounts, log-in tokens, bound phone,
 * email and security questions, verification codes, password recovery and third-party log-in.
 *
 * Passwords are stored in the form the client sends them (both parts send the MD5 hex of the
 * password: part 001 through PasswordEncoder, part 002 through Md5Util) and compared in that form.
 * A code that the server "sends" is written to the log and kept for lastCode/lastMessage, as the
 * phone or mailbox would receive it.
 */
package xyserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xyserver.StubServer.fail;
import static xyserver.StubServer.map;
import static xyserver.StubServer.ok;

final class Passport {

    static final String[] QUESTIONS = {
            "您母亲的姓名是？", "您的生日是?", "您配偶的姓名是？", "您的出生地是？", "您小学班主任的姓名是？",
            "您最喜欢的运动是？", "您最喜欢的电影是？", "您的第一个宠物叫什么？", "您高中的校名是？", "您最好的朋友叫什么？"};

    static final class Account {
        String uid;
        /** null for a visitor until the account is bound */
        String account;
        String password;
        String mobile;
        String email;
        String safeq1;
        String safea1;
        String safeq2;
        String safea2;
        String realname;
        String idcard;
        /** 0 account, 1 visitor, 2 third-party */
        int atype;
        int upcount;
        float platb;
        int points;
        String did;
        boolean visitor;
        final List<Map<String, Object>> pointRecords = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();
    }

    private static final class Code {
        final String code;
        final long time = System.currentTimeMillis();

        Code(String code) {
            this.code = code;
        }
    }

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    /** Codes by purpose and receiver: "reg|phone", "bind|phone", "org|phone", "find|phone", ... */
    private final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, String> lastMessage = new HashMap<>();
    /** Third-party grants of the oauthLogin page: token to {type, openid}. */
    private final Map<String, String[]> grants = new HashMap<>();
    /** "type:openid" to uid */
    private final Map<String, String> thirdParty = new HashMap<>();
    private int nextUid = 100001;

    Passport(StubServer server) {
        this.server = server;
    }

    boolean handle(Call c) throws IOException {
        switch (c.path) {
            case "/login.php": login(c); break;
            case "/visitorLogin.php": visitorLogin(c); break;
            case "/boundVisitor.php": boundVisitor(c); break;
            case "/createAccount.php": createAccount(c); break;
            case "/genAccount.php": genAccount(c); break;
            case "/regVerifyCode.php": regVerifyCode(c); break;
            case "/boundMobile.php": boundMobile(c); break;
            case "/chgPassword.php": chgPassword(c); break;
            case "/findPassword.php": findPassword(c); break;
            case "/sendRandPwd.php": sendRandPwd(c); break;
            case "/checkPassword.php": checkPassword(c); break;
            case "/checkSafeQ.php": checkSafeQ(c); break;
            case "/getSafeQ.php": getSafeQ(c); break;
            case "/getAccountInfo.php": getAccountInfo(c); break;
            case "/getBoundInfo.php": getBoundInfo(c); break;
            case "/orgVerifyCode.php": orgVerifyCode(c); break;
            case "/checkVerifyCode.php": checkVerifyCode(c); break;
            case "/genVerifyCode.php": genVerifyCode(c); break;
            case "/confirmEmail.php": confirmEmail(c); break;
            case "/chgAccountInfo.php": chgAccountInfo(c); break;
            case "/getAppInfo.php": c.json(ok(server.content.appInfo())); break;
            case "/oauthLogin.php": oauthLogin(c); break;
            case "/oauthBound.php": oauthBound(c); break;
            case "/alipayLogin.php": alipayLogin(c); break;
            case "/identityAuth.php": identityAuth(c); break;
            default: return false;
        }
        return true;
    }

    // ---- log-in and registration ----

    private void login(Call c) throws IOException {
        Account a = byName(c.get("account"));
        if (a == null || a.password == null) {
            c.json(fail(1, "账号不存在"));
        } else if (!a.password.equals(c.get("password"))) {
            c.json(fail(2, "密码错误"));
        } else {
            c.json(ok(loginData(a)));
        }
    }

    /** A known visitor that has since been bound answers with its account name, so that the client asks for the password. */
    private void visitorLogin(Call c) throws IOException {
        String did = c.get("devicesn", "did", "macaddr");
        Account a = accounts.get(c.get("uid"));
        if (a != null && !a.visitor) {
            a = null;
        }
        if (a == null && !did.isEmpty()) {
            for (Account each : accounts.values()) {
                if (each.atype == 1 && did.equals(each.did)) {
                    a = each;
                }
            }
        }
        if (a == null) {
            a = create(null, null, 1);
            a.did = did;
            a.visitor = true;
        }
        c.json(ok(loginData(a)));
    }

    private void boundVisitor(Call c) throws IOException {
        Account a = authed(c);
        String name = c.get("account");
        String pwd = c.get("pwd", "password");
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (a.atype != 1) {
            c.json(fail(3, "该账号不是游客账号"));
        } else if (name.isEmpty() || pwd.isEmpty()) {
            c.json(fail(4, "账号和密码不能为空"));
        } else if (byName(name) != null) {
            c.json(fail(5, "账号已存在"));
        } else {
            a.account = name;
            a.password = pwd;
            a.atype = 0;
            c.json(ok(map("uid", a.uid, "account", a.account)));
        }
    }

    private void createAccount(Call c) throws IOException {
        String name = c.get("account");
        String password = c.get("password1", "password");
        boolean phone = "mobile".equals(c.get("type"));
        if (name.isEmpty() || password.isEmpty()) {
            c.json(fail(4, "账号和密码不能为空"));
        } else if (byName(name) != null) {
            c.json(fail(5, "账号已存在"));
        } else if (phone && !check("reg", name, c.get("code"))) {
            c.json(fail(6, "验证码错误"));
        } else {
            Account a = create(name, password, 0);
            if (phone) {
                a.mobile = name;
            }
            a.did = c.get("did");
            c.json(ok(loginData(a)));
        }
    }

    private void genAccount(Call c) throws IOException {
        String name;
        do {
            name = "xy" + (100000 + random.nextInt(900000));
        } while (byName(name) != null);
        c.json(ok(map("account", name)));
    }

    private void regVerifyCode(Call c) throws IOException {
        String number = c.get("number", "mobile");
        if (!number.matches("1\\d{10}")) {
            c.json(fail(7, "手机号格式错误"));
        } else if (byName(number) != null) {
            c.json(fail(8, "该手机号已注册"));
        } else {
            sendCode("reg", number);
            c.json(ok(null));
        }
    }

    // ---- bound phone and email ----

    private void boundMobile(Call c) throws IOException {
        Account a = authed(c);
        String number = c.get("number", "mobile");
        Account owner = byName(number);
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (owner != null && owner != a) {
            c.json(fail(8, "该手机号已绑定其他账号"));
        } else if (!check("bind", number, c.get("code"))) {
            c.json(fail(6, "验证码错误"));
        } else {
            a.mobile = number;
            c.json(ok(map("mobile", number)));
        }
    }

    /** A code for a new phone, or a mail with a confirmation link for a new email address. */
    private void genVerifyCode(Call c) throws IOException {
        Account a = authed(c);
        String number = c.get("number", "mobile", "email");
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (isEmail(c.get("type"))) {
            if (!number.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                c.json(fail(7, "邮箱格式错误"));
                return;
            }
            String code = sendCode("bindmail", number);
            message(number, "请打开以下链接完成邮箱绑定: " + confirmLink(c, a, number, code) + " (验证码 " + code + ")");
            c.json(ok(null));
        } else if (!number.matches("1\\d{10}")) {
            c.json(fail(7, "手机号格式错误"));
        } else if (byName(number) != null && byName(number) != a) {
            c.json(fail(8, "该手机号已绑定其他账号"));
        } else {
            sendCode("bind", number);
            c.json(ok(null));
        }
    }

    /** A code to the phone or email that is bound now, before it is changed. */
    private void orgVerifyCode(Call c) throws IOException {
        Account a = accounts.get(c.get("uid"));
        String token = c.get("token");
        if (a == null || (!token.isEmpty() && !a.uid.equals(tokens.get(token)))) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (isEmail(c.get("type"))) {
            if (a.email == null) {
                c.json(fail(9, "尚未绑定邮箱"));
                return;
            }
            String code = sendCode("orgmail", a.email);
            message(a.email, "请打开以下链接解除邮箱绑定: " + confirmLink(c, a, a.email, code) + " (验证码 " + code + ")");
            c.json(ok(null));
        } else if (a.mobile == null) {
            c.json(fail(9, "尚未绑定手机"));
        } else {
            sendCode("org", a.mobile);
            c.json(ok(null));
        }
    }

    private void checkVerifyCode(Call c) throws IOException {
        Account a = accounts.get(c.get("uid"));
        String target = a == null ? null : isEmail(c.get("type")) ? a.email : a.mobile;
        if (target == null) {
            c.json(fail(9, "尚未绑定手机"));
        } else if (!check("org", target, c.get("code"))) {
            c.json(fail(6, "验证码错误"));
        } else {
            c.json(ok(null));
        }
    }

    private static String confirmLink(Call c, Account a, String email, String code) {
        return c.base() + "/confirmEmail.php?uid=" + a.uid + "&email=" + email + "&code=" + code;
    }

    /** The page the link in a mail opens: binds the new address, or unbinds the old one. */
    private void confirmEmail(Call c) throws IOException {
        Account a = accounts.get(c.get("uid"));
        String email = c.get("email");
        if (a != null && check("bindmail", email, c.get("code"))) {
            a.email = email;
            c.html("邮箱绑定成功", "<p>" + Call.escape(email) + " 已绑定到账号 " + Call.escape(a.account) + "。</p>");
        } else if (a != null && email.equals(a.email) && check("orgmail", email, c.get("code"))) {
            a.email = null;
            c.html("邮箱已解除绑定", "<p>现在可以在游戏中绑定新的邮箱。</p>");
        } else {
            c.html("链接已失效", "<p>请重新获取邮件。</p>");
        }
    }

    // ---- passwords and security questions ----

    private void chgPassword(Call c) throws IOException {
        Account a = authed(c);
        String newPwd = c.get("newpwd1");
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (a.password == null || !a.password.equals(c.get("oldpwd"))) {
            c.json(fail(2, "原密码错误"));
        } else if (newPwd.isEmpty() || !newPwd.equals(c.get("newpwd2"))) {
            c.json(fail(10, "两次输入的新密码不一致"));
        } else {
            a.password = newPwd;
            c.json(ok(null));
        }
    }

    private void checkPassword(Call c) throws IOException {
        Account a = authed(c);
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (a.password == null || !a.password.equals(c.get("password"))) {
            c.json(fail(2, "密码错误"));
        } else {
            c.json(ok(null));
        }
    }

    /**
     * Password recovery for an account: type 3 checks the security answers, type 1 mails a new
     * password (stored as MD5 hex) to the bound email, p (new password) with t (reset token) sets the password, and
     * otherwise the bound mobile gets a code (no code sent) or is verified (code sent). A passed
     * check answers with a reset token.
     */
    private void findPassword(Call c) throws IOException {
        Account a = byName(c.get("account"));
        String type = c.get("type");
        if (a == null) {
            c.json(fail(1, "账号不存在"));
        } else if ("3".equals(type)) {
            if (a.safea1 == null) {
                c.json(fail(11, "尚未设置密保问题"));
            } else if (answersMatch(a, c) && matchesIfSent(a.safeq1, c.get("safeq1"))
                    && matchesIfSent(a.safeq2, c.get("safeq2"))) {
                c.json(withToken(a));
            } else {
                c.json(fail(12, "密保答案错误"));
            }
        } else if ("1".equals(type)) {
            if (a.email == null || !a.email.equalsIgnoreCase(c.get("email"))) {
                c.json(fail(13, "邮箱与绑定邮箱不一致"));
            } else {
                lastCode.put(a.email, newPassword(a, a.email));
                c.json(ok(null));
            }
        } else if (!c.get("p").isEmpty()) {
            if (!a.uid.equals(resetTokens.get(c.get("t")))) {
                c.json(fail(14, "验证已过期，请重新验证"));
            } else {
                resetTokens.remove(c.get("t"));
                a.password = c.get("p");
                c.json(ok(null));
            }
        } else if (a.mobile == null || !a.mobile.equals(c.get("mobile"))) {
            c.json(fail(13, "手机号与绑定手机不一致"));
        } else if (c.get("code").isEmpty()) {
            sendCode("find", a.mobile);
            c.json(ok(null));
        } else if (check("find", a.mobile, c.get("code"))) {
            c.json(withToken(a));
        } else {
            c.json(fail(6, "验证码错误"));
        }
    }

    /** A new random password, sent by SMS to the bound mobile; it is stored as the client will send it (MD5 hex). */
    private void sendRandPwd(Call c) throws IOException {
        Account a = accounts.get(c.get("uid"));
        String name = c.get("account");
        if (a == null || (!name.isEmpty() && !name.equals(a.account) && !name.equals(a.mobile))) {
            c.json(fail(1, "账号不存在"));
        } else if (a.mobile == null) {
            c.json(fail(9, "尚未绑定手机"));
        } else {
            newPassword(a, a.mobile);
            c.json(ok(null));
        }
    }

    /** Gives the account a new random password, stored as the client will send it (MD5 hex), and sends it to "to". */
    private String newPassword(Account a, String to) {
        String password = String.valueOf(100000 + random.nextInt(900000));
        a.password = md5(password);
        message(to, "您的账号 " + a.account + " 的新密码为 " + password + "，请登录后及时修改。");
        return password;
    }

    private void checkSafeQ(Call c) throws IOException {
        Account a = accounts.get(c.get("uid"));
        if (a == null) {
            c.json(fail(1, "账号不存在"));
        } else if (a.safea1 == null) {
            c.json(fail(11, "尚未设置密保问题"));
        } else if (!answersMatch(a, c)) {
            c.json(fail(12, "密保答案错误"));
        } else {
            c.json(withToken(a));
        }
    }

    private void getSafeQ(Call c) throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < QUESTIONS.length; i++) {
            data.put("q" + i, QUESTIONS[i]);
        }
        c.json(ok(data));
    }

    /** Sets the fields that were sent: a new account name (counted in upcount) and the security questions ("q1".."q10", as the client sends its list of q1..q9 and q0) with answers. */
    private void chgAccountInfo(Call c) throws IOException {
        Account a = authed(c);
        String name = c.get("account");
        String q1 = c.get("safeq1");
        String q2 = c.get("safeq2");
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
            return;
        }
        if (!name.isEmpty() && !name.equals(a.account)) {
            if (byName(name) != null) {
                c.json(fail(5, "账号已存在"));
                return;
            }
            a.account = name;
            a.upcount++;
        }
        if (!q1.isEmpty() || !q2.isEmpty()) {
            if (question(q1) == null || question(q2) == null || q1.equals(q2)) {
                c.json(fail(15, "请选择两个不同的密保问题"));
                return;
            }
            if (c.get("safea1").isEmpty() || c.get("safea2").isEmpty()) {
                c.json(fail(16, "密保答案不能为空"));
                return;
            }
            a.safeq1 = q1;
            a.safea1 = c.get("safea1");
            a.safeq2 = q2;
            a.safea2 = c.get("safea2");
        }
        c.json(ok(null));
    }

    private void getAccountInfo(Call c) throws IOException {
        Account a = authed(c);
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
            return;
        }
        c.json(ok(map("uid", a.uid, "account", a.account == null ? "" : a.account, "atype", a.atype,
                "haspwd", a.password == null ? 0 : 1, "safeq", a.safea1 == null ? 0 : 1, "mobile", a.mobile,
                "email", a.email, "integration", String.valueOf(a.points), "realname", a.realname,
                "idcard", a.idcard, "upcount", a.upcount, "platb", a.platb)));
    }

    /** Success is ret 0 with error "ok"; safeq is "1" when questions are set, safeq1/safeq2 are their texts, safeqa/safeqb their keys. */
    private void getBoundInfo(Call c) throws IOException {
        Account a = byName(c.get("account"));
        if (a == null) {
            c.json(fail(1, "账号不存在"));
            return;
        }
        c.json(ok(map("uid", a.uid, "mobile", a.mobile == null ? "" : a.mobile, "email", a.email == null ? "" : a.email,
                "safeq", a.safea1 == null ? "0" : "1", "safeq1", question(a.safeq1), "safeq2", question(a.safeq2),
                "safeqa", a.safeq1, "safeqb", a.safeq2)));
    }

    private void identityAuth(Call c) throws IOException {
        Account a = authed(c);
        String idcard = c.get("idcard");
        String realname = c.get("realname");
        if (a == null) {
            c.json(fail(101, "登录已失效，请重新登录"));
        } else if (realname.isEmpty() || !idcard.matches("\\d{15}|\\d{17}[\\dXx]")) {
            c.json(fail(17, "姓名或身份证号格式错误"));
        } else {
            a.realname = realname;
            a.idcard = idcard;
            c.json(ok(map("realname", realname, "idcard", idcard)));
        }
    }

    // ---- third-party log-in ----

    /**
     * The sign-in page of the third party (a plain stand-in): the user confirms or cancels. The
     * success link carries the grant as part 001 reads it (xyzsoauth:success:openid:token:x) on the
     * gameplatform host, and as part 002 reads it (xyzsoauth:success:token:openid:x) on accounts.platform.example.
     */
    private void oauthLogin(Call c) throws IOException {
        String type = c.get("type");
        if (type.isEmpty()) {
            type = "qq";
        }
        String openid = type + md5(type + c.get("did", "macaddr")).substring(0, 12);
        String token = randomHex(16);
        grants.put(token, new String[] {type, openid});
        String success = c.host.startsWith("accounts.")
                ? "xyzsoauth:success:" + token + ":" + openid + ":" + type
                : "xyzsoauth:success:" + openid + ":" + token + ":" + type;
        c.html("第三方账号登录", "<p>授权 " + Call.escape(type) + " 账号登录游戏？</p>"
                + "<p><a id=\"grant\" href=\"" + success + "\">授权并登录</a></p>"
                + "<p><a id=\"cancel\" href=\"xyzsoauth:fail\">取消</a></p>");
    }

    /** Accepts the grant of the sign-in page whichever way round the client sends openid and token (openid with type, or with idt). */
    private void oauthBound(Call c) throws IOException {
        String first = c.get("openid");
        String second = c.get("idt", "type");
        String[] grant = grants.get(second);
        if (grant == null || !grant[1].equals(first)) {
            grant = grants.get(first);
            if (grant == null || !grant[1].equals(second)) {
                c.json(fail(18, "授权已失效，请重新授权"));
                return;
            }
            grants.remove(first);
        } else {
            grants.remove(second);
        }
        c.json(ok(loginData(thirdPartyAccount(grant[0], grant[1], c.get("did", "macaddr")))));
    }

    private void alipayLogin(Call c) throws IOException {
        String openid = c.get("openid");
        if (openid.isEmpty()) {
            c.json(fail(18, "授权已失效，请重新授权"));
        } else {
            c.json(ok(loginData(thirdPartyAccount("alipay", openid, c.get("did")))));
        }
    }

    private Account thirdPartyAccount(String type, String openid, String did) {
        Account a = accounts.get(thirdParty.get(type + ":" + openid));
        if (a == null) {
            String name;
            do {
                name = type + (100000 + random.nextInt(900000));
            } while (byName(name) != null);
            a = create(name, null, 2);
            a.did = did;
            thirdParty.put(type + ":" + openid, a.uid);
        }
        return a;
    }

    // ---- helpers ----

    private Account create(String name, String password, int atype) {
        Account a = new Account();
        a.uid = String.valueOf(nextUid++);
        a.account = name;
        a.password = password;
        a.atype = atype;
        accounts.put(a.uid, a);
        addPoints(a, 10, "新用户奖励");
        StubServer.log("account " + a.uid + " created: " + (name == null ? "(visitor)" : name));
        return a;
    }

    static void addPoints(Account a, int points, String title) {
        a.points += points;
        a.pointRecords.add(0, map("title", title, "ctime", String.valueOf(System.currentTimeMillis() / 1000),
                "num", String.valueOf(Math.abs(points)), "receive", points >= 0)); // the client shows the sign
    }

    private Map<String, Object> loginData(Account a) {
        String token = randomHex(16);
        tokens.put(token, a.uid);
        return map("uid", a.uid, "token", token, "account", a.account == null ? "" : a.account);
    }

    private Map<String, Object> withToken(Account a) {
        Map<String, Object> answer = ok(null);
        answer.put("token", resetToken(a));
        return answer;
    }

    private String resetToken(Account a) {
        String token = randomHex(12);
        resetTokens.put(token, a.uid);
        return token;
    }

    /** The account of the uid parameter, when the token parameter is one that was issued to it. */
    Account authed(Call c) {
        Account a = accounts.get(c.get("uid", "userid"));
        return a != null && a.uid.equals(tokens.get(c.get("token"))) ? a : null;
    }

    Account byUid(String uid) {
        return accounts.get(uid);
    }

    /** By account name, else by bound phone number. */
    Account byName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (name.equals(a.account)) {
                return a;
            }
        }
        for (Account a : accounts.values()) {
            if (name.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private static boolean answersMatch(Account a, Call c) {
        return a.safea1 != null && a.safea1.equals(c.get("safea1")) && a.safea2.equals(c.get("safea2"));
    }

    private static boolean matchesIfSent(String stored, String sent) {
        return sent.isEmpty() || sent.equals(stored);
    }

    private static String question(String key) {
        if (key == null || !key.matches("q\\d|q10")) {
            return null;
        }
        return QUESTIONS[Integer.parseInt(key.substring(1)) % QUESTIONS.length];
    }

    private static boolean isEmail(String type) {
        return type.toLowerCase().contains("mail") || "1".equals(type);
    }

    private String sendCode(String purpose, String target) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(purpose + "|" + target, new Code(code));
        lastCode.put(target, code);
        if (!purpose.endsWith("mail")) {
            message(target, "【XY手游】您的验证码是 " + code + "，30分钟内有效。");
        }
        return code;
    }

    /** A code is good once, for 30 minutes. */
    private boolean check(String purpose, String target, String code) {
        Code sent = codes.get(purpose + "|" + target);
        if (sent == null || code.isEmpty() || !sent.code.equals(code)
                || System.currentTimeMillis() - sent.time > 30 * 60 * 1000L) {
            return false;
        }
        codes.remove(purpose + "|" + target);
        return true;
    }

    private void message(String target, String text) {
        lastMessage.put(target, text);
        StubServer.log((target.contains("@") ? "mail to " : "SMS to ") + target + ": " + text);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Map<String, Object> describe(String accountOrUid) {
        Account a = accounts.containsKey(accountOrUid) ? accounts.get(accountOrUid) : byName(accountOrUid);
        if (a == null) {
            return null;
        }
        return map("uid", a.uid, "account", a.account, "password", a.password, "mobile", a.mobile, "email", a.email,
                "safeq1", a.safeq1, "safea1", a.safea1, "safeq2", a.safeq2, "safea2", a.safea2, "realname", a.realname,
                "idcard", a.idcard, "atype", a.atype, "upcount", a.upcount, "platb", a.platb, "points", a.points,
                "did", a.did);
    }
}
