/*
 * Placeholder page for features not yet open. initData, which BaseActivity runs after
 * setContentView, titles the bar and shows its back arrow; tapping that arrow calls
 * finishActivity, which closes the page with the slide-out animation.
 */
package com.example.nzkjcdz.ui;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 尚未开放的功能
 */
public class UnrealizedActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("敬请期待");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unrealized;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }
}
