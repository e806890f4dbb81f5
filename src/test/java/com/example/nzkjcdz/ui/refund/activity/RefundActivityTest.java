/*
 * Reaches the refund screen the way a member does, from the wallet's menu, for a member whose
 * profile and recharges come from MoneyActivityTest.loginWithProfile. The refund screen splits the
 * balance into a refundable part and a non-refundable part, each with its own list of recharges. A
 * submission goes through a confirm dialog and lands in the member's refund list on the test
 * platform. The wallet activity stays alive, so the test can check that it reloads its balance
 * after a refund.
 */
package com.example.nzkjcdz.ui.refund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.activity.MoneyActivityTest;
import com.example.nzkjcdz.ui.refundrecord.activity.RefundRecordActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    private static void click(RefundActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(RefundActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the refund screen from the wallet's menu, as a member does. */
    private static RefundActivity fromWallet(MoneyActivity wallet) {
        wallet.findViewById(R.id.tv_menu).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        RefundActivity a = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        // The non-refundable figure is shown once the screen's load has completed; both tests have
        // 50.00 there.
        TestApp.await(() -> "50.00".equals(text(a, R.id.tv_nomoney)));
        return a;
    }

    private static void submit(RefundActivity a) {
        click(a, R.id.bt_ok);
        // bt_ok only opens the confirm dialog; the request is sent from the dialog's own button.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
    }

    @Test
    public void askForTheRefundableBalanceThenTheWalletReloads() {
        State.Member m = MoneyActivityTest.loginWithProfile("13800138000");
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        TextView money = wallet.findViewById(R.id.tv_money);
        // The wallet holds 250.00, of which 200.00 can be refunded, leaving 50.00 that cannot.
        TestApp.await(() -> "250.00".equals(money.getText().toString()));
        RefundActivity a = fromWallet(wallet);
        assertEquals("200.00", text(a, R.id.tv_money));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((ListView) a.findViewById(R.id.recyclerView02)).getAdapter().getCount());
        // Switching to the non-refundable tab shows its list and hides the refundable one.
        click(a, R.id.ll_Non_refundable);
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView02).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());

        submit(a);
        TestApp.await(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the refund, the wallet reloads to the 50.00 that remains.
        TestApp.await(() -> "50.00".equals(money.getText().toString()));
        List<JsonObject> refunds = m.list("refunds");
        // The server stores the refund in cents, so 200.00 is 20000, and the refund waits for
        // approval.
        assertEquals(20000, refunds.get(refunds.size() - 1).get("balance").getAsLong());
        assertEquals("AwaitingApproval", State.str(refunds.get(refunds.size() - 1), "checkStatus"));
    }

    @Test
    public void nothingRefundableIsRefusedAndTheRecordButtonOpensTheHistory() {
        State.Member m = MoneyActivityTest.loginWithProfile("13800138000");
        // Marking the second recharge as not refundable and cutting the balance to 50.00 leaves
        // nothing to refund.
        m.list("recharges").get(1).addProperty("canRefund", 0);
        m.balance = 5000;
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        TestApp.await(() -> "50.00".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString()));
        RefundActivity a = fromWallet(wallet);
        assertEquals("0.00", text(a, R.id.tv_money));
        click(a, R.id.ll_refundable);
        // With no refundable recharges, the refundable tab shows its empty view instead of a list.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tv_Noorder).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView02).getVisibility());
        submit(a);
        TestApp.await(() -> "暂无可退款金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refused request adds nothing to the one refund the member already has.
        assertEquals(1, m.list("refunds").size());

        click(a, R.id.bt_refund_Record);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record screen receives the refund instructions as an extra.
        assertTrue(next.getStringExtra("refundInstruction").startsWith("充值余额可申请原路退回"));
    }
}
