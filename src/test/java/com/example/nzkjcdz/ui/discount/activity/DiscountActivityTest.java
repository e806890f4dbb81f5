/*
 * Checks the coupon screen's two tabs, its empty state and its handling of an expired login
 * against the test server. A profile login seeds the member's coupons, and the tests change that
 * server list to steer what the screen loads. Rows, the station pop-up and the loading notice are
 * read as text after awaiting each asynchronous load.
 */
package com.example.nzkjcdz.ui.discount.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.money.activity.MoneyActivityTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void validCouponsShowTheirStationAndUsedOnesAreListedApart() {
        MoneyActivityTest.loginWithProfile("13800138000");
        discountActivity a = Robolectric.buildActivity(discountActivity.class).setup().get();
        ListView list = a.findViewById(R.id.yhqlist);
        // The seeded member has two valid coupons on the first tab.
        TestApp.await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("电费券", text(row, R.id.item_couponTypeEnum));
        assertEquals("充电满2000元可用", text(row, R.id.item_limitBalance));
        // Tapping a valid coupon opens a pop-up that names its station.
        list.performItemClick(row, 0, 0);
        View popup = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("天河体育中心充电站", text(popup, R.id.tv_name));

        a.findViewById(R.id.tv_invalid).performClick();
        // Runs the tab switch's posted work before the used-coupon list is awaited.
        shadowOf(Looper.getMainLooper()).idle();
        ListView used = a.findViewById(R.id.yhqlist);
        TestApp.await(() -> used.getAdapter().getCount() == 1);
        // The single used coupon carries an expired status label.
        assertEquals("已过期", text(used.getAdapter().getView(0, null, used), R.id.dissta));
    }

    @Test
    public void anEmptyListShowsItsNoticeUntilARefreshBringsCoupons() {
        MoneyActivityTest.loginWithProfile("13800138000");
        List<JsonObject> coupons = TestApp.server.state.members.get("13800138000").list("coupons");
        // The first two seeded coupons are the valid ones; they are copied, because a subList is
        // only a view and removeAll on the backing list would invalidate it.
        List<JsonObject> valid = new java.util.ArrayList<>(coupons.subList(0, 2));
        coupons.removeAll(valid);
        discountActivity a = Robolectric.buildActivity(discountActivity.class).setup().get();
        TextView loading = a.findViewById(R.id.loading);
        TestApp.await(() -> "暂无有效券！".equals(loading.getText().toString()));
        // Restoring the coupons on the server before the refresh makes the reload return two rows.
        coupons.addAll(valid);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        ListView list = a.findViewById(R.id.yhqlist);
        TestApp.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
        // Once rows show, the loading notice is hidden.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void anExpiredLoginClearsTheUserAndAsksToLogInAgain() {
        MoneyActivityTest.loginWithProfile("13800138000");
        // With no tokens on the server, the stored token is unknown, which the screen treats as an
        // expired login.
        TestApp.server.state.tokens.clear();
        Robolectric.buildActivity(discountActivity.class).setup();
        TestApp.await(() -> App.getInstance().getToken() == null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的登录已失效,请重新登录", text(d.getWindow().getDecorView(), R.id.tv_dialog_msg));
    }
}
