/*
 * Reuses the record module's MonthlyBillFragment, placing it in the R.id.set container of the
 * shared activity_set layout. The replace in initData leaves only that fragment in the container.
 * The activity supplies no title bar and does nothing on clicks.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.fragment.MonthlyBillFragment;

/**
 * 报表统计：在 R.id.set 中显示本月的月账单 MonthlyBillFragment
 */
public class ReportStatisticsActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new MonthlyBillFragment()).commit();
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
