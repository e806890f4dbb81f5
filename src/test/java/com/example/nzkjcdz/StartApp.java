package com.example.nzkjcdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.ui.welcome.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start (README): launches WelcomeActivity as Android's launcher would, with the stand-in
 * server running and the app pointed at it (TestApp), starts each activity the app asks for, plays the taps named in
 * -Dstart.taps (view id names, comma separated; default tv_over, the guide's skip), then prints where it ends and
 * saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    private Activity current;

    @Test
    public void start() throws Exception {
        current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        follow();
        for (String tap : System.getProperty("start.taps", "tv_over").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            int id = current.getResources().getIdentifier(tap.trim(), "id", current.getPackageName());
            View v = id == 0 ? null : current.findViewById(id);
            System.out.println("tap " + tap + (v == null ? ": not on screen" : ""));
            if (v != null) {
                v.performClick();
                follow();
            }
        }
        System.out.println("ends at " + current.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collect(current.getWindow().getDecorView(), texts);
        System.out.println("texts on screen:" + texts);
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
        for (int i = 0; i < 20; i++) {
            TestApp.await(() -> true);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            if (next.getComponent() == null) {
                System.out.println("asks Android for " + next.getAction());
                continue;
            }
            System.out.println("started " + next.getComponent().getClassName());
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
    }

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
