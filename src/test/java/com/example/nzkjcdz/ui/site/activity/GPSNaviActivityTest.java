/*
 * Launches GPSNaviActivity with start and end coordinates as double extras, then checks the route
 * the AMapNavi engine plans, the refusal of a zero end point, and the booking renewal offer. For
 * the booking tests, a booking is first created on the test server through dispatch. The main
 * looper's clock is then advanced with idleFor, so the activity's countdown reaches the renewal
 * window without real waiting. The test's await helper waits for asynchronous results before the
 * assertions are made.
 */
package com.example.nzkjcdz.ui.site.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class GPSNaviActivityTest {

    /** Starts the navigation as a station's "navigate" does: from the device position to the station. */
    private static GPSNaviActivity navigate(double startLa, double startLo, double endLa, double endLo) {
        Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
        intent.putExtra("startLa", startLa);
        intent.putExtra("startLo", startLo);
        intent.putExtra("endLa", endLa);
        intent.putExtra("endLo", endLo);
        return Robolectric.buildActivity(GPSNaviActivity.class, intent).setup().get();
    }

    @Test
    public void guidesFromTheDevicePositionToTheStation() {
        GPSNaviActivity navi = navigate(23.1290, 113.3200, 23.1066, 113.3245);
        AMapNavi engine = AMapNavi.getInstance(navi);
        // Waits until the engine reports navi type 1, and only then reads its path.
        TestApp.await(() -> engine.getNaviType() == 1);
        AMapNaviPath route = engine.getNaviPath();
        assertEquals(23.1290, route.getStartPoint().getLatitude(), 1e-9);
        assertEquals(113.3245, route.getEndPoint().getLongitude(), 1e-9);
        // The planned length must be 2530 within 20, the same 2.53 km the station search shows
        // between these two points.
        assertEquals(2530, route.getAllLength(), 20);
    }

    @Test
    public void aBadStationPositionEndsTheNavigation() {
        // An end point of 0,0 makes the activity show the invalid-end toast and finish.
        GPSNaviActivity navi = navigate(23.1290, 113.3200, 0, 0);
        TestApp.await(navi::isFinishing);
        assertEquals("路径规划终点经纬度不合法", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningBookingIsOfferedRenewalFiveMinutesBeforeItEnds() {
        TestApp.login("13800138000");
        JsonObject req = new JsonObject();
        req.addProperty("token", App.getInstance().getToken());
        req.addProperty("stationId", "1002");
        req.addProperty("appointTime", "15");
        req.addProperty("waitCost", "0");
        // dispatch returns the response JSON, and the test goes on only if failReason is 0.
        assertEquals(0, TestApp.server.dispatch("addAppointBill", req, null).get("failReason").getAsInt());
        JsonObject booking = TestApp.server.state.members.get("13800138000").list("bookings").get(0);
        // The end time is captured before navigation starts, so the renewal can be checked as an
        // exact shift.
        long end = booking.get("endTime").getAsLong();

        GPSNaviActivity navi = navigate(23.1290, 113.3200, 23.1066, 113.3245);
        // tv_time shows the booking's 15-minute length once the booking has loaded.
        TestApp.await(() -> "15分钟".equals(((TextView) navi.findViewById(R.id.tv_time)).getText().toString()));
        View offer = navi.findViewById(R.id.ll_show);
        assertEquals(View.GONE, offer.getVisibility());
        // Ten minutes into the 15-minute booking leaves five minutes, which is when the offer must
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(View.VISIBLE, offer.getVisibility());
        navi.findViewById(R.id.ll_ok).performClick();
        TestApp.await(() -> offer.getVisibility() == View.GONE);
        assertEquals("续约成功", ShadowToast.getTextOfLatestToast());
        // The booking object is the server's own, so the renewal shows up in it: endTime moves by
        // 15 * 60000 = 900000 ms and appointTime goes from 15 to 30.
        assertEquals(end + 15 * 60000L, booking.get("endTime").getAsLong());
        assertEquals("30", State.str(booking, "appointTime"));
    }

    @Test
    public void withoutABookingNothingIsOffered() {
        TestApp.login("13800138000");
        GPSNaviActivity navi = navigate(23.1290, 113.3200, 23.1066, 113.3245);
        // Twenty minutes passes any 15-minute window, so if the offer stays hidden, no countdown
        // runs without a booking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        assertEquals(View.GONE, navi.findViewById(R.id.ll_show).getVisibility());
    }
}
