/*
 * Connects AddInvoiceFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view in source by id, casts it to the field's type and stores it
 * directly in the fragment, so those fields cannot be private. Four views also get a click
 * listener that forwards to target.onClick, and they are kept in fields so unbind can detach them.
 * unbind clears the fragment's view fields and those listeners, then drops every reference this
 * object held.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AddInvoiceFragment_ViewBinding implements Unbinder {
    private AddInvoiceFragment target;

    private View view2131689755;
    private View view2131689748;
    private View view2131689747;
    private View view2131689750;

    @UiThread
    public AddInvoiceFragment_ViewBinding(final AddInvoiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change that drops one of these views fails here at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        // The description names both the field and onClick, so the error raised for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClick'");
        target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", Button.class);
        view2131689755 = view;
        // DebouncingOnClickListener ignores a click that arrives before its re-enable runnable has
        // run on the main thread, so a quick double tap on bt_ok is dispatched only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", Switch.class);
        // rb_myself, rb_invoiceRise and enterprise_layout are wired the same way as bt_ok, each
        // forwarding to the single onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.rb_myself, "field 'rbMyself' and method 'onClick'");
        target.rbMyself = Utils.castView(view, R.id.rb_myself, "field 'rbMyself'", RadioButton.class);
        view2131689748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_invoiceRise, "field 'rbInvoiceRise' and method 'onClick'");
        target.rbInvoiceRise = Utils.castView(view, R.id.rb_invoiceRise, "field 'rbInvoiceRise'", RadioButton.class);
        view2131689747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onClick'");
        target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
        view2131689750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddInvoiceFragment target = this.target;
        // A second unbind throws instead of passing silently; target is nulled before the fields
        // are cleared, so a repeated call is caught by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etInvoiceRise = null;
        target.etEmail = null;
        target.etDutyParagraph = null;
        target.et_phone = null;
        target.bt_ok = null;
        target.tv_switch = null;
        target.rbMyself = null;
        target.rbInvoiceRise = null;
        target.enterpriseLayout = null;

        // Removing the listeners drops the references these views held to the fragment through the
        // anonymous forwarding classes.
        view2131689755.setOnClickListener(null);
        view2131689755 = null;
        view2131689748.setOnClickListener(null);
        view2131689748 = null;
        view2131689747.setOnClickListener(null);
        view2131689747 = null;
        view2131689750.setOnClickListener(null);
        view2131689750 = null;
    }
}
