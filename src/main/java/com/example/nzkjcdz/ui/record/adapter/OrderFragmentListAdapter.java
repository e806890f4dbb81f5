/*
 * Expandable list of orders grouped by month. Each BigChargeHistoryInfo is a group, and its
 * billsListst holds that group's OrderInfo.OrderItemInfo children. Amounts arrive as strings in
 * cents and are shown in yuan through toYuan. editMode 1 shows check icons on orders that are not
 * yet invoiced. Tapping one hands the child position and that group's bill list to
 * OnCheckImageListener, which changes the selection, and setEditMode redraws the list.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;

import java.util.ArrayList;

/**
 * 订单列表：组为月份，子项为该月订单；选择模式下显示勾选框
 */
public class OrderFragmentListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<BigChargeHistoryInfo> list;
    private OnCheckImageListener onCheckImageListener;
    /**
     * 1 turns on the selection check icons; 0 and every other value show none.
     */
    private int editMode = 0;

    public OrderFragmentListAdapter(Context context, ArrayList<BigChargeHistoryInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the callback used by the check icons. With none set, taps on them do nothing.
     */
    public void OnCheckImageListener(OnCheckImageListener listener) {
        this.onCheckImageListener = listener;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
        // Redraws the visible rows so check icons appear or disappear at once.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<OrderInfo.OrderItemInfo> bills = list.get(groupPosition).billsListst;
        // A group with a null bill list counts as having no children.
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).billsListst.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions and change when the list changes, so they are reported as not
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_group, parent, false);
        }
        TextView tv_month = convertView.findViewById(R.id.tv_month);
        String month = list.get(groupPosition).month;
        // A value longer than seven characters keeps only characters 0 to 6, so a 10-character
        // value loses its last three. Shorter values and null are shown unchanged.
        if (month != null && month.length() > 7) {
            month = month.substring(0, 7);
        }
        tv_month.setText(month);
        // The showbill view in the group layout is always hidden here.
        convertView.findViewById(R.id.showbill).setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_lv_item, parent, false);
        }
        TextView tv_cast = convertView.findViewById(R.id.tv_cast);
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_type = convertView.findViewById(R.id.tv_type);
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        ImageView check_box = convertView.findViewById(R.id.check_box);
        final ArrayList<OrderInfo.OrderItemInfo> bills = list.get(groupPosition).billsListst;
        OrderInfo.OrderItemInfo item = bills.get(childPosition);
        // Cost is shown as a negative yuan amount: cast "1250" becomes -12.5元.
        tv_cast.setText("-" + toYuan(item.cast) + "元");
        tv_name.setText(item.ordername);
        // Invoiced orders show the invoiced label. Other orders show accountCast converted to yuan
        // in the same way.
        tv_type.setText(item.ifInvoice ? "已开票" : "余额:" + toYuan(item.accountCast) + "元");
        tv_time.setText(item.casttime);
        // The icon appears only in edit mode and only for orders not yet invoiced. Its image
        // follows isSelect.
        if (editMode == 1 && !item.ifInvoice) {
            check_box.setVisibility(View.VISIBLE);
            check_box.setImageResource(item.isSelect() ? R.mipmap.check_yes : R.mipmap.checkbox_no);
        } else {
            check_box.setVisibility(View.GONE);
        }
        // Rebound on every call so that a recycled row reports its current child position and its
        // own group's list.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCheckImageListener != null) {
                    onCheckImageListener.onCheckListener(childPosition, bills);
                }
            }
        });
        return convertView;
    }

    /**
     * Converts a string of cents to yuan: "250" gives 2.5. Null, empty or unparsable text gives 0
     * instead of throwing.
     */
    private static double toYuan(String cents) {
        if (cents == null || cents.equals("")) {
            return 0;
        }
        try {
            return Double.parseDouble(cents) / 100;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself as selectable, so child clicks reach the list's listeners.
        return true;
    }

    /**
     * position is an index into monthList, which is the tapped child's own group bill list, not
     * the whole grouped list.
     */
    public interface OnCheckImageListener {
        void onCheckListener(int position, ArrayList<OrderInfo.OrderItemInfo> monthList);
    }
}
