/*
 * Runs a two-tab screen. initData sets the title bar from title(), connects both tab labels to
 * onClick and opens the valid tab. Each tab tap recolours the labels and swaps in a new fragment
 * from tab(). Subclasses override title(), tab() and getLayoutId() to reuse this switching, so
 * their layouts must hold titleBar, tv_valid, tv_invalid and set.
 */
package com.example.nzkjcdz.ui.discount.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.discount.fragment.NovalidFragment;
import com.example.nzkjcdz.ui.discount.fragment.ValidFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 优惠券: two tabs, valid coupons (ValidFragment) and used or expired ones (NovalidFragment), shown
 * in R.id.set.
 */
public class discountActivity extends BaseActivity {
    private TextView tv_valid;
    private TextView tv_invalid;

    @Override
    protected void initData() {
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle(title());
        titleBar.setBackVisibility(View.VISIBLE);
        // The back icon is sent to this activity's onClick, where iv_back finishes the screen.
        titleBar.setBackOnClick(this);
        tv_valid = (TextView) findViewById(R.id.tv_valid);
        tv_invalid = (TextView) findViewById(R.id.tv_invalid);
        tv_valid.setOnClickListener(this);
        tv_invalid.setOnClickListener(this);
        // Opens the valid tab first, so the screen never shows an empty container.
        showTab(true);
    }

    private void showTab(boolean valid) {
        // The chosen label always gets 0xFF00A0E9 and the other label 0xFF757575, so the two
        // labels never share a colour.
        tv_valid.setTextColor(valid ? 0xFF00A0E9 : 0xFF757575);
        tv_invalid.setTextColor(valid ? 0xFF757575 : 0xFF00A0E9);
        // tab() builds a new fragment every time, so tapping the tab already showing reloads it
        // from scratch.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, tab(valid)).commit();
    }

    protected String title() {
        return "优惠券";
    }

    /**
     * Called once per tap. An override must return a new instance, because a single fragment
     * cannot be placed by a replace again while it is still attached.
     */
    protected Fragment tab(boolean valid) {
        return valid ? new ValidFragment() : new NovalidFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_valid:
                showTab(true);
                break;
            case R.id.tv_invalid:
                showTab(false);
                break;
        }
    }
}
