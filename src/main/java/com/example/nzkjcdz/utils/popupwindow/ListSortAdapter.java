/*
 * Renders ListSortInfo items as popup rows showing the name and a check mark, with checked names
 * in the accent color. It reads the caller's list directly, so changes to that list appear after
 * notifyDataSetChanged.
 */
package com.example.nzkjcdz.utils.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;

import java.util.ArrayList;

/**
 * 排序弹窗列表：名称与选中标记
 */
public class ListSortAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference from the constructor; a null list shows as empty.
     */
    private final ArrayList<ListSortInfo> list;

    public ListSortAdapter(Context context, ArrayList<ListSortInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ListSortInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused through convertView, so every row sets both color and visibility
            // each time; otherwise a recycled row would keep the previous item's state.
            convertView = View.inflate(context, R.layout.core_item_list_sort, null);
        }
        ListSortInfo info = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_sort_name);
        TextView check = (TextView) convertView.findViewById(R.id.tv_sort_check);
        name.setText(info.name);
        name.setTextColor(context.getResources().getColor(info.isChecked ? R.color.core_accent : R.color.core_text));
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether checked or
        // not.
        check.setVisibility(info.isChecked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
