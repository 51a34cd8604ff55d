// Stand-in for the app's backend (not the real one): publishing, managing and auditing tasks, and the
// publisher's promotions (recommend/refresh, fast audit, red packets, exposure). Every charge comes
// from the recharge balance CMoney and fails with "余额不足".
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;
import stubserver.Store.Claim;
import stubserver.Store.Explore;
import stubserver.Store.RedPool;
import stubserver.Store.Step;
import stubserver.Store.Task;
import stubserver.Store.User;

class PublishApi {

    /** words the platform review refuses in a title or description */
    static final String[] BANNED = {"赌博", "色情"};
    private static final Timer REVIEW = new Timer("review", true);

    static void register(StubServer s) {
        Store st = s.store;

        // E1 new task or republish, E2 edit (a String-typed answer: Data is the task id, 0 on failure)
        s.on("Task/Subscribe", r -> subscribe(s, r, null));
        s.on("Task/SubscribeAgain", r -> subscribe(s, r, own(s, r, r.i("TaskID", 0))));
        s.on("Task/DetailSteps", r -> {
            Task t = own(s, r, r.i("taskid", 0));
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Step p : t.steps)
                steps.add(Api.map("StepID", String.valueOf(p.StepID), "SType", p.SType, "Title", p.Title,
                        "SData", p.SData, "ImgUrl", p.ImgUrl, "Content", p.Content));
            // Status 1: project name and title may change (nobody has taken the task yet)
            boolean taken = st.claims.values().stream().anyMatch(c -> c.TaskID == t.TaskID);
            return Api.map("TaskID", t.TaskID, "TypeID", t.TypeID, "PName", t.PName, "Title", t.Title, "Desc", t.Desc,
                    "IsRepeat", t.IsRepeat, "SubLimit", t.SubmitHour, "AuditLimit", t.CheckHour, "Reward", t.Reward,
                    "Nums", t.Nums, "Credit", t.Credit, "Status", taken ? 0 : 1, "TPlatform", t.TPlatform,
                    "SeviceRate", st.types.get(t.TypeID).ServiceFee, "Steps", steps);
        });

        // E4 the publisher's tasks: type 1 running or in review, 2 refused or frozen, 3 ended
        s.on("Task/My", r -> {
            User u = s.me(r);
            int type = r.i("type", 1);
            List<Task> mine = new ArrayList<>();
            for (Task t : st.tasks.values()) {
                if (t.UID != u.UID) continue;
                boolean ended = ended(st, t);
                if (type == 3 ? ended : !ended && (type == 1) == (t.CheckStatus <= 1)) mine.add(0, t);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Task t : page(mine, r))
                rows.add(Api.map("TaskID", t.TaskID, "Title", t.Title, "Reward", money(t.Reward), "LeftNum", t.LeftNums,
                        "PVNum", t.PVNum, "WaitChkNum", count(st, t, c -> c.Status == 3), "IngNum", ing(st, t),
                        "CheckStatus", t.CheckStatus, "Status", t.Status, "Reason", t.Reason, "ChkTime", t.ChkTime,
                        "Link", st.base + "web/task.html?id=" + t.TaskID, "TaskType", t.TaskType, "IsCredit", t.IsCredit == 1));
            return paged(rows, mine, r, "Tasks");
        });

        // E5 pause 2, resume 1, cancel 3/4 (Data 2 while claims are open); cancel refunds the free slots
        s.on("Task/SetStatus", r -> {
            User u = s.me(r);
            Task t = own(s, r, r.i("TaskID", 0));
            int status = r.i("Status", 0);
            if (status == 1 || status == 2) {
                if (t.CheckStatus != 1 || t.Status > 2) throw new Fail(500, "任务当前不能" + (status == 1 ? "开启" : "暂停"), 0);
                t.Status = status;
                return 1;
            }
            if (status != 3 && status != 4) throw new Fail(500, "参数错误", 0);
            if (t.Status == 3) throw new Fail(500, "任务已结束", 0);
            if (ing(st, t) > 0) return 2;
            double back = round(t.LeftNums * (t.Reward + t.Credit));
            u.CMoney = round(u.CMoney + back);
            if (back > 0) st.log(u, "取消任务退款[" + t.TaskID + "]", back);
            t.LeftNums = 0;
            t.Status = 3;
            return 1;
        });

