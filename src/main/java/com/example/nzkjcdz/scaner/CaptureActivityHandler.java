/*
 * Runs the scan loop between the camera, a background decode thread and ScanActivity. A preview
 * frame goes to DecodeHandler as R.id.decode, and its result returns to the activity's handler.
 * decode_succeeded stops the loop and calls handleDecode; decode_failed asks for the next frame.
 * The state field gates the loop: frames and focus are requested only in PREVIEW, and a restart
 * works only from SUCCESS.
 */
package com.example.nzkjcdz.scaner;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.zbar.lib.CameraManager;
import com.zbar.lib.ZbarManager;

/**
 * 扫码流程：预览帧交给解码线程，识别出的文字回到 ScanActivity.handleDecode
 */
public final class CaptureActivityHandler extends Handler {
    private final ScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(ScanActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), activity);
        // SUCCESS is set first only so that restartPreviewAndDecode's guard lets the first frame
        // and focus request through.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Each auto_focus message re-requests focus while still in PREVIEW, so focusing repeats
        // during scanning and stops after a result or a quit.
        if (message.what == R.id.auto_focus) {
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            // No new frame is requested here; scanning resumes only when a restart_preview message
            // arrives.
            state = State.SUCCESS;
            activity.handleDecode((String) message.obj);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
        }
    }

    /** 停止预览与解码，退出解码线程 */
    public void quitSynchronously() {
        // DONE comes first, so a late auto_focus is ignored and restart_preview cannot start the
        // loop again.
        state = State.DONE;
        CameraManager.get().stopPreview();
        decodeHandler.removeMessages(R.id.decode);
        decodeThread.quit();
        try {
            // Waits at most 500 ms for the thread; if interrupted, the interrupt flag is restored
            // for the caller.
            decodeThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Results queued before the thread stopped are dropped, so handleDecode is not called
        // after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.auto_focus);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        }
    }

    /** 解码线程：在取景框范围内识别一帧 */
    private static final class DecodeHandler extends Handler {
        private final ScanActivity activity;
        private final ZbarManager manager = new ZbarManager();

        DecodeHandler(Looper looper, ScanActivity activity) {
            super(looper);
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            }
        }

        private void decode(byte[] data, int width, int height) {
            // 预览帧为横屏，转成竖屏后按取景框裁剪
            byte[] rotated = data;
            // Rotates the first width*height bytes 90° clockwise into a new array whose other
            // bytes stay 0. Example, width 4 and height 2: the pixel at x 3, y 1 lands at 3*2 + 2
            // - 1 - 1 = 6, and the result is 2 wide and 4 tall. Null or short data goes to decode
            // unrotated, with the sizes unswapped.
            if (data != null && data.length >= width * height) {
                rotated = new byte[data.length];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotated[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                int tmp = width;
                width = height;
                height = tmp;
            }
            String result = manager.decode(rotated, width, height, true,
                    activity.getX(), activity.getY(), activity.getCropWidth(), activity.getCropHeight());
            Handler handler = activity.getHandler();
            // With no handler, the result is dropped and no next frame is requested, which ends
            // the loop.
            if (handler == null) {
                return;
            }
            if (result != null) {
                Message msg = Message.obtain(handler, R.id.decode_succeeded, result);
                msg.sendToTarget();
            } else {
                handler.sendEmptyMessage(R.id.decode_failed);
            }
        }
    }
}
