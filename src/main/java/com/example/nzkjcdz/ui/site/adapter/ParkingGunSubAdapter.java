/*
 * List adapter for parking-fee periods. Each ParkingRateInfo row writes its time text to tv_time
 * and its fee text to tv_parkinfo unchanged, so both strings must already be ready to display.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;

/**
 * @ 功能描述：   -- 停车费时段适配器
 */
public class ParkingGunSubAdapter extends BGAAdapterViewAdapter<PriceDetailsGunInfo.ParkingRateInfo> {

    public ParkingGunSubAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsGunInfo.ParkingRateInfo model) {
        helper.setText(R.id.tv_time, model.time);
        helper.setText(R.id.tv_parkinfo, model.parkinfo);
    }
}