        // E6 the management centre
        s.on("Task/Main", r -> {
            User u = s.me(r);
            Task t = own(s, r, r.i("taskid", 0));
            Explore e = st.explores.get(t.ExploreID);
            return Api.map("TaskID", t.TaskID, "Title", t.Title, "SDesc", t.Desc, "PName", t.PName,
                    "TypeName", st.types.get(t.TypeID).TypeName, "TPlatform", t.TPlatform, "IsRepeat", t.IsRepeat,
                    "FastID", t.FastID, "PVNum", t.PVNum,
                    "ComplainNum", (int) st.complaints.stream().filter(c -> c.TaskID == t.TaskID && c.Status < 4).count(), "Leftnum", t.LeftNums,
                    "Reward", money(t.Reward), "IngNum", ing(st, t), "IsIndex", t.IsIndex, "IsCredit", t.IsCredit,
                    "RefreshCount", u.freshcount, "IndexDesc", "", "YHCount", 0, "fastmoney", 0, "ExploreID", t.ExploreID,
                    "MSubPrice", e == null ? "0" : money(e.MSubPrice), "MLeftNums", e == null ? "0" : String.valueOf(e.MLeftNums),
                    "DLink", st.base + "web/data.html?id=" + t.TaskID, "TRedID", t.TRedID,
                    "SLink", st.base + "web/share.html?uid=" + u.UID, "STitle", t.Title, "SImg", st.img("share"),
                    "Status", t.Status, "WaitChkNum", count(st, t, c -> c.Status == 3));
        });
        // E7 claim counts by status for the task's tabs
        s.on("UserTask/MyNums", r -> {
            Task t = own(s, r, r.i("tid", 0));
            return Api.map("WaitNums", "" + count(st, t, c -> c.Status == 3), "ReportNums", "" + count(st, t, c -> c.Status == 1),
                    "PassNums", "" + count(st, t, c -> c.Status == 4), "UnPassNums", "" + count(st, t, c -> c.Status == 5 || c.Status == 6));
        });

        // E8 more slots: Reward (+ deposit) each
        s.on("Task/SetTaskNums", r -> {
            Task t = running(s, r);
            int n = r.i("Nums", 0);
            if (n < 5) throw new Fail(500, "最少增加5个", 0);
            charge(s, r, n * (t.Reward + t.Credit), "增加数量[" + t.TaskID + "]");
            t.Nums += n;
            t.LeftNums += n;
            return 1;
        });
        // E9 raise the unit reward: paid for the free slots and the open claims, which are paid at the new price
        s.on("Task/SetPrice", r -> {
            Task t = running(s, r);
            double add = num(r, "Price");
            if (add < 0.05) throw new Fail(500, "增加悬赏单价最低为0.05元", 0);
            charge(s, r, add * (t.LeftNums + ing(st, t)), "增加赏金[" + t.TaskID + "]");
            t.Reward = round(t.Reward + add);
            return 1;
        });
        // E10 a deposit per free slot, once
        s.on("Task/SetTaskCredit", r -> {
            Task t = running(s, r);
            double p = num(r, "Price");
            if (t.IsCredit == 1) throw new Fail(500, "任务已设置保证金额", 0);
            if (p < 10) throw new Fail(500, "保证金不低于10元/个", 0);
            charge(s, r, p * t.LeftNums, "任务保证金[" + t.TaskID + "]");
            t.Credit = (int) p;
            t.IsCredit = 1;
            return 1;
        });

