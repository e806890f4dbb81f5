/*
 * Turns a list of coupon records into item_coupon_list_view rows for a list widget. getView reuses
 * recycled rows through a ViewHolder kept in the view tag. It fills in type, validity period,
 * usage range and balance, then picks visibility, background and text colours from the coupon's
 * range, spending threshold and type. The adapter keeps the list it was given rather than a copy,
 * so the count and the rows follow that list.
 */
package com.example.nzkjcdz.ui.discount.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<JsonCoupon.CouponListBean.CouponDataBean> _couponDataBeanList;
    private LayoutInflater layoutInflater;
    /**
     * The inflater is created only when the context is non-null, and getView uses both the
     * inflater and the context, so rows can be built only when a context was supplied.
     */
    public CouponAdapter(Context context, List<JsonCoupon.CouponListBean.CouponDataBean> couponDataBeanList) {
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
    public Object getItem(int position) {
        return _couponDataBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // lookups are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_coupon_list_view, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.item_couponTypeEnum.setText(_couponDataBeanList.get(position).getCouponTypeEnum());
        mViewHolder.distime.setText("有效期："+ _couponDataBeanList.get(position).getStartDate()+"至"+_couponDataBeanList.get(position).getEndDate());
        mViewHolder.dissta.setText(_couponDataBeanList.get(position).getUseRangeEnum());
        // Concatenating with "" passes the balance as text; an int passed straight to setText
        // would be read as a string resource id.
        mViewHolder.item_CouponAmount.setText(_couponDataBeanList.get(position).getCouponBalace()+"");

        // Both branches set visibility because a recycled row keeps the state of the coupon it
        // showed before. Only the exact range text 指定站点可用 shows the site block.
        if (_couponDataBeanList.get(position).getUseRangeEnum().equals("指定站点可用")){
            mViewHolder.ll_Site.setVisibility(View.VISIBLE);

        }else {
            mViewHolder.ll_Site.setVisibility(View.GONE);
        }
        // A threshold of 0 hides the limit line; any other value, for example 50, shows
        // "充电满50元可用".
        if (_couponDataBeanList.get(position).getLimiBalance()==0){
            mViewHolder.ll_coupon_limitvalance.setVisibility(View.GONE);
        }else {
            mViewHolder.ll_coupon_limitvalance.setVisibility(View.VISIBLE);
            mViewHolder.item_limitBalance.setText("充电满"+_couponDataBeanList.get(position).getLimiBalance()+"元可用");
        }
        // Each of the three type strings picks a background and one colour, shared by the limit
        // text and the amount text; the colours are ARGB values with full alpha. A type that
        // matches none of them sets neither, so the row keeps whatever its layout or its previous
        // coupon left.
        if (_couponDataBeanList.get(position).getCouponTypeEnum().equals("电费券")){
            mViewHolder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.billcoupon_item));
            mViewHolder.item_limitBalance.setTextColor(0xfff76161);
            mViewHolder.item_CouponAmount.setTextColor(0xfff76161);
        }else if(_couponDataBeanList.get(position).getCouponTypeEnum().equals("服务费券")) {
            mViewHolder.item_limitBalance.setTextColor(0xff4a96ba);
            mViewHolder.item_CouponAmount.setTextColor(0xff4a96ba);
            mViewHolder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.bg4));
        }else if (_couponDataBeanList.get(position).getCouponTypeEnum().equals("现金券")){
            mViewHolder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.coupon));
            mViewHolder.item_limitBalance.setTextColor(0xff578eda);
            mViewHolder.item_CouponAmount.setTextColor(0xff578eda);
        }
        return convertView;
    }
    /**
     * Holds one row's child views so scrolling does not repeat findViewById. ll_item is looked up
     * here, but this adapter never changes it.
     */
    public class ViewHolder {
        private TextView item_couponTypeEnum, dissta,distime,item_CouponAmount,item_limitBalance;
        private LinearLayout youhuiquan_backgroud,ll_item,ll_coupon_limitvalance,ll_Site;
        public ViewHolder(View view) {
            item_couponTypeEnum = view.findViewById(R.id.item_couponTypeEnum);
            distime=view.findViewById(R.id.distime);
            dissta=view.findViewById(R.id.dissta);
            item_CouponAmount= view.findViewById(R.id.item_CouponAmount);
            item_limitBalance=view.findViewById(R.id.item_limitBalance);
            youhuiquan_backgroud=view.findViewById(R.id.youhuiquan_backgroud);
            ll_item=view.findViewById(R.id.ll_item);
            ll_coupon_limitvalance=view.findViewById(R.id.ll_coupon_limitvalance);
            ll_Site=view.findViewById(R.id.ll_Site);
        }
    }
}
