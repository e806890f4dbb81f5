/*
 * Shows each AmountMoneyInfo's money text in a tappable box styled by isChecked. Checked items get
 * the blue background and white text; unchecked ones get the unselected background and grey text.
 * Clicks on the ll container go to the item-child click listener. fillData only reads isChecked,
 * so a selection change must be made on the model, and the list then refreshed.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;

public class ParkinglockListAdapter extends BGAAdapterViewAdapter<AmountMoneyInfo> {

    public ParkinglockListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll);
    }

    /**
     * The API requirement comes from View.setBackground, which Android added in JELLY_BEAN.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AmountMoneyInfo model) {
        TextView tv_money = helper.getView(R.id.tv_money);
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        tv_money.setText(model.money);
        if(model.isChecked){
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_screen_blue));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FFFFFF"));
        }else{
            ll.setBackground(mContext.getResources().getDrawable(R.drawable.un_cb_bg));
            helper.setTextColor(R.id.tv_money, Color.parseColor("#666666"));
        }
    }

}
