// Stand-in for the app's backend (not the real one): paid promotion: top slots, bidding, refresh.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer.Fail;
import stubserver.Store.Bid;
import stubserver.Store.RefreshLog;
import stubserver.Store.RefreshSet;
import stubserver.Store.Task;
import stubserver.Store.User;

import static stubserver.Api.map;

class PromoApi {

    /** the all-day price of home slots 1..6 */
    static final int[] STICK_PRICES = {30, 30, 25, 25, 20, 20};
    /** the lowest bid, until six bids are in */
    static final int MIN_BID = 5;
    /** refresh packs: ID -> "count/price" */
    static final String[] PACKS = {"10/5", "50/20", "100/35", "500/150"};
    static final List<Integer> INTERVALS = Arrays.asList(10, 30, 60, 120, 240);

    static void register(StubServer s) {
        Store st = s.store;

        // all-day top slots (G15-G17)
        s.on("Banner/Infos", r -> {
            s.me(r);
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                Task t = st.tasks.get(stick(st)[i]);
                Map<String, Object> m = t != null ? Api.brief(st, t) : map("TaskID", 0, "Title", "");
                m.put("Position", i + 1);
                slots.add(m);
            }
            return map("ShowTips", st.stickDay + " 00:00-23:59", "BTask", slots);
        });
        s.on("Banner/TopInfo", r -> {
            User u = s.me(r);
            return map("PriceTxt", "位置一、二" + STICK_PRICES[0] + "元/天，位置三、四" + STICK_PRICES[2]
                            + "元/天，位置五、六" + STICK_PRICES[4] + "元/天",
                    "RuleTxt", "置顶当天全天展示在首页对应位置，次日零点释放；每个位置每天只能被一个任务购买。",
                    "BTask", own(st, u));
        });
        s.on("Banner/SetIndex", r -> {
            User u = s.me(r);
            Task t = ownTask(st, u, r.i("TaskID", 0));
            if (r.i("Type", 0) == 3) return bid(st, u, t, r.p("price"));
            int pos = r.i("Position", 0);
            if (pos < 1 || pos > 6) throw new Fail(500, "位置不存在", 0);
            if (stick(st)[pos - 1] != 0) throw new Fail(500, "该位置今日已被购买", 0);
            for (int id : st.stick) if (id == t.TaskID) throw new Fail(500, "该任务今日已置顶", 0);
            charge(st, u, STICK_PRICES[pos - 1], "全天置顶");
            st.stick[pos - 1] = t.TaskID;
            return 1;
        });

        // home bidding (G18-G21)
        s.on("banner/priceinfo", r -> {
            User u = s.me(r);
            List<Map<String, Object>> mine = new ArrayList<>(), all = new ArrayList<>();
            List<Bid> day = ranked(st, day(r.i("type", 1)));
            for (Bid b : day) {
                Map<String, Object> m = bidRow(st, b, day);
                all.add(m);
                if (b.UID == u.UID) mine.add(m);
            }
            return map("IsEdit", 1, "MyTask", mine, "BTask", all, "SmallPrice", minBid(st),
                    "ShowTips", "每日竞价，出价最高的前6名任务次日全天展示在首页推荐；出价不低于当前最低价，竞价金额从余额扣除。");
        });
        s.on("banner/pricemytask", r -> {
            User u = s.me(r);
            List<Map<String, Object>> tasks = own(st, u);
            for (Map<String, Object> m : tasks) m.put("Price", minBid(st));
            return map("ShowTips", "当前最低出价" + minBid(st) + "元", "BTask", tasks);
        });
        s.on("banner/records", r -> {
            User u = s.me(r);
            List<Bid> day = ranked(st, day(r.i("type", 1)));
            return day.stream().filter(b -> b.UID == u.UID).map(b -> bidRow(st, b, day)).collect(Collectors.toList());
        });
        s.on("banner/edittask", r -> {
            User u = s.me(r);
            Bid b = st.bids.stream().filter(x -> x.BID == r.i("BID", 0) && x.UID == u.UID).findFirst()
                    .orElseThrow(() -> new Fail(500, "竞价记录不存在", 0));
            Task t = ownTask(st, u, r.i("TaskID", 0));
            for (Bid x : st.bids)
                if (x != b && x.TaskID == t.TaskID && x.Day.equals(b.Day)) throw new Fail(500, "该任务已参与竞价", 0);
            b.TaskID = t.TaskID;
            return 1;
        });

