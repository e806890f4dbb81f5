/*
 * Shows the order ids passed in the "billIds" argument, one row per id, with an empty-state text
 * when there are none. The view is built here and initData runs at once, so the list is filled
 * during view creation. The fragment subscribes to EventBus in initData and unsubscribes in
 * onDestroyView, and that pair must stay matched across view recreations. Either the back icon or
 * a BackScanEvent closes it.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 一张发票包含的订单（参数 "billIds"）
 */
public class InvoiceDetailsListFragment extends BaseFragment {
    private TitleBarLayout titleBar;
    private ListView lv_invoice_orders;
    private TextView tv_invoice_orders_empty;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invoice_details_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three views are bound before initData is called, because initData uses them straight
        // away.
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        lv_invoice_orders = view.findViewById(R.id.lv_invoice_orders);
        tv_invoice_orders_empty = view.findViewById(R.id.tv_invoice_orders_empty);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        // This is undone in onDestroyView. EventBus rejects a second register of the same
        // subscriber, so initData must not run twice for one view.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发票包含的订单");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        List<String> rows = new ArrayList<>();
        // A missing Bundle or a missing key both end up as no rows, not as an error.
        ArrayList<String> billIds = getArguments() == null ? null : getArguments().getStringArrayList("billIds");
        if (billIds != null) {
            for (String id : billIds) {
                rows.add("订单编号：" + id);
            }
        }
        // The adapter reuses the item_car_type row layout and writes each string into its
        // tv_car_name view.
        lv_invoice_orders.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_car_type, R.id.tv_car_name, rows));
        // The empty text shows exactly when no ids were given. For example, a null argument or an
        // empty list both give VISIBLE.
        tv_invoice_orders_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishFragment();
        }
    }

    /**
     * Delivered on the main thread, so finishFragment can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        finishFragment();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
