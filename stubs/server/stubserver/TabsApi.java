// Stand-in for the app's backend (not the real one): the main tabs' endpoints (task hall, My tab, ranking).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.Store.Claim;
import stubserver.Store.Task;
import stubserver.Store.User;

class TabsApi {

    /** hall page size; maintype 2 (高价) = reward of at least HIGH_PRICE yuan */
    static final int PAGE = 10;
    static final double HIGH_PRICE = 2;
    /** ranking: yuan per invitee, the guaranteed prize per rank, weekly periods from Monday */
    static final int RANK_RATE = 2;
    static final List<Integer> RANK_MONEY = Arrays.asList(100, 50, 30, 20, 10);

    static void register(StubServer s) {
        Store st = s.store;

        // C2 the task hall: filtered by maintype and typeid, sorted by order, paged by page
        s.on("Task/Index", r -> {
            int mainType = r.i("maintype", 0), typeId = r.i("typeid", 0), page = Math.max(1, r.i("page", 1));
            Comparator<Task> newest = (a, b) -> b.TaskID - a.TaskID;
            Comparator<Task> order;
            switch (r.p("order") == null ? "all" : r.p("order")) {
                case "time":
                    order = newest;
                    break;
                case "static":
                case "credit":
                    order = Comparator.<Task>comparingInt(t -> -t.Credit).thenComparing(newest);
                    break;
                case "price":
                case "reward":
                    order = Comparator.<Task>comparingDouble(t -> -t.Reward).thenComparing(newest);
                    break;
                case "nums":
                case "simple":
                    order = Comparator.<Task>comparingInt(t -> -t.LeftNums).thenComparing(newest);
                    break;
                default:
                    order = Comparator.<Task>comparingInt(t -> t.IsTop ? 0 : 1).thenComparing(newest);
            }
            List<Task> all = st.tasks.values().stream().filter(Api::shown)
                    .filter(t -> typeId == 0 || t.TypeID == typeId)
                    .filter(t -> mainType != 1 || st.types.get(t.TypeID).TypeName.startsWith("简单"))
                    .filter(t -> mainType != 2 || t.Reward >= HIGH_PRICE)
                    .sorted(order).collect(Collectors.toList());
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(Api.brief(st, all.get(i)));
            return Api.map("LastID", list.isEmpty() ? 0 : list.get(list.size() - 1).get("TaskID"), "Tasks", list);
        });
        // C3 t=1 the hall's type list (an array), t=2 the publisher's (an object with TypeDesc)
        s.on("Task/Types", r -> {
            List<Store.TaskType> types = new ArrayList<>(st.types.values());
            if (r.i("t", 1) == 1) return types;
            return Api.map("TypeDesc", "请选择与任务内容相符的类型，类型不符的任务将被驳回。", "TaskTypes", types);
        });

        // B1 the My tab: a guest gets UID 0
        s.on("User/MyInfo", r -> {
            User u = s.user(r);
            if (u == null) return Api.map("UID", 0);
            JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
            o.remove("Pwd");
            o.remove("Token");
            int[] grades = {100, 300, 600, Integer.MAX_VALUE};
            String[] names = {"青铜", "白银", "黄金", "钻石"};
            int g = 0;
            while (u.Credit >= grades[g]) g++;
            o.addProperty("GradeName", names[g]);
            o.addProperty("CreditNext", grades[g] == Integer.MAX_VALUE ? u.Credit : grades[g]);
            o.addProperty("IsComplain", SocialApi.complainNum(st, u.UID));
            o.addProperty("NewsNum", SocialApi.newsNum(st, u.UID));
            if (!o.has("UEncy")) o.addProperty("UEncy", Store.md5("u" + u.UID).substring(0, 16));
            return o;
        });
        // D8 the My tab badges: [my claims to submit or redo, submissions waiting for my audit]
        s.on("UserTask/TipNums", r -> {
            User u = s.user(r);
            if (u == null) return Arrays.asList(0, 0);
            long task = st.claims.values().stream().filter(c -> c.UID == u.UID && (c.Status == 1 || c.Status == 5)).count();
            long post = st.claims.values().stream().filter(c -> c.Status == 3 && publisher(st, c) == u.UID).count();
            return Arrays.asList((int) task, (int) post);
        });

        // J6 the invite ranking: type 1 this week, 2 last week; a guest gets no rows
        s.on("friend/rank", r -> {
            User me = s.user(r);
            Calendar c = Calendar.getInstance();
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            if (r.i("type", 1) == 2) c.add(Calendar.DATE, -7);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String begin = f.format(c.getTime());
            c.add(Calendar.DATE, 7);
            c.add(Calendar.SECOND, -1);
            String end = f.format(c.getTime());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (User u : st.users.values()) {
                long n = st.users.values().stream().filter(i -> i.InviterUID == u.UID
                        && i.RegistTime.compareTo(begin) >= 0 && i.RegistTime.compareTo(end) <= 0).count();
                if (n > 0) rows.add(Api.map("UID", u.UID, "NickName", u.NickName, "Header", u.Header, "Nums", (int) n));
            }
            rows.sort((a, b) -> (int) b.get("Nums") - (int) a.get("Nums"));
            Object mine = null;
            if (me != null) {
                mine = Api.map("UID", me.UID, "NickName", me.NickName, "Header", me.Header, "Nums", 0);
                for (Map<String, Object> row : rows) if ((int) row.get("UID") == me.UID) mine = row;
            }
            return Api.map("BeginTime", begin.substring(0, 10), "EndTime", end.substring(0, 10),
                    "Remark", "每周一0点至周日24点为一期，按本期邀请的新用户数排名。<br>奖金取名次保底奖金与邀请人数×"
                            + RANK_RATE + "元中较高者。",
                    "RankRate", RANK_RATE, "RankMoney", RANK_MONEY, "RankU", me == null ? new ArrayList<>() : rows,
                    "MyInvate", mine);
        });
    }

    /** the UID of the claim's task publisher, 0 when the task is gone */
    static int publisher(Store st, Claim c) {
        Task t = st.tasks.get(c.TaskID);
        return t == null ? 0 : t.UID;
    }
}