        // refresh packs and schedules (G6-G14)
        StubServer.Handler prices = r -> {
            User u = s.me(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < PACKS.length; i++) list.add(map("ID", i + 1, "Content", PACKS[i]));
            runRefreshes(st);
            return map("freshcount", u.freshcount, "prices", list);
        };
        s.on("Refresh/Price", prices);
        s.on("refresh/pricenew", prices);
        s.on("Refresh/SavePrice", r -> {
            User u = s.me(r);
            int id = r.i("ID", 0);
            if (id < 1 || id > PACKS.length) throw new Fail(500, "刷新包不存在", 0);
            String[] pack = PACKS[id - 1].split("/");
            charge(st, u, Integer.parseInt(pack[1]), "购买刷新包" + pack[0] + "次");
            u.freshcount += Integer.parseInt(pack[0]);
            return 1;
        });
        s.on("Refresh/Tasks", r -> {
            User u = s.me(r);
            return st.tasks.values().stream().filter(t -> t.UID == u.UID && Api.shown(t))
                    .map(t -> map("TaskID", t.TaskID, "Title", t.Title, "Reward", String.valueOf(t.Reward),
                            "LeftNums", t.LeftNums, "PVNum", t.PVNum)).collect(Collectors.toList());
        });
        s.on("Refresh/Save", r -> {
            User u = s.me(r);
            Task t = ownTask(st, u, r.i("TaskID", 0));
            String begin = r.p("BeginTime"), end = r.p("EndTime");
            if (begin == null || end == null || begin.compareTo(end) >= 0) throw new Fail(500, "结束时间应晚于开始时间", 0);
            if (!INTERVALS.contains(r.i("Interval", 0))) throw new Fail(500, "刷新频率不正确", 0);
            if (u.freshcount <= 0) throw new Fail(500, "剩余刷新次数不足，请先购买刷新次数", 0);
            RefreshSet set;
            if (r.i("OptType", 1) == 2) {
                set = ownSet(st, u, r.i("TFID", 0));
            } else {
                set = new RefreshSet();
                set.TFID = st.refreshSets.stream().mapToInt(f -> f.TFID).max().orElse(0) + 1;
                set.UID = u.UID;
                st.refreshSets.add(set);
            }
            set.TaskID = t.TaskID;
            set.BeginTime = begin;
            set.EndTime = end;
            set.Interval = r.i("Interval", 0);
            set.IsRepeat = r.i("IsRepeat", 1);
            set.Status = 1;
            set.From = System.currentTimeMillis();
            return set.TFID;
        });
        s.on("Refresh/index", r -> {
            User u = s.me(r);
            runRefreshes(st);
            List<Map<String, Object>> list = new ArrayList<>();
            if (r.i("page", 1) == 1) {
                for (RefreshSet f : st.refreshSets) {
                    if (f.UID != u.UID) continue;
                    Task t = st.tasks.get(f.TaskID);
                    list.add(map("TFID", f.TFID, "TaskID", f.TaskID, "Title", t.Title, "Status", f.Status,
                            "LeftNums", t.LeftNums, "PVNum", t.PVNum, "FinishCount", f.FinishCount,
                            "Reward", String.valueOf(t.Reward)));
                }
            }
            return map("LastID", list.size(), "Sets", list);
        });
        s.on("Refresh/Info", r -> {
            User u = s.me(r);
            RefreshSet f = ownSet(st, u, r.i("tfid", 0));
            return map("TaskID", f.TaskID, "TFID", f.TFID, "Title", st.tasks.get(f.TaskID).Title,
                    "FreshCount", u.freshcount, "BeginTime", f.BeginTime, "EndTime", f.EndTime,
                    "Interval", f.Interval, "IsRepeat", f.IsRepeat, "FinishCount", f.FinishCount);
        });
        s.on("Refresh/Cancel", r -> {
            User u = s.me(r);
            st.refreshSets.remove(ownSet(st, u, r.i("ID", 0)));
            return 1;
        });
        s.on("refresh/detail", r -> {
            User u = s.me(r);
            runRefreshes(st);
            List<Map<String, Object>> logs = new ArrayList<>();
            if (r.i("page", 1) == 1) {
                for (int i = st.refreshLogs.size() - 1; i >= 0; i--) {
                    RefreshLog l = st.refreshLogs.get(i);
                    if (l.UID == u.UID) logs.add(map("FreshType", l.FreshType, "OptTime", l.OptTime, "TaskID", l.TaskID));
                }
            }
            return map("HasMore", false, "LastID", logs.size(), "Logs", logs);
        });
    }

    /** The stick slots of today: a new day frees them all. */
    static int[] stick(Store st) {
        if (!Store.today().equals(st.stickDay)) {
            Arrays.fill(st.stick, 0);
            st.stickDay = Store.today();
        }
        return st.stick;
    }

    /** The caller's tasks open to workers, in the TaskBean.TasksBean shape. */
    static List<Map<String, Object>> own(Store st, User u) {
        return st.tasks.values().stream().filter(t -> t.UID == u.UID && Api.shown(t))
                .map(t -> Api.brief(st, t)).collect(Collectors.toList());
    }

    static Task ownTask(Store st, User u, int id) {
        Task t = st.tasks.get(id);
        if (t == null || t.UID != u.UID || !Api.shown(t)) throw new Fail(500, "请选择展示中的任务", 0);
        return t;
    }

    static RefreshSet ownSet(Store st, User u, int tfid) {
        for (RefreshSet f : st.refreshSets) if (f.TFID == tfid && f.UID == u.UID) return f;
        throw new Fail(500, "刷新设置不存在", 0);
    }

    /** Takes a price from the recharge balance, or answers "余额不足". */
    static void charge(Store st, User u, double price, String title) {
        if (u.CMoney < price) throw new Fail(500, "余额不足，请先充值", 0);
        u.CMoney -= price;
        st.log(u, title, -price);
    }

    static Object bid(Store st, User u, Task t, String priceText) {
        int price;
        try {
            price = Integer.parseInt(priceText.trim());
        } catch (Exception e) {
            throw new Fail(500, "请输入整数金额", 0);
        }
        int min = minBid(st);
        if (price < min) throw new Fail(500, "出价不能低于" + min + "元", 0);
        String today = day(1);
        for (Bid b : st.bids)
            if (b.TaskID == t.TaskID && b.Day.equals(today)) throw new Fail(500, "该任务已参与竞价", 0);
        charge(st, u, price, "首页竞价");
        Bid b = new Bid();
        b.BID = st.bids.size() + 1;
        b.TaskID = t.TaskID;
        b.UID = u.UID;
        b.Price = price;
        b.Day = today;
        st.bids.add(b);
        return 1;
    }

    /** The entry price: 5 yuan, or above the sixth bid of today once six are in. */
    static int minBid(Store st) {
        List<Bid> today = ranked(st, day(1));
        return today.size() < 6 ? MIN_BID : Math.max(MIN_BID, today.get(5).Price + 1);
    }

    /** The bids of a day, highest price first, earlier first on a tie. */
    static List<Bid> ranked(Store st, String day) {
        return st.bids.stream().filter(b -> b.Day.equals(day))
                .sorted(Comparator.comparingInt((Bid b) -> -b.Price).thenComparingInt(b -> b.BID))
                .collect(Collectors.toList());
    }

    static Map<String, Object> bidRow(Store st, Bid b, List<Bid> day) {
        Task t = st.tasks.get(b.TaskID);
        User p = st.users.get(b.UID);
        return map("BID", b.BID, "TaskID", t.TaskID, "Title", t.Title, "TypeName", st.types.get(t.TypeID).TypeName,
                "PName", t.PName, "Price", b.Price, "Rank", day.indexOf(b) + 1, "IsEdit", 1, "Viper", p.Viper,
                "Header", p.Header, "ShowTime", next(b.Day) + " 00:00-23:59", "UID", b.UID, "IsMPV", t.IsMPV);
    }

    /** type 1 today, otherwise yesterday, as "yyyy-MM-dd" */
    static String day(int type) {
        Calendar c = Calendar.getInstance();
        if (type != 1) c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String next(String day) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(new Date(f.parse(day).getTime() + 86400000L));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the refreshes that have come due: every Interval minutes from BeginTime to EndTime of each
     * day since the schedule was set (its first day only when it does not repeat), one pack use each
     * while uses are left; each moves the task up (OptTime) and is logged.
     */
    static void runRefreshes(Store st) {
        long now = System.currentTimeMillis();
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (RefreshSet f : st.refreshSets) {
            if (f.Status != 1) continue;
            User u = st.users.get(f.UID);
            int begin = minutes(f.BeginTime), end = minutes(f.EndTime);
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(f.From);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            long firstEnd = day.getTimeInMillis() + end * 60000L;
            for (boolean first = true; day.getTimeInMillis() <= now && (first || f.IsRepeat == 1); first = false) {
                for (int m = begin; m <= end; m += f.Interval) {
                    long at = day.getTimeInMillis() + m * 60000L;
                    if (at < f.From || at > now || u.freshcount <= 0) continue;
                    u.freshcount--;
                    f.FinishCount++;
                    Task t = st.tasks.get(f.TaskID);
                    t.OptTime = full.format(new Date(at));
                    RefreshLog l = new RefreshLog();
                    l.UID = u.UID;
                    l.TaskID = t.TaskID;
                    l.FreshType = "2";
                    l.OptTime = t.OptTime;
                    st.refreshLogs.add(l);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (f.IsRepeat != 1 && now > firstEnd) f.Status = 2;
            f.From = Math.max(f.From, now + 1);
        }
    }

    /** "HH:mm" as minutes of the day */
    static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }
}
