/*
 * Hosts ChargeFragment by placing a new instance in the R.id.set container of activity_set.
 * getTitleBar returns null and onClick does nothing, so the fragment owns the title and back
 * handling.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFragment;

/**
 * Shell of ChargeFragment (String list extras busId, pileno, gunno: one page per running bill).
 */
public class ChargeActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ChargeFragment()).commit();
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
