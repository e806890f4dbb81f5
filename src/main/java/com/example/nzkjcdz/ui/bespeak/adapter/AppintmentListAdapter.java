/*
 * Feeds a list of appointment bills to a list widget, one row per bean. getView inflates or reuses
 * a row and keeps its TextViews in a ViewHolder stored as the view tag. It then fills the station
 * name, the appointment duration, the formatted add time and a status badge chosen from the bean's
 * status string. timeToString turns epoch milliseconds into the date text. The constructor keeps
 * the list it is given rather than copying it, and every call reads that list, so its current
 * contents decide what is shown.
 */
package com.example.nzkjcdz.ui.bespeak.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.bespeak.bean.JsonAppointmentList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppintmentListAdapter extends BaseAdapter {
    private Context context;
    private List<JsonAppointmentList.AppointBillListBean> _appointBillListBeanList;
    private LayoutInflater layoutInflater;

    /**
     * The inflater is created only when context is non-null, but getView uses both the inflater
     * and context, so rows can be built only with a non-null context.
     */
    public AppintmentListAdapter(Context context,List<JsonAppointmentList.AppointBillListBean> json) {
        this._appointBillListBeanList = json;
        this.context = context;
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
    }


    @Override
    public int getCount() {
        // The count comes straight from the held list, so that list must not be null.
        return _appointBillListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return _appointBillListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }

    /**
     * setBackground(Drawable) exists only from API 16, which is why the annotation is needed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only once
        // per inflated row.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_appintmentlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with an empty string turns the value into text, so a null name shows as
        // the word null.
        holder.tv_name.setText(""+_appointBillListBeanList.get(position).getPile().getStationDto().getName());
        holder.tv_time.setText(""+_appointBillListBeanList.get(position).getAppointTime()+"分钟");
        holder.tv_data.setText(""+timeToString(_appointBillListBeanList.get(position).getAddTime()));
        // Status strings are matched exactly and case-sensitively. Any other value falls to the
        // last branch, which shows the unknown label with the cancelled drawable but white text.
        if (_appointBillListBeanList.get(position).getAppointStatusEnum().equals("YiWanCheng")){//已完成

            holder.tv_status.setText("已完成");
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.over_shape));
            holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (_appointBillListBeanList.get(position).getAppointStatusEnum().equals("JinXingZhong")){//进行中
            holder.tv_status.setText("进行中");
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.orderstatus_shape));
            holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
        }else if (_appointBillListBeanList.get(position).getAppointStatusEnum().equals("YiQuXiao")){//已取消
            holder.tv_status.setText("已取消");
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.cancel_shape));
            holder.tv_status.setTextColor(Color.parseColor("#666666"));
        } else if (_appointBillListBeanList.get(position).getAppointStatusEnum().equals("ChaoShi")) {//已超时
            holder.tv_status.setText("已超时");
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.orderstatus_red_shape));
            holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.tv_status.setText("未知状态");
            holder.tv_status.setBackground(context.getResources().getDrawable(R.drawable.cancel_shape));
            holder.tv_status.setTextColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }
    /**
     * Reads the value as milliseconds since the epoch and formats it in the device's default time
     * zone; for example, 0 gives 1970-01-01 00:00:00 when that zone is UTC. A new formatter is
     * built on each call, so no formatter is shared between calls.
     */
    public static String timeToString(long time) {
        String result = null;
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final Date date = new Date(time);
        result = df.format(date);
        return result;
    }
    /**
     * Holds a row's TextViews, which the constructor looks up once by id.
     */
    public class ViewHolder {
        private TextView tv_name;
        private TextView tv_status;
        private TextView tv_time;
        private TextView tv_data;
        private TextView dissta;

        public ViewHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_data = (TextView) view.findViewById(R.id.tv_data);

        }
    }
}
