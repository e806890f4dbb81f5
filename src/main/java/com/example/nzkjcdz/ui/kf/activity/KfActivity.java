/*
 * Hosts KfFragment in the R.id.set container of the shared activity_set layout. It returns no
 * title bar of its own, because the fragment sets up its own title bar. Clicks are handled in the
 * fragment.
 */
package com.example.nzkjcdz.ui.kf.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.kf.fragment.KfFragment;

/**
 * 客服中心：在 R.id.set 中显示 KfFragment
 */
public class KfActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new KfFragment()).commit();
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
