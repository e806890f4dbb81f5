/*
 * Status screen that only sets its title, shows the back button and routes that button's click
 * here; the back click closes the host activity without posting any event.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AuthorizationStatusFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorizationstatus;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("汇管车授权");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
    }

    @Override
    public void onClick(View v) {
        // Other view ids reaching onClick are ignored.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }
}
