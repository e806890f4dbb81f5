/*
 * Hosts RefundRecordDatelFragment by placing a new instance in the R.id.set container of
 * activity_set. getTitleBar returns null and onClick is empty, so the fragment supplies its own
 * title bar and back handling.
 */
package com.example.nzkjcdz.ui.refundrecord.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.refundrecord.fragment.RefundRecordDatelFragment;

/**
 * Shell that places RefundRecordDatelFragment in R.id.set; the fragment reads the record fields from this intent.
 */
public class RefundRecordDatelActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new RefundRecordDatelFragment()).commit();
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
