/*
 * Drives the app from its first screen under Robolectric and follows each activity launch the app
 * requests, then replays view taps and reports the final screen. start sets up the optional login
 * and camera picture, launches WelcomeActivity, and alternates follow() with taps. follow()
 * advances the main looper and swaps in each newly requested activity, keeping current and shown
 * on the foreground one. The final screen's visible texts go to standard output, and its drawing
 * goes to target/start.png.
 */
package com.example.nzkjcdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.ui.welcome.activity.WelcomeActivity;
import com.zbar.lib.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The host's part of the start (README): launches WelcomeActivity as Android's launcher would, with the stand-in
 * server running and the app pointed at it (TestApp), starts each activity the app asks for, plays the taps named in
 * -Dstart.taps (view id names, comma separated; default tv_over, the guide's skip), then prints where it ends and
 * saves target/start.png. -Dstart.login (a member's phone) starts as a device where that member logged in before;
 * -Dstart.camera names a picture (PNG) that the camera sees. As Android does, the surface of a SurfaceView is created
 * once its activity shows, and an activity that another one covers is paused and stopped.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * current is the foreground activity that tap names are resolved against; shown is its
     * controller, which is needed to pause and stop it when the next activity replaces it.
     */
    private Activity current;
    private ActivityController<? extends Activity> shown;

    @Test
    public void start() throws Exception {
        // Empty, the default, skips the login and leaves whatever token state the app starts with.
        String login = System.getProperty("start.login", "");
        if (!login.isEmpty()) {
            TestApp.login(login);
        }
        String camera = System.getProperty("start.camera", "");
        if (!camera.isEmpty()) {
            // The file is read as raw bytes and decoded once; a missing file throws here and ends
            // the run before any activity starts.
            byte[] png = Files.readAllBytes(Paths.get(camera));
            CameraManager.setPicture(BitmapFactory.decodeByteArray(png, 0, png.length));
        }
        // setup() runs create, start and resume and lays out the window, so the welcome screen is
        // showing before follow() looks for activities it launched.
        shown = Robolectric.buildActivity(WelcomeActivity.class).setup();
        current = shown.get();
        follow();
        // A value such as "tv_over,,bt_ok" splits into three names; the blank middle one is
        // skipped, and each name is trimmed before lookup.
        for (String tap : System.getProperty("start.taps", "tv_over").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // getIdentifier returns 0 for an unknown name, and findViewById returns null when the
            // id exists but the current layout lacks that view; both cases are reported as not on
            // screen instead of failing.
            int id = current.getResources().getIdentifier(tap.trim(), "id", current.getPackageName());
            View v = id == 0 ? null : current.findViewById(id);
            System.out.println("tap " + tap + (v == null ? ": not on screen" : ""));
            if (v != null) {
                // After the click, follow() picks up any activity it started, so the next name is
                // looked up on the new screen.
                v.performClick();
                follow();
            }
        }
        System.out.println("ends at " + current.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(current.getWindow().getDecorView(), texts);
        System.out.println("texts on screen:" + texts);
        // The decor view was laid out by setup(), so its size covers the whole window, and NATIVE
        // graphics mode makes draw() render real pixels into the bitmap.
        View root = current.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot target/start.png");
    }

    /** Lets time pass on the main looper and starts every activity the app asks for, as Android would. */
    private void follow() throws Exception {
        // At most 20 launches are followed per call; a longer chain stops here with the remaining
        // intents still queued.
        for (int i = 0; i < 20; i++) {
            // Ten rounds of 50 ms give work on other threads about half a second of real time to
            // post back before the looper clock is moved on.
            for (int t = 0; t < 10; t++) {
                // replies and camera frames come from other threads
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Advancing the looper clock by 5 s runs delayed posts that idle() alone would leave
            // pending.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // getNextStartedActivity removes one queued intent per call, so each turn of the loop
            // handles exactly one launch, in request order.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            // An intent without a component is left for Android to resolve to some other app, so
            // it is only logged, and the loop keeps looking for the next launch.
            if (next.getComponent() == null) {
                System.out.println("asks Android for " + next.getAction());
                continue;
            }
            System.out.println("started " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The order mirrors Android: the old activity pauses, the new one is created and
            // resumed, and then the old one stops; it is never destroyed, so it keeps its state as
            // a backgrounded activity would.
            ActivityController<? extends Activity> replaced = shown;
            replaced.pause();
            shown = Robolectric.buildActivity(cls, next).setup();
            current = shown.get();
            replaced.stop();
            // Robolectric does not create SurfaceView surfaces by itself, so without this walk the
            // holder callbacks of the new screen would never hear of a surface.
            surfaces(current.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk of the view tree; only SurfaceViews are signalled, and a SurfaceView's
     * children are not visited.
     */
    private static void surfaces(View v) {
        if (v instanceof SurfaceView) {
            TestApp.createSurface((SurfaceView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree, and empty TextViews are left
     * out, so the output reads like " [a] [b]" for the visible texts in tree order.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
