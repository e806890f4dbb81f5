/*
 * Fills home grid cells from FunctionInfo with the icon resource and the name text. The click is
 * registered on the ll_function container rather than on the icon or the label, so a tap anywhere
 * in the cell reports that cell's position to the host's item-child listener.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 首页功能格子：图标 + 名称，点击整格(ll_function)
 */
public class FunctionAdapter extends BGAAdapterViewAdapter<FunctionInfo> {

    public FunctionAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_function);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FunctionInfo model) {
        ImageView iv_function = helper.getView(R.id.iv_function);
        iv_function.setImageResource(model.getImageRes());
        helper.setText(R.id.tv_function, model.getName());
    }
}
