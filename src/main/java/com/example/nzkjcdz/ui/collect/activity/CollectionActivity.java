/*
 * Hosts CollectionFragment in R.id.set of activity_set. It is added by replace without a
 * back-stack entry, so the fragment's finishFragment finishes this activity; this class has no
 * title bar and handles no clicks.
 */
package com.example.nzkjcdz.ui.collect.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.collect.fragment.CollectionFragment;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new CollectionFragment()).commit();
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
