/*
 * Shows a service menu of three sections (vehicle, insurance and convenience) in a RecyclerView
 * and keeps a radio group of three tabs in step with it. initData registers for EventBus events,
 * builds the section list with init() from string-array resources paired with icon arrays, then
 * attaches the adapter and a scroll listener. Scrolling checks the tab of the first visible
 * section, and tapping a tab scrolls that section to the top, so list positions 0, 1 and 2 must
 * stay in the order init() adds them. Any ServiceSubEvent opens UnrealizedActivity, and
 * onDestroyView unregisters from EventBus.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.service.adapter.ServiceAdapter;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: 服务
 */

public class ServiceFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;
    private ServiceAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds one entry per section and is handed to the adapter in initData.
     */
    private ArrayList<ServiceListInfo> list = new ArrayList<>();
    /**
     * Icon ids are matched to the string arrays by index, so each resource array may have at most
     * as many entries as its icon array here: six, three and four.
     */
    private int[] vehicleInt = {R.mipmap.service_car_icon1, R.mipmap.service_car_icon2, R.mipmap.service_car_icon3, R.mipmap.service_car_icon4,
            R.mipmap.service_car_icon5, R.mipmap.service_car_icon6};
    private int[] insuranceInt = {R.mipmap.service_safe_icon1, R.mipmap.service_safe_icon2, R.mipmap.service_safe_icon3};
    private int[] facilitateInt = {R.mipmap.service_quick_icon1 , R.mipmap.service_quick_icon2 , R.mipmap.service_quick_icon3 , R.mipmap.service_quick_icon4};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);
        titleBar.setTitle("服务");
        // Must run before setData so the adapter gets the filled list. init() clears the list
        // first, so it always holds three sections.
        init();
        adapter = new ServiceAdapter(recyclerView, R.layout.item_service);
        // Kept in a field because both the scroll listener and onClick need it to read and set
        // positions.
        mLayoutManager = new LinearLayoutManager(App.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            //=========================当RecyclerView 滚动状态改变 =============================
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            //=========================当你RecyclerView 滚动的时候=============================
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //recyclerView 第一个可见view的位置
                int position = mLayoutManager.findFirstVisibleItemPosition();
                // Other values, such as NO_POSITION (-1) when nothing is visible, leave the
                // checked tab unchanged.
                if (position == 0) {
                    mRgComment.check(R.id.rb_vehicle);
                } else if (position == 1) {
                    mRgComment.check(R.id.rb_insurance);
                } else if (position == 2) {
                    mRgComment.check(R.id.rb_facilitate);
                }
            }
        });
    }

    private void init() {
        ArrayList<ServiceListInfo.ServiceSubInfo> vehicleList = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> insuranceList = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> facilitateList = new ArrayList<>();
        // Names come from resources; their count sets how many entries each section gets.
        String[] vehicle = getResources().getStringArray(R.array.vehicle);
        String[] insurance = getResources().getStringArray(R.array.insurance);
        String[] facilitate = getResources().getStringArray(R.array.facilitate);
        for (int i = 0; i < vehicle.length; i++) {
            ServiceListInfo.ServiceSubInfo subInfo = new ServiceListInfo.ServiceSubInfo();
            subInfo.name = vehicle[i];
            // url holds a drawable resource id here, not a web address.
            subInfo.url = vehicleInt[i];
            vehicleList.add(subInfo);
        }

        for (int i = 0; i < insurance.length; i++) {
            ServiceListInfo.ServiceSubInfo subInfo = new ServiceListInfo.ServiceSubInfo();
            subInfo.name = insurance[i];
            subInfo.url = insuranceInt[i];
            insuranceList.add(subInfo);
        }

        for (int i = 0; i < facilitate.length; i++) {
            ServiceListInfo.ServiceSubInfo subInfo = new ServiceListInfo.ServiceSubInfo();
            subInfo.name = facilitate[i];
            subInfo.url = facilitateInt[i];
            facilitateList.add(subInfo);
        }

        // Section titles are fixed strings, unlike the item names, which come from resources.
        ServiceListInfo vehicleInfo = new ServiceListInfo();
        vehicleInfo.name = "车辆";
        vehicleInfo.list = vehicleList;
        ServiceListInfo insuranceInfo = new ServiceListInfo();
        insuranceInfo.name = "保险";
        insuranceInfo.list = insuranceList;
        ServiceListInfo facilitateInfo = new ServiceListInfo();
        facilitateInfo.name = "便利";
        facilitateInfo.list = facilitateList;
        list.clear();
        list.add(vehicleInfo);
        list.add(insuranceInfo);
        list.add(facilitateInfo);

    }

    @Override
    @OnClick({R.id.rb_vehicle, R.id.rb_insurance, R.id.rb_facilitate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_vehicle: // 车辆
                // Offset 0 aligns the section's top edge with the top of the list.
                mLayoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case R.id.rb_insurance: // 保险
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.rb_facilitate: // 便利
                mLayoutManager.scrollToPositionWithOffset(2, 0);
                break;
        }
    }


    /**
     * Delivered on the main thread because it starts an activity; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceSubEvent(ServiceSubEvent event){
        startActivity(new Intent(getActivity(), UnrealizedActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initData, so a recreated view can register again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
