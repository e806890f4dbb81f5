/*
 * Hosts RefundFragment by placing a new instance in the R.id.set container of activity_set.
 * getTitleBar returns null and onClick does nothing, so the title and back handling belong to the
 * fragment.
 */
package com.example.nzkjcdz.ui.refund.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.refund.fragment.RefundFragment;

/**
 * Shell that places RefundFragment in R.id.set; the fragment reads this activity's intent extras.
 */
public class RefundActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new RefundFragment()).commit();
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
