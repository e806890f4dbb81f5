/*
 * Opens SiteDetailActivity with a station id and name, then waits until the header fragment shows
 * that name. The tests check the header, details and gun tabs against the test server's station
 * data, and the actions they lead to: the booking dialog, parking locks, collecting, navigation
 * and redirects to login. Helpers find a fragment's view by type, read a TextView, tap and drain
 * the main looper, and walk a view tree to its first ImageView. setUp fixes both the location
 * client's device position and App.whereLocation, so the distances are stable; one test clears
 * whereLocation to reach the empty-location toast.
 */
package com.example.nzkjcdz.ui.site.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.site.fragment.SiteDetailsFragment;
import com.example.nzkjcdz.ui.site.fragment.SiteElectricFragment123;
import com.example.nzkjcdz.ui.site.fragment.SiteTwoFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import platform.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SiteDetailActivityTest {
    private SiteDetailActivity activity;

    @Before
    public void setUp() {
        AMapLocationClient.setDeviceLocation(23.1290, 113.3200, "广州市");
        // whereLocation is what the distance tap relies on; nulling it later makes navigation
        // refuse with a toast.
        App.getInstance().whereLocation = new com.amap.api.navi.model.NaviLatLng(23.1290, 113.3200);
    }

    /** Opens a station as a list row does, and waits for its details. */
    private void open(String id, String name) {
        Intent intent = new Intent(App.getInstance(), SiteDetailActivity.class);
        intent.putExtra("siteId", id);
        intent.putExtra("name", name);
        intent.putExtra("izHaveVendingMachine", false);
        activity = Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
        // Waiting on the header's name means the station details have arrived and filled the
        // fragments before any test reads them.
        TestApp.await(() -> text(header(), R.id.tv_site_names).equals(name));
    }

    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Throws with the type's name instead of returning null, so a missing fragment fails with
        // a clear message.
        throw new AssertionError(type.getSimpleName());
    }

    private View header() {
        return fragmentView(SiteTwoFragment.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap, then the frame ends (ButterKnife takes the next tap only after that). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /**
     * Depth-first search in child order that returns the first ImageView it meets, or null if the
     * tree has none.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void headerBannerAndDetailsComeFromTheStationDetails() {
        open("1001", "天河体育中心充电站");
        View header = header();
        assertEquals("闲1", text(header, R.id.tv_fast_number));
        assertEquals("/共2", text(header, R.id.totalcount));
        assertEquals("2桩", text(header, R.id.piletotalcount));
        assertEquals("4.8分", text(header, R.id.tv_branch));
        assertEquals("广州市天河区天河路299号", text(header, R.id.tv_address));
        // 1.19 km is the distance from the fixed device position to station 1001.
        assertEquals("去这里1.19km", text(header, R.id.tv_distance));
        View details = fragmentView(SiteDetailsFragment.class);
        assertEquals("全天开放", text(details, R.id.tv_time));
        assertEquals("2.00元", text(details, R.id.tv_appointPrice));
        assertEquals("5.00元", text(details, R.id.tv_parkingPrice));
        assertEquals("优惠0.2元 00:00-08:00", text(details, R.id.tv_text_discount));

        // Idles so the banner has built its image views before firstImage searches it.
        shadowOf(Looper.getMainLooper()).idle();
        firstImage(header.findViewById(R.id.banner)).performClick();
        Intent big = started();
        // The tapped first banner image opens a viewer with the station's image URL list and index
        // 0.
        assertEquals("/upload/station/1001_1.png", big.getStringArrayListExtra("image_urls").get(0));
        assertEquals(0, big.getIntExtra("image_index", -1));
    }

    @Test
    public void gunTabShowsGunStatesAndLowersAndRaisesAParkingLock() {
        TestApp.login("13800138000");
        open("1001", "天河体育中心充电站");
        ((ViewPager) header().findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView guns = (RecyclerView) fragmentView(SiteElectricFragment123.class).findViewById(R.id.recyclerView);
        // The station has three guns, in this order: free, charging and locked.
        TestApp.await(() -> guns.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View free = guns.findViewHolderForAdapterPosition(0).itemView;
        View charging = guns.findViewHolderForAdapterPosition(1).itemView;
        View locked = guns.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(View.VISIBLE, free.findViewById(R.id.tv_bespeak).getVisibility());
        assertEquals(View.GONE, charging.findViewById(R.id.tv_bespeak).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.tv_unlock).getVisibility());
        assertEquals("降下车位锁", text(locked, R.id.tv_unlock));

        locked.findViewById(R.id.tv_unlock).performClick();
        // Holders are read again after each tap, because the refresh may rebind the row with a new
        // view.
        TestApp.await(() -> "升起车位锁".equals(text(guns.findViewHolderForAdapterPosition(2).itemView, R.id.tv_unlock)));
        // The server's own gun object, so its lockStatus shows each tap's effect directly.
        JsonObject gun = TestApp.server.state.gun("2002", "0")[2];
        assertEquals("UNLOCK", State.str(gun, "lockStatus"));
        guns.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_unlock).performClick();
        TestApp.await(() -> "降下车位锁".equals(text(guns.findViewHolderForAdapterPosition(2).itemView, R.id.tv_unlock)));
        assertEquals("LOCKED", State.str(gun, "lockStatus"));

        // booking the free gun opens the station's booking dialog
        guns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bespeak).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gv_re) instanceof AdapterView);
    }

    /** Opens the header's booking dialog once the slots have come. */
    private Dialog bookingDialog() {
        // A one-element array so the polling lambda can hand the dialog out.
        final Dialog[] dialog = new Dialog[1];
        TestApp.await(() -> {
            // Each poll taps, takes the latest dialog, and dismisses it if its slot grid has no
            // adapter yet; the first dialog with slots is left open and returned.
            tap(header().findViewById(R.id.rl_Reservation));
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
    public void bookingFromTheDetailPageNeedsASlotAndOpensTheBooking() {
        TestApp.login("13800138000");
        open("1002", "广州塔充电站");
        Dialog dialog = bookingDialog();
        // OK without a chosen slot only shows a toast, and no booking is created.
        dialog.findViewById(R.id.bt_ok).performClick();
        assertEquals("请先选择预约时间!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestApp.server.state.members.get("13800138000").list("bookings").size());
        AdapterView<?> slots = (AdapterView<?>) dialog.findViewById(R.id.gv_re);
        // Clicking the first slot's inner view selects that slot, so the next OK books it.
        slots.getAdapter().getView(0, null, slots).findViewById(R.id.ll_reservationtwo).performClick();
        dialog.findViewById(R.id.bt_ok).performClick();
        // Uses peek rather than get, so the intent is still queued for started() to take.
        TestApp.await(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        Intent booking = started();
        assertEquals(BespeakDetailsActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("广州塔充电站", booking.getStringExtra("Name"));
        assertEquals("广州市海珠区阅江西路222号", booking.getStringExtra("Street"));
        assertEquals("0", booking.getStringExtra("gunNo"));
        assertEquals("15", booking.getStringExtra("appointTime"));
        // Booking marks the server's gun for pile 2003, gun 0, as BESPEAK.
        assertEquals("BESPEAK", State.str(TestApp.server.state.gun("2003", "0")[2], "gunStatus"));
    }

    @Test
    public void bookingWithoutLoginGoesToLogin() {
        open("1002", "广州塔充电站");
        // Without a login, the header's booking button goes to the login screen instead of opening
        // the dialog.
        tap(header().findViewById(R.id.rl_Reservation));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void collectAndUncollectAStation() {
        open("1001", "天河体育中心充电站");
        // Collecting while logged out shows a toast and opens login.
        tap(header().findViewById(R.id.btn_site_collection));
        assertEquals("您当前未登录,请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        TestApp.login("13800138000");
        // The list is the server's own, so its size follows each collect and uncollect tap.
        List<JsonObject> collections = TestApp.server.state.members.get("13800138000").list("collections");
        tap(header().findViewById(R.id.btn_site_collection));
        TestApp.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collections.size());
        // A second tap on the same button uncollects the station.
        tap(header().findViewById(R.id.btn_site_collection));
        TestApp.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, collections.size());
    }

    @Test
    public void collectingAStationCollectedElsewhereSaysSo() {
        TestApp.login("13800138000");
        open("1001", "天河体育中心充电站");
        // A type-1 collection of station 1001 is put straight into the server's list, not through
        // the app; collecting then reports it as already collected and adds nothing.
        JsonObject other = new JsonObject();
        other.addProperty("type", "1");
        other.addProperty("collectTypeId", "1001");
        List<JsonObject> collections = TestApp.server.state.members.get("13800138000").list("collections");
        collections.add(other);
        tap(header().findViewById(R.id.btn_site_collection));
        TestApp.await(() -> "该站点已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, collections.size());
    }

    @Test
    public void navigateFromTheDetailPage() {
        open("1002", "广州塔充电站");
        // Tapping the distance opens navigation with the station's coordinates as the end point.
        tap(header().findViewById(R.id.tv_distance));
        Intent nav = started();
        assertEquals(GPSNaviActivity.class.getName(), nav.getComponent().getClassName());
        assertEquals(23.1066, nav.getDoubleExtra("endLa", 0), 1e-9);
        assertEquals(113.3245, nav.getDoubleExtra("endLo", 0), 1e-9);
        // Without whereLocation, the same tap shows the empty-location toast instead of starting
        // navigation.
        App.getInstance().whereLocation = null;
        tap(header().findViewById(R.id.tv_distance));
        assertEquals("当前位置的数据为空，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailTabButtons() {
        open("1001", "天河体育中心充电站");
        View details = fragmentView(SiteDetailsFragment.class);
        // rl_kf goes to login while logged out and to KfActivity once logged in.
        tap(details.findViewById(R.id.rl_kf));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        TestApp.login("13800138000");
        tap(details.findViewById(R.id.rl_kf));
        assertEquals(com.example.nzkjcdz.ui.kf.activity.KfActivity.class.getName(), started().getComponent().getClassName());
        tap(details.findViewById(R.id.rl_scan));
        Intent scan = started();
        assertEquals(com.example.nzkjcdz.ui.scan.activity.ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan opened from the details tab uses mark "1", the mode that resolves a pile.
        assertEquals("1", scan.getStringExtra("mark"));
        tap(details.findViewById(R.id.btn_nav));
        assertEquals(GPSNaviActivity.class.getName(), started().getComponent().getClassName());
        tap(details.findViewById(R.id.rl_collection));
        TestApp.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestApp.server.state.members.get("13800138000").list("collections").size());
        tap(details.findViewById(R.id.rl_Parkinglock));
        // rl_Parkinglock switches the header's pager to the gun tab, page 1.
        assertEquals(1, ((ViewPager) header().findViewById(R.id.viewPager)).getCurrentItem());
        tap(details.findViewById(R.id.rl_Reservation));
        // The details tab's rl_Reservation opens the same booking dialog, with its slot grid, as
        // the header's button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gv_re) instanceof AdapterView);
    }
}
