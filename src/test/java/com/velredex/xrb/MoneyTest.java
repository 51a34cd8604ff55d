package com.velredex.xrb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alipay.sdk.app.PayTask;
import com.velredex.xrb.activity.BindingAlipayActivity;
import com.velredex.xrb.activity.DepositActivity;
import com.velredex.xrb.activity.MyAssetsActivity;
import com.velredex.xrb.activity.MyCreditActivity;
import com.velredex.xrb.activity.RechargeActivity;
import com.velredex.xrb.activity.VipActivity;
import com.velredex.xrb.activity.WithdrawActivity;
import com.velredex.xrb.activity.WithdrawLogActivity;
import com.velredex.xrb.activity.WxPayWebActivity;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Jobs 54-60: wallet, transfer, recharge, withdraw, ledger, deposit, VIP, each by a new user. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest extends AppTest {
    private static int next = 300001;
    private Store.User user;
    private MyAssetsActivity wallet;

    /** a new user, logged in, with real name verified (as the My tab stores it) */
    @Before
    public void newUser() {
        synchronized (server) {
            user = new Store.User();
            user.UID = next++;
            user.Mobile = "139" + user.UID;
            user.NickName = "新用户";
            user.VerifyStatus = 2;
            server.store.users.put(user.UID, user);
        }
        loginAs(user.UID);
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).putInt("VerifyStatus", 2);
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    private void openWallet(double earnings) {
        user.WMoney = earnings;
        wallet = Robolectric.buildActivity(MyAssetsActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.allMoney).length() > 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** the activity the screen started, launched by that intent */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** clicks and idles, as butterknife's debouncing re-enables clicks on the main thread */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void transfer(String money) {
        click(wallet, R.id.transition);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edittext)).setText(money);
        d.findViewById(R.id.confirm).performClick();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    private boolean logged(String title, String money) {
        synchronized (server) {
            return server.store.logs.stream().anyMatch(l -> l.UID == user.UID && l.Title.equals(title) && l.Money.equals(money));
        }
    }

    @Test
    public void walletShowsTheBalances() {
        openWallet(12.5);
        assertEquals("12.5", text(wallet, R.id.allMoney));
        assertEquals("12.5", text(wallet, R.id.cash_money));
        assertEquals("0.0", text(wallet, R.id.recharge_money));
        assertEquals("0.0", text(wallet, R.id.deposit));
    }

    @Test
    public void earningsMoveToTheRechargeBalance() {
        openWallet(12.5);
        transfer("20");
        toast("可转入余额不足");
        transfer("10");
        toast("操作成功!");
        waitFor(() -> text(wallet, R.id.recharge_money).equals("10.0"));
        assertEquals("2.5", text(wallet, R.id.cash_money));
        assertTrue(logged("佣金转入充值余额", "+10.00"));
    }

    private RechargeActivity recharge() {
        openWallet(0);
        click(wallet, R.id.recharge);
        RechargeActivity r = follow(wallet, RechargeActivity.class);
        waitFor(() -> text(r, R.id.blance).equals("余额：0.0元"));
        click(r, R.id.money1);
        return r;
    }

    @Test
    public void alipayRechargeAnswersUnpaid() {
        RechargeActivity r = recharge();
        click(r, R.id.btnConfirm);
        toast("支付已取消");
        assertFalse(r.isFinishing());
        assertEquals(0, user.CMoney, 0);
        assertTrue(server.store.orders.stream().anyMatch(o -> o.UID == user.UID && o.Money == 30 && !o.Paid));
    }

    @Test
    public void paidAlipayRechargeCreditsTheBalance() {
        PayTask.setPaid(true);
        RechargeActivity r = recharge();
        click(r, R.id.btnConfirm);
        toast("充值成功!");
        assertTrue(r.isFinishing());
        assertEquals(30, user.CMoney, 0);
        assertTrue(logged("支付宝充值", "+30.00"));
    }

    @Test
    public void wechatRechargeLoadsTheServersPayPage() {
        RechargeActivity r = recharge();
        click(r, R.id.ll_pay2);
        click(r, R.id.btnConfirm);
        waitFor(() -> shadowOf(r).peekNextStartedActivity() != null);
        WxPayWebActivity page = follow(r, WxPayWebActivity.class);
        Store.Order o = server.store.orders.get(server.store.orders.size() - 1);
        assertEquals(2, o.Platform);
        assertFalse(o.Paid);
        assertEquals("http://127.0.0.1:" + server.port() + "/Pay/WxPage?order=" + o.ID,
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private WithdrawActivity withdraw(double earnings) {
        openWallet(earnings);
        click(wallet, R.id.withdraw);
        WithdrawActivity w = follow(wallet, WithdrawActivity.class);
        click(w, R.id.ll_blance1);
        return w;
    }

    @Test
    public void withdrawalIsMadeAndLogged() {
        WithdrawActivity w = withdraw(20);
        click(w, R.id.change);
        BindingAlipayActivity bind = follow(w, BindingAlipayActivity.class);
        ((EditText) bind.findViewById(R.id.alipay)).setText("new@example.com");
        click(bind, R.id.submit);
        toast("修改成功");
        assertEquals("new@example.com", user.Alipay);
        // a lone decimal point is no amount yet
        ((EditText) w.findViewById(R.id.extractMoney)).setText(".");
        click(w, R.id.btnConfirm);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入最低"));
        ((EditText) w.findViewById(R.id.extractMoney)).setText("12");
        assertEquals("11.88元", text(w, R.id.accountMoney));
        click(w, R.id.btnConfirm);
        toast("提现成功");
        assertTrue(w.isFinishing());
        assertEquals(8, user.WMoney, 0);
        assertTrue(logged("提现到支付宝（手续费0.12元）", "-12.00"));
        WithdrawActivity again = withdraw(8);
        waitFor(() -> text(again, R.id.account).equals("支付宝账号：new@example.com"));
        click(again, R.id.base_right);
        WithdrawLogActivity log = follow(again, WithdrawLogActivity.class);
        waitFor(() -> texts(log.getWindow().getDecorView()).contains("提现到支付宝（审核中）"));
        assertTrue(texts(log.getWindow().getDecorView()).contains("12"));
    }

    @Test
    public void withdrawalOverTheBalanceShowsTheServersMessage() {
        user.Alipay = "new@example.com";
        WithdrawActivity w = withdraw(20);
        ((EditText) w.findViewById(R.id.extractMoney)).setText("50");
        click(w, R.id.btnConfirm);
        toast("可提现余额不足");
        assertFalse(w.isFinishing());
        assertEquals(20, user.WMoney, 0);
    }

    @Test
    public void rechargeBalanceWithdrawalTakesTheNonVipRate() {
        user.Alipay = "new@example.com";
        openWallet(10);
        transfer("10");
        toast("操作成功!");
        click(wallet, R.id.extract);
        WithdrawActivity w = follow(wallet, WithdrawActivity.class);
        click(w, R.id.ll_blance2);
        ((EditText) w.findViewById(R.id.extractMoney)).setText("10");
        assertEquals("9.5元", text(w, R.id.accountMoney));
        click(w, R.id.btnConfirm);
        toast("提现成功");
        assertEquals(0, user.CMoney, 0);
        assertTrue(logged("提现到支付宝（手续费0.50元）", "-10.00"));
    }

    @Test
    public void ledgerListsTheMovements() {
        openWallet(5);
        transfer("5");
        toast("操作成功!");
        click(wallet, R.id.balaceDetail);
        MyCreditActivity ledger = follow(wallet, MyCreditActivity.class);
        waitFor(() -> texts(ledger.getWindow().getDecorView()).contains("佣金转入充值余额"));
        assertTrue(texts(ledger.getWindow().getDecorView()).contains("+5.00"));
    }

    @Test
    public void depositIsPaidAndReleased() {
        openWallet(150);
        transfer("150");
        toast("操作成功!");
        click(wallet, R.id.deposit_recharge);
        DepositActivity d = follow(wallet, DepositActivity.class);
        click(d, R.id.btn_jn);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("100");
        pay.findViewById(R.id.btn_confirm).performClick();
        toast("缴纳成功");
        waitFor(() -> text(d, R.id.money).equals("100"));
        assertEquals(50, user.CMoney, 0);
        click(d, R.id.btn_sf);
        confirm();
        toast("释放成功");
        waitFor(() -> d.findViewById(R.id.status).getVisibility() == View.VISIBLE);
        assertEquals(2, user.FType);
        // refunded to the recharge balance once the 7 days are up
        user.FRelease = System.currentTimeMillis();
        DepositActivity later = Robolectric.buildActivity(DepositActivity.class).setup().get();
        waitFor(() -> text(later, R.id.money).equals("0"));
        assertEquals(150, user.CMoney, 0);
        assertTrue(logged("保证金退还", "+100.00"));
    }

    @Test
    public void depositOverTheBalanceOffersRecharge() {
        openWallet(0);
        click(wallet, R.id.deposit_recharge);
        DepositActivity d = follow(wallet, DepositActivity.class);
        click(d, R.id.btn_jn);
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.money)).setText("100");
        pay.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != pay
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足请充值"));
        confirm();
        follow(d, RechargeActivity.class);
        assertEquals(0, user.FMoney);
    }

    @Test
    public void vipTierIsBoughtAndItsExpiryShows() {
        openWallet(40);
        transfer("40");
        toast("操作成功!");
        FragmentActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = vip.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.velredex.xrb.fragment.Vip1Fragment).findFirst().get().getView();
        tab.findViewById(R.id.btn).performClick();
        confirm();
        toast("开通成功");
        String expiry = LocalDate.now().plusMonths(1).toString();
        waitFor(() -> ((TextView) tab.findViewById(R.id.date)).getText().toString().equals("月会员(到期时间：" + expiry + ")"));
        assertEquals(1, user.Viper);
        assertEquals(10, user.CMoney, 0);
        assertTrue(logged("开通月会员", "-30.00"));
        // a second month costs more than is left
        tab.findViewById(R.id.btn).performClick();
        confirm();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，请先充值"));
    }
}
