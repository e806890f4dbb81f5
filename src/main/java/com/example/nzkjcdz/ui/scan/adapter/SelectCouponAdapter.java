/*
 * Feeds a ListView from a list of coupons, one row per coupon, showing its name and a minus-signed
 * amount in yuan.
 */
package com.example.nzkjcdz.ui.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.scan.bean.JsonCoupons;

import java.util.List;

/**
 * Coupons used on a finished bill: name and deducted money (fen shown as 元).
 */
public class SelectCouponAdapter extends BaseAdapter {
    /**
     * The caller's list itself is kept, not copied, so later changes to it show after
     * notifyDataSetChanged.
     */
    private List<JsonCoupons.CouponBean> list;
    private LayoutInflater inflater;

    public SelectCouponAdapter(Context context, List<JsonCoupons.CouponBean> list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, but both TextViews are looked up again on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_coupon, parent, false);
        }
        JsonCoupons.CouponBean bean = list.get(position);
        TextView tv_coupon_name = convertView.findViewById(R.id.tv_coupon_name);
        TextView tv_coupon_money = convertView.findViewById(R.id.tv_coupon_money);
        tv_coupon_name.setText(bean.getCouponName() + "");
        // Dividing by 100.0 keeps the fraction: 150 fen shows as "-1.5元" and 100 fen as "-1.0元".
        tv_coupon_money.setText("-" + bean.getCouponMoney() / 100.0 + "元");
        return convertView;
    }
}
