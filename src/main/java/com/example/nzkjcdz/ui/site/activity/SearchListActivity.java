/*
 * Shows the stations near a chosen place. It copies the SearchInfo extra from its own intent into
 * the arguments of a new SearchListFragment. It then puts that fragment into the R.id.set
 * container of the shared activity_set layout. There is no title bar and no click handling here;
 * the fragment supplies both.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.os.Bundle;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.SearchListFragment;

/**
 * 地点附近的站点 (extra SearchInfo)
 */
public class SearchListActivity extends BaseActivity {
    @Override
    protected void initData() {
        SearchListFragment fragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SearchInfo", getIntent().getSerializableExtra("SearchInfo"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.set, fragment).commit();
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
