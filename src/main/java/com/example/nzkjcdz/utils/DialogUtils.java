/*
 * Builds the app's pop-up dialogs from one common layout, plus separate update-progress and
 * loading-style layouts. Most public show methods feed build(), which fills or hides each text
 * field, labels the buttons and wires them to the OnDialogClickListener. The receipt dialog
 * reports through OnClickDiglog instead. Every builder overwrites the single dialog field, so
 * dismiss() only closes the most recent dialog from this instance. Listeners are read when a
 * button is clicked, not when the dialog is built, so setting them just after showing still works.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;

/**
 * 通用对话框：提示、确认、版本更新、登录失效
 */
public class DialogUtils {
    /**
     * Latest dialog built by this instance; dismiss() and dialogdismiss() act only on it.
     */
    private Dialog dialog;
    /**
     * Receives onSave/onCancel from the two buttons of dialogs made by build().
     */
    private OnDialogClickListener listener;
    /**
     * Used only by showReceiptDialog, for its OK button and its close icon.
     */
    private OnClickDiglog dialogOnClick;

    public interface OnDialogClickListener {
        void onSave();

        void onCancel();
    }

    public interface OnClickDiglog {
        void onClick();

        void onClose();
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDialogOnClick(OnClickDiglog dialogOnClick) {
        this.dialogOnClick = dialogOnClick;
    }

    /** 登录失效，提示重新登录 */
    public static void show20Dialog(Context context) {
        // Prefer the Activity behind the given context; if it is missing or finishing, fall back
        // to the app's top Activity, and if that fails too, show only a toast.
        Activity activity = LoadUtils.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            activity = App.getInstance().getTopActivity();
        }
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(App.getInstance(), "登录已失效,请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        final Activity host = activity;
        DialogUtils utils = new DialogUtils();
        utils.showDialog(host, "登录失效", "您的登录已失效,请重新登录", "重新登录", "取消");
        // Set after showDialog has returned; this still takes effect because the click handlers
        // look up the listener only when a button is pressed.
        utils.setListener(new OnDialogClickListener() {
            @Override
            public void onSave() {
                host.startActivity(new Intent(host, LoginActivity.class));
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /** 确认对话框，cancel 为 null 时只有一个按钮 */
    public void showDialog(Context context, String title, String msg, String ok, String cancel) {
        // Cancelable by the back key; because build() never allows cancelling by an outside touch,
        // only the buttons or back can close it.
        build(context, title, null, msg, null, ok, cancel, true);
    }

    public void showDialog2(Context context, String title, String msg, String ok, String cancel) {
        build(context, title, null, msg, null, ok, cancel, false);
    }

    public void MoneyDialog(Context context, String title, String msg, String ok, String cancel) {
        build(context, title, null, msg, null, ok, cancel, false);
    }

    public void showPayMsg(Activity activity, String msg, String ok, String cancel) {
        build(activity, "温馨提示", null, msg, null, ok, cancel, true);
    }

    public void showRefundMsg(Context context, String title, String msg, String ok) {
        build(context, title, null, msg, null, ok, null, true);
    }

    public void showMsg(Context context, String title, String subtitle, String content, String time, String ok) {
        build(context, title, subtitle, content, time, ok, null, true);
    }

    /** 版本更新提示，cancel 为 null 时为强制更新 */
    public void showUpdateVersion(Activity activity, String version, String desc, String ok, String cancel) {
        // A null cancel both hides the cancel button and makes the dialog non-cancelable, so the
        // user can only press OK. Example: version "2.1" gives the title prefix followed by
        // "V2.1".
        build(activity, "发现新版本 V" + version, null, desc, null, ok, cancel, cancel != null);
    }

    /** 下载进度对话框，返回的 View 内有 horizontalProgressBar 与 bt_install */
    public View showUpdateDialog(Activity activity) {
        // Cannot be cancelled; the caller drives the progress bar and install button in the
        // returned view and closes the dialog with dismiss().
        View view = View.inflate(activity, R.layout.core_dialog_update, null);
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        return view;
    }

    /** 无按钮的提示，由调用方 show()，dialogdismiss() 关闭 */
    public Dialog showDialogToast(Activity activity, String title, String msg, String extra) {
        View view = View.inflate(activity, R.layout.core_dialog_common, null);
        setText(view, R.id.tv_dialog_title, title);
        setText(view, R.id.tv_dialog_msg, msg);
        setText(view, R.id.tv_dialog_extra, extra);
        // The whole button row is hidden, so the dialog can close only by an outside touch, the
        // back key or dialogdismiss().
        view.findViewById(R.id.ll_dialog_buttons).setVisibility(View.GONE);
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** 开票成功等带图标的结果框 */
    public void showReceiptDialog(Activity activity, String title, String button, Drawable icon) {
        View view = View.inflate(activity, R.layout.core_dialog_common, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_dialog_icon);
        iv.setImageDrawable(icon);
        // A null icon collapses the image view instead of leaving a blank gap.
        iv.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        setText(view, R.id.tv_dialog_title, title);
        view.findViewById(R.id.bt_dialog_cancel).setVisibility(View.GONE);
        Button ok = (Button) view.findViewById(R.id.bt_dialog_ok);
        ok.setText(button);
        View close = view.findViewById(R.id.iv_dialog_close);
        close.setVisibility(View.VISIBLE);
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog through this same instance is not closed by it.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogOnClick != null) {
                    dialogOnClick.onClick();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogOnClick != null) {
                    dialogOnClick.onClose();
                }
            }
        });
        dialog.show();
    }

    public void dialogdismiss() {
        dismiss();
    }

    public void dismiss() {
        // Dismissing can throw once the host Activity is gone; the exception is swallowed so
        // cleanup calls never crash.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 宿主已销毁
            }
        }
    }

    private void build(Context context, String title, String subtitle, String msg, String extra,
                       String ok, String cancel, boolean cancelable) {
        // Returns silently with no dialog when the context has no live Activity behind it, for
        // example an application context; the dialog field then keeps its previous value.
        Activity activity = LoadUtils.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View view = View.inflate(activity, R.layout.core_dialog_common, null);
        setText(view, R.id.tv_dialog_title, title);
        setText(view, R.id.tv_dialog_subtitle, subtitle);
        setText(view, R.id.tv_dialog_msg, msg);
        setText(view, R.id.tv_dialog_extra, extra);
        Button btOk = (Button) view.findViewById(R.id.bt_dialog_ok);
        Button btCancel = (Button) view.findViewById(R.id.bt_dialog_cancel);
        // A null OK label falls back to the default confirm text.
        btOk.setText(ok == null ? "确定" : ok);
        if (cancel == null) {
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setText(cancel);
        }
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(view);
        // cancelable decides only the back key; outside touches never cancel.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onSave();
                }
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog.show();
    }

    private static void setText(View root, int id, String text) {
        TextView tv = (TextView) root.findViewById(id);
        // Null or empty text collapses the view, so unused rows such as subtitle or extra take no
        // space.
        if (TextUtils.isEmpty(text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }
}
