/*
 * ListView adapter for an order's charging stages. It renders each
 * JsonCouponDetail.ChargingStageBean through its getters into the same item_charging_stage row
 * layout, with the same four cells, as the stage adapter for ChargingStagePowerInfo.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.JsonCouponDetail;

import java.util.List;

/**
 * 订单详情的充电分段明细
 */
public class ChargingStageDetailAdapter extends BaseAdapter {
    private Context context;
    private List<JsonCouponDetail.ChargingStageBean> list;

    public ChargingStageDetailAdapter(Context context, List<JsonCouponDetail.ChargingStageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is. All four cells are rewritten on every bind, so
        // nothing from an earlier position is left behind.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_charging_stage, parent, false);
        }
        JsonCouponDetail.ChargingStageBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_stage_time)).setText(bean.getTime());
        ((TextView) view.findViewById(R.id.tv_stage_power)).setText(bean.getPower());
        ((TextView) view.findViewById(R.id.tv_stage_electricity)).setText(bean.getElectricityTariff() + " / " + bean.getElectricityFees());
        ((TextView) view.findViewById(R.id.tv_stage_service)).setText(bean.getServiceTariff() + " / " + bean.getServiceFees());
        return view;
    }
}
