/*
 * Backs a list of invoice titles: each row shows the title, a type label, a default tag and an
 * email. Each row's edit and delete icons call the listener given at construction, passing the row
 * position and the list this adapter holds. That list is the caller's own object, assigned without
 * copying. Changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.JsonAllInvoices;

import java.util.List;

/**
 * 发票抬头管理列表：每行有编辑、删除图标
 */
public class SetInvoiceAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater when a row must be inflated.
     */
    private Context context;
    private List<JsonAllInvoices.InvoiceCnfListBean> list;
    private OnCheckImageListener listener;

    public SetInvoiceAdapter(Context context, List<JsonAllInvoices.InvoiceCnfListBean> list, OnCheckImageListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is refilled, so every
        // field below must be set on each call or it would keep the previous item's value.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_set_invoice, parent, false);
        }
        JsonAllInvoices.InvoiceCnfListBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_invoiceRise)).setText(bean.getInvoiceRise());
        ((TextView) view.findViewById(R.id.tv_invoiceType)).setText("GeRen".equals(bean.getInvoiceRiseType()) ? "个人/非企业单位" : "企业单位");
        ((TextView) view.findViewById(R.id.tv_isDefault)).setVisibility(bean.isIsDefault() ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_email)).setText(bean.getEmail());
        ImageView iv_edit = view.findViewById(R.id.iv_edit);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        // Listeners are set again on every bind because a recycled row would otherwise report the
        // position it was first bound to.
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEtCheckListener(position, list);
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteCheckListener(position, list);
            }
        });
        return view;
    }

    /**
     * Both callbacks receive the adapter's own list, so a change the receiver makes to it changes
     * what the adapter shows.
     */
    public interface OnCheckImageListener {
        void onEtCheckListener(int pos, List<JsonAllInvoices.InvoiceCnfListBean> list);

        void onDeleteCheckListener(int pos, List<JsonAllInvoices.InvoiceCnfListBean> list);
    }
}
