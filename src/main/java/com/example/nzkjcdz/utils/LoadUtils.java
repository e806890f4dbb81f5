/*
 * Keeps one app-wide waiting dialog in a static field. Show and dismiss both run their work on the
 * main thread, posting there when called from a background thread. A new show always closes the
 * current dialog first, so at most one is ever on screen. findActivity is shared with DialogUtils
 * for finding the host Activity behind any Context.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;

/**
 * 全局唯一的等待对话框
 */
public class LoadUtils {
    /**
     * Holds the current dialog, and through it its Activity, until the dialog is closed.
     */
    private static Dialog waitDialog;

    public static void showWaitProgress(final Context context, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = findActivity(context);
                // Checked inside the posted task, because the Activity may have started finishing
                // between the call and the moment it runs.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                closeDialog();
                Dialog dialog = new Dialog(activity, R.style.DialogTheme);
                View view = View.inflate(activity, R.layout.core_dialog_loading, null);
                TextView tv = (TextView) view.findViewById(R.id.tv_loading_msg);
                tv.setText(msg);
                // An empty message hides the text view so only the spinner shows.
                tv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                waitDialog = dialog;
            }
        });
    }

    /** 没有显示时调用也安全 */
    public static void dissmissWaitProgress() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                closeDialog();
            }
        });
    }

    private static void closeDialog() {
        if (waitDialog != null) {
            try {
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            } catch (Exception e) {
                // 宿主已销毁
            }
            // Cleared even if dismiss threw, so a dead dialog is never reused or dismissed again.
            waitDialog = null;
        }
    }

    static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found. An application context ends
        // the loop with null, because its base context is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable r) {
        // Runs at once on the main thread; otherwise it posts, so the work runs later and in
        // posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
