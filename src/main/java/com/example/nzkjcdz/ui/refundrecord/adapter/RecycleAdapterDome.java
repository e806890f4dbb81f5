/*
 * Shows a list of refund records in a RecyclerView. onCreateViewHolder inflates one row layout,
 * and MyViewHolder looks up its four views once. onBindViewHolder then fills those views from the
 * list entry at the given position with the refund time, the amount in yuan and the refund route's
 * label and icon. The list passed to the constructor is kept by reference, not copied.
 */
package com.example.nzkjcdz.ui.refundrecord.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecordhistory;

import java.util.List;

public class RecycleAdapterDome extends RecyclerView.Adapter<RecycleAdapterDome.MyViewHolder> {
    List<JsonRefundRecordhistory.RefundListsBean> _refundListsBeans;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View inflater;
    private Context context;

    public RecycleAdapterDome(Context context, List<JsonRefundRecordhistory.RefundListsBean> _refundListsBeans) {
        this.context = context;
        this._refundListsBeans = _refundListsBeans;
        
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflater = LayoutInflater.from(context).inflate(
                R.layout.item_refundecord_history, parent, false);
        return new MyViewHolder(inflater);
    }

    /**
     * setBackground on the icon needs API 16 (Jelly Bean), which is why the method carries this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (_refundListsBeans != null) {
            holder.tv_time.setText(_refundListsBeans.get(position).getRefundTime());
            // The stored balance is in hundredths. It is truncated to a long, turned into a
            // string, parsed back and divided by 100, so 1250 gives 12.5 and shows as "12.5元". Any
            // fractional part of the stored value is dropped before dividing.
            double v = (Double.parseDouble(String.valueOf((long) _refundListsBeans.get(position).getBalance()))) / 100;
            holder.tv_money.setText(v + "元");
            // Only "WeChatPay" and "Alipay" are handled; any other route clears tv_name and the
            // icon.
            if (_refundListsBeans.get(position).getRefundRoad().equals("WeChatPay")) {
                holder.tv_name.setText("原路返回微信");
                holder.iv_pay_type.setBackground(context.getResources().getDrawable(R.mipmap.pay_radio_weixin));
            } else if (_refundListsBeans.get(position).getRefundRoad().equals("Alipay")) {
                holder.iv_pay_type.setBackground(context.getResources().getDrawable(R.mipmap.alipay));
                holder.tv_name.setText("原路返回支付宝");
            } else {
                // Both views are cleared because holders are reused, and a recycled row would
                // otherwise keep the previous record's route.
                holder.tv_name.setText("");
                holder.iv_pay_type.setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return _refundListsBeans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        TextView tv_money;
        TextView tv_name;
        ImageView iv_pay_type;

        public MyViewHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            iv_pay_type = (ImageView) view.findViewById(R.id.iv_pay_type);
        }
    }


}
