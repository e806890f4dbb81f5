/*
 * Application subclass that, before the real App.onCreate runs, resets every process-wide static
 * that would otherwise carry over from one test to the next: the platform server, ButterKnife's
 * click flag, the default EventBus and the camera picture. It then stores the server's loopback
 * address and port in shared preferences so the app's requests reach it. Its static helpers let
 * tests log in, fire surface callbacks and wait on the main looper.
 */
package com.example.nzkjcdz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.utils.SPUtils;

import org.robolectric.shadows.ShadowSurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import platform.PlatformServer;

/** The app as the tests run it: each test gets a fresh stand-in server, and the app is pointed at it through the SetIP setting. */
public class TestApp extends App {
    /**
     * Static so that tests can reach the running server's state; onCreate replaces it, and
     * Robolectric builds a new application for each test.
     */
    public static PlatformServer server;

    @Override
    public void onCreate() {
        try {
            if (server != null) {
                server.stop();
            }
            // Port 0 lets the OS choose a free port, which is read back with getPort below, so
            // runs never depend on a fixed port being free.
            server = new PlatformServer(0);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // ButterKnife lets one click through until a post on the main looper re-enables clicks; a test that
        // ends before that post runs would leave every later test's bound clicks dead.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // A fresh event bus: subscribers of an earlier test's screens must not get this test's events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Setting defaultInstance to null makes the next EventBus.getDefault() build a new
            // bus, because getDefault creates one lazily when the field is empty.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A fresh camera: it sees nothing until a test shows it a picture.
        com.zbar.lib.CameraManager.setPicture(null);
        // Both values are written before super.onCreate, so anything App sets up from these
        // settings already sees the server.
        SPUtils.setSharedStringData(this, "url", "127.0.0.1");
        SPUtils.setSharedStringData(this, "port", String.valueOf(server.getPort()));
        super.onCreate();
    }

    /**
     * ButterKnife ignores taps until a runnable it posts has run; a test that ends right after a tap leaves that
     * (static) flag off for the tests after it, so each test starts with it on.
     */
    /** Starts a test logged in as a seeded member, as the app keeps a login: the token in App and in SP "token". */
    public static String login(String phone) {
        // Must run after onCreate, because it uses the current server and App instance; the token
        // is issued by the server, so later requests carrying it are accepted, and it is returned
        // for tests that build requests themselves.
        String token = server.state.newToken(server.state.members.get(phone));
        App.getInstance().setToken(token);
        SPUtils.setSharedStringData(App.getInstance(), "token", token);
        return token;
    }

    /** Android creates a SurfaceView's surface once its window shows: the view's holder callbacks hear of it. */
    public static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that adds or removes callbacks while it
        // handles surfaceCreated does not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from the pool thread). */
    public static void await(BooleanSupplier condition) {
        // The 10-second deadline is on the wall clock. The looper is idled before each check so
        // that posted replies are delivered, and the 10 ms sleep gives other threads time to work.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag keeps the interruption visible to the caller, while
                // the loop goes on until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        // Reaching the deadline fails the test with JUnit's assertion error.
        fail("timed out");
    }
}
