/*
 * Places AddInvoiceFragment in the shared activity_set layout. getTitleBar returns null and
 * onClick ignores every view, so this activity adds no title or click handling of its own and
 * leaves the screen to the fragment.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.fragment.AddInvoiceFragment;

/**
 * 新增发票抬头：在 R.id.set 中显示 AddInvoiceFragment
 */
public class AddInvoiceActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new AddInvoiceFragment()).commit();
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
