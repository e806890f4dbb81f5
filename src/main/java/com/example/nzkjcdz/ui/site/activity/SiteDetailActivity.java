/*
 * Hosts the station detail screen by placing a SiteTwoFragment into the R.id.set container. The
 * fragment gets no arguments, so the siteId and name extras stay on this activity's intent, where
 * SiteDetailsFragment reads them through getActivity().getIntent().
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.SiteTwoFragment;

/**
 * 站点详情 (SiteTwoFragment reads siteId/name from this intent)
 */
public class SiteDetailActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new SiteTwoFragment()).commit();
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
