/*
 * Walks MyInvoiceHistoryActivity through the invoice request list, the detail fragment opened from
 * a row, the order list behind see_more, and back navigation through these layers. Fragments are
 * found by tag or by their index in the fragment manager. tap() idles the looper so each fragment
 * transaction commits before the next lookup. The second test checks the empty state for a member
 * with no requests.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInvoiceHistoryActivityTest {

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsTheRequestsAndOneOpensWithItsOrders() {
        TestApp.login("13800138000");
        MyInvoiceHistoryActivity a = Robolectric.buildActivity(MyInvoiceHistoryActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // Waiting on the RecyclerView's child count, not the adapter count, ensures the row is
        // laid out so getChildAt(0) returns it.
        TestApp.await(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("张三", text(row, R.id.tv_invoiceRise));
        assertEquals("102.00元", text(row, R.id.tv_invoiceMoney));
        assertEquals("已开票", text(row, R.id.tv_invoiceStatus));
        // rl_comment is the empty-state panel; it stays hidden once a request is listed.
        assertEquals(View.GONE, a.findViewById(R.id.rl_comment).getVisibility());

        tap(row);
        // The detail fragment is added under the tag ReceiptDetailsFragment. Its fields fill after
        // its own request, so the amount is awaited; the detail shows it without the unit suffix
        // the list row uses.
        Fragment detail = a.getSupportFragmentManager().findFragmentByTag("ReceiptDetailsFragment");
        View d = detail.getView();
        TestApp.await(() -> text(d, R.id.tv_invoiceMoney).equals("102.00"));
        assertEquals("个人/非企业单位", text(d, R.id.tv_Headertype));
        assertEquals("发票记录 已开票", text(d, R.id.invoiceStatusEnum));
        assertEquals("1", text(d, R.id.msg));
        tap(d.findViewById(R.id.see_more));
        // The order list is the fragment at index 2. Index 0 is the history list whose back button
        // finishes the activity at the end of the test.
        ListView orders = a.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.lv_invoice_orders);
        assertEquals("订单编号：202609150600004", orders.getAdapter().getItem(0));

        // Back press removes the order list, and the detail's back button then closes the detail.
        // The activity stays open and the detail is no longer registered with EventBus; only the
        // list's own back button finishes the activity.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(d.findViewById(R.id.iv_back));
        assertFalse(a.isFinishing());
        assertFalse(EventBus.getDefault().isRegistered(detail));
        tap(a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noRequestsShowsTheEmptyState() {
        TestApp.login("13900139000");
        MyInvoiceHistoryActivity a = Robolectric.buildActivity(MyInvoiceHistoryActivity.class).setup().get();
        TestApp.await(() -> a.findViewById(R.id.rl_comment).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
