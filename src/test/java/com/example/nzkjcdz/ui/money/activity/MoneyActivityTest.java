/*
 * Tests the wallet screen MoneyActivity: balance, records built from recharges and charging
 * orders, paging with load-more, the reload after a refund, and the fleet-member view.
 * loginWithProfile() logs in and stores the member profile in App by dispatching getMemberInfo
 * straight to the test server, giving the wallet what the main screen would have loaded. It
 * returns the server-side member, so tests can change its lists and balance before the screen is
 * built.
 */
package com.example.nzkjcdz.ui.money.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.refund.activity.RefundActivity;
import com.example.nzkjcdz.ui.refund.util.RefundEvent;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivityTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    /** Logged in with the profile the main screen loads at start (getMemberInfo). */
    public static State.Member loginWithProfile(String phone) {
        JsonObject req = new JsonObject();
        // TestApp.login returns the session token, which is the only field put in the
        // getMemberInfo request. The server's JSON answer is parsed into PersonInfo with Gson.
        req.addProperty("token", TestApp.login(phone));
        App.getInstance().setPersonInfo(new Gson().fromJson(TestApp.server.dispatch("getMemberInfo", req, null), PersonInfo.class));
        return TestApp.server.state.members.get(phone);
    }

    private static String text(MoneyActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void walletShowsBalanceAndRecordsAndOpensRechargeAndRefund() {
        // Clearing the orders leaves only recharge records, three in all, the newest first.
        loginWithProfile("13800138000").list("orders").clear();
        MoneyActivity a = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("250.00", text(a, R.id.tv_money));
        assertEquals("0.00", text(a, R.id.tv_reward));
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("【充值】微信充值", ((TextView) row.findViewById(R.id.tv_item_type)).getText().toString());
        assertEquals("250.00", ((TextView) row.findViewById(R.id.tv_item_balance)).getText().toString());

        a.findViewById(R.id.bt_pay_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Here starts are read from the activity's own shadow, not the application's.
        assertEquals(PayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.tv_menu).performClick();
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), refund.getComponent().getClassName());
        // balance is the two-decimal text and balanceStr the same amount times 100, so 250.00
        // gives 25000.
        assertEquals("250.00", refund.getStringExtra("balance"));
        assertEquals("25000", refund.getStringExtra("balanceStr"));
        // The refund instruction is passed through from the seller state unchanged.
        assertEquals(TestApp.server.state.seller.get("refundInstruction").getAsString(), refund.getStringExtra("refundInstruction"));
    }

    @Test
    public void aChargeComesFirstOnItsOwnDateWithTheBalanceAfterIt() {
        State.Member m = loginWithProfile("13800138000");
        // Records one charge through ChargeActivityTest, so a new order dated at the server's
        // current time exists before the wallet loads.
        ChargeActivityTest.charged(30);
        MoneyActivity a = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        // The new charge comes first, dated by the server's now in the default time zone and
        // showing the balance after it (for example, 22000 stored gives 22000 / 100.0 = 220.00).
        // The older charge follows with 250.00.
        String[][] rows = {
                {"【充电】天河体育中心充电站", new SimpleDateFormat("yyyy-MM-dd").format(new Date(TestApp.server.state.now())), String.format(Locale.US, "%.2f", m.balance / 100.0)},
                {"【充电】天河体育中心充电站", "2026-12-10", "250.00"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_item_type)).getText().toString());
            // Only a prefix is compared because the time field carries a clock time after the
            // date.
            assertTrue(((TextView) row.findViewById(R.id.tv_item_time)).getText().toString().startsWith(rows[i][1]));
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.tv_item_balance)).getText().toString());
        }
    }

    @Test
    public void recordsPageAndAReloadAfterARefundStartsAgainAtPageOne() {
        State.Member m = loginWithProfile("13800138000");
        m.list("orders").clear();
        // Twelve back-office recharges with time stamps 1 ms apart. Together with the three
        // existing records this gives 15.
        for (int i = 0; i < 12; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("orderNo", "OLD" + i);
            r.addProperty("balance", 100);
            r.addProperty("rechargeTypeEnum", "ReBackend");
            r.addProperty("status", "paid");
            r.addProperty("time", 1700000000000L + i);
            m.list("recharges").add(r);
        }
        MoneyActivity a = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first page holds 10 records, and load-more fetches the remaining 5. The short last
        // page turns load-more off.
        TestApp.await(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        TestApp.await(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(false, refresh.isEnableLoadMore());

        // A successful RefundEvent makes the screen reload from page one, so the count is back to
        // 10 and load-more is enabled again.
        EventBus.getDefault().post(new RefundEvent(true));
        TestApp.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(true, refresh.isEnableLoadMore());
    }

    @Test
    public void aFleetMemberSeesNoRechargeNorRefund() {
        State.Member m = TestApp.server.state.members.get("13900139000");
        // memberType is changed in server state before login, so the stored profile carries it;
        // the screen then hides the pay and refund controls.
        m.memberType = 2;
        loginWithProfile("13900139000");
        MoneyActivity a = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        // This member has no records, so tv_titles shows the empty message while the balance still
        // shows.
        TestApp.await(() -> "暂无收支记录!".equals(text(a, R.id.tv_titles)));
        assertEquals("50.00", text(a, R.id.tv_money));
        assertEquals(View.GONE, a.findViewById(R.id.bt_pay_money).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_menu).getVisibility());
    }
}
