package com.velredex.xrb;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import stubserver.StubServer;

/**
 * Runs the app against the stand-in server on the port the app's api_base_url names (8090).
 */
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = StubServer.start(8090);
    }

    /**
     * ButterKnife takes one click per frame and re-enables clicks from a message on the main
     * looper, which Robolectric drops between tests: start each test with clicks enabled.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** the manifest's content providers, as the device would create them (Picasso takes its context from one) */
    @Before
    public void createProviders() {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** logs the seed user in as the password login would store it, with a token the server knows */
    protected static void loginAs(int uid) {
        server.store.users.get(uid).Token = "token" + uid;
        SharedPref sp = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        sp.setUid(String.valueOf(uid));
        sp.setAuthtoken("token" + uid);
        sp.saveIsLogin(true);
    }

    /**
     * idles the main looper until the condition holds (HTTP answers arrive on other threads); the
     * app's clock moves on 100 ms a round
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** the texts of the visible TextViews under the view */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
