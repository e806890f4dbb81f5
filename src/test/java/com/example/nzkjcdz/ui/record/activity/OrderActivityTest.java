/*
 * Drives the order-history screen under Robolectric against the in-process test platform behind
 * TestApp: it logs a member in, builds OrderActivity and reads results back from its pinned-header
 * expandable list, where each group is one month of orders. Helpers read the adapter, find
 * on-screen rows and reach the pinned header through reflection, because the month buttons live
 * there and not among the list's children. Each test waits for the asynchronous loads with
 * TestApp.await before asserting. The tests cover paging, refresh, opening a bill or a month, the
 * empty and expired-login cases, and the invoice request with its minimum total.
 */
package com.example.nzkjcdz.ui.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivityTest;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
    private OrderActivity activity;
    private PinnedHeaderExpandableListView list;

    /**
     * Logs in first so that the activity's first load is made with that member's token; the list
     * field is only valid after this runs.
     */
    private void open(String phone) {
        TestApp.login(phone);
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        list = activity.findViewById(R.id.expandablelist);
    }

    private int groups() {
        // Returns -1 while no adapter is set, so a wait for 0 groups only passes once a reply has
        // arrived with no months, not before the first load.
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    private BigChargeHistoryInfo group(int i) {
        return (BigChargeHistoryInfo) list.getExpandableListAdapter().getGroup(i);
    }

    /** The "提交成功" dialog the form shows once the platform took the request. */
    private static boolean submitted() {
        // Only the newest dialog is checked, so an older success dialog still open does not count.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null ? null : d.findViewById(R.id.tv_dialog_title);
        return d != null && d.isShowing() && title != null && "提交成功".equals(title.getText().toString());
    }

    private static void tap(View v) {
        v.performClick();
        // Runs the pending main-looper work, so click handlers that post to the main thread have
        // finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order row of a month as the list shows it. */
    private View row(int group, int child) {
        // The flat position counts group headers and expanded children; subtracting the first
        // visible position turns it into an index among the laid-out children, and that gives null
        // when the row is off screen or not laid out yet.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private View header() throws Exception {
        // The pinned header is drawn by the list itself and is not one of its children, so its
        // buttons can only be reached through this private field.
        Field f = PinnedHeaderExpandableListView.class.getDeclaredField("mHeaderView");
        f.setAccessible(true);
        return (View) f.get(list);
    }

    @Test
    public void ordersComeMonthByMonthMoreAddsOlderOnesAndRowsOpenTheirBills() throws Exception {
        open("13800138000");
        TestApp.await(() -> groups() == 1);
        assertEquals("2026-12", group(0).month);
        assertEquals("-60.0元", ((TextView) row(0, 0).findViewById(R.id.tv_cast)).getText().toString());
        assertEquals("广州塔充电站", ((TextView) row(0, 1).findViewById(R.id.tv_name)).getText().toString());
        // Each tap loads one older month; after the third month the button is hidden, because the
        // server has nothing older.
        TextView more = activity.findViewById(R.id.tv_load);
        tap(more);
        TestApp.await(() -> groups() == 2);
        assertEquals("2026-11", group(1).month);
        tap(more);
        TestApp.await(() -> groups() == 3);
        assertEquals("2026-09", group(2).month);
        // Builds the child view straight from the adapter, because the third month's rows need not
        // be laid out on screen.
        assertEquals("已开票", ((TextView) list.getExpandableListAdapter().getChildView(2, 0, true, null, list)
                .findViewById(R.id.tv_type)).getText().toString());
        assertEquals(View.GONE, more.getVisibility());

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // A pull-to-refresh drops the paged months and starts again from the newest one.
        TestApp.await(() -> groups() == 1);
        assertEquals("2026-12", group(0).month);

        // The position passed is the flat position, the same one a real tap reports, so the row's
        // bill number travels in the intent.
        list.performItemClick(row(0, 0), list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        Intent bill = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("202612100930001", bill.getStringExtra("billNo"));
        tap(header().findViewById(R.id.ll_monthly_bill));
        Intent month = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MonthlyBillActivity.class.getName(), month.getComponent().getClassName());
        assertEquals("2026-12", month.getStringExtra("month"));
    }

    @Test
    public void aNewOrderShowsTheWalletBalanceAfterItsBill() {
        TestApp.login("13800138000");
        // A fresh 30-minute charge becomes the newest order, so it is the first row of the first
        // month.
        ChargeActivityTest.charged(30);
        open("13800138000");
        TestApp.await(() -> groups() == 1);
        assertEquals("天河体育中心充电站充电", ((TextView) row(0, 0).findViewById(R.id.tv_name)).getText().toString());
        // The server keeps the balance in cents; dividing by 100.0 gives the yuan figure the row
        // shows after its bill.
        assertEquals("余额:" + TestApp.server.state.members.get("13800138000").balance / 100.0 + "元",
                ((TextView) row(0, 0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void noOrdersAtAllShowsTheEmptyState() {
        // This member has no orders on the test platform.
        open("13900139000");
        TestApp.await(() -> groups() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_comment).getVisibility());
    }

    @Test
    public void anExpiredLoginLogsOutAndAsksToLogInAgain() {
        // The server treats an unknown token as an expired login; the screen must clear the token
        // and show a dialog asking the member to log in again.
        App.getInstance().setToken("expired");
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        TestApp.await(() -> App.getInstance().getToken() == null && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void invoiceNeedsAChosenOrderAndTheMinimumThenTheMonthReloadsInvoiced() throws Exception {
        open("13800138000");
        TestApp.await(() -> groups() == 1);
        // Loads a second month, so the later wait for a single group proves that the screen
        // reloaded after the invoice.
        tap(activity.findViewById(R.id.tv_load));
        TestApp.await(() -> groups() == 2);
        // Switches the list into selection mode, which shows the check boxes and the request
        // button.
        tap(header().findViewById(R.id.showbill));
        View ask = activity.findViewById(R.id.btn_askbill);
        tap(ask);
        // With nothing chosen, the request is refused with the at-least-one-order toast.
        assertEquals("请选择至少一张订单", ShadowToast.getTextOfLatestToast());
        tap(row(0, 0).findViewById(R.id.check_box));
        tap(ask);
        // The first order alone is 60.00, below the 100.00 minimum.
        assertEquals("发票总金额不能低于100.00元", ShadowToast.getTextOfLatestToast());
        tap(row(0, 1).findViewById(R.id.check_box));
        // Adding the second order gives 60.00 + 54.00 = 114.00, which passes and opens the form
        // fragment.
        tap(ask);

        Fragment form = activity.getSupportFragmentManager().findFragmentByTag("AskReceiptFragment");
        View v = form.getView();
        assertEquals("114.00", ((TextView) v.findViewById(R.id.tv_invoiceMoney)).getText().toString());
        tap(v.findViewById(R.id.rb_invoiceRise));
        ((EditText) v.findViewById(R.id.et_invoiceRise)).setText("示例科技有限公司");
        ((EditText) v.findViewById(R.id.et_email)).setText("finance@example.com");
        tap(v.findViewById(R.id.btn_askbill));
        // Choosing an enterprise title makes the taxpayer number mandatory, so this submit is
        // refused.
        assertEquals("企业纳税人识别号不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_dutyParagraph)).setText("91440101MA5XXXXX1X");
        tap(v.findViewById(R.id.btn_askbill));
        // This is the member's live invoice list on the server; the wait below ends only when the
        // entry is stored and the success dialog is showing.
        List<JsonObject> invoices = TestApp.server.state.members.get("13800138000").list("invoices");
        TestApp.await(() -> invoices.size() == 2 && submitted());
        assertEquals("QiYe", invoices.get(0).get("invoiceRiseTypeEnum").getAsString());
        // Amounts go to the server in cents, so 114.00 becomes 11400.
        assertEquals(11400, invoices.get(0).get("actualBalance").getAsLong());

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_close));
        // Closing the success dialog reloads from the newest month, so the paged second month is
        // gone and both chosen orders come back marked as invoiced.
        TestApp.await(() -> groups() == 1 && group(0).billsListst.get(0).ifInvoice);
        assertEquals("2026-12", group(0).month);
        assertTrue(group(0).billsListst.get(1).ifInvoice);
        // Waits for the row view as well, because the list redraws only after the new data
        // arrives.
        TestApp.await(() -> row(0, 1) != null
                && "已开票".equals(((TextView) row(0, 1).findViewById(R.id.tv_type)).getText().toString()));
    }

    @Test
    public void aRefreshDropsTheOrdersChosenBeforeIt() throws Exception {
        open("13800138000");
        TestApp.await(() -> groups() == 1);
        tap(header().findViewById(R.id.showbill));
        tap(row(0, 0).findViewById(R.id.check_box));
        tap(row(0, 1).findViewById(R.id.check_box));
        // Kept so the refreshed group can be told apart from the old one by identity.
        BigChargeHistoryInfo before = group(0);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waiting for a new group object, and not just for a count of one, makes sure the refresh
        // has replaced the data.
        TestApp.await(() -> groups() == 1 && group(0) != before);
        // The earlier ticks belonged to the old data, so the request again finds no order chosen.
        tap(activity.findViewById(R.id.btn_askbill));
        assertEquals("请选择至少一张订单", ShadowToast.getTextOfLatestToast());
    }
}
