/*
 * Hosts the charging-gun detail screen by putting a TerminalDetailsFragment into the R.id.set
 * container of activity_set. No arguments are built, so the pileid and gunno extras stay on this
 * activity's intent. No title bar or click handling lives here.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.TerminalDetailsFragment;

/**
 * 充电枪详情 (extras pileid, gunno)
 */
public class TerminalDetailsActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new TerminalDetailsFragment()).commit();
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
