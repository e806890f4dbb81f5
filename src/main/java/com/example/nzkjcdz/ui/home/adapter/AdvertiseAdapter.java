/*
 * Binds banner items from BroadcastInfo into an AdapterView, one image per cell, loaded with
 * Universal Image Loader. The item's photopath is resolved through InformationAdapter.imageUrl, so
 * relative server paths and full URLs are both accepted. Clicks are registered on the ll_advertise
 * container through BGA's item-child mechanism, so the host receives them with the cell's
 * position.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 首页横幅广告：每格一张图，点击整格(ll_advertise)
 */
public class AdvertiseAdapter extends BGAAdapterViewAdapter<BroadcastInfo.DynamicsActivity> {

    public AdvertiseAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_advertise);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BroadcastInfo.DynamicsActivity model) {
        ImageView iv_advertise = helper.getView(R.id.iv_advertise);
        // A null or empty photopath reaches displayImage unchanged.
        ImageLoader.getInstance().displayImage(InformationAdapter.imageUrl(model.photopath), iv_advertise, ImageLoadUtils.getNormalOptions());
    }
}
