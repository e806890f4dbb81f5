// Stand-in for the zbar "com.zbar.lib" camera module (not served): only the members this app calls.
package com.zbar.lib;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The device camera. This host has none: openDriver reports it, so no preview frames are ever
 * delivered. The torch flag is kept as set.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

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

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("没有可用的摄像头");
    }

    public void closeDriver() {
        previewing = false;
    }

    /** Preview size in camera pixels; null while no camera is open. */
    public Point getCameraResolution() {
        return null;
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

    /** Asks for the next preview frame (sent to handler as what, arg1 width, arg2 height, obj data): none comes without a camera. */
    public void requestPreviewFrame(Handler handler, int message) {
    }

    /** Asks for an auto-focus pass (handler gets message when done): none without a camera. */
    public void requestAutoFocus(Handler handler, int message) {
    }

    public void openLight() {
        lightOn = true;
    }

    public void offLight() {
        lightOn = false;
    }

    public boolean isLightOn() {
        return lightOn;
    }
}
