package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.webkit.WebView;
import android.widget.TextView;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansalix.ad.replacelib.support.RetryInstallDialog;
import com.lansalix.ad.ui.activity.SpeechMoreAdActivity;
import com.lansalix.ad.ui.activity.SpeechVoiceActivity;
import com.lansalix.ad.ui.activity.SpeechVoiceAppInfoActivity;
import com.lansalix.ad.ui.activity.SpeechVoiceAppPermissionActivity;
import com.lansalix.ad.ui.activity.SpeechWebLocationActivity;
import com.lansalix.ad.ui.activity.SpeechWebViewActivity;
import com.lansalix.ad.utils.download.Speech_MyDownloadService;
import com.lansalix.ad.ui.custom.CustomVoiceImage;
import com.velredex.xrb.activity.BrowseTaskActivity;
import com.velredex.xrb.activity.EverdayActivity;
import com.velredex.xrb.activity.PackageActivity;
import com.velredex.xrb.activity.RankingActivity;
import com.velredex.xrb.activity.SigninActivity;
import com.velredex.xrb.activity.WaimaiHbActivity;
import com.velredex.xrb.activity.WebViewActivity;
import com.xianwan.sdklibrary.helper.AdWallActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.SdkApi;
import stubserver.Store;

/** Job 63 (the voice red packet through the voice-ad SDK) and job 83 (the Discover grid). */
@RunWith(RobolectricTestRunner.class)
public class VoiceRedPacketTest extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<Speech_MyDownloadService> downloads;
    private MainActivity main;

    @Before
    public void setUp() {
        loginAs(100001);
        // every ad audio plays for two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        main = c.get();
        main.findViewById(R.id.tab_discover).performClick();
    }

    @After
    public void tearDown() {
        System.clearProperty("speech.said");
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        if (downloads != null) downloads.destroy();
    }

    @Test
    public void readingTheSloganPaysTheVoiceRedPacket() throws Exception {
        Store.User user = server.store.users.get(100001);
        double before = user.WMoney;
        SpeechVoiceActivity voice = openVoiceScreen();
        String slogan = ((TextView) voice.findViewById(com.lansalix.ad.R.id.tv_slogan)).getText().toString();
        System.setProperty("speech.said", slogan + "！");
        read(voice);
        View screen = voice.getWindow().getDecorView();
        waitFor(() -> texts(screen).stream().anyMatch(t -> t.startsWith("朗读成功，获得")));
        // the result page opens; its page's bridge tells the host, which is paid
        waitFor(() -> shadowOf(voice).peekNextStartedActivity() != null);
        SpeechWebLocationActivity over = start(SpeechWebLocationActivity.class, shadowOf(voice).getNextStartedActivity());
        assertTrue(voice.isFinishing());
        SdkApi.Read read = server.store.sdk.reads.get(server.store.sdk.reads.size() - 1);
        assertEquals(1, read.status);
        Object bridge = shadowOf((WebView) over.findViewById(com.lansalix.ad.R.id.web_view)).getJavascriptInterface("android");
        bridge.getClass().getMethod("rewardSuccess", String.class).invoke(bridge, String.valueOf(read.logId));
        waitFor(() -> user.WMoney > before);
        assertTrue(read.rewarded);
        assertEquals("语音红包", server.store.logs.get(server.store.logs.size() - 1).Title);
        // the bridge gives the SDK token to the page this screen opened, not to another site's
        java.lang.reflect.Method getToken = bridge.getClass().getMethod("getToken");
        assertFalse(((String) getToken.invoke(bridge)).isEmpty());
        ((WebView) over.findViewById(com.lansalix.ad.R.id.web_view)).loadUrl("http://other.example/page.html");
        assertEquals("", getToken.invoke(bridge));
        // closing it offers reading again, which restarts the reading screen with the next ad
        over.findViewById(com.lansalix.ad.R.id.icon_back).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(texts(again.getWindow().getDecorView()).contains("再读一条，红包再翻倍"));
        again.findViewById(com.lansalix.ad.R.id.xzvoice_dialog_confirm_btn).performClick();
        waitFor(() -> shadowOf(over).peekNextStartedActivity() != null);
        SpeechVoiceActivity next = start(SpeechVoiceActivity.class, shadowOf(over).getNextStartedActivity());
        String nextSlogan = ((TextView) next.findViewById(com.lansalix.ad.R.id.tv_slogan)).getText().toString();
        assertFalse(nextSlogan.isEmpty() || nextSlogan.equals(slogan));
    }

    @Test
    public void aDownloadAdsAppIsListedDownloadedAndHandedToTheInstaller() throws Exception {
        ShadowStatFs.registerStats("/", 100000, 100000, 100000); // the device has room for the app (FileDownloader checks)
        SpeechVoiceActivity voice = openVoiceScreen();
        voice.findViewById(com.lansalix.ad.R.id.tv_app_info).performClick();
        SpeechVoiceAppInfoActivity info = start(SpeechVoiceAppInfoActivity.class, shadowOf(voice).getNextStartedActivity());
        String app = ((TextView) voice.findViewById(com.lansalix.ad.R.id.tv_ad_name)).getText().toString();
        assertTrue(texts(info.getWindow().getDecorView()).contains(app));
        // the permission list, then the privacy page, whose download button starts the download
        info.findViewById(com.lansalix.ad.R.id.tv_app_auth).performClick();
        Activity perms = start(SpeechVoiceAppPermissionActivity.class, shadowOf(info).getNextStartedActivity());
        RecyclerView list = perms.findViewById(com.lansalix.ad.R.id.rv_permission);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list).contains("读写存储"));
        info.findViewById(com.lansalix.ad.R.id.tv_app_privacy).performClick();
        SpeechWebViewActivity privacy = start(SpeechWebViewActivity.class, shadowOf(info).getNextStartedActivity());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        WebView page = privacy.findViewById(com.lansalix.ad.R.id.web_view);
        assertEquals("http://127.0.0.1:" + server.port() + "/sdk/privacy/1.html", shadowOf(page).getLastLoadedUrl());
        privacy.findViewById(com.lansalix.ad.R.id.tv_progress).performClick();
        // the download runs in the SDK's service; pause, quitting asks first, then resume
        TextView state = info.findViewById(com.lansalix.ad.R.id.tv_download);
        runServices(() -> state.getText().toString().matches("下载中 ([1-9]\\d?|100)%"));
        info.findViewById(com.lansalix.ad.R.id.pb_download).performClick();
        runServices(() -> downloads.get().pausedNames.contains(app));
        runServices(() -> true);
        assertTrue("a paused download stays paused", downloads.get().pausedNames.contains(app));
        waitFor(() -> info.findViewById(com.lansalix.ad.R.id.iv_close).getVisibility() == View.VISIBLE);
        info.findViewById(com.lansalix.ad.R.id.iv_close).performClick();
        assertTrue(texts(info.getWindow().getDecorView()).contains("应用正在下载，确定退出吗？"));
        info.findViewById(com.lansalix.ad.R.id.tv_quit_cancel).performClick();
        Thread.sleep(900); // the download button drops a tap within 800 ms (wall clock) of the last
        info.findViewById(com.lansalix.ad.R.id.pb_download).performClick();
        runServices(() -> state.getText().toString().equals("立即安装"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        waitFor(() -> server.store.sdk.installs.size() >= 2);
        SdkApi.Read read = server.store.sdk.reads.get(server.store.sdk.reads.size() - 1);
        String logId = read.logId + "";
        assertTrue(server.store.sdk.installs.contains(Map.of("type", "download-end", "logId", logId, "packageName", read.ad.packageName)));
        assertTrue(server.store.sdk.installs.contains(Map.of("type", "install-start", "logId", logId, "packageName", read.ad.packageName)));
        // the next reading screen offers to install the app left uninstalled
        openVoiceScreen();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RetryInstallDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(texts(retry.getWindow().getDecorView()).contains(app));
        retry.findViewById(com.lansalix.ad.R.id.dialog_action_button).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** hosts the services the SDK starts (the download service, FileDownloader's) until the condition holds */
    private void runServices(java.util.function.BooleanSupplier done) {
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (i.getComponent().getClassName().equals(Speech_MyDownloadService.class.getName())) {
                    if (downloads == null) {
                        // FileDownloader binds its own download service
                        FileDownloadService fd = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
                        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                                fd.onBind(new Intent()));
                        downloads = Robolectric.buildService(Speech_MyDownloadService.class).create();
                    }
                    downloads.withIntent(i).startCommand(0, 0);
                }
            }
            return done.getAsBoolean();
        });
    }

    @Test
    public void wrongWordsAreRefused() {
        SpeechVoiceActivity voice = openVoiceScreen();
        System.setProperty("speech.said", "今天天气不错");
        read(voice);
        View screen = voice.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("读得不对，请再读一次"));
        SdkApi.Read read = server.store.sdk.reads.get(server.store.sdk.reads.size() - 1);
        assertEquals(0, read.status);
        assertEquals(1, read.tries);
        assertTrue(voice.findViewById(R.id.detail_record_btn).isEnabled());
    }

    @Test
    public void twoWrongReadsOfferHelpReadingThenTheReadCounts() {
        SpeechVoiceActivity voice = openVoiceScreen();
        String slogan = ((TextView) voice.findViewById(com.lansalix.ad.R.id.tv_slogan)).getText().toString();
        System.setProperty("speech.said", "说错了");
        for (int i = 0; i < 2; i++) {
            read(voice);
            waitFor(() -> voice.findViewById(com.lansalix.ad.R.id.detail_record_btn).isEnabled());
        }
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.lansalix.ad.R.id.xzvoice_dialog_confirm_btn).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        SpeechVoiceActivity helped = start(SpeechVoiceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitFor(() -> helped.findViewById(com.lansalix.ad.R.id.detail_record_btn).isEnabled());
        System.setProperty("speech.said", slogan);
        read(helped);
        waitFor(() -> server.store.sdk.reads.stream().anyMatch(r -> r.ad.slogan.equals(slogan) && r.status == 1));
    }

    @Test
    public void moreAdsListTheServersAdsAndOpenOne() {
        SpeechVoiceActivity voice = openVoiceScreen();
        String shown = ((TextView) voice.findViewById(com.lansalix.ad.R.id.tv_ad_name)).getText().toString();
        View close = voice.findViewById(com.lansalix.ad.R.id.icon_back);
        waitFor(close::isEnabled);
        close.performClick();
        SpeechMoreAdActivity more = start(SpeechMoreAdActivity.class, shadowOf(voice).getNextStartedActivity());
        RecyclerView list = more.findViewById(com.lansalix.ad.R.id.rv_more_ad);
        waitFor(() -> list.getChildCount() == 4);
        assertFalse(texts(list).contains(shown));
        more.findViewById(com.lansalix.ad.R.id.tv_more_change).performClick();
        waitFor(() -> server.store.sdk.events.stream().anyMatch(e -> "moread_change_click".equals(e.get("event"))));
        waitFor(() -> list.getChildCount() == 4);
        String picked = texts(list.getChildAt(0)).get(0);
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        SpeechVoiceActivity next = start(SpeechVoiceActivity.class, shadowOf(more).getNextStartedActivity());
        assertTrue(texts(next.getWindow().getDecorView()).contains(picked));
    }

    @Test
    public void eachGridEntryOpensItsScreen() {
        RecyclerView grid = grid();
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        Object[][] routes = {{"排行榜", RankingActivity.class}, {"每周福利", EverdayActivity.class},
                {"外卖红包", WaimaiHbActivity.class}, {"浏览赚钱", BrowseTaskActivity.class},
                {"红包大厅", PackageActivity.class}, {"每日签到", SigninActivity.class}, {"热门活动", WebViewActivity.class},
                {"多游试玩", AdWallActivity.class}, {"闲玩赚钱", AdWallActivity.class}, {"游戏试玩", AdWallActivity.class}};
        for (Object[] route : routes) {
            tap(grid, (String) route[0]);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
        }
        tap(grid, "邀请好友");
        assertTrue(((RadioButton) main.findViewById(R.id.tab_invite)).isChecked());
    }

    /** Discover "语音红包": the status check, the SDK's login and ad, then the reading screen once the ad is heard */
    private SpeechVoiceActivity openVoiceScreen() {
        RecyclerView grid = grid();
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        tap(grid, "语音红包");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SpeechVoiceActivity voice = start(SpeechVoiceActivity.class, shadowOf(main).getNextStartedActivity());
        CustomVoiceImage mic = voice.findViewById(com.lansalix.ad.R.id.detail_record_btn);
        waitFor(mic::isEnabled);
        return voice;
    }

    /** the Discover tab's grid (the home tab has a list of the same id) */
    private RecyclerView grid() {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof com.velredex.xrb.fragment.DiscoverFragment) return f.getView().findViewById(R.id.recyclerview);
        throw new AssertionError("no Discover tab");
    }

    /** press and hold the microphone, then let go */
    private static void read(SpeechVoiceActivity voice) {
        CustomVoiceImage mic = voice.findViewById(com.lansalix.ad.R.id.detail_record_btn);
        View button = mic.getVoiceImageLayout();
        float x = (button.getLeft() + button.getRight()) / 2f, y = (button.getTop() + button.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y, 0));
    }

    private <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** scrolls the list to the entry with the label and taps it */
    static void tap(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            grid.scrollToPosition(i);
            waitFor(() -> true);
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (texts(grid.getChildAt(j)).contains(label)) {
                    grid.getChildAt(j).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no " + label);
    }
}
