/*
 * Shows the invoice history by putting a new InvoiceListFragment into the R.id.set container of
 * the activity_set layout. No title bar view is supplied, since getTitleBar returns null.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.fragment.InvoiceListFragment;

/**
 * 开票历史：在 R.id.set 中显示 InvoiceListFragment
 */
public class MyInvoiceHistoryActivity extends BaseActivity {
    @Override
    protected void initData() {
        // replace removes whatever fragment occupies R.id.set before adding the new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new InvoiceListFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
