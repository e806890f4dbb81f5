/*
 * Places EditinvoiceFragment in the shared activity_set layout. The fragment is created with no
 * arguments, so the title fields passed as extras stay on this activity's intent. There is no
 * title bar of its own, and clicks are ignored here.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.fragment.EditinvoiceFragment;

/**
 * 修改发票抬头（extras id, InvoiceRiseType, IsDefault, InvoiceRise, DutyParagraph, Email）：在 R.id.set 中显示 EditinvoiceFragment
 */
public class EditinvoiceActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new EditinvoiceFragment()).commit();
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
