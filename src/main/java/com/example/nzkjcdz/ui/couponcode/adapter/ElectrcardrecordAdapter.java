/*
 * Backs a ListView of electric-card charging records, where each row shows the station name, the
 * amount deducted, the card balance afterwards and the bill's end time. The list given to the
 * constructor is kept by reference and not copied, so the owning fragment can refill it and call
 * notifyDataSetChanged without building a new adapter. getView reuses recycled rows through a
 * ViewHolder stored in the view tag. It turns raw amounts into two-decimal text by dividing them
 * by 100.
 */
package com.example.nzkjcdz.ui.couponcode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.couponcode.json.JsonElectricCardChargingRecord;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 电卡充电记录
 */
public class ElectrcardrecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; getCount and getView read it live on every call, so it must be
     * non-null before the ListView asks for rows.
     */
    List<JsonElectricCardChargingRecord.MapDataBean.VirtualCardFlowBean> _virtualCardFlowBeans;

    public ElectrcardrecordAdapter(Context context, List<JsonElectricCardChargingRecord.MapDataBean.VirtualCardFlowBean> virtualCardFlowBeans) {
        this.context = context;
        this._virtualCardFlowBeans = virtualCardFlowBeans;
        if (context != null) {
            inflater = LayoutInflater.from(context);
        }
    }

    @Override
    public int getCount() {
        return _virtualCardFlowBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return _virtualCardFlowBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no recycled row, so one is inflated and its child lookups are
        // cached in a ViewHolder on the tag. Otherwise the tag already holds the holder set when
        // that row was first built.
        if (view == null) {
            view = inflater.inflate(R.layout.item_card_cahrg_record, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        holder.tv_name.setText(_virtualCardFlowBeans.get(i).getStationDto().getName() + "");
        //扣费金额
        DecimalFormat df = new DecimalFormat("0.00");
        // The deducted amount is divided by 100 and formatted with two decimals, so a raw 1234 is
        // shown as "-12.34元".
        String cast = df.format(Double.valueOf(_virtualCardFlowBeans.get(i).getBillDto().getActualBalance()) / 100);
        holder.tv_cast.setText("-" + cast + "元");

        //账户余额
        DecimalFormat rdf = new DecimalFormat("0.00");
        // The card balance goes through a string to a double and gets the same scaling, so a raw
        // 5000 is shown as "50.00元".
        String redit_money = rdf.format(Double.valueOf(_virtualCardFlowBeans.get(i).getCardBalance() + "") / 100);
        holder.tv_accountCast.setText(redit_money + "元");

        holder.tv_time.setText(timeToString(_virtualCardFlowBeans.get(i).getBillDto().getTimeE()) + "");
        return view;
    }

    /**
     * Formats a millisecond epoch timestamp in the device's default time zone as year-month-day
     * hour:minute:second. A new SimpleDateFormat is built on each call, so no formatter instance
     * is shared between callers.
     */
    public static String timeToString(long ts) {
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        time = format.format(new Date(ts));
        return time;
    }

    /**
     * Holds the four TextViews of one row, so a recycled row skips repeated findViewById lookups.
     */
    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_cast;
        private TextView tv_accountCast;
        private TextView tv_time;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_cast = (TextView) view.findViewById(R.id.tv_cast);
            tv_accountCast = (TextView) view.findViewById(R.id.tv_accountCast);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
