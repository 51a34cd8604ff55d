// Stand-in for the app's backend (not the real one): the voice-ad SDK's server (its own envelope
// {code, message, data}; login, ads and their detail, the spoken text matched against the slogan,
// the reads and behaviour events kept), the Discover grid (App/More) and the voice red packet
// (HXAd/VoiceRed), which pays a read the SDK server recorded as correct, once.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.Store.User;

public class SdkApi {

    /** A media app registered with the SDK server. */
    public static class App {
        public int appId;
        public String appSecret;
    }

    public static class Ad {
        public int adId, sloganId, titleId, pageId;
        public String adName, slogan, reward;
        public double money;
        /** the advertised app's package (every ad here is a download ad) */
        public String packageName;
    }

    /** One reading of an ad by a media user (its logId); status 1 = read correctly. */
    public static class Read {
        public int logId, status, tries;
        public String mediaUserId, successTime = "";
        public Ad ad;
        public boolean rewarded;
    }

    public static class State {
        public final List<App> apps = new ArrayList<>();
        public final List<Ad> ads = new ArrayList<>();
        public final List<Read> reads = new ArrayList<>();
        /** token -> media user id */
        public final Map<String, String> members = new LinkedHashMap<>();
        /** behaviour events, exits, device errors as the SDK sent them */
        public final List<Map<String, String>> events = new ArrayList<>();
        public final List<Map<String, String>> exits = new ArrayList<>();
        public final List<Map<String, String>> errors = new ArrayList<>();
        public final Map<String, String> tips = new LinkedHashMap<>();
        public int uploads;
        /** download and install notices: type download-success / install-start / download-end, logId, packageName */
        public final List<Map<String, String>> installs = new ArrayList<>();
    }

    static void register(StubServer s) {
        Store st = s.store;
        State sdk = st.sdk;
        App app = new App();
        app.appId = 1001;
        app.appSecret = "xrb-voice-secret";
        sdk.apps.add(app);
        addAd(sdk, "好运来商城", "好运来商城天天有好运", 0.3);
        addAd(sdk, "快看小说", "快看小说免费看", 0.2);
        addAd(sdk, "点点外卖", "点点外卖准时送达", 0.2);
        addAd(sdk, "乐享出行", "乐享出行一路畅通", 0.1);
        addAd(sdk, "百味餐厅", "百味餐厅美味到家", 0.1);
        sdk.tips.put("tip_waiting", "按住话筒，大声读出广告语");
        sdk.tips.put("tip_reading", "正在聆听，读完松开话筒");

        s.raw("v1/user/login", r -> {
            if (appOf(sdk, r) == null) return fail(1001, "appid或者appSecret输入有误");
            String token = UUID.randomUUID().toString().replace("-", "");
            sdk.members.put(token, r.p("mediaUserId"));
            return ok(map("token", token, "trackId", UUID.randomUUID().toString()));
        });
        // status 1: an ad is left that this user has not read yet
        s.raw("v1/ad/check-status", r -> {
            if (appOf(sdk, r) == null) return fail(1001, "appid或者appSecret输入有误");
            return ok(map("status", nextAd(sdk, r.p("mediaUserId")) == null ? 0 : 1));
        });
        // the ad to read: the one asked for (more ads, read again) or the next unread one; a new read
        s.raw("v1/ad/single", r -> {
            String user = sdk.members.get(r.token);
            if (user == null) return fail(401, "请先登录");
            Ad ad = r.p("adId") != null ? adOf(sdk, r.i("adId", 0)) : nextAd(sdk, user);
            if (ad == null) return fail(404, "暂无广告");
            Read read = new Read();
            read.logId = sdk.reads.size() + 1;
            read.mediaUserId = user;
            read.ad = ad;
            sdk.reads.add(read);
            return ok(detail(st, read));
        });
        s.raw("v1/ad/help-read", r -> {
            Read read = readOf(sdk, r);
            return read == null ? fail(404, "记录不存在") : ok(detail(st, read));
        });
        // the words heard, matched against the slogan (punctuation and spaces aside)
        s.raw("v1/ad/spot-voice", r -> {
            Read read = readOf(sdk, r);
            if (read == null) return fail(8004, "记录不存在");
            String said = plain(r.p("content"));
            if (read.status != 1 && !said.isEmpty() && said.contains(plain(read.ad.slogan))) {
                read.status = 1;
                read.successTime = Store.now();
            }
            if (read.status != 1) read.tries++;
            return ok(map("isVoiceCorrect", read.status, "successTime", read.successTime));
        });
        s.raw("v1/ad/upload", r -> {
            sdk.uploads++;
            return ok(null);
        });
        s.raw("v1/device/error", r -> {
            sdk.errors.add(map("adId", r.p("adId"), "message", r.p("message")));
            return ok(null);
        });
        s.raw("v1/ad/unread-exit", r -> {
            sdk.exits.add(map("adId", r.p("adId"), "type", r.p("type")));
            return ok(null);
        });
        s.raw("v1/ad/page-config", r -> ok(sdk.tips));
        // the caller's last app downloaded but not installed (no install notice since): the retry-install prompt
        s.raw("v1/ad/install-again", r -> {
            String user = sdk.members.get(r.token);
            Read left = null;
            for (Read read : sdk.reads) {
                if (!read.mediaUserId.equals(user) || read.ad.packageName == null) continue;
                if (noticed(sdk, "download-end", read)) left = read;
                if (noticed(sdk, "download-success", read)) left = null;
            }
            if (left == null) return ok(map("adId", 0));
            Ad ad = left.ad;
            return ok(map("adId", ad.adId, "packageName", ad.packageName, "pageId", ad.pageId, "logId", left.logId,
                    "titleId", ad.titleId, "sloganId", ad.sloganId, "sponsorName", ad.adName, "sponsorLogo", st.img("ad" + ad.adId),
                    "advertDetail", ad.slogan, "waitTime", 5, "showType", 1));
        });
        // download/install notices (download-success is also sent once the app is installed)
        for (String type : new String[]{"download-success", "install-start", "download-end"}) {
            s.raw("v1/ad/notify-" + type, r -> {
                sdk.installs.add(map("type", type, "logId", r.p("logId"), "packageName", r.p("packageName")));
                return ok(null);
            });
        }
        // the result page after a correct read; its page calls rewardSuccess, close offers reading again
        s.raw("v1/ad/over-page", r -> {
            Read read = readOf(sdk, r);
            if (read == null || read.status != 1) return fail(404, "记录不存在");
            Map<String, Object> again = map("adId", String.valueOf(read.ad.adId), "logId", String.valueOf(read.logId),
                    "showPop", true, "showExit", true,
                    "text", map("tips", "再读一条，红包再翻倍", "buttonText", "再帮我读一次", "exitText", "残忍离开"));
            return ok(map("url", st.base + "sdk/over.html?logId=" + read.logId, "logId", String.valueOf(read.logId),
                    "reward", read.ad.reward, "adName", read.ad.adName,
                    "webConfig", map("closeType", 1, "title", "朗读成功", "againRead", again)));
        });
        // more ads: four a page, without the ad just shown
        s.raw("v1/ad/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int page = Math.max(1, r.i("page", 1));
            List<Ad> others = new ArrayList<>();
            for (Ad ad : sdk.ads) if (ad.adId != r.i("adId", 0)) others.add(ad);
            for (int i = (page - 1) * 4; i < Math.min(others.size(), page * 4); i++) {
                Ad ad = others.get(i);
                list.add(map("logId", r.i("sourceId", 0), "adId", String.valueOf(ad.adId), "adName", ad.adName,
                        "iconUrl", st.img("ad" + ad.adId), "reward", ad.reward));
            }
            return ok(list);
        });
        s.raw("v1/behavior/event-report", r -> {
            sdk.events.add(map("trackId", r.p("trackId"), "event", r.p("event"), "adId", r.p("adId"), "ext", r.p("ext")));
            return ok(null);
        });

