/*
 * Feeds refund records into a list widget through BaseAdapter. getView inflates the row layout
 * only when no recycled view is offered, and it stores a ViewHolder in the view's tag so later
 * calls skip the findViewById lookups. It then writes the time, the amount in yuan, a coloured
 * status label and the refund route for the record at that position. getItem returns the raw
 * record, and getItemId returns the position itself.
 */
package com.example.nzkjcdz.ui.refundrecord.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecordhistory;

import java.util.List;

public class RefundRecordAdpter extends BaseAdapter {
    List<JsonRefundRecordhistory.RefundListsBean> _refundListsBeans;
    private  Context context;
    private LayoutInflater layoutInflater;
    public RefundRecordAdpter(Context context, List<JsonRefundRecordhistory.RefundListsBean> _refundListsBeans) {
        this.context=context;
        this._refundListsBeans=_refundListsBeans;
        // The inflater is created only for a non-null context, and getView relies on it whenever
        // it has to inflate a new row.
        if(context!=null){
            layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return _refundListsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return _refundListsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when entries are inserted or removed ahead of a row.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When the list recycles a previously returned row, it arrives as convertView, and its tag
        // already holds the matching ViewHolder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_refundecord_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (_refundListsBeans!= null) {
            holder.tv_time.setText(_refundListsBeans.get(position).getRefundTime());

           // Same hundredths-to-yuan conversion as RecycleAdapterDome: 990 becomes "990", then
           // 990.0, then 9.9, and shows as "9.9元".
           double  v = (Double.parseDouble(String.valueOf((long) _refundListsBeans.get(position).getBalance())))/100;
            holder.tv_money.setText(v+"元");
            // The two waiting states share one label. A status outside these five leaves tv_status
            // as it was, and HangIn sets the text without setting a colour.
            if(_refundListsBeans.get(position).getCheckStatus().equals("Approve")){
                holder.tv_status.setText("退款成功");
                holder.tv_status.setTextColor(0xFF59BF26);
            }else if(_refundListsBeans.get(position).getCheckStatus().equals("DisApprove")){
                holder.tv_status.setText("退款失败");
                holder.tv_status.setTextColor(0xFFFE3E3E);
            }else if(_refundListsBeans.get(position).getCheckStatus().equals("AwaitingApproval")
                    ||_refundListsBeans.get(position).getCheckStatus().equals("AwaitingReApproval")) {
                holder.tv_status.setText("待审核");
                holder.tv_status.setTextColor(0xFF00A0E9);
            }else if(_refundListsBeans.get(position).getCheckStatus().equals("HangIn")){
                holder.tv_status.setText("挂起中");
            }
            // Only the route "AppReAlipay" maps to Alipay. Every other value, including "Alipay",
            // which RecycleAdapterDome checks for, is shown as a WeChat refund.
            if(_refundListsBeans.get(position).getRefundRoad().equals("AppReAlipay")){
                holder.iv_pay_type.setBackground(context.getResources().getDrawable(R.mipmap.alipay));
                holder.tv_name.setText("原路退回支付宝");
            }else{
                holder.tv_name.setText("原路退回微信");
                holder.iv_pay_type.setBackground(context.getResources().getDrawable(R.mipmap.pay_radio_weixin));
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView tv_time;
        TextView tv_money;
        TextView tv_name;
        ImageView iv_pay_type;
        TextView tv_status;
        public ViewHolder(View view) {
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_pay_type = (ImageView) view.findViewById(R.id.iv_pay_type);
            tv_status= (TextView) view.findViewById(R.id.tv_status);
        }
    }
}
