/*
 * Fills one grid cell per AmountMoneyInfo with the label "充<money>元". A checked item is shown with
 * a red background and white text, and any other item with a white background and grey text. Taps
 * on tv_money are reported as item-child clicks to the listener registered on the adapter.
 */
package com.example.nzkjcdz.ui.money.adapter;

import android.content.Context;
import android.graphics.Color;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.view.SquareTextView;

public class AmountMoneyAdapter extends BGAAdapterViewAdapter<AmountMoneyInfo> {
    private Context mContext;
    public AmountMoneyAdapter(Context context) {
        super(context, R.layout.item_amount_oney);
        mContext=context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Only tv_money is registered, so it is the child whose clicks the adapter passes on.
        helper.setItemChildClickListener(R.id.tv_money);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AmountMoneyInfo model) {
        SquareTextView tv_money=helper.getView(R.id.tv_money);
        tv_money.setText("充"+model.money+"元");
        // Both branches set the background and the text colour, so a reused cell never keeps the
        // look of the item it showed before.
        if(model.isChecked){
            tv_money.setBackground(mContext.getResources().getDrawable(R.drawable.money_red_shape));
            helper.setTextColor(R.id.tv_money,Color.parseColor("#FFFFFF"));
        }else {
            tv_money.setBackground(mContext.getResources().getDrawable(R.drawable.money_white_shape));
            helper.setTextColor(R.id.tv_money,Color.parseColor("#666666"));
        }

    }
}
