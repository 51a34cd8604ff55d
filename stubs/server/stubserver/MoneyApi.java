// Stand-in for the app's backend (not the real one): wallet, recharge, withdraw, deposit, VIP, ledger.
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import stubserver.StubServer.Fail;
import stubserver.Store.Order;
import stubserver.Store.User;
import stubserver.Store.Withdraw;

class MoneyApi {
    // wallet limits and fees (MyAssetsBean): recharge 10..5000 (WeChat 3000); withdraw earnings from 2,
    // the recharge balance from 10; below AutoMoney a fixed AutoTax, then TaxRate; non-VIPs pay NoTax2
    // on the recharge balance
    static final int MIN_C = 10, MAX_ALI = 5000, MAX_WX = 3000, MIN_W1 = 2, MIN_W2 = 10, AUTO1 = 10, AUTO2 = 50;
    static final double AUTO_TAX1 = 0.5, AUTO_TAX2 = 1, RATE1 = 0.01, RATE2 = 0.02, NO_TAX2 = 0.05;
    /** publisher VIP month/quarter/year and worker VIP (VipType 10): price, months */
    static final int[] VIP_PRICE = {30, 80, 300}, VIP_MONTHS = {1, 3, 12};
    static final int AVIP_PRICE = 20;
    static final long RELEASE_MS = 7L * 24 * 3600 * 1000;
    /** the DES key rule the app decrypts the pay payloads with (Codec.DES.getKey) */
    static final String DES_KEY = "YOUR_DES_KEY";

