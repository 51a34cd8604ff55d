// Stand-in for the app's backend (not the real one): the endpoints, grouped by area.
// Add new ones in register() with s.on(path, handler).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.Store.Task;
import stubserver.Store.User;

class Api {

    static void register(StubServer s) {
        Store st = s.store;

        // A. account
        s.on("User/Login", r -> {
            User u = st.userByMobile(r.p("Mobile") == null ? "" : r.p("Mobile"));
            String code = r.p("code"); // SMS-code login (SmsActivity) checks the code instead of the password
            if (code != null && (u == null || !AccountApi.takeCode(st, u.Mobile, code))) throw new Fail("验证码错误");
            if (u == null || code == null && !u.Pwd.equalsIgnoreCase(r.p("Pwd") == null ? "" : r.p("Pwd")))
                throw new Fail("账号或密码错误");
            byte[] b = new byte[16];
            new SecureRandom().nextBytes(b);
            u.Token = String.format("%032x", new java.math.BigInteger(1, b));
            Map<String, Object> newU = new LinkedHashMap<>();
            newU.put("UID", String.valueOf(u.UID));
            newU.put("authtoken", u.Token);
            return map("NewU", newU, "Status", 1, "StatusDesc", "登录成功");
        });

        // C. tasks
        s.on("Task/PIndex", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            st.tasks.values().stream().filter(Api::shown)
                    .sorted((a, b) -> a.IsTop != b.IsTop ? (a.IsTop ? -1 : 1) : b.TaskID - a.TaskID)
                    .forEach(t -> list.add(brief(st, t)));
            return list;
        });
        s.on("Banner/Index", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (r.i("type", 1) != 1) return list;
            for (int i = 0; i < st.stick.length; i++) {
                Task t = st.tasks.get(PromoApi.stick(st)[i]);
                Map<String, Object> m = t != null && shown(t) ? brief(st, t) : map("TaskID", 0, "Title", "");
                m.put("Position", i + 1);
                list.add(m);
            }
            return list;
        });

        // J. invite / share
        s.on("Friend/Share", r -> {
            User u = s.user(r);
            int uid = u == null ? 0 : u.UID;
            long friends = st.users.values().stream().filter(f -> uid != 0 && f.InviterUID == uid).count();
            String link = st.base + "web/share.html?uid=" + uid;
            return map("UID", uid, "link", link, "SLink", link, "STitle", "悬赏任务，做任务领赏金",
                    "SDesc", "注册即可接任务赚钱，提现秒到账", "SImg", st.img("share"), "BgImg", st.img("sharebg"),
                    "Reward", String.format("%.2f", u == null ? 0 : u.ShareReward), "FCount", (int) friends,
                    "IsOther", false, "OtherImg", "", "OtherLink", "", "RankLink", st.base + "web/rank.html",
                    "text", "我的邀请码：" + uid,
                    "Examples", Arrays.asList("动动手指就能赚钱，快来一起做任务吧！" + link,
                            "简单任务轻松赚，邀请你一起来！" + link, "做悬赏任务，赚零花钱！" + link));
        });

        // M. app config
        s.on("App/Index", r -> {
            List<Store.IFace> faces = new ArrayList<>();
            for (Store.IFace f : st.iface) if (f.IFType <= 2) faces.add(f);
            return map("IFace", faces, "VerNo", map("Version", st.version, "VerFlag", st.verFlag, "VerUrl", st.verUrl,
                    "VerDesc", st.verDesc), "CdnDomain", st.base + "cdn/",
                    "NewsNum", s.user(r) == null ? 0 : SocialApi.newsNum(st, s.user(r).UID), "IsAct", st.act ? 1 : 0,
                    "ActHour", st.actHour, "ActImg", st.img("act"), "ActLink", st.base + "web/act.html", "IsStore", 0);
        });
        s.on("App/Notice", r -> {
            List<Store.IFace> faces = new ArrayList<>();
            for (Store.IFace f : st.iface) if (f.IFType >= 3) faces.add(f);
            return faces;
        });

        TabsApi.register(s);
        AccountApi.register(s);
        WorkApi.register(s);
        PublishApi.register(s);
        MoneyApi.register(s);
        PromoApi.register(s);
        SocialApi.register(s);
        InviteApi.register(s);
        SdkApi.register(s);
        RewardApi.register(s);
    }

    /** Open to workers: approved, running and with free slots. */
    static boolean shown(Task t) {
        return t.CheckStatus == 1 && t.Status == 1 && t.LeftNums > 0;
    }

    /** The list shape TaskBean.TasksBean, with the publisher's avatar and VIP level. */
    static Map<String, Object> brief(Store st, Task t) {
        User p = st.users.get(t.UID);
        return map("TaskID", t.TaskID, "UID", String.valueOf(t.UID), "Title", t.Title, "PName", t.PName,
                "TypeName", st.types.get(t.TypeID).TypeName, "Reward", t.Reward, "Nums", t.Nums,
                "LeftNums", t.LeftNums, "CheckNums", t.CheckNums, "Header", p.Header, "NickName", p.NickName,
                "Viper", p.Viper, "Credit", t.Credit > 0 ? 1 : 0, "IsTop", t.IsTop, "IsRed", t.IsRed,
                "IsMPV", t.IsMPV, "OptTime", t.OptTime);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
