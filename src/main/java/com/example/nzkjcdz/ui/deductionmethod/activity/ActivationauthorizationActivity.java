/*
 * Hosts ActivationauthorizationFragment in the R.id.set container of activity_collection, with no
 * title bar of its own. The hardware back key posts an IsCharing("201") event on the default
 * EventBus and closes the screen, the same as the fragment's own back button.
 */
package com.example.nzkjcdz.ui.deductionmethod.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.deductionmethod.fragment.ActivationauthorizationFragment;
import com.example.nzkjcdz.ui.home.event.IsCharing;

import org.greenrobot.eventbus.EventBus;

public class ActivationauthorizationActivity extends BaseActivity{
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ActivationauthorizationFragment()).commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity before returning false; every other key goes to the base
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(new IsCharing("201"));
                finish();

            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

}