        // E11 the task's claims by tab: 1 waiting audit, 2 signed up, 3 passed, 4 failed
        s.on("UserTask/Task", r -> {
            Task t = own(s, r, r.i("taskid", 0));
            int type = r.i("type", 1);
            int[][] tabs = {{3}, {1}, {4}, {5, 6}};
            List<Claim> list = new ArrayList<>();
            for (Claim c : st.claims.values())
                for (int k : tabs[Math.max(0, Math.min(3, type - 1))]) if (c.TaskID == t.TaskID && c.Status == k) list.add(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            int row = (Math.max(1, r.i("page", 1)) - 1) * 10;
            for (Claim c : page(list, r))
                rows.add(Api.map("TUID", c.TUID, "UID", c.UID, "Header", st.users.get(c.UID).Header, "Status", c.Status,
                        "TaskID", c.TaskID, "ChkTime", c.ChkTime, "MaxCheckTime", c.MaxCheckTime, "IsComplain", c.IsComplain,
                        "ComplainUID", c.ComplainUID, "Reason", c.Reason, "RowID", ++row));
            return paged(rows, list, r, "Tasks");
        });
        // E12 one submission with the worker's answers to the collect steps
        s.on("UserTask/DetailChecks", r -> {
            Claim c = st.claims.get(r.i("tuid", 0));
            if (c == null) throw new Fail(500, "记录不存在", null);
            Task t = own(s, r, c.TaskID);
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Step p : t.steps)
                if (p.SType.startsWith("collect"))
                    steps.add(Api.map("SType", p.SType, "Title", p.Title, "Content", c.answers.getOrDefault(p.StepID, "")));
            return Api.map("TaskID", t.TaskID, "Title", t.Title, "Header", st.users.get(c.UID).Header, "UID", c.UID,
                    "Status", c.Status, "Reward", money(t.Reward), "FirstTime", c.ReportTime, "ReportTime", c.ReportTime,
                    "SubmitTime", c.SubmitTime, "Steps", steps);
        });

        // G1 recommend on the home page (Type 1, 10/6/5/4 yuan by VIP) or refresh in the hall (3/4: a refresh-pack
        // use, else 1/0.8/0.7/0.6 yuan)
        s.on("Task/SetTaskTop", r -> {
            Task t = running(s, r);
            User u = s.me(r);
            int type = r.i("Type", 0);
            int vip = Math.max(0, Math.min(3, u.Viper));
            if (type == 1) {
                if (t.IsIndex == 1) throw new Fail(500, "任务已置顶", 0);
                charge(s, r, new double[]{10, 6, 5, 4}[vip], "首页推荐[" + t.TaskID + "]");
                t.IsIndex = 1;
                t.IsTop = true;
            } else if (type == 3 || type == 4) {
                // a refresh-pack use when there is one, else the price
                boolean pack = u.freshcount > 0;
                if (pack) u.freshcount--;
                else charge(s, r, new double[]{1, 0.8, 0.7, 0.6}[vip], "大厅刷新[" + t.TaskID + "]");
                t.OptTime = Store.now();
                Store.RefreshLog l = new Store.RefreshLog();
                l.UID = u.UID;
                l.TaskID = t.TaskID;
                l.FreshType = pack ? "2" : "1"; // 1 paid
                l.OptTime = t.OptTime;
                st.refreshLogs.add(l);
            } else {
                throw new Fail(500, "参数错误", 0);
            }
            return 1;
        });
        // G2/G3 fast audit (free here: fastmoney 0): the task promises an audit within FTime minutes
        s.on("Fast/Save", r -> {
            Task t = running(s, r);
            int ft = r.i("FTime", 0);
            if (ft != 30 && ft != 60) throw new Fail(500, "请选择审核时长", 0);
            if (t.FastID > 0) throw new Fail(500, "任务已上极速审核", 0);
            t.FastID = st.tasks.values().stream().mapToInt(x -> x.FastID).max().orElse(0) + 1;
            t.FTime = ft;
            return t.FastID;
        });
        s.on("Fast/Cancel", r -> {
            Task t = own(s, r, r.i("TaskID", 0));
            if (t.FastID == 0 || t.FastID != r.i("FastID", 0)) throw new Fail(500, "任务未上极速审核", 0);
            t.FastID = 0;
            t.FTime = 0;
            return 1;
        });

