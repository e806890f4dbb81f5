/*
 * Turns the same coupon records into gird_item cells, each showing only the coupon's usage range,
 * and reuses cells through a ViewHolder tag. It also has a static helper that flattens a list into
 * one string.
 */
package com.example.nzkjcdz.ui.discount.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;

import java.util.List;
import java.util.Map;

public class CouponDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<JsonCoupon.CouponListBean.CouponDataBean> _couponDataBeanList;
    private LayoutInflater layoutInflater;

    /**
     * As in the other coupon adapters, getView needs the inflater, and the inflater exists only
     * when the context is non-null.
     */
    public CouponDetailsAdapter(Context context, List<JsonCoupon.CouponListBean.CouponDataBean> couponDataBeanList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gird_item, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the usage range is shown, so coupons with the same range appear as identical cells.
        mViewHolder.txt_icon.setText(_couponDataBeanList.get(position).getUseRangeEnum());
        return convertView;
    }

    public class ViewHolder {
        private TextView txt_icon;
        public ViewHolder(View view) {
            txt_icon = view.findViewById(R.id.txt_icon);
        }
    }

    private static final String SEP1 = "#";

    /**
     * Builds the result by appending each element's string form in order, with no separator. It
     * descends into nested lists and skips null elements and maps. For example, ["a", ["b", null],
     * "c"] gives "abc", and a null or empty list gives an empty string.
     */
    public static String ListToString(List<?> strList) {
        StringBuffer sb = new StringBuffer();
        if (strList != null && strList.size() > 0) {
            for (int i = 0; i < strList.size(); i++) {
                if (strList.get(i) == null || strList.get(i) == "")
                    continue;
                if (strList.get(i) instanceof List<?>)
                    sb.append(ListToString((List<?>) strList.get(i)));
                else if (strList.get(i) instanceof Map<?, ?>) {
                    // maps are skipped
                } else
                    sb.append(strList.get(i));
            }
        }
        return sb.toString();
    }
}
