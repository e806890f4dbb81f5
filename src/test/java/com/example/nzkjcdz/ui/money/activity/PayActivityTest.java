/*
 * Drives the recharge screen under Robolectric against the in-process platform held by
 * TestApp.server. The tests cover amount checks, the login gate, the seller's payment-method
 * setting, Alipay orders recorded in fen, the large-amount confirmation, and a successful WeChat
 * result that refreshes the wallet. Each test logs a member in with
 * MoneyActivityTest.loginWithProfile and then opens the screen through open(). Taps go through
 * click(), which drains the main looper after each one. WeChat's answer is injected through its
 * callback activity by handWeChatResult, because no WeChat client exists under Robolectric.
 */
package com.example.nzkjcdz.ui.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import platform.State;
import platform.WalletHandlers;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Builds and sets up the activity, then blocks until the carousel has text; tests treat this
     * as the sign that the screen's startup requests have answered, so checks on loaded values do
     * not race them.
     */
    private static PayActivity open() {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        TextView carousel = a.findViewById(R.id.tv_carousel);
        TestApp.await(() -> carousel.getText().length() > 0);
        return a;
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap until it has). */
    private static void click(PayActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null amount leaves the field as it stands, so the screen's default amount is paid; any
     * other value, the empty string included, is written into the field before the pay button is
     * tapped.
     */
    private static void pay(PayActivity a, String amount) {
        if (amount != null) {
            ((EditText) a.findViewById(R.id.et_pay_money)).setText("");
            ((EditText) a.findViewById(R.id.et_pay_money)).setText(amount);
        }
        click(a, R.id.btn_pay);
    }

    /**
     * Takes the final row of the member's "recharges" list as the order just placed; it must run
     * only after at least one recharge exists, or get(-1) fails.
     */
    private static JsonObject lastRecharge(State.Member m) {
        List<JsonObject> rows = m.list("recharges");
        return rows.get(rows.size() - 1);
    }

    @Test
    public void amountChecksAndWeChatNotInstalled() {
        MoneyActivityTest.loginWithProfile("13800138000");
        PayActivity a = open();
        // The loaded default amount is 250.0 and WeChat is preselected, so paying with no amount
        // typed tries WeChat and hits the not-installed toast.
        assertEquals("250.0", ((TextView) a.findViewById(R.id.tv_pay_money)).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.rb_pay_we_chat)).isChecked());
        pay(a, null);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // errCode -2 is WeChat's cancel code; the screen reports the cancel and stays open instead
        // of finishing.
        handWeChatResult(-2);
        assertEquals("取消支付!", ShadowToast.getTextOfLatestToast());
        assertEquals(false, a.isFinishing());
        pay(a, "");
        assertEquals("金额不能为空！", ShadowToast.getTextOfLatestToast());
        // 0.00 passes the empty check but falls below the 0.01 minimum.
        pay(a, "0.00");
        assertEquals("最小金额不能低于0.01元！", ShadowToast.getTextOfLatestToast());
        // Typing is cut to two decimals rather than rounded: 12.345 becomes 12.34, not 12.35.
        pay(a, "12.345");
        assertEquals("12.34", ((EditText) a.findViewById(R.id.et_pay_money)).getText().toString());
    }

    /** WeChat's answer to a payment, as its callback activity receives it. */
    private static void handWeChatResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noPaymentOpenedAtTheServerIsSaid() {
        // Turning the seller's Weixin flag off before login makes the payment settings arrive with
        // no method open, so the screen toasts and hides the WeChat row.
        TestApp.server.state.seller.addProperty("Weixin", 0);
        MoneyActivityTest.loginWithProfile("13800138000");
        PayActivity a = open();
        assertEquals("后台未开通支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_pay_weixin).getVisibility());
    }

    @Test
    public void notLoggedInGoesToLogin() {
        // An empty PersonInfo leaves no logged-in member, so the pay tap toasts the login prompt
        // and starts LoginActivity instead of placing an order.
        App.getInstance().setPersonInfo(new PersonInfo());
        PayActivity a = open();
        pay(a, null);
        assertEquals("您当前未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipayOrdersWholeFenAndAnUnpaidResultIsReported() {
        State.Member m = MoneyActivityTest.loginWithProfile("13800138000");
        PayActivity a = open();
        // Choosing the Alipay row first switches the method; 19.99 yuan is sent as 1999 fen.
        click(a, R.id.ll_pay_zfb);
        pay(a, "19.99");
        // Alipay cannot complete here, so the order ends "failed"; the wait polls the server state
        // until it does.
        TestApp.await(() -> "failed".equals(State.str(lastRecharge(m), "status")));
        JsonObject order = lastRecharge(m);
        assertEquals(1999, order.get("balance").getAsLong());
        assertEquals("ReAlipay", State.str(order, "rechargeTypeEnum"));
        assertEquals("支付宝支付失败", State.str(order, "auditopinion"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The balance stays at 25000 fen, the same 250.00 the screen showed, because a failed
        // order adds nothing.
        assertEquals(25000, m.balance);
    }

    @Test
    public void aboveTheThresholdTheMessageIsConfirmedAndTheChosenAlipayPays() {
        State.Member m = MoneyActivityTest.loginWithProfile("13800138000");
        PayActivity a = open();
        click(a, R.id.ll_pay_zfb);
        // 600 yuan is over the confirmation threshold, so no order is placed until the dialog's OK
        // is tapped; after it, the order goes out as Alipay for 60000 fen.
        pay(a, "600");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("单次充值金额较大，请确认后再支付", ((TextView) d.findViewById(R.id.tv_dialog_msg)).getText().toString());
        d.findViewById(R.id.bt_dialog_ok).performClick();
        TestApp.await(() -> "failed".equals(State.str(lastRecharge(m), "status")));
        assertEquals("ReAlipay", State.str(lastRecharge(m), "rechargeTypeEnum"));
        assertEquals(60000, lastRecharge(m).get("balance").getAsLong());
    }

    @Test
    public void aPaidWeChatResultClosesRechargeAndTheWalletShowsTheNewBalance() {
        MoneyActivityTest.loginWithProfile("13800138000");
        // The wallet is opened first and kept alive so its balance view can be watched changing
        // from 250.00 after the payment.
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.tv_money);
        TestApp.await(() -> "250.00".equals(money.getText().toString()));
        PayActivity a = open();
        pay(a, null);
        // WeChat is not installed here, so the test places the order the app would, and WeChat Pay both tells
        // the platform it was paid and hands the app its successful result.
        JsonObject req = new JsonObject();
        req.addProperty("token", App.getInstance().getToken());
        // totalFee is in fen: 5000 is 50.00 yuan, so the wallet must reach 250.00 + 50.00 =
        // 300.00.
        req.addProperty("totalFee", 5000);
        // Places the order the way the app would, then marks that order number paid on the
        // platform before the app learns the result.
        WalletHandlers.paid(TestApp.server, TestApp.server.dispatch("unifiedOrderTwo", req, null).get("orderNo").getAsString());
        // errCode 0 is success; the wallet refreshes and the recharge screen finishes.
        handWeChatResult(0);
        TestApp.await(() -> "300.00".equals(money.getText().toString()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void payingBeforeThePaymentSettingsArriveIsRefused() {
        MoneyActivityTest.loginWithProfile("13800138000");
        // Stopping the server before the screen starts makes its settings request fail with the
        // connection toast.
        TestApp.server.stop();
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        TestApp.await(() -> "连接失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast means the message checked next can only come from the pay tap, which
        // is refused because the settings never arrived.
        ShadowToast.reset();
        pay(a, "10");
        assertEquals("连接失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
    }
}
