/*
 * Binds each section row of a RecyclerView. The name label is set, then the row's GridLayout is
 * emptied and refilled with one inflated cell per item. Cell clicks go out through EventBus, not
 * through an adapter listener.
 */
package com.example.nzkjcdz.ui.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One row per section: its name over a grid of items; tapping an item posts ServiceSubEvent.
 */
public class ServiceAdapter extends BGARecyclerViewAdapter<ServiceListInfo> {

    public ServiceAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ServiceListInfo model) {
        helper.setText(R.id.tv_name, model.name);
        GridLayout grid = helper.getView(R.id.gl_service);
        // Rows are recycled, so old cells must go before new ones are added. Otherwise a reused
        // row would keep the previous section's items.
        grid.removeAllViews();
        if (model.list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(grid.getContext());
        for (ServiceListInfo.ServiceSubInfo sub : model.list) {
            // Inflated without attaching; the cell joins the grid through addView below.
            View item = inflater.inflate(R.layout.item_service_sub, grid, false);
            ((ImageView) item.findViewById(R.id.iv_icon)).setImageResource(sub.url);
            ((TextView) item.findViewById(R.id.tv_sub_name)).setText(sub.name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every item posts the same empty event type.
                    EventBus.getDefault().post(new ServiceSubEvent());
                }
            });
            grid.addView(item);
        }
    }
}
