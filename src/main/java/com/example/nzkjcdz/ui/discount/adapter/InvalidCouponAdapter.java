/*
 * Turns coupon records into the same item_coupon_list_view rows as the active-coupon list,
 * restyled for coupons that can no longer be used. Each row shows the type and validity period and
 * puts the coupon's status where the usage range would be. It also centres and enlarges that
 * status, hides ll_item, and uses grey backgrounds and text. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.example.nzkjcdz.ui.discount.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;

import java.util.List;

public class InvalidCouponAdapter extends BaseAdapter {
    private Context context;
    private List<JsonCoupon.CouponListBean.CouponDataBean> _couponInvalidDataBeanList;
    private LayoutInflater layoutInflater;

    public InvalidCouponAdapter(Context context, List<JsonCoupon.CouponListBean.CouponDataBean> couponInvalidDataBeanList) {
        this.context = context;
        this._couponInvalidDataBeanList = couponInvalidDataBeanList;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return _couponInvalidDataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return _couponInvalidDataBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_coupon_list_view, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on both branches because a recycled row carries the previous coupon's
        // state. A threshold of 30 shows "充电满30元可用" on the grey limit background, while 0 hides
        // the block.
        if (_couponInvalidDataBeanList.get(position).getLimiBalance()==0){
            mViewHolder.ll_coupon_limitvalance.setVisibility(View.GONE);
        }else {
            mViewHolder.ll_coupon_limitvalance.setVisibility(View.VISIBLE);
            mViewHolder.ll_coupon_limitvalance.setBackground(context.getResources().getDrawable(R.mipmap.invalidcoupon_item));
            mViewHolder.item_limitBalance.setText("充电满"+ _couponInvalidDataBeanList.get(position).getLimiBalance()+"元可用");
        }
        mViewHolder.item_couponTypeEnum.setText(_couponInvalidDataBeanList.get(position).getCouponTypeEnum());
        mViewHolder.distime.setText("有效期："+ _couponInvalidDataBeanList.get(position).getStartDate()+"至"+_couponInvalidDataBeanList.get(position).getEndDate());
        // The status text takes the place of the usage range that CouponAdapter puts in this view.
        // The 16sp size and centre gravity are applied on every bind, not only when the row is
        // first inflated.
        mViewHolder.dissta.setText(_couponInvalidDataBeanList.get(position).getCouponStatusEnum());
        mViewHolder.dissta.setTextSize(16);
        mViewHolder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.invalidcoupon_title));
        // ll_item is hidden on every row of this list, whatever it holds in the shared layout.
        mViewHolder.ll_item.setVisibility(View.GONE);
        mViewHolder.dissta.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        mViewHolder.item_limitBalance.setTextColor(0xff909191);

        return convertView;
    }
    /**
     * Looks up only the views this adapter changes; the shared layout's amount view is not looked
     * up.
     */
    public class ViewHolder {
        private TextView item_couponTypeEnum, dissta,distime,item_limitBalance;
        private ImageView tv;
        private LinearLayout youhuiquan_backgroud,ll_coupon_limitvalance,ll_item;
        public ViewHolder(View view) {
            item_couponTypeEnum = view.findViewById(R.id.item_couponTypeEnum);
            distime=view.findViewById(R.id.distime);
            dissta=view.findViewById(R.id.dissta);
            youhuiquan_backgroud=view.findViewById(R.id.youhuiquan_backgroud);
            item_limitBalance=view.findViewById(R.id.item_limitBalance);
            ll_coupon_limitvalance=view.findViewById(R.id.ll_coupon_limitvalance);
            ll_item=view.findViewById(R.id.ll_item);
        }
    }
}
