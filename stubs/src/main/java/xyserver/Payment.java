/*
 * Stand-in for the XY platform server, used by the tests and the start command; it is not the
 * real service. This part answers the pay hosts: pay channels, orders, the XY-coin balance and
 * the recharge and consume records. It is no billing service: an order stays unpaid until the
 * tests mark it paid (StubServer.markOrderPaid); the server never marks one paid by itself. Only
 * paying from an XY-coin balance (zhifu.php), which came from such paid recharges, completes at once.
 */
package xyserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xyserver.StubServer.fail;
import static xyserver.StubServer.map;
import static xyserver.StubServer.ok;

final class Payment {

    /**
     * paychannel, name: alipay, unionpay and heepay pay in their apps with orderid or tn, mo9pay and
     * the 19pay card gateway on a web page (url), zwxh5pay_zxbkh5pay on WeChat's H5 page (mweburl).
     * Part 002's host lists the first PART2_CHANNELS only: the last two are paid by part 001 alone.
     */
    private static final String[][] CHANNELS = {{"alipay", "支付宝"}, {"unionpay", "银联支付"}, {"mo9pay", "网页支付"},
            {"19pay", "充值卡支付"}, {"heepay", "汇付宝"}, {"zwxh5pay_zxbkh5pay", "微信支付"}};
    private static final int PART2_CHANNELS = 4;
    private static final String[] AMOUNTS = {"6", "10", "30", "50", "100", "200", "500"};

    private static final class Order {
        String orderid;
        String uid;
        String appid;
        String amount;
        String appname;
        String extra;
        String paychannel;
        String serverid;
        String did;
        /** game (buys for the game), recharge (buys XY coins), platb (paid with XY coins) */
        String kind;
        boolean paid;
        long ctime;
        long ftime;
    }

    private final StubServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int sequence = 1;

    Payment(StubServer server) {
        this.server = server;
    }

    boolean handle(Call c) throws IOException {
        switch (c.path) {
            case "/channels.php": channels(c); break;
            case "/pay_new.php":
            case "/pay.php": createOrder(c, "game"); break;
            case "/chongzhi.php": createOrder(c, "recharge"); break;
            case "/zhifu.php": payWithCoins(c); break;
            case "/getOrder.php": getOrder(c); break;
            case "/getUserPayRecord.php":
            case "/getRechargeRecord.php": records(c, false); break;
            case "/getConsumeRecord.php": records(c, true); break;
            case "/cashier.php": cashier(c); break;
            default: return false;
        }
        return true;
    }

    /**
     * The channels with the amounts one can pick (the asked amount among them). Part 002
     * (pay.sdkhost.example) reads an object whose every value is a channel as JSON text; part 001
     * reads them as the data list of the usual envelope.
     */
    private void channels(Call c) throws IOException {
        List<String> amounts = new ArrayList<>(Arrays.asList(AMOUNTS));
        String asked = c.get("amount");
        if (parse(asked) > 0 && !amounts.contains(asked)) {
            amounts.add(asked);
            amounts.sort((x, y) -> Float.compare(parse(x), parse(y)));
        }
        List<Object> list = new ArrayList<>();
        Map<String, Object> wrapped = new LinkedHashMap<>();
        boolean part2 = "pay.sdkhost.example".equals(c.host);
        for (int i = 0; i < (part2 ? PART2_CHANNELS : CHANNELS.length); i++) {
            Map<String, Object> channel = map("paychannel", CHANNELS[i][0], "name", CHANNELS[i][1], "index", i + 1,
                    "img", c.base() + "/img/" + CHANNELS[i][0] + ".png", "amount", amounts,
                    "cardinfo", new ArrayList<>());
            list.add(channel);
            wrapped.put(CHANNELS[i][0], StubServer.GSON.toJson(channel));
        }
        c.json(part2 ? wrapped : ok(list));
    }

    private void createOrder(Call c, String kind) throws IOException {
        Passport.Account a = server.passport.byUid(c.get("uid"));
        String channel = c.get("paychannel");
        String amount = c.get("amount");
        if (a == null) {
            c.json(fail(1, "用户不存在"));
        } else if (parse(amount) <= 0) {
            c.json(fail(20, "充值金额错误"));
        } else if (channelName(channel) == null || "platb".equals(channel)) {
            c.json(fail(21, "不支持的支付方式"));
        } else {
            Order o = newOrder(c, a, kind);
            Map<String, Object> data = map("orderid", o.orderid, "amount", o.amount, "paychannel", channel);
            if ("unionpay".equals(channel)) {
                data.put("tn", o.orderid.substring(2) + "01");
            } else if ("mo9pay".equals(channel) || "19pay".equals(channel)) {
                data.put("url", c.base() + "/cashier.php?orderid=" + o.orderid);
            } else if ("zwxh5pay_zxbkh5pay".equals(channel)) {
                data.put("paychannel", "zxbkh5pay");
                data.put("mweburl", c.base() + "/cashier.php?orderid=" + o.orderid);
            }
            c.json(ok(data));
        }
    }

