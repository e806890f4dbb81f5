/*
 * Drives the station detail screen and the terminal detail screen under Robolectric against the
 * test server, checking each gun's price stages, one gun's terminal details and its fee page. Each
 * test builds the activity from an intent and finds the fragment it needs by type in the
 * activity's fragment manager. It then waits with TestApp.await until the server's reply has
 * filled a view, and idles the main looper so the RecyclerView lays out its rows before they are
 * read. The tall screen qualifier keeps every row laid out, because
 * findViewHolderForAdapterPosition gives null for a row that is not laid out.
 */
package com.example.nzkjcdz.ui.site.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The station's price details, one terminal's details and one gun's fees, each opened where the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class PriceDetailsFragmentTest {

    @Before
    public void setUp() {
        // Before each test the device position is fixed in Guangzhou, the city whose stations the
        // test server holds.
        AMapLocationClient.setDeviceLocation(23.1290, 113.3200, "广州市");
    }

    /**
     * Opens station 1001 with the same siteId and name extras that a station list row sends.
     * setup() carries the activity through create, start and resume, so its fragments exist on
     * return.
     */
    private static SiteDetailActivity openStation() {
        Intent intent = new Intent(App.getInstance(), SiteDetailActivity.class);
        intent.putExtra("siteId", "1001");
        intent.putExtra("name", "天河体育中心充电站");
        return Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper first so pending fragment transactions are committed, then returns the
     * view of the first attached fragment of the given type. Only the activity's own manager is
     * searched, not child fragments nested in other fragments, and a miss fails with the type's
     * simple name.
     */
    private static View view(FragmentActivity activity, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * holds no such id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void stationPricesListEachGunWithItsStages() {
        SiteDetailActivity station = openStation();
        // Tapping the price row shows PriceDetailsFragment in the same activity, where the next
        // lookup finds it.
        view(station, SiteDetailsFragment.class).findViewById(R.id.ll_details_price).performClick();
        RecyclerView guns = (RecyclerView) view(station, PriceDetailsFragment.class).findViewById(R.id.recyclerView);
        // The gun list fills from an asynchronous reply. Once three items have arrived, the looper
        // is idled so their rows are laid out and can be read.
        TestApp.await(() -> guns.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View first = guns.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("4401000101桩-A枪", text(first, R.id.tv_item_select_site_number));
        ListView stages = (ListView) first.findViewById(R.id.listView);
        // Each gun carries six price stages; stages 0 and 4 are checked for their per-kWh total.
        assertEquals(6, stages.getAdapter().getCount());
        // getView with a null convertView builds a fresh row from the adapter, so a stage can be
        // read without the ListView laying it out.
        View gu = stages.getAdapter().getView(0, null, stages);
        assertEquals("0.95元/度", text(gu, R.id.tv_money_total));
        View jian = stages.getAdapter().getView(4, null, stages);
        assertEquals("1.70元/度", text(jian, R.id.tv_money_total));
        assertEquals("4401000102桩-A枪", text(guns.findViewHolderForAdapterPosition(2).itemView, R.id.tv_item_select_site_number));
    }

    @Test
    public void aGunRowOpensTheTerminalAndItsFeeDetailsWithParking() {
        // The test logs in because the terminal page checked below shows this member's balance.
        TestApp.login("13800138000");
        SiteDetailActivity station = openStation();
        ((ViewPager) station.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView guns = (RecyclerView) view(station, SiteElectricFragment123.class).findViewById(R.id.recyclerView);
        TestApp.await(() -> guns.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        guns.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities but does not launch them, so the test takes the
        // intent and builds TerminalDetailsActivity from it.
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(TerminalDetailsActivity.class.getName(), intent.getComponent().getClassName());

        TerminalDetailsActivity terminal = Robolectric.buildActivity(TerminalDetailsActivity.class, intent).setup().get();
        View details = view(terminal, TerminalDetailsFragment.class);
        // The terminal page names the gun without the 桩 that the price list uses.
        TestApp.await(() -> text(details, R.id.tv_gun_name).equals("4401000101-A枪"));
        assertEquals("直流快充", text(details, R.id.tv_fast));
        assertEquals("空闲", text(details, R.id.tv_state));
        assertEquals("2.00元/次", text(details, R.id.tv_appointPrice));
        assertEquals("5.00元/小时", text(details, R.id.tv_parkingPrice));
        assertEquals("250.00元", text(details, R.id.tv_balance));

        details.findViewById(R.id.ll_details).performClick();
        View fees = view(terminal, PriceDetailsGunFragment.class);
        TestApp.await(() -> text(fees, R.id.tv_item_select_site_number).equals("4401000101-A枪"));
        // The fee page formats the booking price with one decimal place and a trailing space,
        // unlike the 2.00元/次 on the terminal page.
        assertEquals("2.0元/次 ", text(fees, R.id.tv_appointment));
        assertEquals(6, ((ListView) fees.findViewById(R.id.listView)).getAdapter().getCount());
        ListView parking = (ListView) fees.findViewById(R.id.lv_parking);
        // A single parking band covers the whole day, at the same hourly price the terminal page
        // shows.
        assertEquals(1, parking.getAdapter().getCount());
        View park = parking.getAdapter().getView(0, null, parking);
        assertEquals("00:00-24:00", text(park, R.id.tv_time));
        assertEquals("5.00元/小时", text(park, R.id.tv_parkinfo));
    }
}
