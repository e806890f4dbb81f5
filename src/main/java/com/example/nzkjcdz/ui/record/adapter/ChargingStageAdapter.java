/*
 * ListView adapter that turns each ChargingStagePowerInfo into one item_charging_stage row showing
 * its time, its power, the electricity tariff with its fee, and the service tariff with its fee.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.ChargingStagePowerInfo;

import java.util.List;

/**
 * 充电分段明细（OrderDetalInfo 的行）
 */
public class ChargingStageAdapter extends BaseAdapter {
    private List<ChargingStagePowerInfo> list;
    private Context context;

    public ChargingStageAdapter(List<ChargingStagePowerInfo> list, Context context) {
        this.list = list;
        this.context = context;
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
        // A recycled row is reused as it is. Every text view is set on each bind, so no value from
        // a previous position stays on screen.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_charging_stage, parent, false);
        }
        ChargingStagePowerInfo bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_stage_time)).setText(bean.time);
        ((TextView) view.findViewById(R.id.tv_stage_power)).setText(bean.power);
        ((TextView) view.findViewById(R.id.tv_stage_electricity)).setText(bean.electricityTariff + " / " + bean.electricityFees);
        ((TextView) view.findViewById(R.id.tv_stage_service)).setText(bean.serviceTariff + " / " + bean.serviceFees);
        return view;
    }
}
