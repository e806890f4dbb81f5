/*
 * Reuses the two-tab switching of discountActivity for electric cards. It supplies its own title,
 * builds ValidcardFragment or InvalidcardFragment for each tab, and uses
 * activity_couponredemption. That layout therefore needs the same titleBar, tv_valid, tv_invalid
 * and set views that the parent's initData looks up.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import android.support.v4.app.Fragment;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.fragment.InvalidcardFragment;
import com.example.nzkjcdz.ui.couponcode.fragment.ValidcardFragment;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;

/**
 * 我的电卡: the two tabs of the coupon screen, valid cards (ValidcardFragment) and invalid cards
 * (InvalidcardFragment).
 */
public class CouponredemptionActivity extends discountActivity {

    @Override
    protected String title() {
        return "我的电卡";
    }

    @Override
    protected Fragment tab(boolean valid) {
        return valid ? new ValidcardFragment() : new InvalidcardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_couponredemption;
    }
}
