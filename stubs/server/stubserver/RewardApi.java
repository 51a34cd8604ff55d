// Stand-in for the app's backend (not the real one): rewards: red packets, sign-in, new-user and weekly tasks.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.Store.Claim;
import stubserver.Store.RedPool;
import stubserver.Store.Task;
import stubserver.Store.User;

import static stubserver.Api.map;

class RewardApi {

    /** sign-in rewards on the 2nd, 4th and 7th day of a streak */
    static final double[] SIGN_REWARDS = {0, 0, 0.2, 0, 0.5, 0, 0, 1};
    /** new-user rewards of types 1..5 (the amounts NewUserActivity shows) */
    static final double[] NEW_REWARDS = {0, 0.3, 0.5, 1, 1.5, 2};
    /** new-user milestones 1, 3, 4, 5: approved tasks needed (2 is a first invited friend) */
    static final int[] NEW_TASKS = {0, 1, 0, 3, 5, 10};
    static final int NEW_DAYS = 7;
    /** a task of this reward or more is a high-price one (高价悬赏) */
    static final double HIGH_PRICE = 3;
    /** weekly tasks: TaskID, Title, Reward, RequireCount, RequirePrice */
    static final Object[][] WEEKLY = {
            {1, "本周完成3个任务", 1.0, 3, 0},
            {2, "本周完成5个任务，含1个高价悬赏", 3.0, 5, 1},
            {3, "本周完成10个任务", 5.0, 10, 0}};

    static void register(StubServer s) {
        Store st = s.store;

        // K8/K9 red packets
        s.on("Red/Index", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (RedPool pool : st.reds.values()) {
                Task t = st.tasks.get(pool.TaskID);
                if (pool.leftnums <= 0 || !Api.shown(t)) continue;
                User p = st.users.get(t.UID);
                all.add(0, map("TRedID", pool.TRedID, "TaskID", t.TaskID, "UID", t.UID, "Header", p.Header,
                        "Title", t.Title, "LeftNums", pool.leftnums, "UnitPrice", String.format("%.2f", pool.UnitPrice),
                        "Status", 1, "TotalMoney", pool.totalmoney));
            }
            return PublishApi.paged(PublishApi.page(all, r), all, r, "Reds");
        });
        s.on("Red/Receive", r -> {
            User u = s.me(r);
            RedPool pool = st.reds.get(r.i("TRedID", 0));
            if (pool == null) throw new Fail(500, "红包不存在", map("status", 0, "redmoney", "0"));
            for (Map<String, Object> got : pool.claims)
                if (got.get("UID").equals(u.UID)) return map("status", 1, "redmoney", String.format("%.2f", got.get("Money")));
            Claim done = null;
            for (Claim c : st.claims.values()) if (c.TaskID == pool.TaskID && c.UID == u.UID && c.Status == 4) done = c;
            if (done == null) return map("status", 0, "redmoney", "0");
            if (pool.leftnums <= 0) throw new Fail(500, "红包已领完", map("status", 1, "redmoney", "0"));
            pool.leftnums--;
            pool.leftmoney = Math.round((pool.leftmoney - pool.UnitPrice) * 100) / 100.0;
            pool.claims.add(0, map("DetailID", pool.totalnums - pool.leftnums, "UID", u.UID, "Header", u.Header,
                    "Money", pool.UnitPrice, "OptTime", Store.now()));
            done.RedStatus = 2;
            u.WMoney = MoneyApi.r2(u.WMoney + pool.UnitPrice);
            st.log(u, "任务红包[" + pool.TaskID + "]", pool.UnitPrice);
            return map("status", 1, "redmoney", String.format("%.2f", pool.UnitPrice));
        });

        // K1/K2 daily sign-in
        s.on("Sign/index", r -> {
            User u = s.me(r);
            boolean today = Store.today().equals(u.SignDay);
            return map("IsToday", today ? 1 : 0, "Count", today || yesterday().equals(u.SignDay) ? u.SignCount : 0,
                    "TotalCount", u.SignTotal, "SignDesc", "连续签到2天奖励0.2元，4天奖励0.5元，7天奖励1元，断签后从第1天重新计算",
                    "Banner", map("Img", st.img("signbanner"), "Link", st.base + "web/sign.html", "Title", "签到说明"));
        });
        s.on("Sign/Today", r -> {
            User u = s.me(r);
            if (Store.today().equals(u.SignDay)) throw new Fail(500, "今天已经签到过了", map("status", 2, "count", u.SignCount));
            u.SignCount = yesterday().equals(u.SignDay) && u.SignCount < 7 ? u.SignCount + 1 : 1;
            u.SignDay = Store.today();
            u.SignTotal++;
            double reward = SIGN_REWARDS[u.SignCount];
            if (reward > 0) {
                u.WMoney = MoneyApi.r2(u.WMoney + reward);
                st.log(u, "连续签到" + u.SignCount + "天奖励", reward);
            }
            return map("status", 1, "count", u.SignCount);
        });

