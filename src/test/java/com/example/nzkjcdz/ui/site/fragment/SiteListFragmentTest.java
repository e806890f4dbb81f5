/*
 * Robolectric tests of the main screen's station tab, run against the test server's state in
 * TestApp.server, which tests edit before or after opening the tab. openTab builds the home
 * screen, switches to the tab, waits for the first rows and drains the intents the home screen
 * started, so started() returns only intents a test caused. Rows are read through names() and
 * row(), which both idle the main looper first. Filters, sorts and refreshes change the list only
 * after a reply, so checks wait with awaitNames. The device is placed in Guangzhou before each
 * test, which sets the default nearest-first order; one test moves it.
 */
package com.example.nzkjcdz.ui.site.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.reservationrule.activity.ReservationRuleActivity;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import platform.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SiteListFragmentTest {
    /**
     * Guangzhou's four stations in nearest-first order from the device; the tests below show their
     * ids are 1001, 1002, 1004 and 1003 in this order.
     */
    private static final String TIANHE = "天河体育中心充电站", TOWER = "广州塔充电站", PANYU = "番禺万博充电站", AIRPORT = "白云机场P5充电站";
    private View root;

    @Before
    public void setUp() {
        // The "1.19 km" of the first row is measured from this point.
        AMapLocationClient.setDeviceLocation(23.1290, 113.3200, "广州市");
    }

    /** Opens the "find stations" tab of the main screen and waits for the list. */
    private void openTab() {
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_service).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SiteListFragment) {
                root = f.getView();
            }
        }
        // Rows come only after the stations reply, so the tab is ready once the adapter has any.
        TestApp.await(() -> rv().getAdapter().getItemCount() > 0);
        // Each call pops one intent; emptying the queue here keeps started() in a test from
        // returning intents of the home screen.
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
    }

    private RecyclerView rv() {
        return (RecyclerView) root.findViewById(R.id.recyclerView);
    }

    private View row(int i) {
        // Idling runs pending layout, so the holder at position i exists.
        shadowOf(Looper.getMainLooper()).idle();
        return rv().findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows' names at one moment: a reply handled between two rows would change the list under the loop. */
    private List<String> names() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv().getAdapter().getItemCount(); i++) {
            names.add(text(rv().findViewHolderForAdapterPosition(i).itemView, R.id.tv_site_name));
        }
        return names;
    }

    private void awaitNames(String... expected) {
        TestApp.await(() -> names().equals(Arrays.asList(expected)));
    }

    private static JsonObject station(String id) {
        return TestApp.server.state.station(id);
    }

    private static View popup() {
        return shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
    }

    /** Taps a child of the item at position of a grid or list (as the adapter lays it out). */
    private static void tapItem(AdapterView<?> view, int position, int childId) {
        // A fresh item view is built from the adapter with no view to reuse, so the child's click
        // runs without the item being on screen.
        view.getAdapter().getView(position, null, view).findViewById(childId).performClick();
    }

    private static Intent started() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void listsTheCityStationsNearestFirstWithDistancePriceFreeGunsAndHours() {
        openTab();
        assertEquals(Arrays.asList(TIANHE, TOWER, PANYU, AIRPORT), names());
        View first = row(0);
        assertEquals("1.19 km", text(first, R.id.tv_distance));
        JsonObject now = TestApp.server.state.siteInfo(station("1001"));
        // Expected price is eletrPrice plus servicePrice divided by 10000, less this row's 0.2
        // discount. For example, 8000 and 4000 would give 1.2 - 0.2 = 1.0, shown as "1.0000".
        double price = (Double.parseDouble(State.str(now, "eletrPrice")) + Double.parseDouble(State.str(now, "servicePrice"))) / 10000 - 0.2;
        assertEquals(String.format(Locale.US, "%.4f", price), text(first, R.id.tv_price));
        assertEquals("全天开放", text(first, R.id.tv_time_am));
        assertEquals("闲1/共2", text(first, R.id.tv_fast_number));
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void everyRowShowsItsNameAndOnlyItsOwnDiscount() {
        openTab();
        ((CheckBox) root.findViewById(R.id.cb_parkings)).setChecked(true);
        awaitNames(TOWER, PANYU);
        ((CheckBox) root.findViewById(R.id.cb_parkings)).setChecked(false);
        awaitNames(TIANHE, TOWER, PANYU, AIRPORT);
        // One entry per row in default order; null means the discount tip must be hidden.
        String[] discounts = {"优惠0.2元", null, "免服务费", null};
        for (int i = 0; i < discounts.length; i++) {
            View row = row(i);
            assertTrue(row.findViewById(R.id.tv_site_name).isShown());
            assertEquals(discounts[i] != null, row.findViewById(R.id.txt_youhui_tip).isShown());
            if (discounts[i] != null) {
                assertEquals(discounts[i], text(row, R.id.txt_youhui_tip));
            }
        }
    }

    @Test
    public void pullToRefreshReloadsAndAnEmptyCityShowsTheEmptyState() {
        openTab();
        // Removing 1003, the airport station, from the server and refreshing must drop just that
        // row.
        TestApp.server.state.stations.remove(station("1003"));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        awaitNames(TIANHE, TOWER, PANYU);
        // With no station left in 广州市 the reply is empty, and both the empty layout and its prompt
        // must show.
        TestApp.server.state.stations.removeIf(s -> "广州市".equals(State.str(s, "city")));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
        TestApp.await(() -> rv().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_prompt).getVisibility());
    }

    @Test
    public void barFiltersKeepExactlyTheStationsThatPass() {
        // The first gun of 1002's first pile is set to CHARGING, which takes the tower station out
        // of the free-gun filter.
        State.array(State.array(station("1002"), "piles").get(0).getAsJsonObject(), "guns").get(0).getAsJsonObject().addProperty("gunStatus", "CHARGING");
        openTab();
        CheckBox free = (CheckBox) root.findViewById(R.id.cb_havefree);
        free.setChecked(true);
        awaitNames(TIANHE, PANYU, AIRPORT);
        ((CheckBox) root.findViewById(R.id.cb_parkings)).setChecked(true);
        // Filters combine: free gives TIANHE, PANYU and AIRPORT, and parking gives TOWER and
        // PANYU, so both together leave only PANYU.
        awaitNames(PANYU);
        // From here each filter is unchecked before the next is checked, so every later list tests
        // a single filter.
        free.setChecked(false);
        awaitNames(TOWER, PANYU);
        ((CheckBox) root.findViewById(R.id.cb_parkings)).setChecked(false);
        ((CheckBox) root.findViewById(R.id.cb_appointment)).setChecked(true);
        awaitNames(TIANHE, TOWER, PANYU);
        ((CheckBox) root.findViewById(R.id.cb_appointment)).setChecked(false);
        ((CheckBox) root.findViewById(R.id.cb_times)).setChecked(true);
        awaitNames(TIANHE, TOWER);
    }

    @Test
    public void distancePopupAndTimeBandsOfTheScreenPopup() {
        openTab();
        // Choosing the distance mode and then entry 2 keeps the two nearest stations; entry 0
        // brings all four back.
        root.findViewById(R.id.rb_region).performClick();
        View region = popup();
        region.findViewById(R.id.tv_distance).performClick();
        tapItem((AdapterView<?>) region.findViewById(R.id.region_listView), 2, R.id.ll_big);
        awaitNames(TIANHE, TOWER);
        root.findViewById(R.id.rb_region).performClick();
        tapItem((AdapterView<?>) popup().findViewById(R.id.region_listView), 0, R.id.ll_big);
        awaitNames(TIANHE, TOWER, PANYU, AIRPORT);

        root.findViewById(R.id.rb_screen).performClick();
        View screen = popup();
        // Entry 2 of the gv_yysc grid keeps only PANYU, and entry 3 keeps none, which shows the
        // empty layout.
        tapItem((AdapterView<?>) screen.findViewById(R.id.gv_yysc), 2, R.id.ll);
        screen.findViewById(R.id.confirm).performClick();
        awaitNames(PANYU);
        root.findViewById(R.id.rb_screen).performClick();
        screen = popup();
        tapItem((AdapterView<?>) screen.findViewById(R.id.gv_yysc), 3, R.id.ll);
        screen.findViewById(R.id.confirm).performClick();
        TestApp.await(() -> rv().getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty).getVisibility());
    }

    /** Picks options in the screen popup and confirms; they apply with the next load. */
    private void screen(int... options) {
        root.findViewById(R.id.rb_screen).performClick();
        View screen = popup();
        for (int id : options) {
            screen.findViewById(id).performClick();
        }
        screen.findViewById(R.id.confirm).performClick();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoRefresh();
    }

    @Test
    public void theScreenPopupsChargeTypeOperatorAndHoursFilterTheList() {
        // Set before openTab so that the first load already carries the flag.
        station("1002").addProperty("isauto", true);
        openTab();
        screen(R.id.state_complete);
        awaitNames(TIANHE, AIRPORT);
        // state_all in this call lifts the state_complete choice of the previous one, so the
        // operator choice alone decides the list.
        screen(R.id.state_all, R.id.tv_operate_cdw);
        awaitNames(TOWER);
        screen(R.id.tv_operate_other, R.id.cb_time);
        awaitNames(TIANHE, PANYU);
    }

    @Test
    public void theThreeSorts() {
        openTab();
        // Sort entries by position: 2 is labelled 价格最低 and puts AIRPORT first, 0 gives another
        // order, and 1 restores the nearest-first list.
        sortBy(2);
        awaitNames(AIRPORT, TIANHE, PANYU, TOWER);
        assertEquals("价格最低", ((TextView) root.findViewById(R.id.rb_sort)).getText().toString());
        sortBy(0);
        awaitNames(TIANHE, PANYU, TOWER, AIRPORT);
        sortBy(1);
        awaitNames(TIANHE, TOWER, PANYU, AIRPORT);
    }

    private void sortBy(int position) {
        root.findViewById(R.id.rb_sort).performClick();
        ListView list = (ListView) popup().findViewById(R.id.listView);
        list.performItemClick(null, position, position);
    }

    /** "HH:mm" of now plus minutes, within the day. */
    private static String at(int minutes) {
        Calendar c = Calendar.getInstance();
        // Clamped to 00:00..23:59 rather than wrapping: at 23:50, at(30) gives 1460 minutes,
        // capped at 1439, which is "23:59".
        int m = Math.max(0, Math.min(23 * 60 + 59, c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + minutes));
        return String.format(Locale.US, "%02d:%02d", m / 60, m % 60);
    }

    private static void hours(String id, String amOpen, String amClose, String pmOpen, String pmClose) {
        JsonObject s = station(id);
        s.addProperty("amOpenTime", amOpen);
        s.addProperty("amCloseTime", amClose);
        s.addProperty("pmOpenTime", pmOpen);
        s.addProperty("pmCloseTime", pmClose);
    }

    @Test
    public void openingHoursTagsDecideHowARowOpensTheStation() {
        Calendar c = Calendar.getInstance();
        boolean morning = c.get(Calendar.HOUR_OF_DAY) < 12;
        // 1002 is open now (tag 3), 1004 is never open (tag 1, upgrading), 1003 is closed now (tag 2)
        hours("1002", at(-30), at(30), at(30), at(31));
        hours("1004", "00:00", "00:00", "00:00", "00:00");
        // In the morning 1003's bands start an hour or more ahead. In the afternoon its am band is
        // 00:00 to 00:00 and its pm band ended an hour ago. Either way it is closed now.
        hours("1003", morning ? at(60) : "00:00", morning ? at(90) : "00:00", morning ? at(90) : at(-90), morning ? at(91) : at(-60));
        openTab();
        // Row 1 is the tower station, which is open now, so its detail starts at once with its id
        // and name.
        row(1).performClick();
        Intent open = started();
        assertEquals(SiteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("siteId"));
        assertEquals(TOWER, open.getStringExtra("name"));

        // The upgrading station shows a notice dialog and starts nothing until the looper runs on;
        // after 1600 ms the detail starts with tag "1".
        row(2).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("站点升级中，请选择其他站点", text(notice.findViewById(android.R.id.content), R.id.tv_dialog_msg));
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        open = started();
        assertEquals("1004", open.getStringExtra("siteId"));
        assertEquals("1", open.getStringExtra("tag"));

        // The closed station shows the hours notice, then starts its detail with no tag.
        row(3).performClick();
        notice = ShadowDialog.getLatestDialog();
        assertEquals("未在站点运营开放时间", text(notice.findViewById(android.R.id.content), R.id.tv_dialog_msg));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        open = started();
        assertEquals("1003", open.getStringExtra("siteId"));
        assertNull(open.getStringExtra("tag"));
    }

    @Test
    public void navigationStartsFromTheDevicePositionAndChecksTheShownRow() {
        // the device stands at the Tianhe station: its distance is 0, the others' are not
        AMapLocationClient.setDeviceLocation(23.1375, 113.3270, "广州市");
        openTab();
        // Price sort puts the airport first, so row 0 navigates from the device position to the
        // airport's coordinate, 23.3924, 113.2988.
        sortBy(2);
        awaitNames(AIRPORT, TIANHE, PANYU, TOWER);
        row(0).findViewById(R.id.rl_navigation).performClick();
        Intent nav = started();
        assertEquals(GPSNaviActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(23.1375, nav.getDoubleExtra("startLa", 0), 1e-9);
        assertEquals(113.3270, nav.getDoubleExtra("startLo", 0), 1e-9);
        assertEquals(23.3924, nav.getDoubleExtra("endLa", 0), 1e-9);
        assertEquals(113.2988, nav.getDoubleExtra("endLo", 0), 1e-9);
        // The Tianhe row, at distance 0 from the device, gives the permission toast and opens the
        // app-details settings instead of navigation.
        row(1).findViewById(R.id.rl_navigation).performClick();
        assertEquals("请允许获取地理信息,相机等相关权限!", ShadowToast.getTextOfLatestToast());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());

        // With no stored location, navigation is refused with a toast and nothing starts.
        App.getInstance().whereLocation = null;
        row(0).findViewById(R.id.tv_item_list_nav).performClick();
        assertEquals("当前位置的数据为空，请稍后再试...", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    /** Opens the booking dialog of a row, once the slots have come. */
    private Dialog bookingDialog(int row) {
        final Dialog[] dialog = new Dialog[1];
        // The slots arrive with a reply, so the booking button is tapped again until the dialog's
        // grid has an adapter; each dialog opened too early is dismissed.
        TestApp.await(() -> {
            row(row).findViewById(R.id.rl_reservation).performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            boolean ready = ((AdapterView<?>) dialog[0].findViewById(R.id.gv_re)).getAdapter() != null;
            if (!ready) {
                dialog[0].dismiss();
            }
            return ready;
        });
        return dialog[0];
    }

    @Test
    public void bookingASlotFromARowOpensTheBooking() {
        TestApp.login("13800138000");
        openTab();
        Dialog dialog = bookingDialog(0);
        dialog.findViewById(R.id.bt_ok).performClick();
        // Confirming before a slot is chosen is refused with a toast.
        assertEquals("请先选择预约时间!", ShadowToast.getTextOfLatestToast());
        AdapterView<?> slots = (AdapterView<?>) dialog.findViewById(R.id.gv_re);
        assertEquals("30分钟", text(slots.getAdapter().getView(1, null, slots), R.id.tv_name));
        tapItem(slots, 1, R.id.ll_reservationtwo);
        dialog.findViewById(R.id.bt_ok).performClick();
        // peekNextStartedActivity looks without removing, so started() below still gets the
        // booking intent.
        TestApp.await(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        Intent booking = started();
        assertEquals(BespeakDetailsActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("JinXingZhong", booking.getStringExtra("AppointStatusEnum"));
        // The server stored one 30-minute booking for station 1001, and the member's balance fell
        // by 200 from 25000.
        JsonObject stored = TestApp.server.state.members.get("13800138000").list("bookings").get(0);
        assertEquals(State.str(stored, "id"), booking.getStringExtra("appointBillId"));
        assertEquals("1001", State.str(stored, "stationId"));
        assertEquals("30", State.str(stored, "appointTime"));
        assertEquals(25000 - 200, TestApp.server.state.members.get("13800138000").balance);
    }

    @Test
    public void bookingWithoutLoginGoesToLogin() {
        openTab();
        Dialog dialog = bookingDialog(0);
        AdapterView<?> slots = (AdapterView<?>) dialog.findViewById(R.id.gv_re);
        tapItem(slots, 0, R.id.ll_reservationtwo);
        // Without login, confirming goes to LoginActivity, and the server stores no booking for
        // the member.
        dialog.findViewById(R.id.bt_ok).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, TestApp.server.state.members.get("13800138000").list("bookings").size());
    }

    @Test
    public void pickingACityReloadsItsStations() {
        openTab();
        // The picker opens with isHome false; picking 深圳市 finishes it, the tab reloads Shenzhen's
        // two stations, and the city button shows the new city.
        root.findViewById(R.id.bt_city).performClick();
        Intent pick = started();
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(false, pick.getBooleanExtra("isHome", true));
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.lv_city);
        TestApp.await(() -> cities.getAdapter().getCount() == 2);
        assertEquals("深圳市", cities.getAdapter().getItem(1));
        cities.performItemClick(null, 1, 1);
        assertEquals(true, picker.isFinishing());
        awaitNames("南山科技园充电站", "福田中心区充电站");
        assertEquals("深圳市", text(root, R.id.bt_city));
    }

    @Test
    public void theMapShowsTheListedStations() {
        openTab();
        ((CheckBox) root.findViewById(R.id.cb_parkings)).setChecked(true);
        awaitNames(TOWER, PANYU);
        root.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_fragment).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_list).getVisibility());
        com.amap.api.maps.MapView map = (com.amap.api.maps.MapView) root.findViewById(R.id.map);
        List<String> titles = new ArrayList<>();
        for (com.amap.api.maps.model.Marker m : map.getMap().getMapScreenMarkers()) {
            titles.add(m.getTitle());
        }
        assertEquals(Arrays.asList(TOWER, PANYU), titles);
        // A marker is tapped through the map child whose tag is that Marker. The PANYU marker
        // opens the near pop with its name, and tapping the pop starts detail 1004.
        for (int i = 0; i < map.getChildCount(); i++) {
            Object tag = map.getChildAt(i).getTag();
            if (tag instanceof com.amap.api.maps.model.Marker && PANYU.equals(((com.amap.api.maps.model.Marker) tag).getTitle())) {
                map.getChildAt(i).performClick();
            }
        }
        android.view.ViewGroup pop = (android.view.ViewGroup) root.findViewById(R.id.fl_near_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        assertEquals(PANYU, text(pop, R.id.tv_name));
        pop.getChildAt(0).performClick();
        Intent open = started();
        assertEquals(SiteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1004", open.getStringExtra("siteId"));
        // rb_home switches back to the list.
        root.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_list).getVisibility());
    }

    @Test
    public void theBookingDialogOpensTheRulesPage() {
        openTab();
        // The rules link needs a login: without one it goes to LoginActivity, and after login it
        // opens the rules page.
        bookingDialog(0).findViewById(R.id.tv_Reservationrule).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        TestApp.login("13800138000");
        bookingDialog(0).findViewById(R.id.tv_Reservationrule).performClick();
        Intent rules = started();
        assertEquals(ReservationRuleActivity.class.getName(), rules.getComponent().getClassName());
        ReservationRuleActivity page = Robolectric.buildActivity(ReservationRuleActivity.class, rules).setup().get();
        TextView text = (TextView) page.findViewById(R.id.tv_rule);
        TestApp.await(() -> text.getText().length() > 0);
        // The page lists the booking prices, then a blank line, then the seller's appointDesc.
        assertEquals("预约15分钟: 免费\n预约30分钟: 2.00元\n预约60分钟: 5.00元\n续约15分钟: 1.50元\n\n"
                + State.str(TestApp.server.state.seller, "appointDesc"), text.getText().toString());
    }

    @Test
    public void theOperatorsOwnAppListsEveryStation() {
        // isBoss is a static flag seen by every test, so it is reset in finally. While it is set,
        // the tab lists all six stations, Shenzhen's included.
        RequestURL.isBoss = true;
        try {
            openTab();
            awaitNames(TIANHE, TOWER, PANYU, AIRPORT, "南山科技园充电站", "福田中心区充电站");
        } finally {
            RequestURL.isBoss = false;
        }
    }
}
