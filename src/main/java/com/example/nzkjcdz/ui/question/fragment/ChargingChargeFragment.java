/*
 * Shows a help page with a fixed title inside its host activity, and the title bar's back control
 * finishes that activity.
 */
package com.example.nzkjcdz.ui.question.fragment;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ChargingChargeFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBarLayout;


    @Override
    protected void initData() {
        titleBarLayout.setTitle("示例应用是怎么收费的?");
        titleBarLayout.setBackVisibility(View.VISIBLE);
        // Passing this fragment as the listener routes the back control's click to onClick below.
        titleBarLayout.setBackOnClick(this);

    }


    @Override
    public void onClick(View v) {
        // Only R.id.iv_back is handled; a click with any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.chargingcharge_fragment;
    }


}
