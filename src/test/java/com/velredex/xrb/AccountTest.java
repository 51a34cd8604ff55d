package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Codec;

import com.velredex.xrb.activity.LoginActivity;
import com.velredex.xrb.activity.RegisterActivity;
import com.velredex.xrb.activity.SmsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 9 and 8: register with an SMS code, then log in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** the users these tests register are removed again, as the other tests expect the seed users alone */
    @After
    public void removeRegistered() {
        server.store.users.values().removeIf(u -> u.Mobile.startsWith("1390000000"));
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerThenLogInBySmsCode() {
        String mobile = "13900000009";
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_mobile, mobile);
        reg.findViewById(R.id.get_code).performClick();
        toast("验证码发送成功");
        type(reg, R.id.et_code, server.store.smsCodes.get(mobile));
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_rpwd, "abc123");
        reg.findViewById(R.id.btn_register).performClick();
        toast("注册成功");
        assertTrue(reg.isFinishing());
        Store.User u = server.store.userByMobile(mobile);
        assertEquals(Codec.MD5.getMessageDigest("abc123".getBytes()), u.Pwd);

        // LoginActivity's "忘记密码" opens the SMS login with the typed mobile, corrected there
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile, mobile.substring(1));
        login.findViewById(R.id.forget_password).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, next).setup().get();
        type(sms, R.id.et_mobile, mobile);
        sms.findViewById(R.id.get_code).performClick();
        toast("验证码发送成功");
        String code = server.store.smsCodes.get(mobile);
        type(sms, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.btn_login).performClick();
        toast("短信验证码验证失败!");
        assertFalse(SharedPref.getInstance(sms).getIsLogin());

        type(sms, R.id.et_code, code);
        sms.findViewById(R.id.btn_login).performClick();
        toast("登录成功");
        SharedPref sp = SharedPref.getInstance(sms);
        assertTrue(sp.getIsLogin());
        assertEquals(String.valueOf(u.UID), sp.getUid());
        assertEquals(u.Token, sp.getAuthtoken());
    }

    @Test
    public void takenMobileAndWrongCodeAreRefused() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_mobile, "13800000001");
        reg.findViewById(R.id.get_code).performClick();
        toast("该手机号已注册");
        assertTrue(reg.findViewById(R.id.get_code).isEnabled());

        type(reg, R.id.et_mobile, "13900000008");
        type(reg, R.id.et_code, "123");
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_rpwd, "abc123");
        reg.findViewById(R.id.btn_register).performClick();
        toast("验证码错误");
        assertEquals(null, server.store.userByMobile("13900000008"));
    }
}
