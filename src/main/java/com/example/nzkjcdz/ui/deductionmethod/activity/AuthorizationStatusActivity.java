/*
 * Screen whose only work is placing a new AuthorizationStatusFragment into the R.id.set container
 * of activity_set; it supplies no title bar and ignores clicks, so title and back handling stay
 * with the fragment.
 */
package com.example.nzkjcdz.ui.deductionmethod.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.deductionmethod.fragment.AuthorizationStatusFragment;

public class AuthorizationStatusActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new AuthorizationStatusFragment()).commit();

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
