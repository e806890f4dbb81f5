/*
 * Drives the booking screens against the platform server. Bookings are seeded straight into the
 * logged-in member's state, then the list and details activities are built, their views are read
 * back, and server state is checked after each action. setUp logs in before every test so that
 * requests carry a valid token, and it keeps the member whose lists and balance the tests change.
 * The details helpers wait until a given view has text, which marks that the server reply has been
 * shown. The timers on the details screen are driven by advancing the main looper's clock.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class BespeakTest {
    /**
     * The object the server's member map returns, so bookings added to it, and balance changes
     * read from it, are what the app's requests work on.
     */
    private State.Member member;

    @Before
    public void setUp() {
        TestApp.login("13800138000");
        member = TestApp.server.state.members.get("13800138000");
    }

    /** A booking of gun gunNo on pile 2001 (station 1001) with minutesLeft to run, as the booking flow leaves it. */
    private JsonObject booking(String id, String gunNo, String status, long minutesLeft) {
        // Times come from the server state's clock, so endTime is measured on the clock the server
        // uses; minutesLeft 10 gives endTime = now + 600000 ms.
        long now = TestApp.server.state.now();
        JsonObject station = new JsonObject();
        station.addProperty("id", 1001);
        station.addProperty("name", "天河体育中心充电站");
        station.addProperty("street", "广州市天河区天河路299号");
        JsonObject pile = new JsonObject();
        pile.addProperty("id", 2001);
        pile.addProperty("name", "1号桩");
        pile.addProperty("latitude", "23.1375");
        pile.addProperty("longitude", "113.3270");
        pile.add("stationDto", station);
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("busId", "B" + id);
        b.addProperty("gunNo", gunNo);
        b.addProperty("appointTime", 15);
        b.addProperty("addTime", now);
        b.addProperty("startTime", now);
        b.addProperty("endTime", now + minutesLeft * 60000);
        // Balance is in fen, and 150 shows as 1.5元 on the details screen.
        b.addProperty("balance", 150);
        b.addProperty("telephone", "13800138000");
        b.addProperty("appointStatusEnum", status);
        b.add("pile", pile);
        member.list("bookings").add(b);
        // Only an active booking marks its gun as BESPEAK; element 2 of the array that gun()
        // returns carries gunStatus, the field that later checks read back as FREE or CHARGING.
        if ("JinXingZhong".equals(status)) {
            TestApp.server.state.gun("2001", gunNo)[2].addProperty("gunStatus", "BESPEAK");
        }
        return b;
    }

    private BespeakDetailsActivity details(String id) {
        // Defaults to tv_yycw, the gun label, which is filled once the booking's details have
        // loaded.
        return details(id, R.id.tv_yycw);
    }

    private BespeakDetailsActivity details(String id, int filled) {
        Intent intent = new Intent(App.getInstance(), BespeakDetailsActivity.class);
        intent.putExtra("appointBillId", id);
        // The status extra is always JinXingZhong, even for bookings stored with another status;
        // the ChaoShi test still shows the timed-out text, so the shown status comes from the
        // server reply.
        intent.putExtra("AppointStatusEnum", "JinXingZhong");
        BespeakDetailsActivity activity = Robolectric.buildActivity(BespeakDetailsActivity.class, intent).setup().get();
        // The filled view is the readiness signal; for an unknown booking the caller passes
        // tv_show, which receives the error message instead.
        TestApp.await(() -> ((TextView) activity.findViewById(filled)).getText().length() > 0);
        return activity;
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myBookingsListsThemAndARowOpensItsDetailsCountingDown() {
        // Booking 1 ended a minute ago (minutesLeft -1) and booking 2 has 10 minutes left; the
        // server lists booking 2 first, as the row 0 click opening id 2 confirms.
        booking("1", "1", "JinXingZhong", -1);
        booking("2", "0", "JinXingZhong", 10);
        MyBespeakActivity list = Robolectric.buildActivity(MyBespeakActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.lv_bespeak);
        // The adapter fills when the reply arrives, so waiting on its count marks the end of
        // loading.
        TestApp.await(() -> lv.getAdapter().getCount() == 2);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("天河体育中心充电站", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("进行中", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        // a booking whose time ran out is over, and its gun is free again
        assertEquals("已超时", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_status)).getText().toString());
        // Gun 1 was set to BESPEAK when it was seeded, so FREE here shows that the server released
        // it once the booking counted as expired.
        assertEquals("FREE", State.str(TestApp.server.state.gun("2001", "1")[2], "gunStatus"));

        lv.performItemClick(first, 0, 0);
        // performItemClick only queues the intent; Robolectric does not start the activity, so
        // details("2") builds it by hand below.
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(BespeakDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("appointBillId"));

        BespeakDetailsActivity d = details("2");
        // Gun number 0 is shown as the letter A after the pile name.
        assertEquals("1号桩-A枪", text(d, R.id.tv_yycw));
        assertEquals("天河体育中心充电站", text(d, R.id.tv_name));
        assertEquals("订单号:B2", text(d, R.id.tv_order_number));
        assertEquals("进行中", text(d, R.id.tv_ddzt));
        // S13: 150 fen is 1.5 元, not "1元"
        assertEquals("1.5元", text(d, R.id.tv_ylbalance));
        // Moving the looper clock 2 s lets the countdown tick; from 10 minutes that leaves a value
        // between 09:50 and 10:00, and string comparison works because mm:ss sorts like time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String left = text(d, R.id.tv_time);
        assertTrue(left, left.compareTo("09:50") > 0 && left.compareTo("10:00") < 0);
        // From about 9:58, the renew button stays hidden; 5 minutes later about 4:58 is left,
        // under five minutes, so it shows; after another 5 minutes the time has run out and the
        // screen finishes.
        assertEquals(View.GONE, d.findViewById(R.id.bt_renew).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_renew).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(d.isFinishing());
    }

    @Test
    public void gunNumbersShowAsLettersAndEndedBookingsShowTheirState() {
        // Gun number 25 maps to the 26th letter, Z, which fits numbering that starts at A for 0.
        booking("3", "25", "ChaoShi", 0);
        BespeakDetailsActivity d = details("3");
        assertEquals("1号桩-Z枪", text(d, R.id.tv_yycw));
        assertEquals("预约已超时", text(d, R.id.tv_AppointStatusEnum));
        assertEquals(View.GONE, d.findViewById(R.id.ll_appintment).getVisibility());

        // Id 404 has no booking on the server, so the screen puts the not-found message in tv_show
        // and leaves tv_yycw empty.
        BespeakDetailsActivity missing = details("404", R.id.tv_show);
        assertEquals("预约订单不存在", text(missing, R.id.tv_show));
    }

    @Test
    public void cancelNeedsAReasonThenClosesTheBooking() {
        booking("4", "0", "JinXingZhong", 10);
        BespeakDetailsActivity d = details("4");
        // The cancel button opens a PopupWindow, not a Dialog, so it is looked up as the
        // application's latest popup.
        d.findViewById(R.id.bt_cancel).performClick();
        android.widget.PopupWindow window = shadowOf(App.getInstance()).getLatestPopupWindow();
        View content = window.getContentView();
        assertEquals("注：每日取消超过3次,当日将不能预约.", ((TextView) content.findViewById(R.id.tv_note)).getText().toString());
        // Pressing OK with the reason empty only shows a toast; the booking stays open until a
        // reason is typed.
        content.findViewById(R.id.bt_ok).performClick();
        assertEquals("请输入取消预约的原因!", ShadowToast.getTextOfLatestToast());
        ((EditText) content.findViewById(R.id.et_release_content)).setText("临时有事");
        content.findViewById(R.id.bt_ok).performClick();
        // The screen finishes after the server's cancel reply, so waiting on isFinishing waits out
        // the round trip.
        TestApp.await(d::isFinishing);
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        // Booking 4 is the only one seeded, so index 0 is it; the server stores both the new
        // status and the typed reason.
        JsonObject row = member.list("bookings").get(0);
        assertEquals("YiQuXiao", State.str(row, "appointStatusEnum"));
        assertEquals("临时有事", State.str(row, "cancelReason"));
    }

    @Test
    public void renewInTheLastFiveMinutesExtendsTheCountdownAndPaysFromTheWallet() {
        // Four minutes left puts the booking inside the renewal window from the start, so one
        // second of looper time is enough for the button to show.
        booking("5", "0", "JinXingZhong", 4);
        BespeakDetailsActivity d = details("5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_renew).getVisibility());
        d.findViewById(R.id.bt_renew).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // S13: 150 fen renewal reads 1.5元
        assertEquals("您将要续约15分钟,金额为1.5元", ((TextView) dialog.findViewById(R.id.tv_timeandmoney)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_Rules)).getText().toString().startsWith("预约成功后"));
        // Confirming takes 150 from the wallet: the starting 25000 becomes 24850, the booking's
        // shown balance goes from 1.5元 to 3.0元, and 15 more minutes take the four-minute countdown
        // into the 18s.
        dialog.findViewById(R.id.bt_ok).performClick();
        TestApp.await(() -> "续约成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(25000 - 150, member.balance);
        assertEquals("3.0元", text(d, R.id.tv_ylbalance));
        String left = text(d, R.id.tv_time);
        assertTrue(left, left.startsWith("18:"));
        // With more than five minutes left again, the renew button is hidden once more.
        assertEquals(View.GONE, d.findViewById(R.id.bt_renew).getVisibility());
    }

    @Test
    public void startChargingAtTheBookedGunOpensTheRunningCharge() {
        booking("6", "0", "JinXingZhong", 10);
        BespeakDetailsActivity d = details("6");
        d.findViewById(R.id.bt_charge).performClick();
        Intent[] started = new Intent[1];
        // The start reply arrives from another thread, so the test waits for the queued launch and
        // does not read it right after the click.
        TestApp.await(() -> (started[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        assertEquals(ChargeActivity.class.getName(), started[0].getComponent().getClassName());
        // The charge screen receives parallel lists with one entry per gun; this booking yields a
        // single entry, for gun 0.
        List<String> busIds = started[0].getStringArrayListExtra("busId");
        assertEquals(1, busIds.size());
        assertEquals("4401000101", started[0].getStringArrayListExtra("pileno").get(0));
        assertEquals("0", started[0].getStringArrayListExtra("gunno").get(0));
        assertTrue(d.isFinishing());
        // Starting the charge also completes the booking and moves gun 0 from BESPEAK to CHARGING
        // on the server.
        assertEquals("YiWanCheng", State.str(member.list("bookings").get(0), "appointStatusEnum"));
        assertEquals("CHARGING", State.str(TestApp.server.state.gun("2001", "0")[2], "gunStatus"));
    }

    @Test
    public void memberOnlyPileNotReadyEndsWithAMessageNotACrash() {
        booking("7", "0", "JinXingZhong", 10);
        // Setting izMemberCharge on element 1 of the gun array makes the start fail; the screen
        // shows a generic failure toast, and no charge record is created.
        TestApp.server.state.gun("2001", "0")[1].addProperty("izMemberCharge", true);
        BespeakDetailsActivity d = details("7");
        d.findViewById(R.id.bt_charge).performClick();
        TestApp.await(() -> "开启充电失败,请稍后再试!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(member.list("charges").isEmpty());
    }

    @Test
    public void lowBalanceWarnsThenThePlatformRefusesAndOffersTheRecharge() {
        booking("8", "0", "JinXingZhong", 10);
        // 500 fen is 5元, under the 10元 named in the warning dialog, and too little for the server
        // to start a charge.
        member.balance = 500;
        BespeakDetailsActivity d = details("8");
        d.findViewById(R.id.bt_charge).performClick();
        TestApp.await(() -> dialogText("您当前账户余额低于10元,建议先充值！"));
        // Cancel on the warning goes on with the start anyway; the server refuses, and the OK
        // button of the second dialog opens PayActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_cancel).performClick();
        TestApp.await(() -> dialogText("账户余额不足,请先充值！"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        assertEquals(PayActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(member.list("charges").isEmpty());
    }

    /**
     * Polled by await; true when the newest dialog is showing with exactly this message in
     * tv_dialog_msg.
     */
    private static boolean dialogText(String msg) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View text = dialog == null ? null : dialog.findViewById(R.id.tv_dialog_msg);
        return dialog.isShowing() && text != null && msg.equals(((TextView) text).getText().toString());
    }
}
