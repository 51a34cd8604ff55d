package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import cn.droidlover.xdroidmvp.cache.ACache;

import com.velredex.xrb.activity.SplashActivity;
import com.velredex.xrb.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 1 (consent and launch) and job 6 (the agreement pages open in WebViewActivity). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTest {
    private SplashActivity splash;
    private Dialog agreement;

    @Before
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreement = ShadowDialog.getLatestDialog();
    }

    @Test
    public void disagreeStaysAndAgreeOpensMain() {
        agreement.findViewById(R.id.disagree).performClick();
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertEquals("你需要同意《闲人帮隐私政策》方可使用本软件", ((TextView) reminder.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        agreement.findViewById(R.id.agree).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing()); // back from main leaves the app
        assertEquals("true", ACache.get(splash).getAsString("isAgree"));
    }

    @Test
    public void agreedUserGoesStraightToMain() {
        ACache.get(splash).put("isAgree", "true");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity again = controller.get();
        assertEquals(agreement, ShadowDialog.getLatestDialog());
        // switched away during the delay: main opens once the splash is back
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(again).peekNextStartedActivity());
        controller.resume();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        TextView content = agreement.findViewById(R.id.content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(content);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("闲人帮用户协议", intent.getStringExtra("title"));

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/xrb/xyonghuxieyi.html"));
    }
}
