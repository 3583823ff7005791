/*
 * Stand-in for the XY platform server, used by the tests and the start command; it is not the
 * real service. This part answers the apk.interface, sdk, interface, sta, faceup and tg hosts:
 * apps with their updates, downloads and gifts (each gift code handed out once), sharing texts,
 * platform notices (also shown as the log-in message and the banner, of each type the SDK handles),
 * the points mall, feedback with uploaded pictures, statistics events, and the web pages the SDK opens.
 */
package xyserver;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static xyserver.StubServer.apiFail;
import static xyserver.StubServer.apiOk;
import static xyserver.StubServer.fail;
import static xyserver.StubServer.map;
import static xyserver.StubServer.ok;

final class Content {

    private static final class App {
        String pkg;
        String name;
        String version = "1.0.0";
        String versionCode = "1";
        String features;
        boolean force;
        /** a published update is offered by the update check */
        boolean published;
        String file;
    }

    private static final class Gift {
        int id;
        App app;
        String name;
        String content;
        int total;
        final List<String> free = new ArrayList<>();
        final Map<String, String> given = new LinkedHashMap<>();
        long start;
        long end;
    }

    private static final class Notice {
        int id;
        String title;
        String text;
        long time;
        /** 1 another game's gift, 2 that game to start or download, 3 and 4 the notice's page */
        int type;
    }

    /** id, title, price in points, exchange_mod (2 exchange, 1 lottery, as the mall shows them), synopsis */
    private static final String[][] PRODUCTS = {
            {"1", "游戏礼包兑换券", "100", "2", "可在任意游戏中兑换一份礼包"},
            {"2", "XY币 1个", "200", "2", "兑换后存入账户余额"},
            {"3", "XY币 5个", "900", "2", "兑换后存入账户余额"},
            {"4", "VIP体验卡 7天", "500", "2", "享受VIP客服与专属礼包"},
            {"5", "话费充值卡 10元", "1500", "2", "凭兑换码充值"},
            {"6", "定制鼠标垫", "2000", "2", "实物奖品，凭兑换码联系客服领取"},
            {"7", "游戏手办", "8000", "2", "实物奖品，凭兑换码联系客服领取"},
            {"8", "蓝牙耳机", "12000", "2", "实物奖品，凭兑换码联系客服领取"},
            {"9", "XY币 10个", "1800", "2", "兑换后存入账户余额"},
            {"10", "VIP体验卡 30天", "1800", "2", "享受VIP客服与专属礼包"},
            {"11", "话费充值卡 30元", "4200", "2", "凭兑换码充值"},
            {"12", "游戏周边T恤", "5000", "2", "实物奖品，凭兑换码联系客服领取"},
            {"13", "幸运抽奖券", "50", "1", "参与一次积分抽奖"},
            {"14", "定制水杯", "3000", "2", "实物奖品，凭兑换码联系客服领取"},
            {"15", "游戏礼包兑换券 豪华", "600", "2", "可在任意游戏中兑换一份豪华礼包"}};

    private final StubServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final List<Gift> gifts = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private App lastPublished;
    private int uploads;

    Content(StubServer server) {
        this.server = server;
        App other = app("com.gameplatform.example.puzzle");
        other.name = "StarPuzzle";
        other.version = "1.2.0";
        other.versionCode = "12";
        byte[] apk = new byte[300 * 1024];
        new Random(12).nextBytes(apk);
        other.file = "/download/" + other.pkg + "-" + other.versionCode + ".apk";
        server.putFile(other.file, apk);
        addNotice("欢迎来到XY游戏平台", "登录后可在用户中心绑定手机、邮箱和密保问题，保护账号安全。", 4);
    }

    // ---- apk.interface hosts: code/msg envelope ----

    boolean handleApk(Call c) throws IOException {
        switch (c.path) {
            case "/sdk/1.1.0/app/upgrade": upgrade(c); break;
            case "/sdk/1.0.0/share/app": share(c); break;
            case "/sdk/1.1.0/gift": giftList(c); break;
            case "/sdk/1.1.0/gift/myGiftList": myGifts(c); break;
            case "/apk/1.1.0/gift/getGiftCode": giftCode(c); break;
            default: return false;
        }
        return true;
    }

