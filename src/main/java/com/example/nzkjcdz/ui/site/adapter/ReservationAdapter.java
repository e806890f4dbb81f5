/*
 * Fills reservation-duration choices into an AdapterView. Each row shows the rule's minutes, or
 * "不限" when the time is "全部", and is drawn as selected or unselected from its isChecked flag. The
 * row layout is registered for item-child clicks, so taps reach the item-child-click listener the
 * host sets on this adapter.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;

public class ReservationAdapter extends BGAAdapterViewAdapter<JsonReservation.RulesBean> {

    public ReservationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // This registration is what turns taps on the whole row into item-child click events.
        helper.setItemChildClickListener(R.id.ll_reservation);
    }
    /**
     * View.setBackground exists only from API 16 (JELLY_BEAN), which is why the method carries
     * this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JsonReservation.RulesBean rulesBean) {
       TextView name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv);

        if (rulesBean.getTime().equals("全部")){
            name.setText("不限");
        }else {
            name.setText(rulesBean.getTime()+"分钟");
        }

        LinearLayout ll_reservation = helper.getView(R.id.ll_reservation);
        // Both branches set the background and both text colours, so a reused row never keeps the
        // other state's look.
        if (rulesBean.isChecked){
            ll_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.shape_screen_blue));
            helper.setTextColor(R.id.tv_name,Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv,Color.parseColor("#FFFFFF"));
        }else {
            ll_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.cb_bg));
            helper.setTextColor(R.id.tv_name,Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv,Color.parseColor("#666666"));
        }
    }
}
