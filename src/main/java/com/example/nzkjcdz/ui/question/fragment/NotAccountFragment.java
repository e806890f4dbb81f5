/*
 * Shows a help page with a fixed title; its only handled click is the back control, which finishes
 * the host activity.
 */
package com.example.nzkjcdz.ui.question.fragment;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

public class NotAccountFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBarLayout;


    @Override
    protected void initData() {
        titleBarLayout.setTitle("微信公众号充值不到账怎么办?");
        titleBarLayout.setBackVisibility(View.VISIBLE);
        // The fragment itself is the back listener, so the back click reaches onClick and its
        // iv_back case.
        titleBarLayout.setBackOnClick(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.notaccount_fragment;
    }


}