    /** The published updates of the packages asked for (arr_packagename, comma-separated); an empty list means none. */
    private void upgrade(Call c) throws IOException {
        List<Object> list = new ArrayList<>();
        for (String pkg : c.get("arr_packagename", "packagename").split(",")) {
            App app = apps.get(pkg.trim());
            if (app != null && app.published) {
                list.add(map("f_packagename", app.pkg, "f_appname", app.name, "f_version", app.version,
                        "f_version_code", app.versionCode, "f_newfeatures", app.features, "f_logo", icon(c, app),
                        "f_size", String.valueOf(server.fileSize(app.file)), "downloadurl", c.base() + app.file));
            }
        }
        c.json(apiOk(list));
    }

    /** The switches of getAppInfo.php: isforce is "1" when the last published update is a forced one. */
    Map<String, Object> appInfo() {
        return map("appname", lastPublished == null ? "" : lastPublished.name,
                "isforce", lastPublished != null && lastPublished.force ? "1" : "0", "isswitch", 1, "gametype", 0);
    }

    private void share(Call c) throws IOException {
        String pkg = c.get("f_packagename", "packagename");
        if (pkg.isEmpty()) {
            c.json(apiFail(400, "缺少游戏包名"));
            return;
        }
        App app = app(pkg);
        String download = app.file == null ? "" : " 下载地址: " + c.base() + app.file;
        c.json(apiOk(map("f_packagename", pkg, "f_logo", icon(c, app),
                "f_sharemsg", "我正在玩《" + app.name + "》，快来一起玩吧！" + download)));
    }

    /** The gifts of the game asked for (self) and of the other games (other), as this device sees them. */
    private void giftList(Call c) throws IOException {
        String pkg = c.get("packagename", "f_packagename");
        String imei = c.get("deviceimei");
        if (pkg.isEmpty()) {
            c.json(apiFail(400, "缺少游戏包名"));
            return;
        }
        App self = app(pkg);
        List<Object> own = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        int ownNew = 0;
        int othersNew = 0;
        for (Gift g : gifts) {
            int status = status(g, imei);
            if (g.app == self) {
                own.add(giftBean(c, g, imei));
                ownNew += status == 0 ? 1 : 0;
            } else {
                others.add(giftBean(c, g, imei));
                othersNew += status == 0 ? 1 : 0;
            }
        }
        c.json(apiOk(map(
                "self", map("info", map("icon", icon(c, self), "title", self.name, "total", String.valueOf(own.size()),
                        "newer", String.valueOf(ownNew)), "result", own),
                "other", map("info", map("icon", c.base() + "/img/others.png", "title", "其他游戏",
                        "total", String.valueOf(others.size()), "newer", String.valueOf(othersNew)), "result", others))));
    }

    private void myGifts(Call c) throws IOException {
        String imei = c.get("deviceimei");
        List<Object> list = new ArrayList<>();
        for (App app : apps.values()) {
            List<Object> mine = new ArrayList<>();
            for (Gift g : gifts) {
                if (g.app == app && !imei.isEmpty() && g.given.containsKey(imei)) {
                    mine.add(giftBean(c, g, imei));
                }
            }
            if (!mine.isEmpty()) {
                list.add(map("appName", app.name, "icon", icon(c, app), "gifts", mine));
            }
        }
        c.json(apiOk(map("apps", list)));
    }

    /** Hands one unused code of the gift to the device; a device gets one code per gift. */
    private void giftCode(Call c) throws IOException {
        String imei = c.get("deviceimei");
        Gift g = null;
        for (Gift each : gifts) {
            if (String.valueOf(each.id).equals(c.get("gift_id"))) {
                g = each;
            }
        }
        if (imei.isEmpty()) {
            c.json(apiFail(401, "请先登录"));
        } else if (g == null) {
            c.json(apiFail(404, "礼包不存在"));
        } else if (g.given.containsKey(imei)) {
            c.json(apiFail(409, "您已经领取过该礼包"));
        } else if (g.end < now()) {
            c.json(apiFail(410, "礼包已过期"));
        } else if (g.free.isEmpty()) {
            c.json(apiFail(410, "礼包已领完"));
        } else {
            String code = g.free.remove(0);
            g.given.put(imei, code);
            StubServer.log("gift " + g.id + " code " + code + " given to " + imei);
            c.json(map("code", 200, "msg", "领取成功", "data", map("code", code)));
        }
    }

