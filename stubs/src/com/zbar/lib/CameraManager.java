// Stand-in for the zbar "com.zbar.lib" camera module (not served): only the members this app calls.
package com.zbar.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device camera, a plain stand-in: it opens at a fixed landscape preview size and sees the picture a run or a
 * test gives it (setPicture), upright as the screen would show it, filling the preview; without one it sees nothing
 * (black frames). The torch flag is kept as set.
 */
public final class CameraManager {
    private static final Point PREVIEW = new Point(1280, 720);
    private static CameraManager cameraManager;
    private static byte[] frame = new byte[PREVIEW.x * PREVIEW.y];

    private final Context context;
    private boolean previewing;
    private boolean lightOn;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * What the camera sees from now on (null: nothing, black frames): the picture scaled to the preview and turned a
     * quarter left as the sensor lies, so that the frame's column x is the upright picture's row and its row y the
     * upright column counted from the right; kept as luminance (Y plane) for the frames.
     */
    public static void setPicture(Bitmap seen) {
        int w = PREVIEW.x, h = PREVIEW.y;
        byte[] luminance = new byte[w * h];
        if (seen != null) {
            int pw = seen.getWidth(), ph = seen.getHeight();
            int[] pixels = new int[pw * ph];
            seen.getPixels(pixels, 0, pw, 0, 0, pw, ph);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = pixels[x * ph / w * pw + (h - 1 - y) * pw / h];
                    luminance[x + y * w] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
                }
            }
        }
        frame = luminance;
    }

    /**
     * The real module opens the device camera here and binds its preview to holder; this stub
     * opens nothing and never throws.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
    }

    public void closeDriver() {
        previewing = false;
    }

    /** Preview size in camera pixels, landscape as the sensor gives it. */
    public Point getCameraResolution() {
        return new Point(PREVIEW);
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * Sends handler the next preview frame as message (arg1 width, arg2 height, obj the luminance bytes), from the
     * main thread once it is free, as a camera's preview callback comes.
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(message, PREVIEW.x, PREVIEW.y, frame).sendToTarget();
            }
        });
    }

    /** Asks for an auto-focus pass (handler gets message when done): none without a camera. */
    public void requestAutoFocus(Handler handler, int message) {
    }

    public void openLight() {
        // Only the flag changes in this stub, while the real module switches the camera's flash to
        // torch mode.
        lightOn = true;
    }

    public void offLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }
}
