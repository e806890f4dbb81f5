/*
 * Tests the profile screen reached from the "my" tab of the main screen: showing and renaming the
 * member, and switching identity for a member with more than one role. openProfile logs in, waits
 * until the main screen's name label no longer shows the logged-out text, taps that label, and
 * builds PersonalActivity from the intent the tap started. home stays alive so a test can see the
 * main screen pick up a change made on the profile.
 */
package com.example.nzkjcdz.ui.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {
    private HomeTwoActivity home;
    private PersonalActivity personal;

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the "my" page of the main screen, as a user gets there. */
    private void openProfile(String phone) {
        TestApp.login(phone);
        home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_personal).performClick();
        // The name label starts as the logged-out text, so the wait holds until the profile has
        // really loaded.
        TestApp.await(() -> App.getInstance().getPersonInfo() != null && !"未登录".equals(text(home, R.id.tv_suerName)));
        home.findViewById(R.id.tv_suerName).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        // Skips earlier started intents, including those with no component, until the one that
        // targets PersonalActivity.
        while (!PersonalActivity.class.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(App.getInstance()).getNextStartedActivity();
        }
        personal = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
    }

    /** The role list of the popup window on screen. */
    private static ListView popupList() {
        // A popup's list lives in its own window, not in the activity's view tree, so every window
        // root is searched for a shown listView. It returns null until one is shown, which the
        // await in the switch test polls on.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View list = windows.getRootView(name).findViewById(R.id.listView);
            if (list instanceof ListView && list.isShown()) {
                return (ListView) list;
            }
        }
        return null;
    }

    private String tapForToast(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        personal.findViewById(id).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theProfileShowsTheMemberAndRenamesIt() {
        openProfile("13800138000");
        assertEquals("张三", text(personal, R.id.tv_name));
        assertEquals("13800138000", text(personal, R.id.tv_phone));
        // A member with only one role does not get the identity-switch row.
        assertEquals(View.GONE, personal.findViewById(R.id.rl_set_switch).getVisibility());

        personal.findViewById(R.id.rl_set_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) personal.findViewById(R.id.et_name)).setText(" ");
        assertEquals("姓名不能为空", tapForToast(R.id.btn_save_name));
        ((TextView) personal.findViewById(R.id.et_name)).setText("王五");
        assertEquals("修改成功!", tapForToast(R.id.btn_save_name));
        // The new name is stored on the platform and reaches the main screen's label too.
        assertEquals("王五", TestApp.server.state.members.get("13800138000").name);
        TestApp.await(() -> "王五".equals(text(home, R.id.tv_suerName)));
    }

    @Test
    public void aMemberWithSeveralRolesSwitchesIdentity() {
        // This phone belongs to a member with two roles, so the switch row is visible.
        openProfile("13900139000");
        String before = App.getInstance().getToken();
        assertEquals(View.VISIBLE, personal.findViewById(R.id.rl_set_switch).getVisibility());
        personal.findViewById(R.id.rl_set_switch).performClick();
        TestApp.await(() -> popupList() != null);
        ListView list = popupList();
        assertEquals(2, list.getAdapter().getCount());
        // The adapter builds a fresh row view for position 1, and its tv_name click listener
        // selects the second role.
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_name).performClick();
        // Switching identity replaces the token; the platform marks the new token as a leaguer,
        // and the profile screen closes.
        TestApp.await(() -> !before.equals(App.getInstance().getToken()));
        assertTrue(TestApp.server.state.tokens.get(App.getInstance().getToken()).izLeaguer);
        assertNotEquals(before, App.getInstance().getToken());
        assertTrue(personal.isFinishing());
    }
}
