// Stand-in for the app's backend (not the real one): accounts, profile, real name, and the file storage.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import stubserver.Store.User;
import stubserver.StubServer.Fail;

@SuppressWarnings("unchecked")
class AccountApi {

    /** The app's one bucket (OssUploader); objects are PUT and read back at /slbimg/<key>. */
    static final String BUCKET = "/slbimg/";

    static void register(StubServer s) {
        Store st = s.store;

        // M5. upload credentials for the storage below, valid for an hour
        s.on("App/Sts", r -> {
            s.me(r);
            long exp = System.currentTimeMillis() + 3600_000L;
            String token = hex(32);
            st.stsTokens.put(token, exp);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return Api.map("AccessKeyId", "STS." + hex(8), "AccessKeySecret", hex(16), "SecurityToken", token,
                    "Expiration", f.format(new Date(exp)));
        });

        // B3. the avatar: an uploaded object's key, shown through the CDN address
        s.on("user/updheader", r -> {
            User u = s.me(r);
            String key = r.p("ImgSrc");
            if (key == null || !st.files.containsKey(key)) throw new Fail("图片不存在，请重新上传");
            u.Header = st.base + "cdn/" + key;
            return 1;
        });

        // A?. the SMS code for register/login (VerifyCodeHelper; the path its neighbour Mobile/CodeUpd implies)
        s.on("Mobile/Code", r -> {
            String mobile = r.p("Mobile") == null ? "" : r.p("Mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号!");
            User u = st.userByMobile(mobile);
            if ("register".equals(r.p("Type")) && u != null) throw new Fail("该手机号已注册");
            if ("login".equals(r.p("Type")) && u == null) throw new Fail("该手机号未注册");
            sendCode(st, mobile);
            return 1;
        });
        // A2
        s.on("User/Regist", r -> {
            String mobile = r.p("Mobile") == null ? "" : r.p("Mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号!", 0);
            if (st.userByMobile(mobile) != null) throw new Fail(500, "该手机号已注册", 0);
            if (!takeCode(st, mobile, r.p("code"))) throw new Fail(500, "验证码错误", 0);
            int uid = st.users.keySet().stream().max(Integer::compare).orElse(100000) + 1;
            User u = st.addUser(uid, mobile, "", "用户" + uid);
            u.Pwd = r.p("Pwd");
            return 1;
        });
        // A3: the account this WeChat is bound to
        s.on("User/WxLogin", r -> {
            String openId = r.p("OpenID");
            for (User u : st.users.values())
                if (openId != null && openId.equals(u.WxOpenID)) return login(u);
            throw new Fail("该微信未绑定账号，请先用手机号登录后绑定");
        });
        // A4
        s.on("User/WxBind", r -> {
            User u = s.me(r);
            String openId = r.p("OpenID");
            if (openId == null || openId.isEmpty()) throw new Fail(500, "微信授权失败", 0);
            for (User o : st.users.values())
                if (o != u && openId.equals(o.WxOpenID)) throw new Fail(500, "该微信已绑定其他账号", 0);
            u.WxOpenID = openId;
            return 1;
        });
        // A5: the QQ name becomes the nickname the profile shows
        s.on("User/QQBind", r -> {
            User u = s.me(r);
            String openId = r.p("OpenID");
            if (openId == null || openId.isEmpty()) throw new Fail(500, "QQ授权失败", 0);
            for (User o : st.users.values())
                if (o != u && openId.equals(o.QQOpenID)) throw new Fail(500, "该QQ已绑定其他账号", 0);
            u.QQOpenID = openId;
            if (r.p("NickName") != null && !r.p("NickName").isEmpty()) u.NickName = r.p("NickName");
            return 1;
        });
        // A6: the code for a new mobile, after the name and ID number match the account's
        s.on("Mobile/CodeUpd", r -> {
            User u = s.me(r);
            String mobile = r.p("Mobile") == null ? "" : r.p("Mobile");
            if (u.VerifyStatus != 2 || !u.IDCard.equalsIgnoreCase(r.p("IDCard") == null ? "" : r.p("IDCard")))
                throw new Fail(500, "身份证号码与实名信息不一致", 0);
            if (!mobile.matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号!", 0);
            if (st.userByMobile(mobile) != null) throw new Fail(500, "该手机号已注册", 0);
            sendCode(st, mobile);
            return 1;
        });
        // A7: a successful change re-issues the token
        s.on("User/UpdMo", r -> {
            User u = s.me(r);
            String mobile = r.p("Mobile") == null ? "" : r.p("Mobile");
            String msg = !u.IDCard.equalsIgnoreCase(r.p("IDCard") == null ? "" : r.p("IDCard")) ? "身份证号码与实名信息不一致"
                    : st.userByMobile(mobile) != null ? "该手机号已注册"
                    : !takeCode(st, mobile, r.p("Code")) ? "验证码错误" : null;
            if (msg != null) return Api.map("Status", 0, "StatusDesc", msg, "NewU", null);
            u.Mobile = mobile;
            Map<String, Object> res = login(u);
            ((Map<String, Object>) res.get("NewU")).put("UID", u.UID);
            res.put("StatusDesc", "修改成功");
            return res;
        });
        // A8: only with less than 1 yuan left; the number is freed and the account can no longer sign in
        s.on("user/zhuxiao", r -> {
            User u = s.me(r);
            if (u.CMoney + u.WMoney >= 1) throw new Fail(500, "账号余额大于1元，请先提现后再申请注销账号", 0);
            u.Mobile = "";
            u.Pwd = hex(16);
            u.Token = null;
            u.WxOpenID = u.QQOpenID = null;
            u.NickName = "已注销";
            return 1;
        });

        // B2
        s.on("User/Upd", r -> {
            User u = s.me(r);
            if (r.p("NickName") != null) u.NickName = r.p("NickName");
            if (r.p("Alipay") != null) u.Alipay = r.p("Alipay");
            return 1;
        });
        // B4
        s.on("verify/index", r -> {
            User u = s.me(r);
            return Api.map("TrueName", u.TrueName, "IDCard", u.IDCard, "VerifyStatus", u.VerifyStatus,
                    "Remark", "请填写本人真实姓名和身份证号，提交后不可修改");
        });
        // B5: basic real name passes at once; it unlocks publishing, recharge and withdrawal
        s.on("Verify/Save", r -> {
            User u = s.me(r);
            String name = r.p("TrueName") == null ? "" : r.p("TrueName").trim();
            String id = r.p("IdCard") == null ? "" : r.p("IdCard").trim().toUpperCase();
            if (u.VerifyStatus == 2) throw new Fail(500, "已实名认证", 0);
            if (name.isEmpty()) throw new Fail(500, "请输入真实姓名", 0);
            if (!idOk(id)) throw new Fail(500, "身份证号码不正确", 0);
            for (User o : st.users.values())
                if (o != u && o.VerifyStatus == 2 && id.equals(o.IDCard)) throw new Fail(500, "该身份证已被其他账号认证", 0);
            u.TrueName = name;
            u.IDCard = id;
            u.VerifyStatus = 2;
            return 1;
        });
        // B6
        s.on("verify/high", r -> {
            User u = s.me(r);
            return Api.map("VerifyStatus", u.HighStatus, "CNuoStatus", 0, "Reason", u.HighReason);
        });
        // B7: the three photos go to review (HighStatus 1)
        s.on("verify/savehigh", r -> {
            User u = s.me(r);
            String id = r.p("IdCard") == null ? "" : r.p("IdCard").trim().toUpperCase();
            if (u.HighStatus == 1 || u.HighStatus == 2) throw new Fail(500, "已提交，请勿重复提交", 0);
            if (r.p("TrueName") == null || r.p("TrueName").trim().isEmpty()) throw new Fail(500, "请输入真实姓名", 0);
            if (!idOk(id)) throw new Fail(500, "身份证号码不正确", 0);
            for (String k : new String[]{"Img1", "Img2", "HandImg"})
                if (r.p(k) == null || !st.files.containsKey(r.p(k))) throw new Fail(500, "请上传证件照片", 0);
            u.HighStatus = 1;
            u.HighReason = "";
            return 1;
        });
    }

    /** Sends (here: stores) a new 6-digit code for the mobile. */
    static void sendCode(Store st, String mobile) {
        st.smsCodes.put(mobile, String.format("%06d", new SecureRandom().nextInt(1000000)));
    }

    /** True when the code is the one last sent to the mobile; a right code is used up. */
    static boolean takeCode(Store st, String mobile, String code) {
        boolean ok = code != null && code.equals(st.smsCodes.get(mobile));
        if (ok) st.smsCodes.remove(mobile);
        return ok;
    }

    /** An 18-character ID number: 17 digits and its ISO 7064 check character. */
    static boolean idOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Signs the user in with a new token: the LoginBean shape. */
    static Map<String, Object> login(User u) {
        u.Token = hex(16);
        Map<String, Object> newU = new LinkedHashMap<>();
        newU.put("UID", String.valueOf(u.UID));
        newU.put("authtoken", u.Token);
        return Api.map("NewU", newU, "Status", 1, "StatusDesc", "登录成功");
    }

    /**
     * The file storage, in the form the OSS SDK speaks with an IP endpoint (path style): PUT
     * /slbimg/<key> with a security token from App/Sts stores the body; GET /slbimg/<key> and
     * GET /cdn/<key> (App/Index CdnDomain) serve it back. Returns false for any other request.
     */
    static boolean storage(StubServer s, HttpExchange ex) throws Exception {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        boolean put = "PUT".equals(ex.getRequestMethod());
        String key = path.startsWith(BUCKET) ? path.substring(BUCKET.length())
                : !put && path.startsWith("/cdn/") ? path.substring(5) : null;
        if (key == null) return false;
        synchronized (s) {
            if (put) {
                Long exp = s.store.stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
                if (exp == null || exp < System.currentTimeMillis()) {
                    send(ex, 403, "application/xml", "<Error><Code>InvalidAccessKeyId</Code><Message>token expired or unknown</Message></Error>".getBytes("UTF-8"));
                    return true;
                }
                s.store.files.put(key, ex.getRequestBody().readAllBytes());
                ex.getResponseHeaders().set("ETag", "\"" + Store.md5(key + s.store.files.get(key).length).toUpperCase() + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", hex(12));
                send(ex, 200, "application/xml", new byte[0]);
                return true;
            }
            byte[] b = s.store.files.get(key);
            if (b == null) return false; // the placeholder image then answers /cdn/
            send(ex, 200, key.endsWith(".mp4") ? "video/mp4" : "image/jpeg", b);
            return true;
        }
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new java.math.BigInteger(1, b));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
