/*
 * Opens the bill-detail and monthly-bill screens for the logged-in member with the intents the
 * order list would send. Each test waits until the server reply is shown, then compares the
 * displayed figures with the fixture orders. The detail screen is built from a bill number; the
 * monthly screen takes a month and sums that month's orders.
 */
package com.example.nzkjcdz.ui.record.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The bill number appearing in tv_code shows that the detail load has finished; every later
     * assertion relies on this.
     */
    private OrderDetailsActivity bill(String billNo) {
        Intent intent = new Intent(App.getInstance(), OrderDetailsActivity.class).putExtra("billNo", billNo);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();
        TestApp.await(() -> text(a, R.id.tv_code).equals(billNo));
        return a;
    }

    @Test
    public void anOrderWithoutACouponShowsItsWholeBill() {
        TestApp.login("13800138000");
        OrderDetailsActivity a = bill("202612100930001");
        assertEquals("天河体育中心充电站", text(a, R.id.tv_site_name));
        assertEquals("枪号-A", text(a, R.id.tv_gunno));
        assertEquals("48.00", text(a, R.id.tv_electricity));
        assertEquals("31.2元", text(a, R.id.tv_electricPrice));
        // With no coupon the deduction reads zero, and the bill has a single charging stage.
        assertEquals("0.0元", text(a, R.id.tv_CashDeduction));
        assertEquals(1, ((ListView) a.findViewById(R.id.listview_chargingstage)).getAdapter().getCount());
    }

    @Test
    public void anOrderWithACouponCountsItAsCashDeduction() {
        TestApp.login("13800138000");
        OrderDetailsActivity a = bill("202612030700002");
        // A 5.0 coupon on a 59.0 order: 59.0 - 5.0 = 54.0 is the amount paid.
        assertEquals("5.0元", text(a, R.id.tv_CashDeduction));
        assertEquals("54.0", text(a, R.id.tv_cdfinish_money));
        assertEquals("59.0", text(a, R.id.tv_money));
    }

    @Test
    public void aMonthsBillSumsItsOrdersByStationAndDay() {
        TestApp.login("13800138000");
        Intent intent = new Intent(App.getInstance(), MonthlyBillActivity.class).putExtra("month", "2026-12");
        MonthlyBillActivity a = Robolectric.buildActivity(MonthlyBillActivity.class, intent).setup().get();
        // The total field stays empty until the reply arrives.
        TestApp.await(() -> !text(a, R.id.tv_sumBalance).isEmpty());
        assertEquals("2026年12月", text(a, R.id.tv_month));
        // The month's two orders, 60.00 and 54.00, sum to 114.00; they were at two stations on two
        // days, which gives two rows in each report.
        assertEquals("114.00元", text(a, R.id.tv_sumBalance));
        assertEquals("50.20元", text(a, R.id.tv_sumPowerBalance));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_station_report)).getChildCount());
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_date_report)).getChildCount());
    }
}
