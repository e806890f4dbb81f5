/*
 * Hosts BespeakDetailsFragment in R.id.set of activity_set. The fragment is added by replace
 * without a back-stack entry, so its finishFragment finds none and finishes this activity; onClick
 * here does nothing.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.bespeak.fragment.BespeakDetailsFragment;

/**
 * Shell of BespeakDetailsFragment (extras appointBillId, AppointStatusEnum).
 */
public class BespeakDetailsActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new BespeakDetailsFragment()).commit();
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
