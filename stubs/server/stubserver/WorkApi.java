// Stand-in for the app's backend (not the real one): finding and doing tasks (worker side), browse and read ads.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.Store.Claim;
import stubserver.Store.Explore;
import stubserver.Store.Step;
import stubserver.Store.Task;
import stubserver.Store.User;
import stubserver.StubServer.Fail;

import static stubserver.Api.map;

class WorkApi {
    /** the platform's VIP bonus on a task's reward (Task/Details VipInr) */
    static final double VIP_INR = 0.2;
    static final int PAGE = 10;

    static void register(StubServer s) {
        Store st = s.store;
        seed(st);

        // C. search, details, favourites
        s.on("Task/Find", r -> {
            String val = r.p("val") == null ? "" : r.p("val").trim();
            if (val.isEmpty()) throw new Fail("请输入关键字");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task t : st.tasks.values())
                if (Api.shown(t) && t.TaskType == 1 && (t.Title.contains(val) || t.PName.contains(val) || String.valueOf(t.TaskID).equals(val)))
                    list.add(Api.brief(st, t));
            return list;
        });
        // more tasks after a submission: open ones the worker has not taken, those of the same type first
        s.on("Task/RIndex", r -> {
            User u = s.me(r);
            int type = r.i("typeid", 0);
            return st.tasks.values().stream()
                    .filter(t -> Api.shown(t) && t.UID != u.UID && t.TaskType == 1 && mine(st, u, t) == null)
                    .sorted((a, b) -> (b.TypeID == type ? 1 : 0) - (a.TypeID == type ? 1 : 0))
                    .limit(PAGE).map(t -> Api.brief(st, t)).collect(Collectors.toList());
        });
        // C8 the fast-audit list: tasks that promise an audit within ftime minutes
        s.on("Fast/Index", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            List<Task> ts = new ArrayList<>(st.tasks.values());
            for (int i = ts.size() - 1; i >= 0; i--) {
                Task t = ts.get(i);
                if (Api.shown(t) && t.TaskType == 1 && t.FastID > 0 && t.FTime > 0 && t.FTime <= r.i("ftime", 60))
                    all.add(Api.brief(st, t));
            }
            return paged(all, r, "Tasks", "TaskID");
        });
        s.on("Task/Details", r -> {
            User u = s.me(r);
            expire(st);
            Task t = task(st, r.i("taskid", 0));
            Claim c = st.claims.get(r.i("tuid", 0));
            if (c == null || c.UID != u.UID || c.TaskID != t.TaskID) c = mine(st, u, t);
            if (c != null && c.Status == 4 && t.IsRepeat == 1 && c == mine(st, u, t)) c = null; // 每人多次: take it again
            t.PVNum++;
            User p = st.users.get(t.UID);
            int tstatus = c == null ? 0 : c.Status;
            int status = t.Status;
            if (status == 1 && tstatus == 0 && t.LeftNums == 0) status = 3;
            else if (status == 1 && tstatus == 0 && sameName(st, u, t)) status = 4;
            Explore e = explore(st, t.TaskID);
            boolean earn = r.i("ismpv", 0) == 1 && e != null && !e.views.containsKey(u.UID) && t.UID != u.UID;
            Map<String, Object> info = map("TaskID", t.TaskID, "UID", String.valueOf(t.UID), "TUID", c == null ? 0 : c.TUID,
                    "Header", p.Header, "NickName", p.NickName, "Viper", p.Viper, "Title", t.Title, "TypeID", t.TypeID,
                    "TypeName", st.types.get(t.TypeID).TypeName, "PName", t.PName, "Reward", t.Reward, "Nums", t.Nums,
                    "LeftNums", t.LeftNums, "CheckNums", t.CheckNums, "TPlatform", t.TPlatform, "IsRepeat", t.IsRepeat,
                    "IsCollect", collects(st, u).containsKey(t.TaskID) ? 1 : 0, "VipInr", VIP_INR,
                    "SubmitHour", t.SubmitHour, "CheckHour", t.CheckHour, "Desc", t.Desc, "IsRed", t.IsRed,
                    "Credit", t.Credit, "ChkType", t.ChkType, "TimeRead", t.TimeRead, "Status", status, "TStatus", tstatus,
                    "MaxSubTime", c == null ? "" : c.MaxSubTime, "ExploreID", earn ? e.ExploreID : 0, "OptTime", t.OptTime);
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Step p2 : t.steps) {
                String content = p2.SType.startsWith("collect") ? (c == null ? "" : c.answers.getOrDefault(p2.StepID, "")) : p2.Content;
                steps.add(map("StepID", p2.StepID, "SType", p2.SType, "Title", p2.Title, "Content", content,
                        "ImgUrl", p2.ImgUrl, "SData", p2.SData));
            }
            return map("Info", info, "Steps", steps);
        });
        s.on("collect/save", r -> {
            User u = s.me(r);
            Task t = task(st, r.i("TaskID", 0));
            if (r.i("Status", 1) == 1) collects(st, u).put(t.TaskID, Store.now());
            else collects(st, u).remove(t.TaskID);
            return 1;
        });
        s.on("collect", r -> {
            User u = s.me(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(collects(st, u).keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                Task t = st.tasks.get(ids.get(i));
                all.add(map("TaskID", t.TaskID, "Title", t.Title, "Reward", t.Reward, "OptTime", collects(st, u).get(t.TaskID),
                        "IsMPV", t.IsMPV, "Header", st.users.get(t.UID).Header, "TaskType", t.TaskType));
            }
            return paged(all, r, "Records", "TaskID");
        });

        // D. claim, submit, my claims
        s.on("UserTask/Report", r -> {
            User u = s.me(r);
            expire(st);
            Task t = task(st, r.i("taskid", 0));
            if (t.Status == 2) return map("Tuid", 0, "Status", 2);
            if (t.Status != 1 || t.CheckStatus != 1) return map("Tuid", 0, "Status", 3);
            if (t.UID == u.UID) throw new Fail(500, "不能领取自己发布的任务", map("Tuid", 0, "Status", 0));
            Claim c = mine(st, u, t);
            if (c != null && (c.Status == 1 || c.Status == 3 || c.Status == 5 || c.Status == 9))
                return map("Tuid", c.TUID, "Status", 1);
            if (c != null && c.Status == 4 && t.IsRepeat != 1)
                throw new Fail(500, "该任务每人只能做1次", map("Tuid", c.TUID, "Status", 0));
            if (c != null && c.Status == 8) throw new Fail(500, "已放弃该任务，不能再参加", map("Tuid", c.TUID, "Status", 0));
            if (t.LeftNums <= 0) throw new Fail(500, "任务名额已满", map("Tuid", 0, "Status", 0));
            if (c == null || c.Status == 4) {
                c = new Claim();
                c.TUID = st.claims.keySet().stream().max(Integer::compare).orElse(0) + 1;
                c.TaskID = t.TaskID;
                c.UID = u.UID;
                st.claims.put(c.TUID, c);
            }
            c.Status = 1;
            c.ReportTime = Store.now();
            c.MaxSubTime = later(t.SubmitHour);
            c.answers.clear();
            t.LeftNums--;
            return map("Tuid", c.TUID, "Status", 1);
        });
        s.on("UserTask/Submit", r -> submit(s, r, false));
        s.on("UserTask/Edit", r -> submit(s, r, true));
        s.on("UserTask/Index", r -> {
            User u = s.me(r);
            expire(st);
            List<Integer> shown = r.i("type", 1) == 2 ? Arrays.asList(4) : r.i("type", 1) == 3 ? Arrays.asList(8)
                    : Arrays.asList(1, 2, 3, 5, 6, 9);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Claim> cs = new ArrayList<>(st.claims.values());
            for (int i = cs.size() - 1; i >= 0; i--) {
                Claim c = cs.get(i);
                if (c.UID != u.UID || !shown.contains(c.Status)) continue;
                Task t = st.tasks.get(c.TaskID);
                User p = st.users.get(t.UID);
                all.add(map("TUID", c.TUID, "TaskID", t.TaskID, "UID", t.UID, "Header", p.Header, "Viper", p.Viper,
                        "Title", t.Title, "Reward", pay(t, u), "Status", c.Status, "MaxSubTime", c.MaxSubTime,
                        "MaxCheckTime", c.MaxCheckTime, "ChkTime", c.ChkTime, "Reason", c.Reason, "ReasonImg", c.ReasonImg,
                        "IsComplain", c.IsComplain, "ComplainUID", c.ComplainUID, "IsComment", c.IsComment, "RedStatus", c.RedStatus,
                        "TRedID", t.TRedID));
            }
            return paged(all, r, "Tasks", "TUID");
        });
        s.on("UserTask/Cancel", r -> {
            User u = s.me(r);
            Claim c = st.claims.get(r.i("TUID", 0));
            if (c == null || c.UID != u.UID) throw new Fail(500, "记录不存在", 0);
            Task t = st.tasks.get(c.TaskID);
            int type = r.i("Type", 0);
            if (type == 1 && c.Status == 2) st.claims.remove(c.TUID);
            else if (type == 2 && c.Status == 1) {
                st.claims.remove(c.TUID);
                t.LeftNums++;
            } else if (type == 3 && (c.Status == 5 || c.Status == 9)) {
                c.Status = 8;
                t.LeftNums++;
            } else throw new Fail(500, "当前状态不能操作", 0);
            return 1;
        });
        s.on("Comment/SaveComment", r -> {
            User u = s.me(r);
            Claim c = st.claims.get(r.i("TUID", 0));
            if (c == null || c.UID != u.UID || (c.Status != 4 && c.Status != 6)) throw new Fail(500, "该任务不能评价", 0);
            if (c.IsComment == 1) throw new Fail(500, "已评价过了", 0);
            int grade = r.i("Grade", 0);
            if (grade < 1 || grade > 3) throw new Fail(500, "请选择评价", 0);
            c.Grade = grade;
            c.Comment = r.p("Content") == null ? "" : r.p("Content");
            c.IsComment = 1;
            return 1;
        });
        s.on("Comment/CurComment", r -> {
            User u = s.me(r);
            Claim c = st.claims.get(r.i("tuid", 0));
            if (c == null || c.IsComment != 1 || (c.UID != u.UID && st.tasks.get(c.TaskID).UID != u.UID))
                throw new Fail(500, "暂无评价", map("Content", "", "Grade", 0));
            return map("Content", c.Comment, "Grade", c.Grade);
        });
        s.on("User/GFPublic", r -> map("QrCode", st.img("gfpublic"), "Desc", "扫码关注官方公众号，及时获取任务与提现通知"));

        // E13: the publisher's audit of a submission
        s.on("UserTask/Check", r -> {
            User u = s.me(r);
            expire(st);
            Claim c = st.claims.get(r.i("TUID", 0));
            Task t = c == null ? null : st.tasks.get(c.TaskID);
            if (t == null || t.UID != u.UID) throw new Fail(500, "记录不存在", 0);
            if (r.i("Status", 0) == 1 && (c.Status == 3 || c.Status == 5 || c.Status == 9)) {
                pass(st, c);
            } else if (r.i("Status", 0) == 2 && c.Status == 3) {
                if (r.p("Reason") == null || r.p("Reason").trim().isEmpty()) throw new Fail(500, "请填写驳回原因", 0);
                c.Status = 5;
                c.Reason = r.p("Reason");
                c.ReasonImg = r.p("ReasonImg") == null ? "" : r.p("ReasonImg");
                c.ChkTime = Store.now();
                c.MaxCheckTime = later(t.CheckHour);
            } else throw new Fail(500, "当前状态不能审核", 0);
            return 1;
        });

        // D10-D12: browse to earn
        s.on("Explore/Index", r -> {
            User u = s.me(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Explore> es = new ArrayList<>(st.explores.values());
            for (int i = es.size() - 1; i >= 0; i--) {
                Explore e = es.get(i);
                Task t = st.tasks.get(e.TaskID);
                if (e.MLeftNums <= 0 || t.TaskType != 1 || !Api.shown(t)) continue;
                all.add(map("ExploreID", e.ExploreID, "TaskID", t.TaskID, "Title", t.Title, "Header", st.users.get(t.UID).Header,
                        "MPrice", e.MPrice, "MLeftNums", e.MLeftNums, "IsGet", e.views.containsKey(u.UID) ? 1 : 0, "OptTime", e.OptTime));
            }
            return paged(all, r, "Explores", "ExploreID");
        });
        s.on("Explore/Eutasks", r -> {
            User u = s.me(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Explore> es = new ArrayList<>(st.explores.values());
            for (int i = es.size() - 1; i >= 0; i--) {
                Explore e = es.get(i);
                Task t = st.tasks.get(e.TaskID);
                if (!e.views.containsKey(u.UID) || t.TaskType != 1) continue;
                all.add(map("TaskID", t.TaskID, "Title", t.Title, "Reward", String.format("%.2f", e.MPrice),
                        "Header", st.users.get(t.UID).Header, "OptTime", e.views.get(u.UID), "IsMPV", t.IsMPV, "UID", t.UID));
            }
            return paged(all, r, "Explores", "TaskID");
        });
        s.on("Explore/Finish", r -> {
            User u = s.me(r);
            Explore e = st.explores.get(r.i("ExploreID", 0));
            if (e == null) throw new Fail(500, "浏览任务不存在", 0);
            Task t = st.tasks.get(e.TaskID);
            if (t.UID == u.UID) throw new Fail(500, "不能浏览自己的任务", 0);
            if (e.views.containsKey(u.UID)) throw new Fail(500, "已经领取过该奖励了", 0);
            if (e.MLeftNums <= 0) throw new Fail(500, "奖励已领完", 0);
            e.views.put(u.UID, Store.now());
            if (--e.MLeftNums == 0) t.IsMPV = 0;
            if (t.TaskType == 3) t.LeftNums--; // a read ad's slots are its reads
            u.WMoney = MoneyApi.r2(u.WMoney + e.MPrice);
            st.log(u, (r.i("Type", 1) == 2 ? "阅读奖励:" : "浏览奖励:") + t.Title, e.MPrice);
            return 1;
        });

        // D13-D15: share and read ads (TaskType 2 forward ad, 3 read ad; a read ad pays through its Explore)
        s.on("Ad", r -> {
            User u = s.me(r);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Task> ts = new ArrayList<>(st.tasks.values());
            for (int i = ts.size() - 1; i >= 0; i--) {
                Task t = ts.get(i);
                if (t.TaskType == 1 || !Api.shown(t)) continue;
                Explore e = explore(st, t.TaskID);
                all.add(map("TaskID", t.TaskID, "TaskType", t.TaskType, "Title", t.Title, "Reward", t.Reward,
                        "LeftNums", t.LeftNums, "IsGet", e != null && e.views.containsKey(u.UID) ? 1 : 0,
                        "Header", st.users.get(t.UID).Header));
            }
            return paged(all, r, "Tasks", "TaskID");
        });
        s.on("Ad/Detail", r -> {
            User u = s.me(r);
            Task t = st.tasks.get(r.i("taskid", 0));
            if (t == null || t.TaskType == 1 || t.Status == 3) throw new Fail(500, "任务已取消发布", null);
            User p = st.users.get(t.UID);
            if (t.TaskType == 3 && t.ExploreID == 0 && t.LeftNums > 0) explore(st, t, t.Reward, t.LeftNums);
            Explore e = explore(st, t.TaskID);
            return map("TaskID", t.TaskID, "TaskType", t.TaskType, "UID", t.UID, "GradeName", "", "NickName", p.NickName,
                    "Header", p.Header, "Title", t.Title, "Desc", t.Desc, "Reward", t.Reward, "LimitNums", t.Nums,
                    "LeftNums", t.LeftNums, "OptTime", t.OptTime, "ShareImg", t.ShareImg,
                    "ShareLink", st.base + "web/ad.html?taskid=" + t.TaskID + "&uid=" + u.UID,
                    "OrginLink", t.ShareLink,
                    "ExploreID", e != null && !e.views.containsKey(u.UID) ? e.ExploreID : 0);
        });
        s.on("Ad/Records", r -> {
            s.me(r);
            List<Map<String, Object>> all = new ArrayList<>();
            Explore e = explore(st, r.i("taskid", 0));
            if (e != null) {
                List<Integer> uids = new ArrayList<>(e.views.keySet());
                for (int i = uids.size() - 1; i >= 0; i--)
                    all.add(map("UID", String.valueOf(uids.get(i)), "Header", st.users.get(uids.get(i)).Header,
                            "IPAddr", "", "OptTime", e.views.get(uids.get(i)), "OrginLink", ""));
            }
            return paged(all, r, "Details", "UID");
        });
    }

    /** D2/D3: stores the answers of a claim (status 1 or 5; 3 when editing) and sends it to audit. */
    static Object submit(StubServer s, StubServer.Req r, boolean edit) {
        Store st = s.store;
        User u = s.me(r);
        expire(st);
        Claim c = st.claims.get(r.i("TUID", 0));
        if (c == null || c.UID != u.UID) throw new Fail(500, "请先报名", 0);
        Task t = st.tasks.get(c.TaskID);
        if (t.Status == 3) return 3;
        if (edit ? c.Status != 3 : c.Status != 1 && c.Status != 5) throw new Fail(500, c.Status == 2 ? "已超时，请重新报名" : "当前状态不能提交", 0);
        Map<Integer, String> answers = new LinkedHashMap<>();
        com.google.gson.JsonArray items = r.p("Steps") == null ? new com.google.gson.JsonArray()
                : com.google.gson.JsonParser.parseString(r.p("Steps")).getAsJsonArray();
        for (com.google.gson.JsonElement el : items) {
            com.google.gson.JsonObject o = el.getAsJsonObject();
            if (o.has("Content") && !o.get("Content").isJsonNull())
                answers.put(o.get("StepID").getAsInt(), o.get("Content").getAsString().trim());
        }
        for (int i = 0; i < t.steps.size(); i++) {
            Step p = t.steps.get(i);
            if (p.SType.startsWith("collect") && answers.getOrDefault(p.StepID, "").isEmpty())
                throw new Fail(500, "第" + (i + 1) + "步需要提交数据!", 0);
        }
        c.answers.clear();
        c.answers.putAll(answers);
        if (!edit) {
            c.Status = 3;
            c.SubmitTime = Store.now();
            c.MaxCheckTime = later(t.CheckHour);
        }
        return 1;
    }

    /** An approved claim: status 4 and the reward into the worker's task earnings, with its ledger entry. */
    static void pass(Store st, Claim c) {
        Task t = st.tasks.get(c.TaskID);
        User w = st.users.get(c.UID);
        c.Status = 4;
        c.ChkTime = Store.now();
        Store.RedPool red = st.reds.get(t.TRedID);
        c.RedStatus = red != null && red.leftnums > 0 ? 1 : 0;
        t.CheckNums++;
        double pay = pay(t, w);
        w.WMoney = MoneyApi.r2(w.WMoney + pay);
        st.log(w, "完成任务:" + t.Title, pay);
        InviteApi.commission(st, w, pay);
    }

    /** the worker's payout: the reward, plus the VIP bonus for worker VIPs */
    static double pay(Task t, User w) {
        return Math.round(t.Reward * (w.AVipType > 0 ? 1 + VIP_INR : 1) * 100) / 100.0;
    }

    /** Deadlines: an unsubmitted claim times out (slot returned), an unaudited submission passes,
     * a rejection not resubmitted in time ends (slot returned). */
    static void expire(Store st) {
        String now = Store.now();
        for (Claim c : st.claims.values()) {
            Task t = st.tasks.get(c.TaskID);
            if (c.Status == 1 && !c.MaxSubTime.isEmpty() && c.MaxSubTime.compareTo(now) < 0) {
                c.Status = 2;
                t.LeftNums++;
            } else if (c.Status == 3 && c.MaxCheckTime.compareTo(now) < 0) {
                pass(st, c);
            } else if (c.Status == 5 && c.IsComplain == 0 && c.MaxCheckTime.compareTo(now) < 0) {
                c.Status = 6;
                t.LeftNums++;
            }
        }
    }

    static Task task(Store st, int id) {
        Task t = st.tasks.get(id);
        if (t == null) throw new Fail(500, "任务不存在", 0);
        return t;
    }

    /** the user's latest claim of the task, or null */
    static Claim mine(Store st, User u, Task t) {
        Claim last = null;
        for (Claim c : st.claims.values()) if (c.UID == u.UID && c.TaskID == t.TaskID) last = c;
        return last;
    }

    /** another task of the same name (PName) the user has already taken: the "同类任务" warning */
    static boolean sameName(Store st, User u, Task t) {
        for (Claim c : st.claims.values()) {
            Task o = st.tasks.get(c.TaskID);
            if (c.UID == u.UID && o.TaskID != t.TaskID && o.PName.equals(t.PName)) return true;
        }
        return false;
    }

    /** the task's running browse campaign, or null */
    static Explore explore(Store st, int taskId) {
        Task t = st.tasks.get(taskId);
        Explore e = t == null ? null : st.explores.get(t.ExploreID);
        return e != null && e.MLeftNums > 0 ? e : null;
    }

    static Map<Integer, String> collects(Store st, User u) {
        return st.collects.computeIfAbsent(u.UID, k -> new LinkedHashMap<>());
    }

    static String later(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    /** one page (by `page`) of a list, with LastID (the last item's id key) and HasMore */
    static Map<String, Object> paged(List<Map<String, Object>> all, StubServer.Req r, String key, String idKey) {
        int from = Math.min(all.size(), (Math.max(r.i("page", 1), 1) - 1) * PAGE);
        List<Map<String, Object>> page = all.subList(from, Math.min(all.size(), from + PAGE));
        Object last = page.isEmpty() ? 0 : page.get(page.size() - 1).get(idKey);
        return map("LastID", last instanceof String ? Integer.parseInt((String) last) : last,
                "HasMore", from + PAGE < all.size(), key, new ArrayList<>(page));
    }

    /** Seed steps for the seed tasks (every step kind) and a browse campaign on task 2. */
    static void seed(Store st) {
        step(st, 1, "setUrl", "打开链接下载APP", st.base + "web/app.html", "");
        step(st, 1, "copyData", "复制邀请码，注册时填写", "A8K2", "");
        step(st, 1, "setPic", "参考示例图完成注册", "", "task/seed/example1.jpg");
        step(st, 1, "collectInfo", "填写注册的手机号", "", "");
        step(st, 1, "collectPic", "上传注册成功的截图", "", "task/seed/example2.jpg");
        step(st, 2, "setCode", "长按识别二维码关注公众号", "", "task/seed/qrcode.jpg");
        step(st, 2, "collectPic", "上传关注成功的截图", "", "task/seed/example3.jpg");
        for (int id = 3; id <= 5; id++) {
            step(st, id, "setUrl", "打开活动页面", st.base + "web/task" + id + ".html", "");
            step(st, id, "collectInfo", "填写你的用户名", "", "");
            step(st, id, "collectPic", "上传完成截图", "", "task/seed/example" + id + ".jpg");
        }
        Explore e = explore(st, st.tasks.get(2), 0.05, 100);
        e.MSubPrice = 0.1;
    }

    /** a new browse campaign on the task: MLeftNums views paying MPrice each */
    static Explore explore(Store st, Task t, double price, int nums) {
        Explore e = new Explore();
        e.ExploreID = st.explores.keySet().stream().max(Integer::compare).orElse(0) + 1;
        e.TaskID = t.TaskID;
        e.MPrice = price;
        e.ANums = e.MLeftNums = nums;
        st.explores.put(e.ExploreID, e);
        t.ExploreID = e.ExploreID;
        t.IsMPV = 1;
        return e;
    }

    static void step(Store st, int taskId, String type, String title, String data, String img) {
        Task t = st.tasks.get(taskId);
        if (t == null) return;
        Step p = new Step();
        p.StepID = taskId * 100 + t.steps.size() + 1;
        p.TaskID = taskId;
        p.SType = type;
        p.Title = title;
        p.SData = data;
        p.ImgUrl = img;
        t.steps.add(p);
    }
}
