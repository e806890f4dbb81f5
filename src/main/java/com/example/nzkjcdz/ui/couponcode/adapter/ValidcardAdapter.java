/*
 * Backs a ListView of electric cards that are still valid, showing each card's brand name, its
 * balance and its number prefixed with "No.". The constructor keeps the caller's list by
 * reference, so refilling that list and calling notifyDataSetChanged updates the rows. Rows are
 * recycled through a ViewHolder in each view's tag, and balances are divided by 100 for display.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.json.JsonValidcard;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 有效卡
 */
public class ValidcardAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller and read on every getCount and getView call, so it must not be null.
     */
    private List<JsonValidcard.MapDataBean.VirtualCardEffectiveBean> _couponDataBeanList;

    public ValidcardAdapter(Context context, List<JsonValidcard.MapDataBean.VirtualCardEffectiveBean> couponDataBeanList) {
        this.context = context;
        this._couponDataBeanList = couponDataBeanList;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return _couponDataBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return _couponDataBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The annotation marks this override for lint as needing API level 16 (Jelly Bean) or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its views cached only when the ListView offers nothing to
        // recycle.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_validcard, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //电卡品牌
        holder.tv_card_name.setText(_couponDataBeanList.get(position).getVirtualCardConfigDto().getName()+"");
        //电卡金额
        DecimalFormat df = new DecimalFormat("0.00");
        // The balance goes through a string to a double and is divided by 100 with two decimals,
        // so 9900 shows as "99.00", with no currency suffix.
        String cash = df.format(Double.valueOf(_couponDataBeanList.get(position).getBalance()+"") / 100);
        holder.tv_card_money.setText(cash+"");
        // String concatenation renders a null number as "No.null".
        holder.tv_card_number.setText("No."+_couponDataBeanList.get(position).getNumber()+"");

        return view;
    }

    /**
     * Caches the three TextViews of one valid-card row.
     */
    public class ViewHolder {
        private TextView tv_card_name;
        private TextView tv_card_money;
        private TextView tv_card_number;

        public ViewHolder(View view) {
            tv_card_name = (TextView) view.findViewById(R.id.tv_card_name);
            tv_card_money = (TextView) view.findViewById(R.id.tv_card_money);
            tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);
        }
    }
}
