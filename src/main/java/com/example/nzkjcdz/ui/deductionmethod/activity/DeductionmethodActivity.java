/*
 * Screen that loads a new DeductionmethodFragment into the R.id.set container of activity_set;
 * replace() swaps out whatever the container held, and title and click handling are left to the
 * fragment.
 */
package com.example.nzkjcdz.ui.deductionmethod.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.deductionmethod.fragment.DeductionmethodFragment;

public class DeductionmethodActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new DeductionmethodFragment()).commit();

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
