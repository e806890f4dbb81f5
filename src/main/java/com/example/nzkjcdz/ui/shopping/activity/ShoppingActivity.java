/*
 * Reuses the placeholder layout. It sets a title bar with a back button and prints the scanned
 * device number above the not-yet-open notice.
 */
package com.example.nzkjcdz.ui.shopping.activity;

import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 扫到商城消费码(busType=shopping)后打开，extra "deviceNo" 为售货设备号；商城消费尚未开放
 */
public class ShoppingActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("商城消费");
        titleBar.setBackVisibility(View.VISIBLE);
        // The activity is the back button's listener, and its onClick finishes on iv_back.
        titleBar.setBackOnClick(this);
        String deviceNo = getIntent().getStringExtra("deviceNo");
        TextView tv_unrealized = (TextView) findViewById(R.id.tv_unrealized);
        // A missing extra shows an empty device number instead of the word null.
        tv_unrealized.setText("设备号:" + (deviceNo == null ? "" : deviceNo) + "\n此功能暂未开放,敬请期待!");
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
