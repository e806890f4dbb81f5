/*
 * Hosts the car editor in the R.id.set container of the shared activity_set layout. When the
 * boolean extra "modify" is true it shows ModifyCarFragment, otherwise AddCarFragment. A missing
 * extra counts as false, so the add screen is the default. The activity supplies no title bar of
 * its own and does nothing on clicks.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.AddCarFragment;
import com.example.nzkjcdz.ui.personal.fragment.ModifyCarFragment;

/**
 * 添加车辆；extra "modify" 为 true 时修改 "vehicleDtos" 指定的车辆
 */
public class AddCarActivity extends BaseActivity {
    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("modify", false)) {
            getSupportFragmentManager().beginTransaction().replace(R.id.set, new ModifyCarFragment()).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.set, new AddCarFragment()).commit();
        }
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
