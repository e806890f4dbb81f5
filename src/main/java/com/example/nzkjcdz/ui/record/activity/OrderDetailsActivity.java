/*
 * Places OrderDetailsFragment in the shared activity_set layout. The fragment is created with no
 * arguments, so the billNo extra stays on this activity's intent. There is no title bar of its
 * own, and clicks are ignored here.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.fragment.OrderDetailsFragment;

/**
 * 订单详情（extra "billNo"）：在 R.id.set 中显示 OrderDetailsFragment
 */
public class OrderDetailsActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new OrderDetailsFragment()).commit();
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
