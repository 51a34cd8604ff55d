// Stand-in for the app's backend (not the real one): invites, friends, commission, customer service.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.Store.User;

public class InviteApi {

    static final int PAGE = 20;
    /** commission on a friend's task reward: level 1, level 2 */
    static final double RATE1 = 0.1, RATE2 = 0.05;
    static final String COMMISSION = "推广提成";

    static void register(StubServer s) {
        Store st = s.store;

        // J4: my inviter (0 = none yet) and my own share card
        s.on("friend/PInvate", r -> {
            User u = s.me(r);
            String link = st.base + "web/share.html?uid=" + u.UID;
            return Api.map("ICode", u.InviterUID, "SLink", link, "STitle", "悬赏任务，做任务领赏金",
                    "SDesc", "注册即可接任务赚钱，提现秒到账", "SImg", st.img("share"));
        });
        // J5: the inviter is bound once; the code is another user's UID (6 digits or more)
        s.on("friend/SaveInvate", r -> {
            User u = s.me(r);
            String code = r.p("ICode") == null ? "" : r.p("ICode").trim();
            if (u.InviterUID > 0) throw new Fail("您已绑定过邀请人");
            if (!code.matches("\\d{6,9}")) throw new Fail("邀请码不正确");
            User inviter = st.users.get(Integer.parseInt(code));
            if (inviter == null) throw new Fail("邀请码不存在");
            if (inviter == u) throw new Fail("不能绑定自己的邀请码");
            u.InviterUID = inviter.UID;
            return 1;
        });
        // J2: level-1 friends (I invited them) or level-2 (my friends invited them), by name or UID
        s.on("Friend/Users", r -> {
            int me = s.me(r).UID, level = r.i("level", 1);
            String kw = r.p("keyword");
            List<Object> rows = new ArrayList<>();
            for (User f : st.users.values()) {
                User inviter = st.users.get(f.InviterUID);
                boolean match = level == 2 ? inviter != null && inviter.InviterUID == me : f.InviterUID == me;
                if (!match || kw != null && !f.NickName.contains(kw) && !String.valueOf(f.UID).equals(kw)) continue;
                boolean withdrew = st.logs.stream().anyMatch(l -> l.UID == f.UID && l.Title.contains("提现"));
                rows.add(Api.map("UID", f.UID, "NickName", f.NickName, "Header", f.Header,
                        "RegistTime", f.RegistTime, "Status", withdrew ? 2 : f.Token != null ? 1 : 0));
            }
            return page(rows, r.i("page", 1));
        });
        // J3: my commission records
        s.on("Friend/Money", r -> {
            int me = s.me(r).UID;
            List<Object> rows = st.logs.stream().filter(l -> l.UID == me && l.Title.startsWith(COMMISSION))
                    .sorted((a, b) -> b.OptTime.compareTo(a.OptTime))
                    .map(l -> Api.map("Title", l.Title, "Money", Double.parseDouble(l.Money), "OptTime", l.OptTime))
                    .collect(Collectors.toList());
            return page(rows, r.i("page", 1));
        });
        // M4: customer service
        s.on("App/Link", r -> {
            List<Object> ques = new ArrayList<>();
            for (String[] q : st.faq) ques.add(Api.map("Title", q[0], "Desc", q[1], "isOpen", false));
            return Api.map("QQ1", st.serviceQQ[0], "QQ2", st.serviceQQ[1], "QQ3", st.serviceQQ[2],
                    "QQ4", st.serviceQQ[3], "GroupKey", st.groupKey, "Ques", ques);
        });
    }

    /**
     * Pays the worker's inviter (level 1) and that user's inviter (level 2) their share of a task
     * reward the worker was paid; the audit that pays the worker calls it.
     */
    public static void commission(Store st, User worker, double reward) {
        User one = st.users.get(worker.InviterUID);
        if (one == null) return;
        pay(st, one, reward * RATE1, "一级好友" + worker.NickName + "完成任务");
        User two = st.users.get(one.InviterUID);
        if (two != null) pay(st, two, reward * RATE2, "二级好友" + worker.NickName + "完成任务");
    }

    private static void pay(Store st, User u, double money, String why) {
        money = Math.round(money * 100) / 100.0;
        if (money <= 0) return;
        u.WMoney = MoneyApi.r2(u.WMoney + money);
        u.ShareReward += money;
        st.log(u, COMMISSION + "：" + why, money);
    }

    private static Object page(List<Object> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE)), to = Math.min(rows.size(), from + PAGE);
        return Api.map("HasMore", to < rows.size(), "Record", rows.subList(from, to));
    }
}
