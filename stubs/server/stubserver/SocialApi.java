// Stand-in for the app's backend (not the real one): messages, shops, follows, reports.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.Claim;
import stubserver.Store.Complaint;
import stubserver.Store.Msg;
import stubserver.Store.Task;
import stubserver.Store.User;

import static stubserver.Api.map;

class SocialApi {

    static final int PAGE = 10;
    static final String[] GRADES = {"普通用户", "月会员", "季会员", "年会员"};

    static void register(StubServer s) {
        Store st = s.store;

        // H. messages: a conversation is every message between two users; FromID 0 sends system notices
        s.on("Msg/Index", r -> {
            User me = s.me(r);
            Map<Integer, Msg> last = new LinkedHashMap<>();
            Map<Integer, Boolean> unread = new LinkedHashMap<>();
            for (Msg m : st.msgs) {
                if (m.FromID != me.UID && m.ToID != me.UID) continue;
                int peer = m.FromID == me.UID ? m.ToID : m.FromID;
                last.put(peer, m);
                if (m.ToID == me.UID && m.IsRead == 0) unread.put(peer, true);
            }
            List<Msg> conv = new ArrayList<>(last.values());
            conv.sort((a, b) -> b.MID - a.MID);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Msg m : page(conv, r)) {
                int peer = m.FromID == me.UID ? m.ToID : m.FromID;
                list.add(map("UID", peer, "Header", header(st, peer), "Content", m.MsgType == 2 ? "[图片]" : m.Content,
                        "OptTime", m.OptTime, "IsRead", unread.containsKey(peer) ? 0 : 1, "MsgType", peer == 0 ? 2 : 1,
                        "MID", m.MID));
            }
            return map("LastID", list.isEmpty() ? 0 : list.get(list.size() - 1).get("MID"),
                    "HasMore", r.i("page", 1) * PAGE < conv.size(), "Msgs", list);
        });
        s.on("Msg/Details", r -> {
            User me = s.me(r);
            int to = r.i("toid", -1), lastId = r.i("lastid", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Msg m : st.msgs) {
                if (!(m.FromID == me.UID && m.ToID == to || m.FromID == to && m.ToID == me.UID)) continue;
                if (m.ToID == me.UID) m.IsRead = 1;
                // later pages carry the newest id the screen knows: only what came after it
                if (m.MID > lastId) list.add(map("MID", m.MID, "FromID", m.FromID, "ToID", m.ToID,
                        "Header", header(st, m.FromID), "Content", m.Content, "MsgType", m.MsgType, "OptTime", m.OptTime));
            }
            return map("HasMore", false, "IsBlack", st.blacks.contains(me.UID + ">" + to) ? 1 : 0, "Record", list);
        });
        s.on("Msg/Send", r -> {
            User me = s.me(r);
            int to = r.i("ToID", 0);
            String content = r.p("Content");
            if (me.Status == 3) throw new Fail(400, me.StatusDesc.isEmpty() ? "你已被禁止聊天" : me.StatusDesc, 0);
            if (!st.users.containsKey(to) || to == me.UID) throw new Fail(400, "无法给该用户发送消息", 0);
            if (content == null || content.trim().isEmpty()) throw new Fail(400, "请输入发送内容!", 0);
            if (st.blacks.contains(to + ">" + me.UID)) throw new Fail(400, "对方已将你拉黑，无法发送消息", 0);
            int type = r.i("MsgType", 1) == 2 ? 2 : 1;
            if (type == 2 && !st.files.containsKey(content)) throw new Fail(400, "图片未上传成功，请重新上传", 0);
            return send(st, me.UID, to, type, content).MID;
        });
        s.on("Msg/SaveBlack", r -> {
            User me = s.me(r);
            int to = r.i("ToUID", 0);
            if (!st.users.containsKey(to) || to == me.UID) return 0;
            if (r.i("Status", 1) == 1) st.blacks.add(me.UID + ">" + to);
            else st.blacks.remove(me.UID + ">" + to);
            return 1;
        });

