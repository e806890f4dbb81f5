/*
 * Feeds the same non-refundable recharge records to a ListView through BaseAdapter. It inflates
 * lv_item_refund once per row view and caches the child views in a ViewHolder kept as the view's
 * tag. getView then fills in the time, the balance divided by 100 in yuan, and a type label.
 * Unlike the RecyclerView adapter, any type other than "ReBackend" is shown as a WeChat recharge
 * with its offer line.
 */
package com.example.nzkjcdz.ui.refund.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;

import java.util.List;

public class NoRefundsTwoAdapter extends BaseAdapter {
    /**
     * Stored by reference, not copied, so getCount and getView see whatever the caller's list
     * holds at the time they run.
     */
    private List<JosnRefund.NotRefundListBean> _norefund_list;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Overwritten by each getView call, so it holds only the offer name of the row bound most
     * recently.
     */
    private String name;

    public NoRefundsTwoAdapter(FragmentActivity context, List<JosnRefund.NotRefundListBean> plogcs) {
        this._norefund_list = plogcs;
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return _norefund_list.size();
    }

    @Override
    public Object getItem(int i) {
        return _norefund_list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached. Otherwise the holder saved in the tag avoids repeating the findViewById
        // lookups.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.lv_item_refund, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();

        }

        viewHolder.tv_time.setText(""+_norefund_list.get(i).getRechargeTime());
        double y = Double.parseDouble(String.valueOf((long) _norefund_list.get(i).getBalance()));
        double d = y/100;
            viewHolder.tv_money.setText(d+"元");
        if(_norefund_list.get(i).getRechargeTypeEnum().equals("ReBackend")){
            viewHolder.tv_charge_money.setText("后台充值");
            viewHolder.iv_pay_type.setBackgroundResource(R.mipmap.backstage);//后台充值
            viewHolder.ll.setVisibility(View.GONE);
        }else {
            viewHolder.tv_charge_money.setText("微信充值");
            viewHolder.iv_pay_type.setBackgroundResource(R.mipmap.pay_radio_weixin);
            name = _norefund_list.get(i).getOfferRuleDto().getName();

            // TextUtils.isEmpty treats null and "" alike, so either one hides the offer line.
            if(!TextUtils.isEmpty(name)){
                viewHolder.ll.setVisibility(View.VISIBLE);
                viewHolder.tv_activity_name.setText(""+name);
                viewHolder.tv_coupon.setText("优惠券已使用");
            }else {
                viewHolder.ll.setVisibility(View.GONE);
            }
        }

        return view;
    }

    public class ViewHolder {
        private TextView tv_time,tv_money,tv_charge_money,tv_activity_name,tv_coupon;
        private ImageView iv_pay_type;
        private LinearLayout ll,ll_item;

        public ViewHolder(View view) {
            tv_time = view.findViewById(R.id.tv_time);
            tv_money = view.findViewById(R.id.tv_money);
            tv_charge_money = view.findViewById(R.id.tv_charge_money);
            tv_activity_name = view.findViewById(R.id.tv_activity_name);
            tv_coupon = view.findViewById(R.id.tv_coupon);
            iv_pay_type = view.findViewById(R.id.iv_pay_type);
            ll = view.findViewById(R.id.ll);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
}
