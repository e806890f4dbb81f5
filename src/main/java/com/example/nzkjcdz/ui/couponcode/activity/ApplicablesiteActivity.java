/*
 * The fragment is added by replace without a back-stack entry, so BaseFragment.finishFragment
 * inside it finds none and finishes this activity. The layout is the shared activity_set, and this
 * class shows no title bar and handles no clicks.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.couponcode.fragment.ApplicablesiteFragment;

/**
 * Shell that places ApplicablesiteFragment in R.id.set; the fragment reads cardId from this intent.
 */
public class ApplicablesiteActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ApplicablesiteFragment()).commit();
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
