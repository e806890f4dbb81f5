/*
 * Puts PersonalFragment into R.id.set of the shared activity_set layout with a replace transaction
 * in initData. The activity has no title bar view of its own and leaves all click handling to the
 * fragment.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.PersonalFragment;

/**
 * 个人信息：在 R.id.set 中显示 PersonalFragment
 */
public class PersonalActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new PersonalFragment()).commit();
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