        // M3: the Discover grid
        String[] more = {"语音红包", "每日签到", "每周福利", "排行榜", "红包大厅", "邀请好友", "浏览赚钱", "外卖红包",
                "游戏试玩", "闲玩赚钱", "多游试玩", "热门活动"};
        for (int i = 0; i < more.length; i++) st.addFace(5, more[i], "more" + (i + 1), 1, st.base + "web/more" + (i + 1) + ".html?");
        s.on("App/More", r -> {
            List<Store.IFace> list = new ArrayList<>();
            for (Store.IFace f : st.iface) if (f.IFType == 5 && f.Status == 1) list.add(f);
            return list;
        });
        // K10: pays the caller's correct reads that are not paid yet (job 63)
        s.on("HXAd/VoiceRed", r -> {
            User u = s.me(r);
            int paid = 0;
            for (Read read : sdk.reads) {
                if (read.status == 1 && !read.rewarded && String.valueOf(u.UID).equals(read.mediaUserId)) {
                    read.rewarded = true;
                    u.WMoney = MoneyApi.r2(u.WMoney + read.ad.money);
                    st.log(u, "语音红包", read.ad.money);
                    paid++;
                }
            }
            return paid > 0 ? 1 : 0;
        });
    }

    static void addAd(State sdk, String name, String slogan, double money) {
        Ad ad = new Ad();
        ad.adId = sdk.ads.size() + 1;
        ad.sloganId = 100 + ad.adId;
        ad.titleId = 200 + ad.adId;
        ad.pageId = 300 + ad.adId;
        ad.adName = name;
        ad.slogan = slogan;
        ad.money = money;
        ad.reward = money + "元红包";
        ad.packageName = "com.voicead.app" + ad.adId;
        sdk.ads.add(ad);
    }

    static boolean noticed(State sdk, String type, Read read) {
        for (Map<String, String> n : sdk.installs)
            if (type.equals(n.get("type")) && String.valueOf(read.logId).equals(n.get("logId"))) return true;
        return false;
    }

    static final int APK_SIZE = 1 << 20;

    /** the SDK's files: the advertised app (/sdk/apk/<adId>.apk, with Range), the privacy and result pages */
    static boolean file(StubServer s, com.sun.net.httpserver.HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/sdk/")) return false;
        byte[] b;
        String type = "text/html; charset=utf-8";
        if (path.matches("/sdk/apk/\\d+\\.apk")) {
            b = new byte[APK_SIZE];
            new java.util.Random(path.hashCode()).nextBytes(b);
            type = "application/vnd.android.package-archive";
        } else if (path.startsWith("/sdk/privacy/")) {
            b = "<html><body><h3>隐私政策</h3><p>本应用仅在你同意后收集必要的设备信息，用于提供服务。</p></body></html>".getBytes("UTF-8");
        } else if (path.equals("/sdk/over.html")) {
            b = ("<html><body><h3>朗读成功，红包已到账</h3><button onclick='android.showAdAppInfo()'>查看应用</button>"
                    + "<script>android.rewardSuccess(android.getLogId())</script></body></html>").getBytes("UTF-8");
        } else {
            return false;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        boolean ranged = m.matches();
        int from = ranged ? Integer.parseInt(m.group(1)) : 0;
        int to = ranged && !m.group(2).isEmpty() ? Math.min(Integer.parseInt(m.group(2)), b.length - 1) : b.length - 1;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ranged) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        ex.sendResponseHeaders(ranged ? 206 : 200, to + 1 - from);
        // the app file goes out in pieces, as over a real network
        try (java.io.OutputStream os = ex.getResponseBody()) {
            for (int i = from; i <= to; i += 65536) {
                os.write(b, i, Math.min(65536, to + 1 - i));
                os.flush();
                if (b.length > 65536) Thread.sleep(40);
            }
        } catch (java.io.IOException closed) {
            // the download was paused
        }
        return true;
    }

    static App appOf(State sdk, StubServer.Req r) {
        for (App a : sdk.apps)
            if (a.appId == r.i("appId", 0) && a.appSecret.equals(r.p("appSecret"))) return a;
        return null;
    }

    static Ad adOf(State sdk, int adId) {
        for (Ad ad : sdk.ads) if (ad.adId == adId) return ad;
        return null;
    }

    static Ad nextAd(State sdk, String user) {
        for (Ad ad : sdk.ads) {
            boolean done = false;
            for (Read read : sdk.reads) done |= read.ad == ad && read.status == 1 && read.mediaUserId.equals(user);
            if (!done) return ad;
        }
        return null;
    }

    /** the caller's read named by logId */
    static Read readOf(State sdk, StubServer.Req r) {
        String user = sdk.members.get(r.token);
        int logId = r.i("logId", 0);
        if (user == null || logId < 1 || logId > sdk.reads.size()) return null;
        Read read = sdk.reads.get(logId - 1);
        return read.mediaUserId.equals(user) ? read : null;
    }

    static String plain(String text) {
        return text == null ? "" : text.replaceAll("[\\p{P}\\p{S}\\s]", "");
    }

    static Map<String, Object> detail(Store st, Read read) {
        Ad ad = read.ad;
        Map<String, Object> d = map("adId", String.valueOf(ad.adId), "sloganId", String.valueOf(ad.sloganId),
                "logId", String.valueOf(read.logId), "titleId", String.valueOf(ad.titleId),
                "pageId", String.valueOf(ad.pageId), "adName", ad.adName, "slogan", ad.slogan, "reward", ad.reward,
                "iconUrl", st.img("ad" + ad.adId), "adAudio", st.base + "cdn/voice/ad" + ad.adId + ".mp3",
                "successAudio", "", "delaySecondClose", 3);
        List<String> posters = new ArrayList<>();
        posters.add(st.img("poster" + ad.adId + "a"));
        posters.add(st.img("poster" + ad.adId + "b"));
        d.put("posters", posters);
        d.put("helpRead", map("sloganAudio", st.base + "cdn/voice/slogan" + ad.adId + ".mp3", "sloganPlayNum", 2,
                "sloganAudioDuration", 0, "advertiseAudio", "", "endAudio", "", "lowVolumeStayTime", 2, "showExit", true,
                "text", map("confirmHeader", "读不准？", "confirmTitle", "听一遍再跟着读", "confirmContent", ad.slogan,
                        "buttonText", "帮我读", "exitText", "放弃红包")));
        d.put("text", map("readyHeader", "准备好了吗", "readyTitle", "先听一遍广告语", "readyContent", ad.slogan));
        d.put("moreAd", map("showExit", true));
        if (ad.packageName != null) {
            d.put("packageName", ad.packageName);
            d.put("downloadUrl", st.base + "sdk/apk/" + ad.adId + ".apk");
            d.put("appPermissionList", List.of(map("name", "读写存储", "desc", "保存下载的文件"),
                    map("name", "网络访问", "desc", "加载商品和订单信息"), map("name", "定位", "desc", "推荐附近的优惠")));
            d.put("advertAppInfo", map("privacyAgreement", st.base + "sdk/privacy/" + ad.adId + ".html"));
        }
        return d;
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 200, "message", "成功", "data", data);
    }

    static Map<String, Object> fail(int code, String message) {
        return map("code", code, "message", message, "data", null);
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], (V) kv[i + 1]);
        return m;
    }
}