    /** 0 can be received, 1 received (with its code), 2 none left, 3 expired. */
    private static int status(Gift g, String imei) {
        if (!imei.isEmpty() && g.given.containsKey(imei)) {
            return 1;
        }
        if (g.end < now()) {
            return 3;
        }
        return g.free.isEmpty() ? 2 : 0;
    }

    private Map<String, Object> giftBean(Call c, Gift g, String imei) {
        return map("id", String.valueOf(g.id), "title", g.app.name, "name", g.name, "content", g.content,
                "code", g.given.get(imei), "codenum", String.valueOf(g.free.size()),
                "effectivenum", String.valueOf(g.total), "allownum", "1", "status", status(g, imei),
                "startdate", String.valueOf(g.start), "enddate", String.valueOf(g.end),
                "exchange", "进入游戏后打开“设置-礼包兑换”，输入兑换码即可领取。", "adaptserver", "全服",
                "downloadnum", String.valueOf(g.given.size()), "iconUrl", icon(c, g.app), "bundleid", g.app.pkg,
                "bundleVersion", g.app.versionCode, "downloadUrl", g.app.file == null ? null : c.base() + g.app.file,
                "type", "1", "appName", g.app.name, "packageName", g.app.pkg, "versionCode", g.app.versionCode);
    }

    /** The app of a package, made with two gifts the first time the package is named. */
    private App app(String pkg) {
        App app = apps.get(pkg);
        if (app == null) {
            app = new App();
            app.pkg = pkg;
            app.name = pkg.substring(pkg.lastIndexOf('.') + 1);
            apps.put(pkg, app);
            addGift(app, "新手礼包", "金币x1000，体力x50，初级宝箱x1", 30);
            addGift(app, "豪华礼包", "钻石x200，高级宝箱x2，专属头像框", 5);
        }
        return app;
    }

    private void addGift(App app, String name, String content, int total) {
        Gift g = new Gift();
        g.id = gifts.size() + 1;
        g.app = app;
        g.name = name;
        g.content = content;
        g.total = total;
        g.start = now() - 24 * 3600;
        g.end = now() + 30 * 24 * 3600;
        for (int i = 0; i < total; i++) {
            g.free.add(code(10));
        }
        gifts.add(g);
    }

    void publishUpdate(String pkg, String name, String version, String versionCode, String features, boolean force,
            byte[] apk) {
        App app = app(pkg);
        app.name = name;
        app.version = version;
        app.versionCode = versionCode;
        app.features = features;
        app.force = force;
        app.published = true;
        app.file = "/download/" + pkg + "-" + versionCode + ".apk";
        server.putFile(app.file, apk);
        lastPublished = app;
    }

    // ---- sdk host ----

    boolean handleSdk(Call c) throws IOException {
        switch (c.path) {
            case "/help/feedback.php": feedback(c); break;
            case "/help/home.php": helpPage(c); break;
            case "/adv/loginmsg.php": loginMessage(c); break;
            case "/adv/advertizement.php": banner(c); break;
            case "/integration/products.php": products(c); break;
            case "/integration/pdetail.php": productDetail(c); break;
            case "/integration/orderlist.php": exchanges(c); break;
            case "/integration/integrationdetail.php": pointRecords(c); break;
            case "/integration/illustrate.php": pointsPage(c); break;
            default:
                if (c.path.matches("/notice/\\d+\\.html")) {
                    noticePage(c);
                    break;
                }
                return false;
        }
        return true;
    }

    private void feedback(Call c) throws IOException {
        if (c.get("content").isEmpty()) {
            c.json(fail(30, "反馈内容不能为空"));
            return;
        }
        feedback.add(new LinkedHashMap<>(c.params));
        StubServer.log("feedback from uid " + c.get("uid") + ": " + c.get("content"));
        c.json(ok(null));
    }

