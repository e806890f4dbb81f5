/*
 * Hosts ChargeFinishFragment by placing a new instance in the R.id.set container of activity_set.
 * getTitleBar returns null and onClick does nothing, so the fragment owns the title and back
 * handling.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFinishFragment;

/**
 * Shell of ChargeFinishFragment (extra busId: the finished bill).
 */
public class ChargeFinishActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ChargeFinishFragment()).commit();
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
