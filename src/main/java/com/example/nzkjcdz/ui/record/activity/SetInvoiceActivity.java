/*
 * Places SetInvoiceFragment in the shared activity_set layout. getTitleBar returns null and
 * onClick ignores every view, so this activity adds no title or click handling of its own.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;

/**
 * 发票抬头管理：在 R.id.set 中显示 SetInvoiceFragment
 */
public class SetInvoiceActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new SetInvoiceFragment()).commit();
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