    static void register(StubServer s) {
        Store st = s.store;

        // F1 wallet
        s.on("User/MInfo", r -> {
            User u = s.me(r);
            settle(st, u);
            return Api.map("UID", u.UID, "CMoney", u.CMoney, "WMoney", u.WMoney, "FMoney", u.FMoney,
                    "Credit", u.Credit, "MinCMoney", MIN_C, "MaxAlipay", MAX_ALI, "MaxWebChat", MAX_WX,
                    "MinWMoney1", MIN_W1, "MinWMoney2", MIN_W2, "AutoMoney1", AUTO1, "AutoMoney2", AUTO2,
                    "AutoTax1", AUTO_TAX1, "AutoTax2", AUTO_TAX2, "TaxRate1", RATE1, "TaxRate2", RATE2,
                    "NoTax2", NO_TAX2,
                    "WDesc1", "不满" + AUTO1 + "元收取" + AUTO_TAX1 + "元，满" + AUTO1 + "元收取" + (int) (RATE1 * 100) + "%",
                    "WSDesc1", MIN_W1 + "元起提，1-3个工作日到账",
                    "WDesc2", "不满" + AUTO2 + "元收取" + AUTO_TAX2 + "元，满" + AUTO2 + "元收取" + (int) (RATE2 * 100)
                            + "%，非VIP收取" + (int) (NO_TAX2 * 100) + "%",
                    "WSDesc2", MIN_W2 + "元起提，1-3个工作日到账");
        });

        // F2 earnings -> recharge balance
        s.on("user/withchange", r -> {
            User u = s.me(r);
            double m = money(r.p("money"));
            if (m < 1) throw new Fail(500, "转入金额最低1元", 0);
            if (m > u.WMoney) throw new Fail(500, "可转入余额不足", 0);
            u.WMoney = r2(u.WMoney - m);
            u.CMoney = r2(u.CMoney + m);
            st.log(u, "佣金转入充值余额", m);
            return 1;
        });

        // F3 withdraw, with the fee WithdrawActivity previews
        s.on("User/Withdraw", r -> {
            User u = s.me(r);
            if (u.VerifyStatus != 2) throw new Fail(500, "请先完成实名认证", 0);
            double m = money(r.p("money"));
            int type = r.i("WType", 0), platform = r.i("Platform", 0);
            if (platform != 1 && platform != 2) throw new Fail(500, "请选择提现方式", 0);
            if (platform == 2 ? u.Alipay.isEmpty() : u.WName.isEmpty())
                throw new Fail(500, platform == 2 ? "请先绑定支付宝账号" : "请先绑定微信账号", 0);
            int min = type == 2 ? MIN_W2 : MIN_W1;
            if (m < min) throw new Fail(500, "最低提现" + min + "元", 0);
            if (m > (type == 2 ? u.CMoney : u.WMoney)) throw new Fail(500, "可提现余额不足", 0);
            Withdraw w = new Withdraw();
            w.UID = u.UID;
            w.Platform = platform;
            w.WType = type == 2 ? 2 : 1;
            w.Money = m;
            w.Fee = r2(m - net(m, type, u.Viper > 0));
            st.withdraws.add(w);
            if (w.WType == 2) u.CMoney = r2(u.CMoney - m);
            else u.WMoney = r2(u.WMoney - m);
            st.log(u, (platform == 2 ? "提现到支付宝" : "提现到微信") + "（手续费" + String.format("%.2f", w.Fee) + "元）", -m);
            return 1;
        });
        s.on("User/WithdrawLog", r -> {
            User u = s.me(r);
            List<Withdraw> mine = new ArrayList<>();
            for (Withdraw w : st.withdraws) if (w.UID == u.UID) mine.add(0, w);
            return page(mine, r.i("page", 1));
        });

        // F4/F5 recharge: the order goes out DES-encoded; the provider's notice credits it
        s.on("Pay/ReqAli", r -> {
            Order o = order(st, s.me(r), r.i("money", 0), 1, MAX_ALI);
            String biz = "{\"out_trade_no\":\"" + o.ID + "\",\"total_amount\":\"" + o.Money + ".00\",\"subject\":\"余额充值\"}";
            return des("app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + enc(biz)
                    + "&notify_url=" + enc(st.base + "Pay/AliNotify") + "&timestamp=" + enc(Store.now()) + "&version=1.0");
        });
        s.on("Pay/AliNotify", r -> {
            Order o = find(st, r.i("out_trade_no", 0));
            if (o == null || o.Platform != 1 || !"TRADE_SUCCESS".equals(r.p("trade_status"))
                    || money(r.p("total_amount")) != o.Money) throw new Fail("fail");
            paid(st, o, "支付宝充值");
            return "success";
        });
        s.on("Pay/Wx", r -> {
            Order o = order(st, s.me(r), r.i("money", 0), 2, MAX_WX);
            return des(st.base + "Pay/WxPage?order=" + o.ID);
        });
        // the H5 pay page WxPayWebActivity loads; WeChat itself can't run here, so it never pays
        s.on("Pay/WxPage", r -> {
            Order o = find(st, r.i("order", 0));
            if (o == null || o.Platform != 2) throw new Fail("订单不存在");
            return Api.map("OrderID", o.ID, "Money", o.Money, "Paid", o.Paid, "PayUrl", "weixin://wap/pay?prepayid=" + o.ID);
        });

        // F6 ledger
        s.on("User/MDetail", r -> {
            User u = s.me(r);
            List<Store.MoneyLog> mine = new ArrayList<>();
            for (Store.MoneyLog l : st.logs) if (l.UID == u.UID) mine.add(0, l);
            return page(mine, r.i("page", 1));
        });

        // F7-F9 deposit: paid in from the recharge balance, refunded to it 7 days after release
        s.on("ucredit/index", r -> {
            User u = s.me(r);
            settle(st, u);
            return Api.map("FMoney", u.FMoney, "FType", u.FType, "Remark",
                    "保证金用于发布担保任务，释放后7个工作日内退还到充值余额");
        });
        s.on("ucredit/add", r -> {
            User u = s.me(r);
            int m = r.i("Money", 0);
            if (m < 100) throw new Fail(500, "保证金最低100元", 0);
            if (u.FType == 2) throw new Fail(500, "保证金释放中，请稍后再缴纳", 0);
            if (m > u.CMoney) return 2;
            u.CMoney = r2(u.CMoney - m);
            u.FMoney += m;
            st.log(u, "缴纳保证金", -m);
            return 1;
        });
        s.on("ucredit/cancel", r -> {
            User u = s.me(r);
            if (u.FMoney <= 0) throw new Fail(500, "暂无可释放的保证金", 0);
            if (u.FType == 2) throw new Fail(500, "保证金释放中", 0);
            if (r.i("Money", 0) != u.FMoney) throw new Fail(500, "释放金额有误", 0);
            u.FType = 2;
            u.FRelease = System.currentTimeMillis() + RELEASE_MS;
            return 1;
        });

        // F10-F13 VIP, bought from the recharge balance
        s.on("user/vipernew", r -> {
            User u = s.me(r);
            settle(st, u);
            List<List<String>> rows = Arrays.asList(
                    Arrays.asList("会员价格", "-", VIP_PRICE[0] + "元/月", VIP_PRICE[1] + "元/季", VIP_PRICE[2] + "元/年"),
                    Arrays.asList("首页推荐", "10元", "6元", "5元", "4元"),
                    Arrays.asList("大厅刷新", "1元", "0.8元", "0.7元", "0.6元"),
                    Arrays.asList("充值余额提现", (int) (NO_TAX2 * 100) + "%", (int) (RATE2 * 100) + "%",
                            (int) (RATE2 * 100) + "%", (int) (RATE2 * 100) + "%"));
            return Api.map("VipType", u.Viper, "VipTime", u.VipTime, "Tip", "会员费从充值余额扣除，续费顺延到期时间",
                    "QYDetails", rows, "Money", VIP_PRICE, "FactMoney", VIP_PRICE);
        });
        s.on("user/jviper", r -> {
            User u = s.me(r);
            settle(st, u);
            return Api.map("VipType", u.AVipType > 0 ? 1 : 0, "VipTime", u.AVipTime, "Money", AVIP_PRICE,
                    "Tip", "接单会员" + AVIP_PRICE + "元/月", "QYDetails", new ArrayList<>());
        });
        s.on("user/bevip", r -> {
            User u = s.me(r);
            settle(st, u);
            // TaskVipActivity sends "type" (the next level) and reads Data as the string "1"
            boolean upgrade = r.p("VipType") == null;
            int type = upgrade ? r.i("type", 0) : r.i("VipType", 0);
            int price = type == 10 ? AVIP_PRICE : type >= 1 && type <= 3 ? VIP_PRICE[type - 1] : -1;
            if (price < 0) throw new Fail(500, "会员类型有误", 0);
            if (price > u.CMoney) throw new Fail(500, "余额不足，请先充值", 0);
            u.CMoney = r2(u.CMoney - price);
            if (type == 10) {
                u.AVipTime = expiry(u.AVipType > 0 ? u.AVipTime : "", 1);
                u.AVipType = 1;
                st.log(u, "开通接单会员", -price);
            } else {
                u.VipTime = expiry(u.Viper == type ? u.VipTime : "", VIP_MONTHS[type - 1]);
                u.Viper = type;
                st.log(u, "开通" + new String[]{"月", "季", "年"}[type - 1] + "会员", -price);
            }
            return upgrade ? (Object) "1" : (Object) 1;
        });

        // B8 the WeChat payee binding: a QR the user scans in WeChat, which opens User/WcBind with the
        // user's WeChat openid and nickname (WeChat's own sign-in can't run here)
        s.on("User/WcQrcode", r -> {
            User u = s.me(r);
            return Api.map("QrUrl", st.base + "User/WcBind?code=" + bindCode(u), "TrueName", u.TrueName,
                    "WNickName", u.WNickName, "Desc", "<p>请使用微信扫描二维码，授权后即绑定为提现微信账户</p>");
        });
        s.on("User/WcBind", r -> {
            User u = st.users.values().stream().filter(x -> bindCode(x).equals(r.p("code"))).findFirst().orElse(null);
            if (u == null || r.p("openid") == null || r.p("openid").isEmpty()) throw new Fail("二维码无效");
            u.WName = r.p("openid");
            u.WNickName = r.p("nickname") == null ? "" : r.p("nickname");
            return 1;
        });
    }

