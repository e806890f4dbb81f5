/*
 * Binds each non-refundable recharge record to a RecyclerView row through the BGA adapter's
 * fillData callback, which runs once per position with that row's view helper. The row shows the
 * recharge time, the balance divided by 100 in yuan, and a label and icon chosen by the recharge
 * type string. An offer line, and a click toast naming the offer, are added only for "AppReWechat"
 * records. Every branch sets the label, the icon and the offer-line visibility, so a recycled row
 * keeps nothing from its earlier record.
 */
package com.example.nzkjcdz.ui.refund.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;

public class NoRefundsAdapter extends BGARecyclerViewAdapter<JosnRefund.NotRefundListBean> {

    /**
     * Reassigned on every bind, so it only ever refers to the icon view of the row bound most
     * recently.
     */
    ImageView iv_pay_type;
    public NoRefundsAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final JosnRefund.NotRefundListBean model) {
        iv_pay_type  =helper.getView(R.id.iv_pay_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_money= helper.getView(R.id.tv_money);
        TextView tv_charge_money = helper.getView(R.id.tv_charge_money);
        TextView tv_activity_name = helper.getView(R.id.tv_activity_name);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);
        LinearLayout ll = helper.getView(R.id.ll);
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        tv_time.setText(""+model.getRechargeTime());
        // The int balance is widened to long, turned into text and parsed back, which gives the
        // same whole number as a double; dividing by 100 then shows 1234 as "12.34元" and 1200 as
        // "12.0元".
        double d= Double.parseDouble(String.valueOf((long) model.getBalance()));
        tv_money.setText((d / 100)+"元");
        if(model.getRechargeTypeEnum().equals("ReBackend")){
            tv_charge_money.setText("后台充值");
            iv_pay_type.setBackgroundResource(R.mipmap.backstage);
            ll.setVisibility(View.GONE);
        }else if(model.getRechargeTypeEnum().equals("AppReWechat")){
            tv_charge_money.setText("微信充值");
            iv_pay_type.setBackgroundResource(R.mipmap.pay_radio_weixin);
            if(model.getOfferRuleDto().getName()==null || model.getOfferRuleDto().getName().equals("")){
                ll.setVisibility(View.GONE);
            }else {
                ll.setVisibility(View.VISIBLE);
                tv_activity_name.setText(""+model.getOfferRuleDto().getName());
                tv_coupon.setText("优惠券已使用");
            }
        }else {
            // Unknown recharge types get no click listener
            tv_charge_money.setText("");
            iv_pay_type.setBackgroundResource(0);
            ll.setVisibility(View.GONE);
            // Clearing the listener matters because the row view may be recycled from a WeChat
            // record whose listener would otherwise still fire on this row.
            ll_item.setOnClickListener(null);
            return;
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.getOfferRuleDto() != null) {
                    Toast.makeText(mContext,""+model.getOfferRuleDto().getName(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
