// Stand-in for the app's backend (not the real one): the in-memory state and its seed data.
package stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    public static class User {
        public int UID;
        public String Mobile, Pwd, Token, NickName, Header;
        public int InviterUID, Viper;
        public double ShareReward;
        /** 1 normal, 2 banned (StatusDesc says why), 3 chat-banned */
        public int Status = 1;
        public String StatusDesc = "";
        /** real name: 0 none, 1 reviewing, 2 verified, 3 failed */
        public int VerifyStatus, Credit, AVipType;
        public String TrueName = "", IDCard = "", VipTime = "", RegistTime = now();
        /** wallet: CMoney recharge balance, WMoney task earnings, FMoney deposit */
        public double CMoney, WMoney;
        public int FMoney;
        /** the WeChat withdrawal payee: WName (open id) and its nickname */
        public String WName = "", WNickName = "";
        /** deposit state: 2 releasing, refunded to CMoney at FRelease (ms) */
        public int FType;
        public long FRelease;
        /** worker VIP (AVipType) expiry, yyyy-MM-dd */
        public String AVipTime = "";
        /** dark room (User/Blacks): when a ban (Status 2 or 3) ends */
        public String NoralTime = "";
        /** sign-in bindings (User/WxBind, User/QQBind) and the Alipay account (User/Upd) */
        public String WxOpenID, QQOpenID, Alipay = "";
        /** advanced real name (verify/savehigh): 0 none, 1 reviewing, 2 passed, 3 failed */
        public int HighStatus;
        public String HighReason = "";
        /** refresh-pack uses left */
        public int freshcount;
        /** daily sign-in: the last day signed, the streak (1..7) and all sign-ins */
        public String SignDay = "";
        public int SignCount, SignTotal;
        /** new-user rewards claimed (User/setNewReward): bit 1 << type */
        public int NewGot;
    }

    /** A home-page bid (首页竞价) of one day. */
    public static class Bid {
        public int BID, TaskID, UID, Price;
        public String Day, OptTime = now();
    }

    /** A scheduled refresh of a task: daily BeginTime..EndTime ("HH:mm") every Interval minutes. */
    public static class RefreshSet {
        public int TFID, TaskID, UID, Interval, IsRepeat, FinishCount, Status = 1;
        public String BeginTime, EndTime;
        /** refreshes are due from this moment on (ms) */
        public long From = System.currentTimeMillis();
    }

    /** A done refresh (refresh/detail). */
    public static class RefreshLog {
        public int UID, TaskID;
        public String FreshType, OptTime;
    }

    /** A recharge order (Pay/ReqAli, Pay/Wx): Platform 1 Alipay, 2 WeChat; credited once paid. */
    public static class Order {
        public int ID, UID, Money, Platform;
        public boolean Paid;
    }

    /** A withdrawal (User/Withdraw): Platform 1 WeChat, 2 Alipay; Status 1 reviewing, 2 paid, 3 refused. */
    public static class Withdraw {
        public int UID, Platform, WType, Status = 1;
        public double Money, Fee;
        public String OptTime = now(), Reason = "";
    }

    /** A ledger entry (User/MDetail); one for every balance change. */
    public static class MoneyLog {
        public int UID, MoneyType = 1;
        public String Title, Money, OptTime = now();
    }

    /** A task step: SType setUrl, copyData, setPic, setCode, collectPic or collectInfo. */
    public static class Step {
        public int StepID, TaskID;
        public String SType, Title, SData = "", ImgUrl = "", Content = "";
    }

    /** A worker's claim of a task (TUID); Status as notes/api.md §3.3. */
    public static class Claim {
        public int TUID, TaskID, UID, Status = 1, RedStatus, IsComplain, IsComment;
        public String ReportTime = now(), SubmitTime = "", ChkTime = "", MaxSubTime = "", MaxCheckTime = "";
        public String Reason = "", ReasonImg = "";
        /** who reported this claim (Complain/SaveComplain), 0 = nobody */
        public int ComplainUID;
        /** answers: StepID -> Content */
        public final Map<Integer, String> answers = new LinkedHashMap<>();
        /** the worker's rating of the publisher (Comment/SaveComment): Grade 1 good, 2 neutral, 3 bad */
        public int Grade;
        public String Comment = "";
    }

    /** An exposure (browse) campaign on a task: MSubPrice paid per view by the publisher, MPrice earned once per viewer; views: UID -> time. */
    public static class Explore {
        public int ExploreID, TaskID, ANums, MLeftNums;
        public double MSubPrice, MPrice;
        public String OptTime = now();
        public final Map<Integer, String> views = new LinkedHashMap<>();
    }

    public static class TaskType {
        public int TTypeID;
        public String TypeName;
        /** publishing limits: least reward and slots, most steps; the service fee rate */
        public int MinNums = 10, TaskLimit = 10;
        public double MinMoney = 0.3, ServiceFee = 0.1, VipService = 0.1;
    }

    public static class Task {
        public int TaskID, UID, TypeID, Nums, LeftNums, CheckNums, Credit, IsRed, IsMPV;
        public int Status = 1, CheckStatus = 1; // §3.2: 1/1 = approved and shown
        public String Title, PName, OptTime;
        public double Reward;
        public boolean IsTop;
        public String Desc = "", Reason = "";
        public int TaskType = 1, IsRepeat, SubmitHour = 24, CheckHour = 24, TimeRead, PVNum;
        public final List<Step> steps = new ArrayList<>();
        /** the audit kind; 3 = risky, the app warns before a claim */
        public int ChkType;
        /** an ad task's (TaskType 2/3) cover (OSS key) and original link */
        public String ShareImg = "", ShareLink = "";
        /** publisher side: device (0 both, 1 Android, 2 iOS), deposit flag, promotions, review time */
        public int TPlatform, IsCredit, IsIndex, FastID, FTime, ExploreID, TRedID;
        public String ChkTime = "", SubmitTime = now();
    }

    /** A red-packet pool on a task (Red/SetRed); claims are its Details. */
    public static class RedPool {
        public int TRedID, TaskID, totalnums, leftnums;
        public double UnitPrice, totalmoney, leftmoney;
        public final List<Map<String, Object>> claims = new ArrayList<>();
    }

    /** App config items (IFace): 1 banner, 2 home menu, 3 notice, 4 My-tab advert. */
    public static class IFace {
        public int IFID, IFType, ShowType, Status = 1;
        public String IFTxt, ImgSrc, Link;
    }

    /** A chat message (Msg/*): MsgType 1 text, 2 image (OSS key); FromID 0 is a system notice. */
    public static class Msg {
        public int MID, FromID, ToID, MsgType = 1, IsRead;
        public String Content, OptTime = now();
    }

    /** A report on a claim (Complain/*): Status 1 waiting for the plea, 2 waiting for the verdict, 4..6 verdicts. */
    public static class Complaint {
        public int TCID, TUID, TaskID, UID, CUID, CType, Status = 1;
        public String Reason, CImage, OptTime = now(), AnReason = "", AnImage = "", AnTime = "", SucReason = "";
    }

    /** Feedback on a task (Task/SetTmsg). */
    public static class TaskMsg {
        public int TaskID, UID, ReasonType;
        public String Reason, ReasonImg, OptTime = now();
    }

    final String base; // http://127.0.0.1:<port>/
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, TaskType> types = new LinkedHashMap<>();
    public final Map<Integer, Task> tasks = new LinkedHashMap<>();
    public final List<IFace> iface = new ArrayList<>();
    public final Map<Integer, Claim> claims = new LinkedHashMap<>();
    public final List<MoneyLog> logs = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Withdraw> withdraws = new ArrayList<>();
    /** the file storage: OSS object key -> bytes */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** upload security tokens given by App/Sts -> expiry millis */
    public final Map<String, Long> stsTokens = new LinkedHashMap<>();
    /** SMS codes sent (Mobile/Code, Mobile/CodeUpd): mobile -> code */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<Integer, Explore> explores = new LinkedHashMap<>();
    /** favourites: UID -> (TaskID -> time) */
    public final Map<Integer, Map<Integer, String>> collects = new LinkedHashMap<>();
    public final Map<Integer, RedPool> reds = new LinkedHashMap<>();
    /** platform review: a new or edited task passes this many seconds after it is sent */
    public int reviewSeconds = 5;
    public final List<Msg> msgs = new ArrayList<>();
    /** chat blacklist (Msg/SaveBlack): "uid>blocked uid" */
    public final Set<String> blacks = new HashSet<>();
    /** follows (Focus/Save): "follower>followee", in the order made */
    public final Set<String> follows = new LinkedHashSet<>();
    /** pinned shops (User/SetTop): uid -> pinned until (ms) */
    public final Map<Integer, Long> shopTops = new LinkedHashMap<>();
    public final List<Complaint> complaints = new ArrayList<>();
    public final List<TaskMsg> taskMsgs = new ArrayList<>();
    /** The 6 home "全天置顶" slots: task id, 0 = free. */
    public final int[] stick = new int[6];
    /** the day the stick slots are sold for; a new day frees them */
    public String stickDay = today();
    public final List<Bid> bids = new ArrayList<>();
    public final List<RefreshSet> refreshSets = new ArrayList<>();
    public final List<RefreshLog> refreshLogs = new ArrayList<>();
    /** weekly tasks taken up (2) or rewarded (3): "uid/week/taskid" -> status */
    public final Map<String, Integer> weekly = new LinkedHashMap<>();
    public String version = "1.0", verUrl, verDesc = "";
    /** App/Index VerFlag: 2 forces the update */
    public int verFlag = 1;
    /** the home promo dialog: shown when on, again after actHour hours */
    public boolean act;
    public int actHour = 24;
    /** customer service (App/Link): QQ1..QQ4, the QQ group's join key and the FAQ (title, answer) */
    public final String[] serviceQQ = {"800001", "800002", "800003", "800004"};
    public String groupKey = "xrbgroupkey";
    public final List<String[]> faq = new ArrayList<>(List.of(new String[]{"如何接任务？", "在任务大厅选择任务，报名后按步骤提交即可。"},
            new String[]{"多久审核？", "发布者会在任务规定的审核时间内审核。"}));
    /** the voice-ad SDK's server: its apps, ads, reads and events */
    public final SdkApi.State sdk = new SdkApi.State();

    Store(int port) {
        base = "http://127.0.0.1:" + port + "/";
        verUrl = base + "app.apk";
        addUser(100001, "13800000001", "123456", "小明");
        addUser(100002, "13800000002", "123456", "小红");
        users.get(100002).InviterUID = 100001;
        String[] names = {"下载APP", "账号注册", "认证绑卡", "电商相关", "简单关注", "简单转发", "简单投票", "简单采集",
                "转发阅读", "特单任务", "长单任务", null, "转发硬广", "阅读广告", "担保任务"};
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) continue;
            TaskType t = new TaskType();
            t.TTypeID = i + 1;
            t.TypeName = names[i];
            types.put(t.TTypeID, t);
        }
        addTask(100002, 1, "注册下载就送", "某某商城", 3, 20, false);
        addTask(100002, 5, "关注公众号", "某某资讯", 0.5, 50, true);
        addTask(100002, 2, "新人注册拿奖励", "某某理财", 5, 10, false);
        addTask(100001, 7, "帮忙投个票", "某某活动", 0.4, 30, false);
        addTask(100001, 4, "店铺收藏加购", "某某小店", 1.2, 15, false);
        stick[0] = 2;
        stick[2] = 1;
        addFace(1, "限时活动", "banner1", 2, base + "web/act.html");
        addFace(1, "推荐任务", "banner2", 1, "1");
        String[] menus = {"签到", "新手任务", "每周任务", "红包大厅", "排行榜", "极速审核", "联系客服", "热门活动", "外卖红包", "试玩赚钱", "游戏赚钱",
                "浏览赚钱", "分享赚钱", "VIP特权", "推荐店铺"};
        for (int i = 0; i < menus.length; i++) addFace(2, menus[i], "menu" + (i + 1), 1, base + "web/menu" + (i + 1) + ".html?");
        addFace(3, "欢迎使用悬赏任务平台，完成任务即可赚取奖励", null, 1, "");
        addFace(3, "邀请好友一起赚钱，提成领不停", null, 2, base + "web/invite.html");
        addFace(4, "广告", "ad1", 2, base + "web/ad.html");
    }

    String img(String name) {
        return base + "img/" + name + ".png";
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    User addUser(int uid, String mobile, String pwd, String nick) {
        User u = new User();
        u.UID = uid;
        u.Mobile = mobile;
        u.Pwd = md5(pwd);
        u.NickName = nick;
        u.Header = img("head" + uid);
        users.put(uid, u);
        return u;
    }

    Task addTask(int uid, int type, String title, String pname, double reward, int nums, boolean top) {
        Task t = new Task();
        t.TaskID = tasks.keySet().stream().max(Integer::compare).orElse(0) + 1;
        t.UID = uid;
        t.TypeID = type;
        t.Title = title;
        t.PName = pname;
        t.Reward = reward;
        t.Nums = t.LeftNums = nums;
        t.IsTop = top;
        t.OptTime = now();
        tasks.put(t.TaskID, t);
        return t;
    }

    void addFace(int type, String txt, String img, int showType, String link) {
        IFace f = new IFace();
        f.IFID = iface.size() + 1;
        f.IFType = type;
        f.IFTxt = txt;
        f.ImgSrc = img == null ? "" : img(img);
        f.ShowType = showType;
        f.Link = link;
        iface.add(f);
    }

    /** Writes a ledger entry for a balance change the caller has made. */
    void log(User u, String title, double money) {
        MoneyLog l = new MoneyLog();
        l.UID = u.UID;
        l.Title = title;
        l.Money = (money >= 0 ? "+" : "") + String.format("%.2f", money);
        logs.add(l);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.Mobile.equals(mobile)) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.Token)) return u;
        return null;
    }
}
