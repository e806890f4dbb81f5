/*
 * Binds news rows from BroadcastInfo: the title text and an image loaded from a resolved URL. The
 * static imageUrl helper is package-private so that AdvertiseAdapter can reuse the same path
 * resolution.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 资讯列表：图片 + 标题，点击整行(ll_advertisement)
 */
public class InformationAdapter extends BGAAdapterViewAdapter<BroadcastInfo.DynamicsActivity> {

    public InformationAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_advertisement);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BroadcastInfo.DynamicsActivity model) {
        // A null title is shown as empty text rather than passed to setText.
        helper.setText(R.id.tv_advertisement_title, model.title == null ? "" : model.title);
        ImageView iv_advertisement = helper.getView(R.id.iv_advertisement);
        ImageLoader.getInstance().displayImage(imageUrl(model.photopath), iv_advertisement, ImageLoadUtils.getNormalOptions());
    }

    /** 服务器给的是相对路径时补上服务器地址 */
    static String imageUrl(String path) {
        if (path == null || path.equals("") || path.startsWith("http")) {
            return path;
        }
        return "http://" + RequestURL.URL + path;
    }
}
