/*
 * Robolectric tests that drive the station search from the main screen. A keyword returns place
 * rows and station rows; a station row opens its detail screen, and a place row opens the list of
 * stations near it. setUp sets the device position and the suggestions Inputtips returns, and
 * tearDown clears the suggestions so that later tests do not see them. openSearch must run before
 * any search view is used, since it builds the search activity.
 */
package com.example.nzkjcdz.ui.site.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.site.fragment.SearchListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tall screen lets every row be laid out, so findViewHolderForAdapterPosition returns a holder
 * for each position rather than null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void setUp() {
        AMapLocationClient.setDeviceLocation(23.1290, 113.3200, "广州市");
        // Three suggestions, two near the tower and one at the airport; the search for "广州塔" below
        // expects the first two back as places.
        Inputtips.setPlaces(Arrays.asList(
                new Tip("广州塔", "广州市海珠区", "阅江西路222号", new LatLonPoint(23.1065, 113.3240)),
                new Tip("广州塔西停车场", "广州市海珠区", "阅江西路200号", new LatLonPoint(23.1060, 113.3180)),
                new Tip("白云国际机场", "广州市白云区", "机场路", new LatLonPoint(23.3924, 113.2988))));
    }

    @After
    public void tearDown() {
        Inputtips.setPlaces(null);
    }

    /** Opens the search as the station tab's search box does. */
    private void openSearch() {
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one queued intent, so the loop ends once everything the home screen
        // started is gone, and the next intent read is the search's.
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        View tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.example.nzkjcdz.ui.site.fragment.SiteListFragment) {
                tab = f.getView();
            }
        }
        // The station tab's search box starts SearchActivity. Robolectric only records that start,
        // so the intent is built into a real activity here.
        tab.findViewById(R.id.tv_list_key).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static List<String> rows(RecyclerView list) {
        // Idling first runs any pending layout, so a holder exists at each position.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void findsStationsByNameAndPlacesAndAPlaceListsTheStationsNearIt() {
        // Gives station 1002 a vending machine so that the flag can be checked on its detail
        // intent.
        TestApp.server.state.station("1002").addProperty("izHaveVendingMachine", true);
        openSearch();
        ((EditText) search.findViewById(R.id.et_list_key)).setText("广州塔");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter().getItemCount() == 3);
        // The two places come first, each titled with " 附近的站点", followed by the one matching
        // station.
        assertEquals(Arrays.asList("广州塔 附近的站点", "广州塔西停车场 附近的站点", "广州塔充电站"), rows(list));
        assertEquals("距离您2.53km", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_distance)).getText().toString());

        // Row 2 is the station; its detail intent must carry id 1002 and the vending-machine flag.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent station = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("1002", station.getStringExtra("siteId"));
        assertTrue(station.getBooleanExtra("izHaveVendingMachine", false));

        // Tapping the first place adds a SearchListFragment to the search activity; its view is
        // found through the fragment manager after idling.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View near = null;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchListFragment) {
                near = f.getView();
            }
        }
        RecyclerView nearList = (RecyclerView) near.findViewById(R.id.recyclerView);
        TestApp.await(() -> nearList.getAdapter().getItemCount() == 4);
        // SearchListFragment ranks these four by km from the tapped place, not from the device.
        assertEquals(Arrays.asList("广州塔充电站", "天河体育中心充电站", "番禺万博充电站", "白云机场P5充电站"), rows(nearList));
        nearList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(shadowOf(App.getInstance()).getNextStartedActivity().getBooleanExtra("izHaveVendingMachine", false));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        openSearch();
        ((EditText) search.findViewById(R.id.et_list_key)).setText("  ");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入需要搜索的内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
