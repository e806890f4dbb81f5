/*
 * Tests the orders tab of the main screen: empty and failed first loads, loading older months, the
 * reset on login, and the invoice request for ticked orders. openTab() logs in, builds
 * HomeTwoActivity, taps ll_community and keeps the OrdersFragment's view and its
 * PinnedHeaderExpandableListView. In that list each group is one BigChargeHistoryInfo month and
 * its children are orders. tap() idles after each click so posted work runs before the next check.
 */
package com.example.nzkjcdz.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.record.activity.AskReceiptActivity;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {
    private View tab;
    private PinnedHeaderExpandableListView list;

    /** The main screen's orders tab, as a logged-in member sees it. */
    private void openTab(String phone) {
        TestApp.login(phone);
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_community));
        // If several OrdersFragment instances are attached, the last one found wins; if none is,
        // tab stays null and the next line throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrdersFragment) {
                tab = f.getView();
            }
        }
        list = tab.findViewById(R.id.expandablelist);
    }

    private int groups() {
        // -1 keeps "no adapter yet" apart from an empty list, so an await on a group count cannot
        // match before the first load.
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    private BigChargeHistoryInfo group(int i) {
        return (BigChargeHistoryInfo) list.getExpandableListAdapter().getGroup(i);
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int group, int child) {
        // The packed (group, child) position is turned into a flat position, and the first visible
        // position is subtracted because getChildAt only indexes on-screen rows. For example, flat
        // 2 with first visible 0 gives child view 2; a row that is off screen yields null.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    @Test
    public void aMemberWithoutOrdersSeesTheEmptyState() {
        openTab("13900139000");
        TextView prompt = tab.findViewById(R.id.tv_Inquireing);
        TestApp.await(() -> "暂无相关订单!".equals(prompt.getText().toString()));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_comment).getVisibility());
    }

    @Test
    public void aFailedFirstLoadSaysSoAndCanBePulledAgain() {
        // Stopping the server before the tab opens makes the first orders request fail.
        TestApp.server.stop();
        openTab("13800138000");
        TextView prompt = tab.findViewById(R.id.tv_Inquireing);
        TestApp.await(() -> "查询订单失败".equals(prompt.getText().toString()));
        // autoRefresh returns true only when a refresh actually starts, showing that
        // pull-to-refresh still works after the failure.
        assertTrue(((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh());
    }

    @Test
    public void loggingInAgainReloadsFromTheCurrentMonth() {
        openTab("13800138000");
        TestApp.await(() -> groups() == 1);
        // Each tv_load tap appends the next earlier month as a new group: 1, then 2, then 3.
        tap(tab.findViewById(R.id.tv_load));
        TestApp.await(() -> groups() == 2);
        tap(tab.findViewById(R.id.tv_load));
        TestApp.await(() -> groups() == 3);
        // A successful LoginEvent makes the tab drop the loaded months and reload only the current
        // one, so the count returns to 1.
        EventBus.getDefault().post(new LoginEvent(true));
        TestApp.await(() -> groups() == 1);
        assertEquals("2026-12", group(0).month);
    }

    @Test
    public void chosenOrdersOpenTheInvoiceFormWithTheirTotal() throws Exception {
        openTab("13800138000");
        TestApp.await(() -> groups() == 1);
        // The pinned header is the private field mHeaderView, read by reflection to reach its
        // showbill control, which puts rows into selection mode with check boxes.
        Field f = PinnedHeaderExpandableListView.class.getDeclaredField("mHeaderView");
        f.setAccessible(true);
        tap(((View) f.get(list)).findViewById(R.id.showbill));
        // With only the second order ticked, the total is below the minimum and a toast refuses
        // the request; ticking the first order as well lets it through.
        tap(row(0, 1).findViewById(R.id.check_box));
        tap(tab.findViewById(R.id.btn_askbill));
        assertEquals("发票总金额不能低于100.00元", ShadowToast.getTextOfLatestToast());
        tap(row(0, 0).findViewById(R.id.check_box));
        tap(tab.findViewById(R.id.btn_askbill));
        Intent ask = shadowOf(App.getInstance()).getNextStartedActivity();
        // Other starts recorded before the request are skipped until the AskReceiptActivity intent
        // is found.
        while (ask != null && !AskReceiptActivity.class.getName().equals(ask.getComponent().getClassName())) {
            ask = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        // allprice is the two orders' combined total as an integer string, and billIds carries
        // both chosen order ids.
        assertEquals("11400", ask.getStringExtra("allprice"));
        assertEquals(Arrays.asList("900004", "900003"), ask.getStringArrayListExtra("billIds"));
        assertEquals("充电服务费", ask.getStringExtra("tvInvoiceMoney"));
    }
}
