/*
 * Connects ApplicablesiteFragment's annotated fields to views in its inflated layout, and routes
 * taps on the QR button to the fragment's onClick. The constructor looks up each required view,
 * failing with an error that names the field if the view is missing or has the wrong type. unbind
 * clears those fields and removes the click listener again. unbind works once per binding; a
 * second call throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

@SuppressWarnings("all")
public class ApplicablesiteFragment_ViewBinding implements Unbinder {
    private ApplicablesiteFragment target;

    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View qrCodeView;

    @UiThread
    public ApplicablesiteFragment_ViewBinding(final ApplicablesiteFragment target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        View view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'll_qr_code' and method 'onClick'");
        target.ll_qr_code = Utils.castView(view, R.id.ll_qr_code, "field 'll_qr_code'", LinearLayout.class);
        qrCodeView = view;
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding to
        // the fragment, which applies its own one-second check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
              target.onClick(clicked);
            }
        });
        target.yhqlist = Utils.findRequiredViewAsType(source, R.id.yhqlist, "field 'yhqlist'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicablesiteFragment target = this.target;
        // target doubles as the bound flag, becoming null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_qr_code = null;
        target.yhqlist = null;

        // The listener is detached, so the view no longer holds a reference back to the fragment.
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
    }
}