        // G5 a red-packet pool: Price × Nums, at most one packet per free slot
        s.on("Red/SetRed", r -> {
            Task t = running(s, r);
            double p = num(r, "Price");
            int n = r.i("Nums", 0);
            if (p < 0.01 || n < 1) throw new Fail(500, "请输入红包价格和数量", 0);
            if (n > t.LeftNums) throw new Fail(500, "红包数量最多" + t.LeftNums + "个", 0);
            charge(s, r, p * n, "增加红包[" + t.TaskID + "]");
            RedPool pool = new RedPool();
            pool.TRedID = st.reds.keySet().stream().max(Integer::compare).orElse(0) + 1;
            pool.TaskID = t.TaskID;
            pool.UnitPrice = round(p);
            pool.totalnums = pool.leftnums = n;
            pool.totalmoney = pool.leftmoney = round(p * n);
            st.reds.put(pool.TRedID, pool);
            t.TRedID = pool.TRedID;
            t.IsRed = 1;
            return 1;
        });
        // E15 a pool's totals and claims
        s.on("Red/Details", r -> {
            s.me(r);
            RedPool pool = st.reds.get(r.i("tredid", 0));
            List<Map<String, Object>> claims = pool == null ? new ArrayList<>() : pool.claims;
            Map<String, Object> m = paged(page(claims, r), claims, r, "Details");
            m.put("RedInfos", pool == null ? Api.map("totalnums", 0, "leftnums", 0, "totalmoney", 0, "leftmoney", 0) : Api.map(
                    "totalnums", pool.totalnums, "leftnums", pool.leftnums, "totalmoney", pool.totalmoney, "leftmoney", pool.leftmoney));
            return m;
        });

        // G4 exposure: ANums (≥500) views at MSubPrice (≥0.02, fixed once created); a viewer earns half
        s.on("Explore/Add", r -> {
            Task t = running(s, r);
            int n = r.i("ANums", 0);
            Explore e = st.explores.get(t.ExploreID);
            double p = e != null ? e.MSubPrice : num(r, "Price");
            if (n < 500) throw new Fail(500, "浏览曝光数量最少500个", 0);
            if (p < 0.02) throw new Fail(500, "单价最少0.02元", 0);
            charge(s, r, p * n, "增加浏览[" + t.TaskID + "]");
            if (e == null) {
                e = new Explore();
                e.ExploreID = st.explores.keySet().stream().max(Integer::compare).orElse(0) + 1;
                e.TaskID = t.TaskID;
                e.MSubPrice = round(p);
                e.MPrice = round(p / 2);
                st.explores.put(e.ExploreID, e);
                t.ExploreID = e.ExploreID;
                t.IsMPV = 1;
            }
            e.ANums += n;
            e.MLeftNums += n;
            return 1;
        });
        // E14 who viewed the task's exposure
        s.on("Explore/Details", r -> {
            Task t = own(s, r, r.i("taskid", 0));
            Explore e = st.explores.get(t.ExploreID);
            List<Map<String, Object>> views = new ArrayList<>();
            if (e != null)
                e.views.forEach((uid, time) -> views.add(0, Api.map("UID", uid, "Header", st.users.get(uid).Header,
                        "OptTime", time, "TaskID", t.TaskID, "Title", t.Title, "Reward", money(e.MPrice))));
            return paged(page(views, r), views, r, "Details");
        });

