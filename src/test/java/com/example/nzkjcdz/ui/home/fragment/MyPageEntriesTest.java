/*
 * Checks that each row of the main screen's "my" tab starts its own screen for a logged-in member.
 * The test switches tabs with ll_personal and passes the window root, so row ids are found
 * anywhere on screen. opens() waits out the tap guard, idles, drains every start recorded so far,
 * taps, idles again and returns the class of the first start that follows.
 */
package com.example.nzkjcdz.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.invitefriends.activity.InviteFriendsActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPageEntriesTest {

    /** Taps a row of the "my" tab and returns the screen it starts (skipping what the main screen started itself). */
    private static String opens(View page, int row) throws InterruptedException {
        Thread.sleep(1001); // the page drops taps within a second of the last one, by the wall clock
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // earlier starts
        }
        page.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        // There is no null check, so a row that starts nothing fails here with a
        // NullPointerException rather than an assertion message.
        return next.getComponent().getClassName();
    }

    @Test
    public void myPageOpensOrdersInvoicesServiceAndInvitations() throws InterruptedException {
        TestApp.login("13800138000");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_personal).performClick();
        // getRootView climbs to the window's top view, so later lookups are not limited to the
        // rl_billrecord row's parent.
        View page = home.findViewById(R.id.rl_billrecord).getRootView();
        assertEquals(OrderActivity.class.getName(), opens(page, R.id.rl_order));
        assertEquals(MyInvoiceHistoryActivity.class.getName(), opens(page, R.id.rl_billrecord));
        assertEquals(KfActivity.class.getName(), opens(page, R.id.rl_kf));
        assertEquals(InviteFriendsActivity.class.getName(), opens(page, R.id.rl_InviteFriend));
    }
}
