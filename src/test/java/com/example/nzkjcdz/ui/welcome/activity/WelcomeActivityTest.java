/*
 * Checks the two launch paths, chosen by the shared preference welcomepage. When it is unset, a
 * three-page guide appears, and its skip button stores "1" and starts the main screen. When it is
 * set, the app goes through the splash screen to the main screen. Robolectric records started
 * activities without launching them, so each one is taken with nextStarted and built by hand.
 */
package com.example.nzkjcdz.ui.welcome.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.SplashTwoActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Intent nextStarted() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /** Lands on the main screen and checks its four tabs. */
    private void landsOnHome(Intent intent) {
        assertEquals(HomeTwoActivity.class.getName(), intent.getComponent().getClassName());
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class, intent).setup().get();
        // The main screen must show a pager with four pages.
        assertEquals(4, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void firstRunShowsTheGuideAndItsSkipOpensTheMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.guide_vp)).getAdapter().getCount());
        welcome.findViewById(R.id.tv_over).performClick();
        assertEquals("1", SPUtils.getSharedStringData(App.getInstance(), "welcomepage"));
        landsOnHome(nextStarted());
    }

    @Test
    public void laterRunGoesThroughTheSplashToTheMainScreen() {
        // Stores the value the guide's skip button writes, so this run counts as a later one.
        SPUtils.setSharedStringData(App.getInstance(), "welcomepage", "1");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(SplashTwoActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashTwoActivity.class, splash).setup();
        // Advancing the main looper by two seconds lets the splash screen's delayed start of the
        // main screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        landsOnHome(nextStarted());
    }
}