    static String bindCode(User u) {
        return Store.md5("wcbind" + u.UID).substring(0, 16);
    }

    /** Expires VIPs and refunds a released deposit once due. */
    static void settle(Store st, User u) {
        String today = LocalDate.now().toString();
        if (u.Viper > 0 && u.VipTime.compareTo(today) < 0) u.Viper = 0;
        if (u.AVipType > 0 && u.AVipTime.compareTo(today) < 0) u.AVipType = 0;
        if (u.FType == 2 && System.currentTimeMillis() >= u.FRelease) {
            u.CMoney = r2(u.CMoney + u.FMoney);
            st.log(u, "保证金退还", u.FMoney);
            u.FMoney = 0;
            u.FType = 0;
        }
    }

    /** A new expiry: months after the current one if it is still running, else after today. */
    static String expiry(String current, int months) {
        LocalDate today = LocalDate.now(), from = today;
        if (!current.isEmpty() && current.compareTo(today.toString()) >= 0) from = LocalDate.parse(current);
        return from.plusMonths(months).toString();
    }

    /** What arrives of a withdrawal of m, as WithdrawActivity.refreshTaxedAmount shows it. */
    static double net(double m, int type, boolean vip) {
        if (type == 2 && !vip) return r2(m - m * NO_TAX2);
        int base = type == 1 ? AUTO1 : type == 2 ? AUTO2 : 0;
        if (m < base) m -= type == 2 ? AUTO_TAX2 : AUTO_TAX1;
        if (m >= base) m -= m * (type == 2 ? RATE2 : RATE1);
        return r2(m);
    }

    static Order order(Store st, User u, int money, int platform, int max) {
        if (u.VerifyStatus != 2) throw new Fail(500, "请先完成实名认证", "");
        if (money < MIN_C || money > max) throw new Fail(500, "充值金额须在" + MIN_C + "-" + max + "元之间", "");
        Order o = new Order();
        o.ID = st.orders.size() + 1;
        o.UID = u.UID;
        o.Money = money;
        o.Platform = platform;
        st.orders.add(o);
        return o;
    }

    static Order find(Store st, int id) {
        return id >= 1 && id <= st.orders.size() ? st.orders.get(id - 1) : null;
    }

    /** Credits a paid order once. */
    static void paid(Store st, Order o, String title) {
        if (o.Paid) return;
        o.Paid = true;
        User u = st.users.get(o.UID);
        u.CMoney = r2(u.CMoney + o.Money);
        st.log(u, title, o.Money);
    }

    /** One page of 20, newest first, in the Logs/HasMore/LastID shape. */
    static Object page(List<?> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * 20)), to = Math.min(all.size(), from + 20);
        return Api.map("Logs", all.subList(from, to), "HasMore", to < all.size(), "LastID", to);
    }

    static double money(String s) {
        try {
            return r2(Double.parseDouble(s));
        } catch (Exception e) {
            return 0;
        }
    }

    static double r2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** DES/ECB/PKCS5, Base64: the encoding Codec.DES.decryptDES reads with the same key rule. */
    static String des(String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            byte[] key = Arrays.copyOf(DES_KEY.getBytes(StandardCharsets.UTF_8), 8);
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
