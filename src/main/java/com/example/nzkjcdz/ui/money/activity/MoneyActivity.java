/*
 * Hosts MoneyFragment in the R.id.set container of the shared activity_set layout. It returns no
 * title bar and ignores clicks, leaving both to the fragment it places in initData.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.money.fragment.MoneyFragment;

/**
 * Shell of MoneyFragment (the wallet).
 */
public class MoneyActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new MoneyFragment()).commit();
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
