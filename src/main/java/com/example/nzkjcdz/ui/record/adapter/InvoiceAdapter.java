/*
 * Lists saved invoice titles. Each row shows the title text, a type label and a check icon drawn
 * from the bean's isChecked flag. The adapter never changes isChecked itself. Tapping the icon
 * passes the position and the whole list to OnCheckImageListener, so the icon changes only after
 * the listener updates the flags and the list is drawn again.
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
 * 开票页选择已保存抬头的列表，选中项点亮
 */
public class InvoiceAdapter extends BaseAdapter {
    private Context context;
    private List<JsonAllInvoices.InvoiceCnfListBean> list;
    private OnCheckImageListener listener;

    public InvoiceAdapter(Context context, List<JsonAllInvoices.InvoiceCnfListBean> list, OnCheckImageListener listener) {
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_invoice_title, parent, false);
        }
        JsonAllInvoices.InvoiceCnfListBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.tv_invoiceRise)).setText(bean.getInvoiceRise());
        ((TextView) view.findViewById(R.id.tv_invoiceType)).setText("GeRen".equals(bean.getInvoiceRiseType()) ? "个人/非企业单位" : "企业单位");
        ImageView iv_check = view.findViewById(R.id.iv_check);
        iv_check.setImageResource(bean.isChecked ? R.mipmap.check_yes : R.mipmap.checkbox_no);
        // A new listener is set on every bind so that a recycled icon reports its current
        // position, not the one its row was first built for.
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisplayImageCheckListener(position, list);
                }
            }
        });
        return view;
    }

    /**
     * Receives the tapped position and the adapter's own list object, so changes made to the list
     * in place show up on the next redraw.
     */
    public interface OnCheckImageListener {
        void onDisplayImageCheckListener(int position, List<JsonAllInvoices.InvoiceCnfListBean> invoiceList);
    }
}
