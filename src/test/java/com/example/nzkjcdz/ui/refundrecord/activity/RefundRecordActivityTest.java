/*
 * Opens the refund history with the instructions extra that the refund screen would pass. It
 * checks the list built from the member's refunds on the test platform and the details screen that
 * a row opens. A second test checks the prompt shown for a member with no refunds.
 */
package com.example.nzkjcdz.ui.refundrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefundRecordActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RefundRecordActivity open() {
        Intent intent = new Intent().putExtra("refundInstruction", "退款说明");
        return Robolectric.buildActivity(RefundRecordActivity.class, intent).setup().get();
    }

    @Test
    public void historyListsRefundsAndOneOpensItsDetails() {
        TestApp.login("13800138000");
        RefundRecordActivity a = open();
        ListView list = a.findViewById(R.id.listview);
        TestApp.await(() -> list.getAdapter().getCount() == 1);
        // The row view is built straight from the adapter, so its text can be read without waiting
        // for layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("退款成功", text(row, R.id.tv_status));
        assertEquals("原路退回支付宝", text(row, R.id.tv_name));

        // The click hands the chosen refund to the details screen through the intent; the test
        // then starts that screen itself from the recorded intent.
        list.performItemClick(row, 0, 0);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundRecordDatelActivity.class.getName(), details.getComponent().getClassName());
        View d = Robolectric.buildActivity(RefundRecordDatelActivity.class, details).setup().get().getWindow().getDecorView();
        // The details show the amount in yuan, the serial number and, because this refund has one,
        // the refund business number row.
        assertEquals("30.0元", text(d, R.id.tv_Balance));
        assertEquals("退款成功", text(d, R.id.tv_statu));
        assertEquals("TK1", text(d, R.id.tv_SerialNumber));
        assertEquals("原路退回", text(d, R.id.tv_sm));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_refundBus).getVisibility());
        assertEquals("TK1-1", text(d, R.id.tv_refundBus));
    }

    @Test
    public void noRefundsShowsThePrompt() {
        TestApp.login("13900139000");
        RefundRecordActivity a = open();
        // The prompt only becomes visible once the empty reply is handled, so this wait also ends
        // after the load.
        TestApp.await(() -> a.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
