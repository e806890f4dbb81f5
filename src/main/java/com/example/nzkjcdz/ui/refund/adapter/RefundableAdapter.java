/*
 * Binds refundable recharge records to RecyclerView rows through the BGA fillData callback,
 * showing the refundable amount rather than the balance. The type check has two outcomes:
 * "ReBackend" gets the backend label and icon, and anything else gets the WeChat ones. The
 * offer-name and coupon views are shown or hidden one by one, and the coupon text is left as the
 * layout supplies it.
 */
package com.example.nzkjcdz.ui.refund.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;

public class RefundableAdapter extends BGARecyclerViewAdapter<JosnRefund.RechargeListsBean> {

    ImageView iv_pay_type;
    public RefundableAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, JosnRefund.RechargeListsBean model) {

        iv_pay_type  =helper.getView(R.id.iv_pay_type);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_money= helper.getView(R.id.tv_money);
        TextView tv_charge_money = helper.getView(R.id.tv_charge_money);
        TextView tv_activity_name = helper.getView(R.id.tv_activity_name);
        TextView tv_coupon = helper.getView(R.id.tv_coupon);

        tv_time.setText(""+model.getRechargeTime());
        // canRefund goes through long and text back to a double and is then divided by 100, so 550
        // becomes "5.5元".
        double d= Double.parseDouble(String.valueOf((long) model.getCanRefund()));
        tv_money.setText((d / 100)+"元");
        if(model.getRechargeTypeEnum().equals("ReBackend")){
            tv_charge_money.setText("后台充值");
            iv_pay_type.setBackgroundResource(R.mipmap.backstage);
            tv_activity_name.setVisibility(View.GONE);
            tv_coupon.setVisibility(View.GONE);
        }else {
            tv_charge_money.setText("微信充值");
            iv_pay_type.setBackgroundResource(R.mipmap.pay_radio_weixin);
            // Both views are set in every branch because a recycled row may still be showing an
            // earlier record's offer.
            if(!TextUtils.isEmpty(model.getOfferRuleDto().getName())){
                tv_activity_name.setVisibility(View.VISIBLE);
                tv_activity_name.setText(""+model.getOfferRuleDto().getName());
                tv_coupon.setVisibility(View.VISIBLE);
            }else {
                tv_activity_name.setVisibility(View.GONE);
                tv_coupon.setVisibility(View.GONE);
            }
        }

    }
}