    private void helpPage(Call c) throws IOException {
        c.html("客服中心", "<h4>忘记密码怎么办？</h4><p>在登录页点击“忘记密码”，可通过绑定的手机、邮箱或密保问题找回。</p>"
                + "<h4>充值没有到账？</h4><p>请在用户中心查看充值记录，并在“提交问题”中附上订单号。</p>"
                + "<h4>游客账号如何保存？</h4><p>在用户中心为游客账号设置账号和密码即可。</p>");
    }

    /** The newest notice as the log-in message, of the notice's type, or no data when there is none. */
    private void loginMessage(Call c) throws IOException {
        Notice n = notices.isEmpty() ? null : notices.get(notices.size() - 1);
        c.json(ok(n == null ? null : target(c, n, map("id", String.valueOf(n.id), "startTime", n.time - 60,
                "endTime", n.time + 7 * 24 * 3600, "type", n.type, "title", n.title, "content", n.text,
                "url", c.base() + "/img/notice" + n.id + ".png", "contenturl", c.base() + "/notice/" + n.id + ".html"))));
    }

    /** The newest notice as the banner, of the notice's type (a page notice as type 3). */
    private void banner(Call c) throws IOException {
        Notice n = notices.get(notices.size() - 1);
        c.json(ok(target(c, n, map("id", String.valueOf(n.id), "startTime", n.time - 60,
                "endTime", n.time + 7 * 24 * 3600, "type", Math.min(n.type, 3),
                "url", c.base() + "/img/banner" + n.id + ".png", "urlShort", c.base() + "/img/banner" + n.id + "s.png",
                "contentUrl", c.base() + "/notice/" + n.id + ".html"))));
    }

    /** Type 1 carries the other game's first gift (as the user sees it), type 2 that game's download. */
    private Map<String, Object> target(Call c, Notice n, Map<String, Object> message) {
        Gift g = gifts.get(0);
        if (n.type == 1) {
            message.put("giftBean", giftBean(c, g, c.get("uid")));
        } else if (n.type == 2) {
            message.put("downLoadBean", map("appName", g.app.name, "packageName", g.app.pkg,
                    "versionCode", g.app.versionCode, "loadUrl", c.base() + g.app.file));
        }
        return message;
    }

    private void noticePage(Call c) throws IOException {
        int id = Integer.parseInt(c.path.substring(8, c.path.length() - 5));
        for (Notice n : notices) {
            if (n.id == id) {
                c.html(Call.escape(n.title), "<p>" + Call.escape(n.text) + "</p>");
                return;
            }
        }
        c.notFound();
    }

