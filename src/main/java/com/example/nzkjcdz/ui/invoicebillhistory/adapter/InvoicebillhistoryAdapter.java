/*
 * Binds InvoiceRecordList rows in a RecyclerView. Title and time show as empty text when they are
 * null, the amount is actualBalance divided by 100 with a 元 suffix, and the status text comes from
 * invoiceStatusEnum.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.adapter;

import android.support.v7.widget.RecyclerView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoiceRecordList;

import java.text.DecimalFormat;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 开票历史列表
 */
public class InvoicebillhistoryAdapter extends BGARecyclerViewAdapter<InvoiceRecordList> {
    /**
     * The pattern gives at least two and at most three decimals: 12345 / 100.0 prints as "123.45"
     * and 5 / 100.0 as "0.05".
     */
    private final DecimalFormat df = new DecimalFormat("######0.00#");

    public InvoicebillhistoryAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, InvoiceRecordList model) {
        helper.setText(R.id.tv_invoiceRise, model.invoiceRise == null ? "" : model.invoiceRise);
        helper.setText(R.id.tv_invoiceMoney, df.format(model.actualBalance / 100.0) + "元");
        helper.setText(R.id.tv_applicationTime, model.applicationTime == null ? "" : model.applicationTime);
        String status;
        // Calling equals on the literal is null-safe. Only the exact string XiaFaChengGong shows
        // 已开票; any other value, null included, shows 已申请.
        if ("XiaFaChengGong".equals(model.invoiceStatusEnum)) {
            status = "已开票";
        } else {
            status = "已申请";
        }
        helper.setText(R.id.tv_invoiceStatus, status);
    }
}