        // K3/K4 new-user tasks
        s.on("User/UNewTasks", r -> {
            User u = s.me(r);
            List<Claim> done = approved(st, u);
            long left = registered(u) + NEW_DAYS * 86400000L - System.currentTimeMillis();
            return map("Status", left > 0 ? 1 : 3, "NewTask", newState(st, u, 1), "NewShare", newState(st, u, 2),
                    "NewTaskLast", newState(st, u, 3), "NewTaskLast2", newState(st, u, 4), "NewTaskLast3", newState(st, u, 5),
                    "TCount", String.valueOf(done.stream().map(c -> c.TaskID).distinct().count()),
                    "TMoney", String.format("%.2f", done.stream().mapToDouble(c -> st.tasks.get(c.TaskID).Reward).sum()),
                    "SignCount", String.valueOf(u.SignTotal),
                    "tips", left > 0 ? left / 86400000L + "天" + left % 86400000L / 3600000L + "小时" : "已过期");
        });
        s.on("User/setNewReward", r -> {
            User u = s.me(r);
            int type = r.i("type", 0);
            if (type < 1 || type > 5) throw new Fail(500, "奖励不存在", 0);
            if (registered(u) + NEW_DAYS * 86400000L < System.currentTimeMillis()) throw new Fail(500, "新手任务已过期", 0);
            int state = newState(st, u, type);
            if (state == 3) throw new Fail(500, "已经领取过该奖励", 0);
            if (state != 2) throw new Fail(500, "请先完成该任务", 0);
            u.NewGot |= 1 << type;
            u.WMoney = MoneyApi.r2(u.WMoney + NEW_REWARDS[type]);
            st.log(u, "新手任务奖励", NEW_REWARDS[type]);
            return 1;
        });

        // K5-K7 weekly tasks
        s.on("User/UTodayTasks", r -> {
            User u = s.me(r);
            List<Claim> week = thisWeek(st, u);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Object[] w : WEEKLY)
                tasks.add(map("TaskID", w[0], "Title", w[1], "Reward", w[2], "RequireCount", w[3], "RequirePrice", w[4],
                        "Status", st.weekly.getOrDefault(weekKey(u, (int) w[0]), 1)));
            return map("TaskCount", week.size(), "PriceCount", high(st, week), "Tasks", tasks);
        });
        s.on("User/SetTodayRun", r -> {
            User u = s.me(r);
            Object[] w = weekly(r.i("taskid", 0));
            if (st.weekly.containsKey(weekKey(u, (int) w[0]))) throw new Fail(500, "本周已参加该任务", 0);
            st.weekly.put(weekKey(u, (int) w[0]), 2);
            return 1;
        });
        s.on("User/SetTodayReward", r -> {
            User u = s.me(r);
            Object[] w = weekly(r.i("taskid", 0));
            String key = weekKey(u, (int) w[0]);
            Integer status = st.weekly.get(key);
            if (status == null) throw new Fail(500, "请先参加该任务", 0);
            if (status == 3) throw new Fail(500, "本周已领取该奖励", 0);
            List<Claim> week = thisWeek(st, u);
            if (week.size() < (int) w[3] || high(st, week) < (int) w[4])
                throw new Fail(500, "本周已完成" + week.size() + "个任务，还未达到要求", 0);
            st.weekly.put(key, 3);
            u.WMoney = MoneyApi.r2(u.WMoney + (double) w[2]);
            st.log(u, "每周任务奖励", (double) w[2]);
            return 1;
        });

        // C9 tasks of the followed shops
        s.on("Focus/TIndex", r -> {
            User u = s.user(r);
            List<Map<String, Object>> tasks = new ArrayList<>();
            if (u != null && r.i("page", 1) == 1)
                for (Task t : st.tasks.values())
                    if (Api.shown(t) && st.follows.contains(u.UID + ">" + t.UID)) tasks.add(0, Api.brief(st, t));
            return map("Banner", map("Img", st.img("invite"), "Link", st.base + "web/invite.html", "Title", "邀请好友",
                    "IsGame", 1), "Tasks", tasks);
        });
    }

    /** 0 not done, 2 done and claimable, 3 claimed */
    static int newState(Store st, User u, int type) {
        if ((u.NewGot & 1 << type) != 0) return 3;
        boolean done = type == 2 ? st.users.values().stream().anyMatch(f -> f.InviterUID == u.UID)
                : approved(st, u).stream().map(c -> c.TaskID).distinct().count() >= NEW_TASKS[type];
        return done ? 2 : 0;
    }

    static List<Claim> approved(Store st, User u) {
        return st.claims.values().stream().filter(c -> c.UID == u.UID && c.Status == 4).collect(Collectors.toList());
    }

    /** the claims approved since Monday 00:00 */
    static List<Claim> thisWeek(Store st, User u) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String monday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return approved(st, u).stream().filter(x -> x.ChkTime.compareTo(monday) >= 0).collect(Collectors.toList());
    }

    static long high(Store st, List<Claim> claims) {
        return claims.stream().filter(c -> st.tasks.get(c.TaskID).Reward >= HIGH_PRICE).count();
    }

    static Object[] weekly(int id) {
        for (Object[] w : WEEKLY) if ((int) w[0] == id) return w;
        throw new Fail(500, "任务不存在", 0);
    }

    static String weekKey(User u, int taskId) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return u.UID + "/" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + "/" + taskId;
    }

    static long registered(User u) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.RegistTime).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    static String yesterday() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
    }
}
