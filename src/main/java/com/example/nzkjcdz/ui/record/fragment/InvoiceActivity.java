/*
 * Shows an OrderFragmentTest in the R.id.set container of the charge history layout, with no title
 * bar and no click handling of its own.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.activity.OrderFragmentTest;

public class InvoiceActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_history;
    }

    @Override
    protected void initData() {
        // replace rather than add, so any fragment already in the container is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.set,new OrderFragmentTest()).commit();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected View getTitleBar() {
        return null;
    }
}