        // I. shops and follows
        s.on("Focus/Save", r -> {
            User me = s.me(r);
            int to = r.i("FocusUID", 0);
            if (!st.users.containsKey(to) || to == me.UID) return 0;
            if (r.i("Status", 1) == 1) st.follows.add(me.UID + ">" + to);
            else st.follows.remove(me.UID + ">" + to);
            return 1;
        });
        s.on("Focus/Infos", r -> {
            User me = s.me(r);
            User u = st.users.get(r.i("focusid", 0));
            if (u == null) throw new Fail(404, "用户不存在", null);
            int uid = u.UID;
            return map("UID", uid, "Header", u.Header, "NickName", u.NickName, "Viper", u.Viper,
                    "IsFocus", st.follows.contains(me.UID + ">" + uid), "VerifyStatus", u.VerifyStatus,
                    "TaskNums", (int) st.tasks.values().stream().filter(t -> t.UID == uid).count(),
                    "TSNums", (int) st.complaints.stream().filter(c -> c.CUID == uid).count(),
                    "TS2Nums", (int) st.complaints.stream().filter(c -> c.UID == uid).count(),
                    "CJNums", (int) st.claims.values().stream().filter(c -> c.Status == 4 && owner(st, c) == uid).count(),
                    "JDNums", (int) st.claims.values().stream().filter(c -> c.Status == 4 && c.UID == uid).count(),
                    "FansNums", fans(st, uid).size(), "FocusNums", followed(st, uid).size(),
                    "Grade", u.Viper, "GradeName", GRADES[Math.min(u.Viper, 3)], "Credit", u.Credit,
                    "CreditNext", 0, "CommentRate", "", "OptTime", u.RegistTime);
        });
        s.on("Focus/Index", r -> {
            s.me(r);
            int uid = r.i("uid", 0); // the shop's owner, not the caller
            List<Task> own = new ArrayList<>();
            for (Task t : st.tasks.values()) if (t.UID == uid && Api.shown(t)) own.add(0, t);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Task t : page(own, r)) list.add(Api.brief(st, t));
            return map("LastID", list.isEmpty() ? 0 : list.get(list.size() - 1).get("TaskID"), "Tasks", list);
        });
        s.on("Focus", r -> {
            User me = s.me(r);
            List<Map<String, Object>> list = shops(st, me, page(fans(st, me.UID), r));
            return map("LastID", lastUid(list), "Users", list);
        });
        s.on("Focus/MyFocus", r -> {
            User me = s.me(r);
            List<Map<String, Object>> list = shops(st, me, page(followed(st, me.UID), r));
            return map("LastID", lastUid(list), "Tops", list);
        });
        s.on("User/Tops", r -> {
            User me = s.user(r);
            long now = System.currentTimeMillis();
            // pinned shops first (latest pin first), then the shops with open tasks by their fans
            List<User> hot = new ArrayList<>();
            st.shopTops.forEach((uid, until) -> {
                if (until > now) hot.add(0, st.users.get(uid));
            });
            List<User> rest = new ArrayList<>();
            for (User u : st.users.values())
                if (!hot.contains(u) && st.tasks.values().stream().anyMatch(t -> t.UID == u.UID && Api.shown(t))) rest.add(u);
            rest.sort(Comparator.comparingInt((User u) -> -fans(st, u.UID).size()));
            hot.addAll(rest);
            List<Map<String, Object>> list = shops(st, me, page(hot, r));
            return map("LastID", lastUid(list), "Tops", list, "Tasks", new ArrayList<>());
        });

        // G22. pin my shop for a day, charged to the recharge balance by VIP level
        s.on("User/SetTop", r -> {
            User me = s.me(r);
            double price = new int[]{10, 6, 5, 4}[Math.min(me.Viper, 3)];
            if (me.CMoney < price) throw new Fail(400, "余额不足，请先充值", 0);
            me.CMoney -= price;
            st.log(me, "店铺置顶", -price);
            long from = Math.max(System.currentTimeMillis(), st.shopTops.getOrDefault(me.UID, 0L));
            st.shopTops.remove(me.UID);
            st.shopTops.put(me.UID, from + 24 * 3600 * 1000L);
            return 1;
        });

        // B9. the public dark room: users banned (Status 2) or chat-banned (Status 3)
        s.on("User/Blacks", r -> {
            List<User> banned = new ArrayList<>();
            for (User u : st.users.values()) if (u.Status == 2 || u.Status == 3) banned.add(0, u);
            List<Map<String, Object>> list = new ArrayList<>();
            for (User u : page(banned, r))
                list.add(map("UID", String.valueOf(u.UID), "Header", u.Header, "NoralTime", u.NoralTime,
                        "Reason", u.StatusDesc, "Status", u.Status));
            return map("HasMore", r.i("page", 1) * PAGE < banned.size(),
                    "LastID", list.isEmpty() ? 0 : Integer.parseInt((String) list.get(list.size() - 1).get("UID")), "Records", list);
        });

        // L. reports on a claim and the other side's plea; the verdict is the platform's, not the app's
        s.on("Complain/CurComplain", r -> {
            User me = s.me(r);
            boolean mine = r.i("type", 1) == 1;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Complaint c : st.complaints) {
                if ((mine ? c.UID : c.CUID) != me.UID) continue;
                int other = mine ? c.CUID : c.UID;
                list.add(0, map("TCID", c.TCID, "TUID", c.TUID, "UID", other, "Header", header(st, other),
                        "Title", st.tasks.get(c.TaskID).Title, "OptTime", c.OptTime, "Status", c.Status, "TaskID", c.TaskID,
                        "Reason", c.Reason, "CImage", c.CImage, "CType", c.CType, "AnImage", c.AnImage, "AnReason", c.AnReason));
            }
            return list;
        });
        s.on("Complain/Details", r -> {
            User me = s.me(r);
            boolean mine = r.i("type", 1) == 1;
            Complaint c = null;
            for (Complaint x : st.complaints)
                if (x.TUID == r.i("tuid", 0) && (mine ? x.UID : x.CUID) == me.UID) c = x;
            if (c == null) throw new Fail(404, "举报不存在", null);
            int other = mine ? c.CUID : c.UID;
            Task t = st.tasks.get(c.TaskID);
            return map("TCID", c.TCID, "UID", other, "TUID", c.TUID, "Title", t.Title, "Status", c.Status,
                    "CType", c.CType, "OptTime", c.OptTime, "Reason", c.Reason, "TaskID", c.TaskID,
                    "Header", header(st, other), "AnTime", c.AnTime, "AnReason", c.AnReason, "AnImage", c.AnImage,
                    "CImage", c.CImage, "SucReason", c.SucReason, "DpID", String.valueOf(t.UID),
                    "DpHeader", t.UID == me.UID ? "self" : header(st, t.UID));
        });
        s.on("Complain/SaveComplain", r -> {
            User me = s.me(r);
            Claim c = st.claims.get(r.i("TUID", 0));
            if (c == null) throw new Fail(404, "任务记录不存在", 0);
            int owner = owner(st, c);
            if (me.UID != c.UID && me.UID != owner) throw new Fail(400, "无权举报该任务", 0);
            if (c.Status != 5 && c.Status != 6) throw new Fail(400, "当前状态不能举报", 0);
            if (c.IsComplain == 1) throw new Fail(400, "该任务已举报", 0);
            String reason = r.p("Reason"), images = r.p("CImage");
            if (reason == null || reason.trim().isEmpty()) throw new Fail(400, "请填写举报原因!", 0);
            media(st, images);
            Complaint cp = new Complaint();
            cp.TCID = st.complaints.stream().mapToInt(x -> x.TCID).max().orElse(0) + 1;
            cp.TUID = c.TUID;
            cp.TaskID = c.TaskID;
            cp.UID = me.UID;
            cp.CUID = me.UID == c.UID ? owner : c.UID;
            cp.CType = r.i("CType", 1);
            cp.Reason = reason;
            cp.CImage = images;
            st.complaints.add(cp);
            c.IsComplain = 1;
            c.ComplainUID = me.UID;
            send(st, 0, cp.CUID, 1, "您有一条新的举报纠纷（任务：" + st.tasks.get(c.TaskID).Title + "），请在24小时内辩诉，超时视为自动败诉。");
            return 1;
        });
        s.on("Complain/AnComplain", r -> {
            User me = s.me(r);
            Complaint c = st.complaints.stream().filter(x -> x.TCID == r.i("TCID", 0)).findFirst().orElse(null);
            if (c == null || c.CUID != me.UID) throw new Fail(400, "无权辩诉该举报", 0);
            if (c.Status != 1) throw new Fail(400, "该举报已辩诉", 0);
            if (System.currentTimeMillis() > time(c.OptTime) + 24 * 3600 * 1000L) throw new Fail(400, "已超过辩诉时间", 0);
            String reason = r.p("AnReason"), images = r.p("AnImage");
            if (reason == null || reason.trim().isEmpty()) throw new Fail(400, "请填写辩诉理由!", 0);
            media(st, images);
            c.AnReason = reason;
            c.AnImage = images;
            c.AnTime = Store.now();
            c.Status = 2;
            return 1;
        });

        // E18. feedback on a task
        s.on("Task/SetTmsg", r -> {
            User me = s.me(r);
            Task t = st.tasks.get(r.i("TaskID", 0));
            if (t == null) throw new Fail(404, "任务不存在", 0);
            if (r.p("Reason") == null || r.p("Reason").trim().isEmpty()) throw new Fail(400, "请填写原因", 0);
            Store.TaskMsg m = new Store.TaskMsg();
            m.TaskID = t.TaskID;
            m.UID = me.UID;
            m.ReasonType = r.i("ReasonType", 1);
            m.Reason = r.p("Reason");
            m.ReasonImg = r.p("ReasonImg") == null ? "" : r.p("ReasonImg");
            st.taskMsgs.add(m);
            return 1;
        });
    }

    /** unread messages to the user (User/MyInfo NewsNum) */
    static int newsNum(Store st, int uid) {
        return (int) st.msgs.stream().filter(m -> m.ToID == uid && m.IsRead == 0).count();
    }

    /** reports against the user still waiting for a plea (User/MyInfo IsComplain) */
    static int complainNum(Store st, int uid) {
        return (int) st.complaints.stream().filter(c -> c.CUID == uid && c.Status == 1).count();
    }

    static Msg send(Store st, int from, int to, int type, String content) {
        Msg m = new Msg();
        m.MID = st.msgs.stream().mapToInt(x -> x.MID).max().orElse(0) + 1;
        m.FromID = from;
        m.ToID = to;
        m.MsgType = type;
        m.Content = content;
        st.msgs.add(m);
        return m;
    }

    /** a report or plea needs at least one uploaded picture or video, two videos at most */
    static void media(Store st, String keys) {
        if (keys == null || keys.trim().isEmpty()) throw new Fail(400, "请上传图片或视频证明!", 0);
        int videos = 0;
        for (String k : keys.split(",")) {
            if (!st.files.containsKey(k)) throw new Fail(400, "图片或视频未上传成功，请重新上传", 0);
            if (k.endsWith("mp4")) videos++;
        }
        if (videos > 2) throw new Fail(400, "视频最多上传2个!", 0);
    }

    static int owner(Store st, Claim c) {
        Task t = st.tasks.get(c.TaskID);
        return t == null ? 0 : t.UID;
    }

    static String header(Store st, int uid) {
        User u = st.users.get(uid);
        return u == null ? st.img("system") : u.Header;
    }

    static List<User> fans(Store st, int uid) {
        List<User> list = new ArrayList<>();
        for (String f : st.follows) if (f.endsWith(">" + uid)) list.add(0, st.users.get(Integer.parseInt(f.split(">")[0])));
        return list;
    }

    static List<User> followed(Store st, int uid) {
        List<User> list = new ArrayList<>();
        for (String f : st.follows) if (f.startsWith(uid + ">")) list.add(0, st.users.get(Integer.parseInt(f.split(">")[1])));
        return list;
    }

    /** FollowUserBean.TopsBean rows: the shop, whether the caller follows it, and its latest open tasks */
    static List<Map<String, Object>> shops(Store st, User me, List<User> users) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : users) {
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Task t : st.tasks.values()) if (t.UID == u.UID && Api.shown(t)) tasks.add(0, Api.brief(st, t));
            list.add(map("UID", u.UID, "NickName", u.NickName, "Header", u.Header, "Viper", u.Viper,
                    "IsFocus", me != null && st.follows.contains(me.UID + ">" + u.UID) ? 1 : 0,
                    "FocusTs", tasks.subList(0, Math.min(3, tasks.size()))));
        }
        return list;
    }

    static Object lastUid(List<Map<String, Object>> list) {
        return list.isEmpty() ? 0 : list.get(list.size() - 1).get("UID");
    }

    static <T> List<T> page(List<T> all, Req r) {
        int from = Math.max(0, (r.i("page", 1) - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
