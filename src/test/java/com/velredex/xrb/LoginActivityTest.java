package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.velredex.xrb.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 7: log in with mobile and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {
    private LoginActivity login;

    @Before
    public void launch() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(String mobile, String pwd, boolean agreed) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.ic_rule_check)).setChecked(agreed);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginStoresTheSession() {
        submit("13800000001", "123456", true);
        waitFor(login::isFinishing);
        SharedPref sp = SharedPref.getInstance(login);
        assertTrue(sp.getIsLogin());
        assertEquals("100001", sp.getUid());
        assertEquals(server.store.userByMobile("13800000001").Token, sp.getAuthtoken());
        assertEquals("123456", sp.getPwd());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        submit("13800000001", "654321", true);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(SharedPref.getInstance(login).getIsLogin());
    }

    @Test
    public void agreementMustBeTicked() {
        submit("13800000001", "123456", false);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
