/*
 * Drives the home tab of HomeTwoActivity under Robolectric against the TestApp server and checks
 * which screen each tap starts. start() grants storage permission, builds the activity and waits
 * until the banner holds two pages. find() resolves a view id inside HomePageFragmentTest
 * fragments before falling back to the activity. opens() idles the main looper, clicks, and reads
 * the next started activity from the application shadow. Tests that tap guarded tiles twice call
 * pastDebounce() between those taps.
 */
package com.example.nzkjcdz.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.msg.activity.MsgActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Set by start(); find(), banners() and opens() read it, so every test must call start()
     * before using them.
     */
    private HomeTwoActivity home;

    /**
     * Fragments are tried in manager order and the first match wins, so an id that also exists on
     * another tab resolves to the home tab's copy when that fragment holds it.
     */
    private View find(int id) {
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragmentTest) {
                View v = f.getView().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return home.findViewById(id);
    }

    private int banners() {
        // Pages are counted through the Banner's inner ViewPager adapter; a missing adapter counts
        // as 0, so await can poll before the banner is filled.
        ViewPager pager = ((Banner) find(R.id.banner_notice)).getViewPager();
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** Taps (ButterKnife's click guard is lifted by the looper) and returns the screen it opens. */
    private String opens(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        find(id).performClick();
        // Starts are read from the application's shadow, which records activity starts made
        // through any context of the app.
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        // Null means the tap started nothing, for example a second tap the guard dropped.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The page drops a second tap within one second of wall-clock time. */
    private static void pastDebounce() throws InterruptedException {
        // 1001 ms keeps the gap strictly over the one-second window; at exactly 1000 ms the tap
        // could still be dropped.
        Thread.sleep(1001);
    }

    private HomeTwoActivity start() {
        // Granted before creation so no storage permission request joins the started-activity
        // queue ahead of the tiles' targets.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        // Two pages must exist before any test runs, because the first test clicks pager children
        // 0 and 1.
        TestApp.await(() -> banners() == 2);
        return home;
    }

    @Test
    public void bannerAndNewsOfTheCityOpenWhenTappedAndFollowThePickedCity() {
        start();
        ViewPager pager = ((Banner) find(R.id.banner_notice)).getViewPager();
        // The two banners hold different kinds of content: the first starts EventActivity with its
        // link as the url extra, and the second starts LookBigPictureActivity with its image as
        // the first image_urls entry.
        pager.getChildAt(0).performClick();
        Intent event = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("http://appnew.example/activity/1.html", event.getStringExtra("url"));
        pager.getChildAt(1).performClick();
        Intent picture = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LookBigPictureActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("http://127.0.0.1/upload/banner/2.png", picture.getStringArrayListExtra("image_urls").get(0));

        AdapterView<?> news = (AdapterView<?>) find(R.id.gv_advertisement);
        assertEquals(2, news.getAdapter().getCount());
        // The row view is built fresh through the adapter's getView, not taken from the grid, so
        // its ll_advertisement click listener can be fired directly.
        news.getAdapter().getView(0, null, news).findViewById(R.id.ll_advertisement).performClick();
        assertEquals("http://appnew.example/news/3.html", shadowOf(App.getInstance()).getNextStartedActivity().getStringExtra("url"));

        assertEquals("广州市", ((Button) find(R.id.bt_city)).getText().toString());
        // Idling lifts the click guard left by the banner and news taps, so the city button's
        // click is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        find(R.id.bt_city).performClick();
        Intent pick = shadowOf(App.getInstance()).getNextStartedActivity();
        // The picker is then built from this same intent, so it sees isHome=true just as it would
        // on a real launch.
        assertTrue(pick.getBooleanExtra("isHome", false));
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        ListView cities = (ListView) picker.findViewById(R.id.lv_city);
        // The city list loads asynchronously; with two entries, index 1 is the city picked next.
        TestApp.await(() -> cities.getAdapter().getCount() == 2);
        assertEquals("深圳市", cities.getAdapter().getItem(1));
        // Picking a row finishes the picker and rewrites the home screen's city button in place,
        // with no restart of HomeTwoActivity.
        cities.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals("深圳市", ((Button) find(R.id.bt_city)).getText().toString());
        // The banner reloads for the new city, whose list holds one page.
        TestApp.await(() -> banners() == 1);
    }

    @Test
    public void theUnreadDotLeadsToTheMessages() {
        start();
        // view_read is the unread dot. It appears only after messages load, and opening the
        // messages screen hides it again.
        TestApp.await(() -> find(R.id.view_read).getVisibility() == View.VISIBLE);
        assertEquals(MsgActivity.class.getName(), opens(R.id.iv_notice));
        assertEquals(View.GONE, find(R.id.view_read).getVisibility());
        // Robolectric does not launch started activities, so MsgActivity is built by hand to check
        // that its list loads one message.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ListView list = (ListView) msg.findViewById(R.id.lv_msg);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void shortcutTilesOpenTheirScreensAndTheGatedOnesAskToLogIn() throws InterruptedException {
        start();
        // Logged out, the order tile is gated and starts LoginActivity, while ll_1 and the service
        // tile open without login.
        assertEquals(LoginActivity.class.getName(), opens(R.id.rl_order));
        assertEquals(UnrealizedActivity.class.getName(), opens(R.id.ll_1));
        // Without this wait, the service tap would land inside the guard window of the taps before
        // it and return null.
        pastDebounce();
        assertEquals(KfActivity.class.getName(), opens(R.id.rl_service));
        // After login the same order tile reaches OrderActivity; the sleep keeps that tap outside
        // the service tap's window.
        TestApp.login("13800138000");
        pastDebounce();
        assertEquals(OrderActivity.class.getName(), opens(R.id.rl_order));
        // The charging tile starts no activity. It switches the main viewPager to page 1, which
        // the next line checks.
        opens(R.id.rl_charging);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void rechargeWaitsForTheMemberAndTakesToPayment() {
        // Login comes before start() so the profile load at creation runs with a token; recharge
        // opens PayActivity only once personInfo is present.
        TestApp.login("13800138000");
        start();
        TestApp.await(() -> App.getInstance().getPersonInfo() != null);
        assertEquals(PayActivity.class.getName(), opens(R.id.rl_recharge));
    }
}
