/*
 * Feeds a ListView one item_exclusive_offers row per offer, showing the offer's name and its
 * description. The list is kept by reference, so the caller changes it and then calls
 * notifyDataSetChanged to redraw. It must not be null, because getCount calls size() on it.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.json.JsonExclusiveoffers;

import java.util.List;

/**
 * 专享优惠
 */
public class ExclusiveoffersAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> _offersBeans;

    public ExclusiveoffersAdapter(Context context, List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> offersBeans) {
        // Stored as given and never copied, so this adapter and its caller share one list.
        this._offersBeans = offersBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return _offersBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return _offersBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id no longer matches the same offer after the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered, and the holder is kept in the
        // view's tag, so findViewById runs once per row view instead of on every bind.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_exclusive_offers, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean bean = _offersBeans.get(position);
        // A missing name or description is shown as empty text.
        holder.tv_name.setText(bean.getName() == null ? "" : bean.getName());
        holder.tv_desc.setText(bean.getDesc() == null ? "" : bean.getDesc());
        return view;
    }

    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_desc;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        }
    }
}
