/*
 * Drives the electric-card screens end to end against the test server, using Robolectric to build
 * each activity from the intent the previous one started. Small helpers read row text, wait for a
 * list to reach an expected row count, tap a row to capture the intent it starts, and check that
 * intent's target before building it. The first test follows a valid card into its details,
 * charging records, stations and offers. The second checks that an invalid card hides offers and
 * stations, and that a refresh empties the list once the server drops the card.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponredemptionActivityTest {

    /**
     * Throws ClassCastException if the id resolves to a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Rows load asynchronously, so this waits until the adapter exists and reports exactly count
     * rows; the exact match also makes count 0 a usable check for an emptied list.
     */
    private static ListView list(Activity a, int count) {
        ListView list = a.findViewById(R.id.yhqlist);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps row i of a list and returns the activity it asks for. */
    private static Intent open(Activity a, ListView list, int i) {
        // The row view comes fresh from the adapter, and its position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Takes the intent off the shadow's queue, so each tap must be read right after it is
        // made.
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // Fails with both class names when navigation went elsewhere, before any activity is
        // built.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void myValidCardItsDetailsRecordsStationsAndOffers() {
        TestApp.login("13800138000");
        CouponredemptionActivity cards = Robolectric.buildActivity(CouponredemptionActivity.class).setup().get();
        ListView valid = list(cards, 1);
        assertEquals("200元电卡", text(valid.getAdapter().getView(0, null, valid), R.id.tv_card_name));
        Intent intent = open(cards, valid, 0);
        assertEquals("21", intent.getStringExtra("cardId"));
        ElectricCardDetailsActivity d = start(ElectricCardDetailsActivity.class, intent);
        // Card details arrive from the server after setup, so the name is awaited before the other
        // fields are read.
        TestApp.await(() -> "200元电卡".equals(text(d.getWindow().getDecorView(), R.id.tv_card_details_name)));
        assertEquals("150.00", text(d.getWindow().getDecorView(), R.id.tv_card_details_money));
        assertEquals("2", text(d.getWindow().getDecorView(), R.id.tv_sites_Number));

        CouponcoderedemptionActivityTest.tap(d.findViewById(R.id.ll_Charging_record));
        ChargingrecordActivity records = start(ChargingrecordActivity.class, shadowOf(d).getNextStartedActivity());
        ListView flows = list(records, 1);
        View flow = flows.getAdapter().getView(0, null, flows);
        assertEquals("天河体育中心充电站", text(flow, R.id.tv_name));
        assertEquals("150.00元", text(flow, R.id.tv_accountCast));

        CouponcoderedemptionActivityTest.tap(d.findViewById(R.id.ll_Applicable_site));
        ApplicablesiteActivity sites = start(ApplicablesiteActivity.class, shadowOf(d).getNextStartedActivity());
        // Row 1 of the two stations is the second one, whose intent must carry siteId 1002.
        Intent site = open(sites, list(sites, 2), 1);
        assertEquals(SiteDetailActivity.class.getName(), site.getComponent().getClassName());
        assertEquals("1002", site.getStringExtra("siteId"));

        CouponcoderedemptionActivityTest.tap(d.findViewById(R.id.ll_Exclusive_offers));
        ExclusiveoffersActivity offers = start(ExclusiveoffersActivity.class, shadowOf(d).getNextStartedActivity());
        list(offers, 1);
        assertEquals("限适用站点充电使用", text(offers.getWindow().getDecorView(), R.id.tv_des));
    }

    @Test
    public void anInvalidCardShowsNoOffersNorStationsAndARefreshDropsItOnceGone() {
        TestApp.login("13800138000");
        CouponredemptionActivity cards = Robolectric.buildActivity(CouponredemptionActivity.class).setup().get();
        list(cards, 1);
        cards.findViewById(R.id.tv_invalid).performClick();
        // Runs the work the tab switch posted, so the following list wait sees the invalid-card
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView invalid = list(cards, 1);
        assertEquals("No.8800022", text(invalid.getAdapter().getView(0, null, invalid), R.id.tv_card_number));
        Intent intent = open(cards, invalid, 0);
        assertEquals("失效卡", intent.getStringExtra("cardtype"));
        ElectricCardDetailsActivity d = start(ElectricCardDetailsActivity.class, intent);
        TestApp.await(() -> "50元电卡".equals(text(d.getWindow().getDecorView(), R.id.tv_card_details_name)));
        assertEquals(View.GONE, d.findViewById(R.id.ll_Exclusive_offers).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_Applicable_site).getVisibility());

        // Drops the second stored card on the server; the test then expects the refreshed invalid
        // tab to hold 0 rows.
        TestApp.server.state.members.get("13800138000").list("cards").remove(1);
        ((SmartRefreshLayout) cards.findViewById(R.id.refreshLayout)).autoRefresh();
        list(cards, 0);
        // With no rows left, the empty-list notice is shown.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.ll_show).getVisibility());
    }
}
