/*
 * Backs a ListView of the user's vehicles, showing each plate number with a selected or unselected
 * check image chosen from the item's isCheck flag. The adapter never changes the selection itself.
 * Taps on the whole row and on the edit icon are forwarded, with the position and the shared list,
 * to the OnCheckImageListener given at construction. To change a check image, the listener must
 * update the items in that list and notify the adapter so the rows are bound again.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.JsonallVehicles;

import java.util.List;

/**
 * 车牌
 */

public class NumberPlateAdaper extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Kept by reference; the same list object is passed to the listener, so changes the listener
     * makes show up on the next redraw.
     */
    private List<JsonallVehicles.VehicleDtosBean> _list;
    /**
     * Read only when a click fires, not at bind time. Because it is public it can be replaced
     * after construction.
     */
    public OnCheckImageListener mOnCheckImageListener;

    public NumberPlateAdaper(Context context, List<JsonallVehicles.VehicleDtosBean> list, OnCheckImageListener listener) {
        this._list = list;
        this.context = context;
        mOnCheckImageListener = listener;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return _list.size();
    }

    @Override
    public Object getItem(int i) {
        return _list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_number_plate, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_number_plate.setText(_list.get(position).getPlateno() + "");
        // An image is set in both branches, because a recycled row may still show the previous
        // item's state.
        if (_list.get(position).getisCheck()) {
            holder.iv_cb.setImageResource(R.mipmap.selet_sel);
        } else {
            holder.iv_cb.setImageResource(R.mipmap.unselet);
        }
        // Fresh listeners are attached on each bind, so each one captures this call's position and
        // replaces those left on a reused row.
        holder.iv_et_number_plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An edit-icon tap hands the listener the position and the whole list, not a
                // single item.
                mOnCheckImageListener.onEtNumberPlate(position, _list);
            }
        });
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap is forwarded the same way, and the listener decides how the selection
                // changes.
                mOnCheckImageListener.onCheckListener(position, _list);
            }
        });
        return view;
    }


    /**
     * Caches the plate text, the edit icon, the check image and the clickable row container.
     */
    public class ViewHolder {
        private TextView tv_number_plate;
        private ImageView iv_et_number_plate;
        private ImageView iv_cb;
        private RelativeLayout rl_item;

        public ViewHolder(View view) {
            tv_number_plate = (TextView) view.findViewById(R.id.tv_number_plate);
            iv_et_number_plate = (ImageView) view.findViewById(R.id.iv_et_number_plate);
            iv_cb = (ImageView) view.findViewById(R.id.iv_cb);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

    /**
     * Implemented by the host screen. Both callbacks receive the adapter's live list, so edits
     * made through it affect what is displayed.
     */
    public interface OnCheckImageListener {
        void onEtNumberPlate(int position, List<JsonallVehicles.VehicleDtosBean> carBeans);

        void onCheckListener(int position, List<JsonallVehicles.VehicleDtosBean> carBeans);
    }
}
