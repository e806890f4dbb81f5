/*
 * List adapter for district choices: each DistanceInfo row shows its name in tv_name, colored by
 * isSelect.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.DistanceInfo;

/**
 * @ 功能描述：   -- 行政区适配器
 */
public class AdministrationAdpter extends BGAAdapterViewAdapter<DistanceInfo> {

    public AdministrationAdpter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DistanceInfo model) {
        helper.setText(R.id.tv_name, model.name);
        // The color is picked from isSelect on every bind, so flipping the flag and refreshing the
        // list is enough to move the highlight.
        helper.setTextColor(R.id.tv_name, model.isSelect ? 0xFF41CE85 : 0xFF757575);
    }
}
