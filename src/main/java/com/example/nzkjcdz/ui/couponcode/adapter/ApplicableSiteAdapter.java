/*
 * Feeds a ListView one item_applicable_site row per station, showing the station's name and
 * address. The list is kept by reference, so the caller changes it and then calls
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
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;

import java.util.List;

/**
 * 适用站点
 */
public class ApplicableSiteAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<JsonCardDetails.MapDataBean.StationsBean> _stationsBeans;

    public ApplicableSiteAdapter(Context context, List<JsonCardDetails.MapDataBean.StationsBean> stationsBeans) {
        // Stored as given and never copied, so this adapter and its caller share one list.
        this._stationsBeans = stationsBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return _stationsBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return _stationsBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id no longer matches the same station after the list
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered, and the holder is kept in the
        // view's tag, so findViewById runs once per row view instead of on every bind.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_applicable_site, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        JsonCardDetails.MapDataBean.StationsBean bean = _stationsBeans.get(position);
        // A missing name or address is shown as empty text.
        holder.tv_name.setText(bean.getName() == null ? "" : bean.getName());
        holder.tv_address.setText(bean.getAddress() == null ? "" : bean.getAddress());
        return view;
    }

    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_address;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
        }
    }
}