    /** Pays for the game with the XY-coin balance; answers the order id when the balance covers the amount. */
    private void payWithCoins(Call c) throws IOException {
        Passport.Account a = server.passport.byUid(c.get("uid"));
        float amount = parse(c.get("amount"));
        if (a == null) {
            c.json(fail(1, "用户不存在"));
        } else if (amount <= 0) {
            c.json(fail(20, "支付金额错误"));
        } else if (a.platb < amount) {
            c.json(fail(22, "XY币余额不足"));
        } else {
            Order o = newOrder(c, a, "platb");
            o.paychannel = "platb";
            a.platb -= amount;
            o.paid = true;
            o.ftime = o.ctime;
            c.json(ok(map("orderid", o.orderid, "platb", a.platb)));
        }
    }

    private Order newOrder(Call c, Passport.Account a, String kind) {
        Order o = new Order();
        o.orderid = "XY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", sequence++);
        o.uid = a.uid;
        o.appid = c.get("appid", "appKey");
        o.amount = c.get("amount");
        o.appname = c.get("appname", "appName");
        o.extra = c.get("extra");
        o.paychannel = c.get("paychannel");
        o.serverid = c.get("serverid");
        o.did = c.get("macaddr", "did");
        o.kind = kind;
        o.ctime = System.currentTimeMillis() / 1000;
        orders.put(o.orderid, o);
        StubServer.log("order " + o.orderid + " (" + kind + ", " + o.amount + ", " + o.paychannel + ") for uid " + a.uid
                + ("platb".equals(kind) ? ": paid from the XY-coin balance" : ": unpaid"));
        return o;
    }

    /** f_stat is 1 for a paid order and 0 for an unpaid one. */
    private void getOrder(Call c) throws IOException {
        Order o = orders.get(c.get("orderid"));
        if (o == null) {
            c.json(fail(23, "订单不存在"));
            return;
        }
        c.json(ok(map("f_orderid", o.orderid, "f_uid", o.uid, "f_appid", o.appid, "f_serverid", o.serverid,
                "f_amount", o.amount, "f_paychannel", o.paychannel, "f_ctime", String.valueOf(o.ctime),
                "f_ftime", o.paid ? String.valueOf(o.ftime) : "", "f_macaddr", o.did, "f_extra1", o.extra,
                "f_stat", o.paid ? 1 : 0)));
    }

    /** The recharges, or the XY-coin payments, of a user; time "week" or "month" keeps the last 7 or 30 days. */
    private void records(Call c, boolean consume) throws IOException {
        String uid = c.get("uid", "userid");
        if (server.passport.byUid(uid) == null
                || (!c.get("token").isEmpty() && server.passport.authed(c) == null)) {
            c.json(fail(101, "登录已失效，请重新登录"));
            return;
        }
        String time = c.get("time");
        long since = "week".equals(time) ? 7 : "month".equals(time) ? 30 : 0;
        since = since == 0 ? 0 : System.currentTimeMillis() / 1000 - since * 24 * 3600;
        List<Object> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.uid.equals(uid) || o.ctime < since || consume != "platb".equals(o.kind)) {
                continue;
            }
            if (consume) {
                list.add(0, map("appname", o.appname, "orderTime", String.valueOf(o.ctime), "orderid", o.orderid,
                        "payStatus", "成功", "platb", o.amount));
            } else {
                list.add(0, map("amount", o.amount, "orderTime", String.valueOf(o.ctime), "orderid", o.orderid,
                        "payStatus", o.paid ? "已支付" : "未支付", "paychannel", channelName(o.paychannel),
                        "platb", "recharge".equals(o.kind) ? o.amount : "0"));
            }
        }
        if (list.isEmpty()) {
            // The record screens show their empty view on a non-zero ret only.
            c.json(fail(102, consume ? "没有消费记录" : "没有充值记录"));
            return;
        }
        c.json(ok(list));
    }

    /** The web pay page of the mo9pay, 19pay and WeChat H5 channels: it only shows the order, which the stand-in cannot collect. */
    private void cashier(Call c) throws IOException {
        Order o = orders.get(c.get("orderid"));
        if (o == null) {
            c.html("订单不存在", "<p>请返回游戏重新下单。</p>");
            return;
        }
        c.html("网页支付", "<p>订单号: " + o.orderid + "</p><p>金额: " + Call.escape(o.amount) + " 元</p><p>状态: "
                + (o.paid ? "已支付" : "未支付") + "</p><p>本页为测试环境的支付页面，不能完成付款。</p>");
    }

    void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (o.paid) {
            return;
        }
        o.paid = true;
        o.ftime = System.currentTimeMillis() / 1000;
        Passport.Account a = server.passport.byUid(o.uid);
        if ("recharge".equals(o.kind)) {
            a.platb += parse(o.amount);
        }
        Passport.addPoints(a, (int) parse(o.amount), "充值获得积分");
        StubServer.log("order " + orderId + " marked paid");
    }

    Map<String, Object> describe(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : map("orderid", o.orderid, "uid", o.uid, "appid", o.appid, "amount", o.amount,
                "appname", o.appname, "extra", o.extra, "paychannel", o.paychannel, "serverid", o.serverid,
                "kind", o.kind, "paid", o.paid, "ctime", o.ctime);
    }

    List<String> orderIds(String uid) {
        List<String> ids = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(uid)) {
                ids.add(o.orderid);
            }
        }
        return ids;
    }

    private static String channelName(String channel) {
        for (String[] each : CHANNELS) {
            if (each[0].equals(channel)) {
                return each[1];
            }
        }
        return "platb".equals(channel) ? "XY币" : null;
    }

    private static float parse(String amount) {
        try {
            return Float.parseFloat(amount);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