        // E16/E17 share (TypeID 13, TaskType 2) and read (14, TaskType 3) ads; editing adds Nums slots
        s.on("Ad/Item", r -> {
            Task t = own(s, r, r.i("taskid", 0));
            return Api.map("TaskID", t.TaskID, "TaskType", t.TaskType, "ShareImg", t.ShareImg,
                    "Title", t.Title, "Desc", t.Desc, "ShareLink", t.ShareLink,
                    "Reward", t.Reward, "LeftNums", t.LeftNums);
        });
        s.on("Ad/Save", r -> {
            User u = s.me(r);
            int type = r.i("TypeID", 0);
            if (type != 13 && type != 14) throw new Fail(500, "参数错误", 0);
            int id = r.i("TaskID", 0);
            Task t = id > 0 ? own(s, r, id) : null;
            double reward = t != null ? t.Reward : num(r, "Reward");
            int n = r.i("Nums", 0);
            String title = r.p("Title") == null ? "" : r.p("Title").trim();
            if (title.isEmpty()) throw new Fail(500, "标题不能为空", 0);
            if (type == 13 && empty(r.p("ShareLink"))) throw new Fail(500, "请输入网址", 0);
            if (empty(r.p("ShareImg"))) throw new Fail(500, "请添加封面图片", 0);
            if (reward < (type == 13 ? 0.2 : 0.04)) throw new Fail(500, "单价最少" + (type == 13 ? "0.2" : "0.04") + "元", 0);
            if (t == null && n < (type == 13 ? 100 : 500)) throw new Fail(500, "数量最少" + (type == 13 ? 100 : 500) + "个", 0);
            if (u.VerifyStatus != 2) throw new Fail(500, "请先完成实名认证", 0);
            charge(s, r, reward * n, "发布广告" + (t == null ? "" : "[" + t.TaskID + "]"));
            if (t == null) {
                t = st.addTask(u.UID, type, title, "", reward, n, false);
                t.TaskType = type == 13 ? 2 : 3;
            } else {
                t.Title = title;
                t.Nums += n;
                t.LeftNums += n;
            }
            t.Desc = r.p("Desc") == null ? "" : r.p("Desc");
            t.ShareImg = r.p("ShareImg");
            t.ShareLink = r.p("ShareLink") == null ? "" : r.p("ShareLink");
            review(s, t);
            return 1;
        });
    }

    /** E1/E2: checks the form as the app does, charges a new task, stores it and sends it to review. */
    private static Object subscribe(StubServer s, StubServer.Req r, Task old) {
        Store st = s.store;
        User u = s.me(r);
        if (u.VerifyStatus != 2) throw new Fail(500, "请先完成实名认证", 0);
        Store.TaskType type = st.types.get(old != null ? old.TypeID : r.i("TypeID", 0));
        String title = r.p("Title") == null ? "" : r.p("Title").trim();
        String pname = r.p("PName") == null ? "" : r.p("PName").trim();
        double reward = num(r, "Reward");
        int nums = r.i("Nums", 0);
        List<Map<String, Object>> steps = r.p("Steps") == null ? new ArrayList<>()
                : StubServer.GSON.fromJson(r.p("Steps"), new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (type == null) throw new Fail(500, "请选择任务类型", 0);
        if (title.isEmpty() || title.length() > 20) throw new Fail(500, "悬赏标题不能为空且不超过20字", 0);
        if (pname.isEmpty() || pname.length() > 8) throw new Fail(500, "项目名称不能为空且不超过8字", 0);
        if (steps.isEmpty() || steps.size() > type.TaskLimit) throw new Fail(500, "做单步骤为1到" + type.TaskLimit + "步", 0);
        if (steps.stream().noneMatch(p -> "collectPic".equals(p.get("SType"))))
            throw new Fail(500, "做单步骤中必须要添加一个【验证图】步骤", 0);
        double cost;
        if (old == null) {
            if (reward < type.MinMoney) throw new Fail(500, "悬赏单价最少" + type.MinMoney + "元", 0);
            if (nums < type.MinNums) throw new Fail(500, "悬赏名额最少" + type.MinNums + "人", 0);
            cost = nums * (reward + (type.TTypeID == 15 ? num(r, "Credit") : 0));
        } else {
            if (ing(st, old) > 0) throw new Fail(500, "有进行中的任务不能修改", 0);
            if (reward < old.Reward) throw new Fail(500, "悬赏单价不能低于" + old.Reward + "元", 0);
            cost = (reward - old.Reward) * old.LeftNums;
        }
        charge(s, r, cost, old == null ? "发布任务" : "修改任务[" + old.TaskID + "]");
        Task t = old;
        if (t == null) {
            t = st.addTask(u.UID, type.TTypeID, title, pname, round(reward), nums, false);
            if (type.TTypeID == 15) {
                t.Credit = (int) num(r, "Credit");
                t.IsCredit = t.Credit > 0 ? 1 : 0;
            }
        }
        t.Title = title;
        t.PName = pname;
        t.Reward = round(reward);
        t.Desc = r.p("Desc") == null ? "" : r.p("Desc");
        t.IsRepeat = r.i("IsRepeat", 0);
        t.SubmitHour = r.i("SubLimit", 24);
        t.CheckHour = r.i("AuditLimit", 24);
        t.TPlatform = r.i("TPlatform", 0);
        t.steps.clear();
        for (Map<String, Object> p : steps)
            t.steps.add(step(st, t, (String) p.get("SType"), (String) p.get("Title"), (String) p.get("SData"), (String) p.get("ImgUrl")));
        review(s, t);
        return t.TaskID;
    }

    /** Puts the task into platform review (CheckStatus 0); it passes st.reviewSeconds later, or fails on a banned word. */
    static void review(StubServer s, Task t) {
        t.CheckStatus = 0;
        t.Reason = "";
        t.SubmitTime = Store.now();
        String sent = t.SubmitTime;
        REVIEW.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (s) {
                    if (t.CheckStatus != 0 || !sent.equals(t.SubmitTime)) return;
                    for (String w : BANNED)
                        if (t.Title.contains(w) || t.Desc.contains(w)) t.Reason = "含有违规内容：" + w;
                    t.CheckStatus = t.Reason.isEmpty() ? 1 : 2;
                    t.ChkTime = Store.now();
                }
            }
        }, s.store.reviewSeconds * 1000L);
    }

    static Step step(Store st, Task t, String type, String title, String data, String img) {
        Step p = new Step();
        p.StepID = st.tasks.values().stream().flatMap(x -> x.steps.stream()).mapToInt(x -> x.StepID).max().orElse(0) + 1;
        p.TaskID = t.TaskID;
        p.SType = type == null ? "" : type;
        p.Title = title == null ? "" : title;
        p.SData = data == null ? "" : data;
        p.ImgUrl = img == null ? "" : img;
        return p;
    }

    /** The caller's own task, or a failure with Data 0. */
    static Task own(StubServer s, StubServer.Req r, int id) {
        User u = s.me(r);
        Task t = s.store.tasks.get(id);
        if (t == null || t.UID != u.UID) throw new Fail(500, "任务不存在", 0);
        return t;
    }

    /** The caller's own task, approved and not ended (promotions need it). */
    static Task running(StubServer s, StubServer.Req r) {
        Task t = own(s, r, r.i("TaskID", 0));
        if (t.CheckStatus != 1 || t.Status == 3) throw new Fail(500, "任务未通过审核或已结束", 0);
        return t;
    }

    /** Takes the amount from the caller's recharge balance with a ledger entry, or fails with "余额不足". */
    static void charge(StubServer s, StubServer.Req r, double amount, String title) {
        User u = s.me(r);
        amount = round(amount);
        if (amount <= 0) return;
        if (u.CMoney + 1e-9 < amount) throw new Fail(500, "余额不足，请先充值", 0);
        u.CMoney = round(u.CMoney - amount);
        s.store.log(u, title, -amount);
    }

    /** claims still open on the task: signed up or waiting for audit */
    static int ing(Store st, Task t) {
        return count(st, t, c -> c.Status == 1 || c.Status == 3);
    }

    static int count(Store st, Task t, Predicate<Claim> p) {
        return (int) st.claims.values().stream().filter(c -> c.TaskID == t.TaskID && p.test(c)).count();
    }

    /** cancelled, or every slot used and no claim left open */
    static boolean ended(Store st, Task t) {
        return t.Status == 3 || t.CheckStatus == 1 && t.LeftNums == 0 && ing(st, t) == 0;
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int from = (Math.max(1, r.i("page", 1)) - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static Map<String, Object> paged(List<?> rows, List<?> all, StubServer.Req r, String key) {
        int end = Math.max(1, r.i("page", 1)) * 10;
        return Api.map(key, rows, "HasMore", end < all.size(), "LastID", Math.min(end, all.size()));
    }

    static double num(StubServer.Req r, String key) {
        try {
            return Double.parseDouble(r.p(key).replace("元", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
