/*
 * Exercises the "my" tab of HomeTwoActivity logged out, as a boss, as a team member, and across
 * logout and login on one live activity. openMyPage() builds the activity, keeps its controller,
 * switches to the tab and drains the starts made at startup; opens() taps one row and returns the
 * started class, or null. RequestURL.isBoss is static state that tests set before building the
 * page, and tearDown() clears it.
 */
package com.example.nzkjcdz.ui.home.fragment;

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
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.deductionmethod.activity.DeductionmethodActivity;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.mydynamic.activity.DynamicActivity;
import com.example.nzkjcdz.ui.personal.activity.ReportStatisticsActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    private HomeTwoActivity home;
    /**
     * Kept so a test can pause and resume the same activity, which makes the page re-read the
     * stored login state without being rebuilt.
     */
    private ActivityController<HomeTwoActivity> controller;

    @After
    public void tearDown() {
        // A static flag outlives the test instance; without this reset, later tests in the same
        // JVM would still see the boss-only rows.
        RequestURL.isBoss = false;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void openMyPage() {
        controller = Robolectric.buildActivity(HomeTwoActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.ll_personal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(App.getInstance()).getNextStartedActivity() != null) {
            // the storage permission request of the update check
        }
    }

    /** Taps a row (the page drops a guarded tap within one second of wall-clock time) and returns the screen it opens. */
    private String opens(int id, boolean guarded) throws InterruptedException {
        // Unguarded rows can be tapped back to back; a guarded row needs the gap, or the tap is
        // dropped and opens() returns null.
        if (guarded) {
            Thread.sleep(1001);
        }
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(id).performClick();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutThePageShowsTheLoggedOutLookAndRowsAskToLogIn() throws InterruptedException {
        openMyPage();
        // Logged out, the page shows placeholder name and balance text. Orders is gated and starts
        // login, while settings opens without a member.
        assertEquals("未登录", text(R.id.tv_suerName));
        assertEquals("--", text(R.id.tv_balance));
        assertEquals(LoginActivity.class.getName(), opens(R.id.rl_orders, false));
        assertEquals(SetActivity.class.getName(), opens(R.id.rl_set, true));
    }

    @Test
    public void theMembersRowsOpenTheirScreens() throws InterruptedException {
        // Set before the page is built so the statistics row is visible, which the test asserts.
        RequestURL.isBoss = true;
        TestApp.login("13800138000");
        openMyPage();
        // The name is filled only when the member's profile arrives, so the rows are tapped only
        // after that.
        TestApp.await(() -> "张三".equals(text(R.id.tv_suerName)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_statistics).getVisibility());
        assertEquals(ReportStatisticsActivity.class.getName(), opens(R.id.rl_statistics, false));
        assertEquals(UnrealizedActivity.class.getName(), opens(R.id.rl_integralMall, false));
        assertEquals(DeductionmethodActivity.class.getName(), opens(R.id.rl_Deduction_method, false));
        assertEquals(OrderActivity.class.getName(), opens(R.id.rl_orders, true));
        assertEquals(MoneyActivity.class.getName(), opens(R.id.ll_balance, true));
        assertEquals(DynamicActivity.class.getName(), opens(R.id.rl_dynamic, true));

        // Started activities are not launched, so DynamicActivity is built by hand. One item in
        // its list must hide tv_dynamic_empty.
        DynamicActivity dynamics = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        RecyclerView list = (RecyclerView) dynamics.findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, dynamics.findViewById(R.id.tv_dynamic_empty).getVisibility());
    }

    private boolean shown(int id) {
        // isShown also requires every ancestor to be visible, so a view inside a hidden section
        // counts as not shown even if its own visibility is VISIBLE.
        return home.findViewById(id).isShown();
    }

    @Test
    public void aTeamMemberSeesNameAndTeamPhoneAndALaterMemberSeesCarsAndCards() {
        // izLeaguer is changed in server state before login, so the profile the page loads marks
        // this member as a team member.
        TestApp.server.state.members.get("13900139000").izLeaguer = true;
        TestApp.login("13900139000");
        openMyPage();
        // For a team member, tv_card_member carries the member's phone. It is filled after the
        // profile loads, so the checks wait on it.
        TestApp.await(() -> "13900139000".equals(text(R.id.tv_card_member)));
        assertEquals("李四", text(R.id.tv_suerName));
        assertTrue(shown(R.id.tv_suerName) && shown(R.id.tv_card_member));
        // A team member's page hides the image, second card and electric-card sections.
        assertTrue(!shown(R.id.ll_image) && !shown(R.id.cardview_item_two) && !shown(R.id.ll_Electric_card));

        // Clearing the login and then pausing and resuming makes the same page fall back to the
        // logged-out look.
        UserUtils.clearUserStatus();
        controller.pause().resume();
        assertEquals("未登录", text(R.id.tv_suerName));
        assertTrue(shown(R.id.ll_image) && shown(R.id.rl_InviteFriend));
        // A second pause and resume after the new login brings back the sections that the team
        // member did not see.
        TestApp.login("13800138000");
        controller.pause().resume();
        TestApp.await(() -> "张三".equals(text(R.id.tv_suerName)));
        assertTrue(shown(R.id.cardview_item_two) && shown(R.id.ll_Electric_card) && shown(R.id.ll_image));
    }
}
