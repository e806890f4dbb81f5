/*
 * Tests the charging flow: live figures while charging, the stop that leads to the bill, the
 * review with a photo on the finish screen, several running charges on one page, and a page paused
 * while the scanner is on top. Charges are started and stopped by sending requests straight to the
 * in-process test server, as another client or the pile would, and time is moved on by raising the
 * server's clockOffset. The charge screen polls the server on a timer, so the tests advance the
 * main looper by fake seconds and wait for the result, and they find the next screen by draining
 * the recorded intents. charged is public so that other tests can create a finished order.
 */
package com.example.nzkjcdz.ui.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import platform.State;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {
    /**
     * The logged-in member's server-side state, read to check the orders, balance and comments the
     * app produced.
     */
    private State.Member member;

    @Before
    public void setUp() {
        TestApp.login("13800138000");
        member = TestApp.server.state.members.get("13800138000");
    }

    /** A charge the platform runs on gun A of pile 4401000101 (60 kW, station 1001), as a start leaves it. */
    private static String started() {
        return started("4401000101", "0");
    }

    private static String started(String pileNo, String gunNo) {
        JsonObject req = new JsonObject();
        req.addProperty("token", App.getInstance().getToken());
        req.addProperty("pileNo", pileNo);
        req.addProperty("gunNo", gunNo);
        req.addProperty("chargeMode", 0);
        // Returns the busId the server assigned, which identifies the charge in every later
        // request.
        return State.str(TestApp.server.dispatch("startChargeVersionTwo", req, null), "busId");
    }

    /** The charge stopped at the platform, as another page or the pile would stop it. */
    private static void stop(String busId) {
        JsonObject req = new JsonObject();
        req.addProperty("token", App.getInstance().getToken());
        req.addProperty("busId", busId);
        TestApp.server.dispatch("stopChargeVersionTwo", req, null);
    }

    /** A charge of the logged-in member on gun A of pile 4401000101 that ran for minutes and was stopped: its busId. */
    public static String charged(int minutes) {
        String busId = started();
        // clockOffset is in milliseconds, so 30 minutes move the server clock by 1,800,000 before
        // the stop bills the charge.
        TestApp.server.state.clockOffset += minutes * 60000L;
        stop(busId);
        return busId;
    }

    /** The next screen of this class that the app starts. */
    private Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        // Drains every started intent, dropping those for other screens, until one for the wanted
        // class turns up; the array acts as a holder because the lambda cannot assign a local
        // variable.
        TestApp.await(() -> {
            Intent i;
            while ((i = shadowOf(App.getInstance()).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    @Test
    public void runningChargeShowsLiveFiguresAndTheStopLeadsToTheBill() {
        String busId = started();
        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
        intent.putStringArrayListExtra("busId", list(busId));
        intent.putStringArrayListExtra("pileno", list("4401000101"));
        intent.putStringArrayListExtra("gunno", list("0"));
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        // The prompt text shows that the first poll reply has been displayed.
        TestApp.await(() -> "正在充电中...".equals(text(charge, R.id.tv_prompt)));
        assertEquals("天河体育中心充电站-4401000101-A枪", text(charge, R.id.tv_addr));
        assertEquals("直流", text(charge, R.id.tv_type));
        // The page counter is hidden when there is only one charge.
        assertEquals(View.GONE, charge.findViewById(R.id.tv_number).getVisibility());

        // Six minutes pass on the server clock; the loop below lets the 10-second poll timer fire
        // until that duration reaches the page.
        TestApp.server.state.clockOffset += 6 * 60000;
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return text(charge, R.id.tv_time).equals("6分钟");
        });
        assertTrue(text(charge, R.id.tv_amount), text(charge, R.id.tv_amount).startsWith("6.0"));
        assertEquals("40%", text(charge, R.id.tv_soc));
        String price = text(charge, R.id.tv_price);
        // The price is only checked against a lower bound, 6 × 0.9 = 5.4, not against an exact
        // value.
        assertTrue(price, Double.parseDouble(price.replace("元", "")) > 6 * 0.9);

        charge.findViewById(R.id.btn_stop).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Stopping needs the confirm dialog; the page finishes once a poll sees that the charge
        // has ended.
        confirm.findViewById(R.id.bt_dialog_ok).performClick();
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return charge.isFinishing();
        });
        // The finish screen receives the same busId.
        Intent finish = next(ChargeFinishActivity.class);
        assertEquals(busId, finish.getStringExtra("busId"));
        assertTrue(charge.isFinishing());
        JsonObject order = member.list("orders").get(member.list("orders").size() - 1);
        long cast = Long.parseLong(State.str(order, "cast"));
        assertTrue(cast > 0);
        // The member started with 25000 cents, and the order's cast is taken from that.
        assertEquals(25000 - cast, member.balance);
        // The gun is free again after the stop.
        assertEquals("FREE", State.str(TestApp.server.state.gun("2001", "0")[2], "gunStatus"));
    }

    @Test
    public void finishedChargeShowsTheBillAndTheReviewGoesOutWithAPhoto() throws Exception {
        String busId = charged(30);
        JsonObject order = member.list("orders").get(member.list("orders").size() - 1);

        Intent intent = new Intent(App.getInstance(), ChargeFinishActivity.class);
        intent.putExtra("busId", busId);
        ChargeFinishActivity finish = Robolectric.buildActivity(ChargeFinishActivity.class, intent).setup().get();
        TestApp.await(() -> text(finish, R.id.tv_stationname).length() > 0);
        assertEquals("天河体育中心充电站-4401000101-A", text(finish, R.id.tv_stationname));
        assertEquals(State.str(order, "power"), text(finish, R.id.tv_power));
        // The cast is in cents; the screen shows it divided by 100.0.
        assertEquals(String.valueOf(Long.parseLong(State.str(order, "cast")) / 100.0), text(finish, R.id.tv_cdfinish_money));

        ((RatingBar) finish.findViewById(R.id.rating_bar)).setRating(4);
        // The rating appears as a decimal score next to the bar.
        assertEquals("4.0", text(finish, R.id.tv_branch));
        finish.findViewById(R.id.tv_convenient).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        finish.findViewById(R.id.tv_service).performClick();
        String review = ((EditText) finish.findViewById(R.id.et_release_content)).getText().toString();
        // Each tapped tag is appended to the review text, joined with a comma and a space.
        assertEquals(text(finish, R.id.tv_convenient) + ", " + text(finish, R.id.tv_service), review);

        // Writes a three-byte file under external storage; its bytes come back base64-encoded in
        // the stored comment below.
        File dir = new File(Environment.getExternalStorageDirectory(), "NZKJ");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pile.png"))) {
            out.write(new byte[]{1, 2, 3});
        }
        // The camera and storage permissions are granted before the tap that opens the picker.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup photos = finish.findViewById(R.id.add_photos);
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        // The picker is started for a result; the test builds it from that intent, picks the first
        // row, presses the last child of the list's parent and hands the result back to the finish
        // screen itself.
        Intent pick = shadowOf(finish).getNextStartedActivityForResult().intent;
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        ListView files = find(picker.getWindow().getDecorView(), ListView.class);
        files.performItemClick(files.getChildAt(0), 0, 0);
        ViewGroup root = (ViewGroup) files.getParent();
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(finish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        finish.findViewById(R.id.btn_ok).performClick();
        // Sending the review leads to the order list.
        next(OrderActivity.class);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        JsonObject comment = member.list("comments").get(0);
        assertEquals(review, State.str(comment, "content"));
        // A rating of 4 is stored as "4.0", with the station of the pile that was charged.
        assertEquals("4.0", State.str(comment, "level"));
        assertEquals("1001", State.str(comment, "stationId"));
        assertEquals("1", State.str(comment, "commentStatus"));
        // Photos are sent base64-encoded, and the bytes 1, 2, 3 encode to AQID.
        assertEquals("AQID", comment.getAsJsonArray("photos").get(0).getAsString());
    }

    @Test
    public void onePagePerRunningBillAndAChargeEndedAtThePileLeadsToItsBill() {
        String first = started();
        String second = started("4401000102", "0");
        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
        intent.putStringArrayListExtra("busId", list(first, second));
        intent.putStringArrayListExtra("pileno", list("4401000101", "4401000102"));
        intent.putStringArrayListExtra("gunno", list("0", "0"));
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        // Two bills give two pages, and the counter follows the pager.
        assertEquals("1/2", text(charge, R.id.tv_number));
        android.support.v4.view.ViewPager pager = charge.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals("2/2", text(charge, R.id.tv_number));

        // The first charge is stopped on the server without the page's knowledge; the next poll
        // sees this, shows a charging-ended toast and opens that bill.
        stop(first);
        TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            return charge.isFinishing();
        });
        assertEquals("充电已结束", ShadowToast.getTextOfLatestToast());
        Intent bill = next(ChargeFinishActivity.class);
        assertEquals(first, bill.getStringExtra("busId"));
    }

    @Test
    public void aChargePageUnderTheScannerDoesNotPollAndPollsAgainWhenBack() throws InterruptedException {
        String busId = started();
        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
        intent.putStringArrayListExtra("busId", list(busId));
        intent.putStringArrayListExtra("pileno", list("4401000101"));
        intent.putStringArrayListExtra("gunno", list("0"));
        org.robolectric.android.controller.ActivityController<ChargeActivity> page = Robolectric.buildActivity(ChargeActivity.class, intent).setup();
        ChargeActivity charge = page.get();
        TestApp.await(() -> "正在充电中...".equals(text(charge, R.id.tv_prompt)));
        charge.findViewById(R.id.iv_notice).performClick();
        // The notice button opens the scanner; pausing and stopping the page stands for the page
        // being covered.
        next(ScanActivity.class);
        page.pause().stop();

        stop(busId);
        // Two poll intervals pass while the page is stopped; the sleep gives replies from the
        // worker thread time to arrive, so a poll that did run would already have finished the
        // page.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Thread.sleep(500); // a poll's reply would come from the pool thread by now
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(false, charge.isFinishing());

        // Coming back restarts polling, and one interval later the ended charge leads to its bill.
        page.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(busId, next(ChargeFinishActivity.class).getStringExtra("busId"));
        assertTrue(charge.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
