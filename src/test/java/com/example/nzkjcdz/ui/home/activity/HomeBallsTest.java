/*
 * Checks the floating balls that the home screen lays over its content for a running charge and a
 * running booking. A helper seeds both on the test server for the logged-in member: the booking
 * goes straight into the member's data, while the charge is started through the server's own
 * dispatch. Other helpers find a ball by its exact view class and drain started intents until one
 * for the wanted screen appears. Both tests also check where the scan button leads, which depends
 * on whether a charge is running.
 */
package com.example.nzkjcdz.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class HomeBallsTest {

    /** The floating ball of a type that HomeTwoActivity lays over its content. */
    private static View ball(HomeTwoActivity home, Class<?> type) {
        ViewGroup content = home.findViewById(android.R.id.content);
        // Walks from the topmost child down and stops before index 0, the screen's own layout, so
        // only overlays added after it can match.
        for (int i = content.getChildCount() - 1; i > 0; i--) {
            // Exact class comparison, so subclasses of ImageView or TextView never count as a
            // ball; null when none matches.
            if (content.getChildAt(i).getClass() == type) {
                return content.getChildAt(i);
            }
        }
        return null;
    }

    /** The next screen of this class that the app starts (others, such as pop-ups of the home page, are passed over). */
    private static Intent started(Class<?> screen) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        TestApp.await(() -> {
            Intent i;
            // Non-matching intents are consumed and lost, so a later call only sees intents
            // started afterwards.
            while ((i = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static void runningBookingAndCharge(State.Member m) {
        JsonObject station = new JsonObject();
        station.addProperty("id", 1002);
        station.addProperty("name", "广州塔充电站");
        JsonObject pile = new JsonObject();
        pile.addProperty("id", 2003);
        pile.addProperty("name", "1号桩");
        pile.add("stationDto", station);
        JsonObject b = new JsonObject();
        b.addProperty("id", "9");
        b.addProperty("busId", "B9");
        b.addProperty("gunNo", "1");
        b.addProperty("appointTime", 15);
        // Ends 8 minutes after the server clock, so once any time passes the countdown reads
        // 07:xx, which the assertion checks by prefix.
        b.addProperty("endTime", TestApp.server.state.now() + 8 * 60000);
        b.addProperty("balance", 200);
        b.addProperty("appointStatusEnum", "JinXingZhong");
        b.add("pile", pile);
        m.list("bookings").add(b);
        JsonObject start = new JsonObject();
        start.addProperty("token", App.getInstance().getToken());
        start.addProperty("pileNo", "4401000101");
        start.addProperty("gunNo", "0");
        // The charge is started through the server's own handler with the current token, so it is
        // recorded like a real start.
        TestApp.server.dispatch("startChargeVersionTwo", start, null);
    }

    @Test
    public void ballsShowTheRunningChargeAndBookingAndOpenThem() {
        TestApp.login("13800138000");
        runningBookingAndCharge(TestApp.server.state.members.get("13800138000"));
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        View charging = ball(home, ImageView.class);
        TextView booking = (TextView) ball(home, TextView.class);
        TestApp.await(() -> charging.getVisibility() == View.VISIBLE && booking.getVisibility() == View.VISIBLE
                && booking.getText().length() > 0);
        assertTrue(booking.getText().toString(), booking.getText().toString().startsWith("剩余时间07:"));

        charging.performClick();
        // The charge ball opens the charge screen with one running order's busId.
        assertEquals(1, started(ChargeActivity.class).getStringArrayListExtra("busId").size());
        booking.performClick();
        assertEquals("9", started(BespeakDetailsActivity.class).getStringExtra("appointBillId"));
        home.findViewById(R.id.iv_scan).performClick();
        // While a charge runs, scanning opens the charge screen for that pile instead of the
        // scanner.
        assertEquals("4401000101", started(ChargeActivity.class).getStringArrayListExtra("pileno").get(0));
    }

    @Test
    public void withNothingRunningTheBallsHideAndScanOpensTheScanner() {
        TestApp.login("13800138000");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.iv_scan).performClick();
        // With no charge running, scanning opens the scanner with mark "1".
        assertEquals("1", started(ScanActivity.class).getStringExtra("mark"));
        assertEquals(View.GONE, ball(home, ImageView.class).getVisibility());
        assertEquals(View.GONE, ball(home, TextView.class).getVisibility());
    }
}
