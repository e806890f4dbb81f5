/*
 * Shows the current member's avatar as a large image under a back-enabled title bar. The image
 * address comes from the cached PersonInfo held by App. The back button finishes the host activity
 * rather than popping the fragment.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 头像：显示当前头像的大图
 */
public class HeadFragment extends BaseFragment {
    private TitleBarLayout titleBar;
    private ImageView iv_head_big;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_head;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData is called here, after both views are found, because it uses titleBar and
        // iv_head_big.
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        iv_head_big = view.findViewById(R.id.iv_head_big);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("头像");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        // With no cached PersonInfo the address is null and the image loader is left to show the
        // R.mipmap.me_image placeholder passed in the options.
        String icon = personInfo == null ? null : personInfo.icon;
        ImageLoader.getInstance().displayImage(icon, iv_head_big, ImageLoadUtils.getNormalOptions(R.mipmap.me_image));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Finishing the activity is used because this fragment is the only content of
            // HeadActivity.
            getActivity().finish();
        }
    }
}
