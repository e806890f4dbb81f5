/*
 * Binds each DistanceInfo to a row with its name and a checkbox, styled by isSelect. A selected
 * row is checked, with white text on the blue shape; an unselected row is unchecked, with grey
 * text on the plain background. Taps on ll_big go to the item-child click listener. fillData only
 * reads isSelect, so the listener must update the model and refresh the adapter.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.DistanceInfo;

/**
 * @ 功能描述：   -- 范围适配器
 */


public class DistanceAdpter extends  BGAAdapterViewAdapter<DistanceInfo>{

    public DistanceAdpter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_big);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DistanceInfo model) {
        TextView tv_name = helper.getView(R.id.tv_name);
        CheckBox checkBox = helper.getView(R.id.cb_checkBox);
        LinearLayout ll_big = helper.getView(R.id.ll_big);
        tv_name.setText(model.name);
        // Both branches set every style, because a reused row view would otherwise keep an earlier
        // row's look.
        if(model.isSelect){
            checkBox.setChecked(true);
            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
            ll_big.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ok_blue));
        }else{
            checkBox.setChecked(false);
            tv_name.setTextColor(Color.parseColor("#757575"));
            ll_big.setBackground(mContext.getResources().getDrawable(R.drawable.cb_bg));
        }
    }

}
