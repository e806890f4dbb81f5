/*
 * Gives a ListView one row per dislistBean. getCount follows the list the caller passed, which is
 * kept by reference. getView inflates item_coupon_list_view only when no recycled row is offered.
 */
package com.example.nzkjcdz.ui.discount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;

import java.util.List;

/**
 * ListView adapter over dislistBean rows (row item_coupon_list_view).
 */
public class discountAdapter extends BaseAdapter {
    private List<dislistBean> list;
    private LayoutInflater layoutInflater;

    public discountAdapter(List<dislistBean> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is returned as it is, and nothing in the row is set from the position.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_coupon_list_view, viewGroup, false);
        }
        return view;
    }
}
