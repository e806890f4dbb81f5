/*
 * Fills reservation options that carry a cost, always using the item_reservationtwo layout. Each
 * row shows the option's minutes and its cost in yuan; cost is divided by 100 before display, and
 * "免费" is shown when the amount formats to zero. isChecked picks the selected or unselected
 * background and the text colours, and taps on the row layout are passed on as item-child clicks.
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

import java.text.DecimalFormat;

/**
 * 预约的适配器
 */
public class ReservationAdapterTwo extends BGAAdapterViewAdapter<JsonReservation.RuleTwoBean> {
    private DecimalFormat df = new DecimalFormat("0");

    public ReservationAdapterTwo(Context context) {
        // The layout is fixed here, so callers pass only a Context.
        super(context,R.layout.item_reservationtwo);
    }
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        helper.setItemChildClickListener(R.id.ll_reservationtwo);
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JsonReservation.RuleTwoBean ruleTwoBean) {
        TextView name = helper.getView(R.id.tv_name);
        String time = ruleTwoBean.getTime();
        // time is shown as given with "分钟" appended; a null time shows as "null分钟".
        name.setText(time+"分钟");
        LinearLayout ll_reservation = helper.getView(R.id.ll_reservationtwo);
        String cost = ruleTwoBean.getCost();
        DecimalFormat df = new DecimalFormat("0.00");
        // For example, cost "150" gives 1.5, formatted as "1.50" and shown as "1.50元".
        double amount = Double.valueOf(cost)/100d;
        String string = df.format(amount);
        TextView tv_number = helper.getView(R.id.tv);
        // The check works on the formatted text, so cost "0" and any cost that rounds to 0.00 both
        // show as free.
        if (string.equals("0.00")){
            tv_number.setText("免费");
        }else {
            tv_number.setText(string+"元");
        }

        // Both branches set all three colours and the background, so a reused row does not keep
        // its old selection state.
        if (ruleTwoBean.isChecked){
            ll_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.parklock_shape));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv,Color.parseColor("#FFFFFF"));
        }else {
            ll_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.unreservation_shape));
            helper.setTextColor(R.id.tv_name,Color.parseColor("#666666"));
            helper.setTextColor(R.id.tv,Color.parseColor("#666666"));
        }
    }
}