    void addNotice(String title, String text, int type) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.title = title;
        n.text = text;
        n.type = type;
        n.time = now();
        notices.add(n);
    }

    private void products(Call c) throws IOException {
        List<Object> list = new ArrayList<>();
        for (String[] p : PRODUCTS) {
            list.add(map("id", p[0], "title", p[1], "price", p[2], "icon", c.base() + "/img/product" + p[0] + ".png",
                    "exchange_mod", Integer.parseInt(p[3])));
        }
        c.json(ok(map("list", page(c, list))));
    }

    private void productDetail(Call c) throws IOException {
        String[] p = product(c.get("id"));
        if (p == null) {
            c.json(fail(31, "商品不存在"));
            return;
        }
        c.json(ok(map("title", p[1], "icon", c.base() + "/img/product" + p[0] + ".png")));
    }

    private void exchanges(Call c) throws IOException {
        Passport.Account a = server.passport.byUid(c.get("uid"));
        if (a == null) {
            c.json(fail(1, "用户不存在"));
        } else {
            c.json(ok(map("list", page(c, a.exchanges))));
        }
    }

    private void pointRecords(Call c) throws IOException {
        Passport.Account a = server.passport.byUid(c.get("uid"));
        if (a == null) {
            c.json(fail(1, "用户不存在"));
        } else {
            c.json(ok(map("list", page(c, a.pointRecords))));
        }
    }

    private void pointsPage(Call c) throws IOException {
        c.html("积分说明", "<p>新用户注册即得10积分；每充值1元获得1积分。</p><p>积分可在积分商城兑换礼包、XY币和实物奖品。</p>");
    }

    /** The exchange step of the mall: takes the price from the points and gives an exchange code. */
    String exchange(String uid, String productId) {
        Passport.Account a = server.passport.byUid(uid);
        String[] p = product(productId);
        if (a == null || p == null || a.points < Integer.parseInt(p[2])) {
            return null;
        }
        String code = code(12);
        Passport.addPoints(a, -Integer.parseInt(p[2]), "兑换" + p[1]);
        a.exchanges.add(0, map("productInfo", map("title", p[1], "synopsis", p[4], "price", p[2]),
                "codeInfo", map("code", code)));
        return code;
    }

    private static String[] product(String id) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** page counts from 1; num items a page (12 when not sent). */
    private static List<Object> page(Call c, List<?> all) {
        int page;
        int num;
        try {
            page = Math.max(1, Integer.parseInt(c.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        try {
            num = Math.max(1, Integer.parseInt(c.get("num")));
        } catch (NumberFormatException e) {
            num = 12;
        }
        int from = Math.min(all.size(), (page - 1) * num);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + num)));
    }

    // ---- interface, sta, faceup and tg hosts ----

    boolean handleInterface(Call c) throws IOException {
        if ("/v2/sdk/notice/index".equals(c.path)) {
            long last;
            try {
                last = Long.parseLong(c.get("lasttime"));
            } catch (NumberFormatException e) {
                last = 0;
            }
            List<Object> list = new ArrayList<>();
            for (Notice n : notices) {
                if (n.time >= last) {
                    list.add(map("id", n.id, "title", n.title, "url", c.scheme + "://sdk.gameplatform.example/notice/"
                            + n.id + ".html", "content", n.text, "time", String.valueOf(n.time),
                            "type", 1, "insertTime", (int) n.time));
                }
            }
            c.json(ok(list));
        } else if ("/v2/stat/index/sdk".equals(c.path)) {
            event(c);
        } else {
            return false;
        }
        return true;
    }

    boolean handleSta(Call c) throws IOException {
        if (!"/sdk/app_stat_log.php".equals(c.path)) {
            return false;
        }
        event(c);
        return true;
    }

    private void event(Call c) throws IOException {
        Map<String, String> event = new LinkedHashMap<>(c.params);
        event.put("path", c.path);
        if (c.jsonBody != null) {
            event.put("request", c.jsonBody);
        }
        events.add(event);
        c.json(ok(null));
    }

    List<Map<String, String>> events() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> e : events) {
            copy.add(new LinkedHashMap<>(e));
        }
        return copy;
    }

    List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> f : feedback) {
            copy.add(new LinkedHashMap<>(f));
        }
        return copy;
    }

    /** A picture for the feedback, sent as hex text; answers the address where it is served. */
    boolean handleFaceup(Call c) throws IOException {
        if (!"/feedbackup.php".equals(c.path)) {
            return false;
        }
        String hex = c.get("data");
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
            c.json(fail(32, "图片数据错误"));
            return true;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        String path = "/upload/feedback" + (++uploads) + "." + (c.get("type").isEmpty() ? "jpg" : c.get("type"));
        server.putFile(path, data);
        Map<String, Object> answer = ok(null);
        answer.put("url", c.base() + path);
        c.json(answer);
        return true;
    }

    boolean handleTg(Call c) throws IOException {
        if (!"/androidagreement.html".equals(c.path)) {
            return false;
        }
        c.html("用户服务协议", "<p>1. 用户应妥善保管账号和密码，因用户自身原因造成的损失由用户承担。</p>"
                + "<p>2. 用户不得利用本平台从事违法活动。</p><p>3. 平台将依法保护用户的个人信息。</p>");
        return true;
    }

    // ---- helpers ----

    private static String icon(Call c, App app) {
        return c.base() + "/img/app-" + app.pkg + ".png";
    }

    private String code(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(chars.charAt(random.nextInt(chars.length())));
        }
        return s.toString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
