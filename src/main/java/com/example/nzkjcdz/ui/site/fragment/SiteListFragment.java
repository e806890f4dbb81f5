/*
 * Shows the charging sites of the current city as a list or a map. Sites are fetched from a
 * server, narrowed on the client by distance, free-gun, operator, opening-hours, appointment,
 * parking and arrival-time filters, then sorted by distance, price or a weighted score. getDatas
 * posts the query and hands the raw response to handler as message 2; that message parses it into
 * mOriginalList and runs screenList. Every finished request also schedules message 1, which polls
 * again. Popups and the checkboxes above the list set filter fields and then request again, so a
 * filter takes effect when the next response arrives. Reservation loads the appointment rules that
 * the getReservation dialog shows, and SubmitAppointment sends the chosen slot. EventBus
 * registration in initData pairs with unregistration in onDestroyView.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.reservationrule.activity.ReservationRuleActivity;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.AdministrationAdpter;
import com.example.nzkjcdz.ui.site.adapter.DistanceAdpter;
import com.example.nzkjcdz.ui.site.adapter.ParkinglockListAdapter;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapter;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.adapter.SiteListTwoAdapter;
import com.example.nzkjcdz.ui.site.bean.AllSiteInfo;
import com.example.nzkjcdz.ui.site.bean.AppointCharge;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.DistanceInfo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.JsonSubmitAppointment;
import com.example.nzkjcdz.ui.site.bean.PreferenceInfo;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.event.PreferenceEvent;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.utils.popupwindow.ListSortAdapter;
import com.example.nzkjcdz.utils.popupwindow.ListSortInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 站点列表
 */
public class SiteListFragment extends BaseFragment implements BGAOnRVItemClickListener,BGAOnItemChildClickListener {

    @BindView(R.id.iv_amap)
    ImageView iv_amap;
    @BindView(R.id.tv_list_key)
    TextView mTvListKey;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.btn_list_clear)
    Button mBtnListClear;
    /**
     * ll_list and ll_site_stake are visible in list mode and ll_fragment in map mode. rb_home and
     * the isMap argument switch between the two.
     */
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.ll_site_stake)
    LinearLayout ll_site_stake;
    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @BindView(R.id.rb_sort)
    RadioButton rb_sort;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.bt_city)
    Button bt_city;
    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;
    @BindView(R.id.cb_open_all_day)
    CheckBox cb_open_all_day;
    /**
     * tv_xian anchors all three drop-down popups. On API 24 and later, each popup's height is the
     * screen height minus this view's bottom edge.
     */
    @BindView(R.id.tv_xian)
    TextView tv_xian;

    TextView tv_distance;
    private PopupWindow popupWindow;
    DistanceAdpter distanceAdpter;
    AdministrationAdpter administrationAdpter;
    private DistanceInfo distanceInfo;
    GridView region_listView;
    private String FareaId = "-1";
    private SiteListTwoAdapter mAdapter;
    /**
     * Holds the last list ordered by distance or by smart score. Item clicks index into it while
     * sortInt is 0 or 1, so it must stay in step with what mAdapter shows.
     */
    private List<SiteInfo> distanceList = new ArrayList<SiteInfo>(); //距离排序
    /**
     * Holds the last list ordered by price. Clicks index into it while sortInt is 2.
     */
    private List<SiteInfo> priceList = new ArrayList<SiteInfo>(); //价格排序
    private AllSiteInfo allSiteInfo;
    /**
     * Holds the unfiltered stations of the last successful response. handler replaces it by
     * reference, and every filter pass starts again from it.
     */
    private List<SiteInfo> mOriginalList = new ArrayList<SiteInfo>();
    private ArrayList<ListSortInfo> sortList = new ArrayList<ListSortInfo>();
    /**
     * typeSelection is the pending choice in the screen popup; typeSelected is the applied one.
     * screenList copies the first into the second. 0 keeps all sites, 1 keeps sites with free fast
     * guns, and 2 keeps sites with free slow guns.
     */
    private int typeSelected = 0, typeSelection = 0;
    /**
     * These follow the same pending/applied split as the type fields. screenOperate keeps all
     * sites for 0, sites with isauto for 1, and sites without it for 2.
     */
    private int operateSelected = 0,operateSelection = 0;
    /**
     * This value is also the index into sortList, because showSortPopup stores the tapped row's
     * position here.
     */
    private int sortInt = 1;   //0:智能   1:距离   2:价格
    /**
     * True while the list is shown and false while the map container is shown.
     */
    private boolean isListView = true;
    private String cityName = "";
    /**
     * Filled from R.array.distance in initData. The select handlers keep exactly one entry
     * flagged. filterDistance treats the entry "全市" as no limit and parses every other name as an
     * integer after removing "KM".
     */
    private ArrayList<DistanceInfo> distanceInfoList = new ArrayList<DistanceInfo>();
    private ArrayList<DistanceInfo> administrationList = new ArrayList<DistanceInfo>();
    /**
     * These are restored from the saved preference record or a PreferenceEvent and mirrored into
     * the screen popup's checkboxes. Of the three, only isTime is read by a filter (screenTime).
     */
    private boolean isParking = false, isFree = false, isTime = false;
    CheckBox cb_free, cb_parking, cb_time,cb_preference;
    RelativeLayout rl_parking, rl_free, rl_time;
    TextView state_all, state_filling, state_complete, state_reservation,tv_reservation_all,tv_reservation_one,tv_reservation_two,tv_reservation_three;
    PopupWindow mBottomSheetPop;
    private boolean isMap = false;
    SiteInfo data;
    private Dialog dialog;
    private GridView gv_yysc;
    private ReservationAdapter reservationAdapter;
    private int index = 1;
    private String jsons,Parkinglock[], reservationTime,reservationTimeS,reservationTimetwo;
    private JsonReservation jsonReservation;
    /**
     * Both fields start at 101. The ll_reservation click sets reservationIndex, the confirm case
     * copies it into reservationindexTwo, and reset puts 101 back.
     */
    private int reservationIndex = 101, reservationindexTwo = 101;
    TextView tv_operate_all, tv_operate_cdw, tv_operate_other;
    @BindView(R.id.cb_times)
    CheckBox cb_times;
    @BindView(R.id.cb_parkings)
    CheckBox cb_parkings;
    @BindView(R.id.cb_havefree)
    CheckBox cb_havefree;
    @BindView(R.id.cb_appointment)
    CheckBox cb_appointment;
    /**
     * Holds the four arrival-time options built in initData. A tapped option's position becomes
     * showAppointmenttime, so the order of the options matters.
     */
    private ArrayList<AmountMoneyInfo> ParkinglockList = new ArrayList<>();
    private ParkinglockListAdapter parkinglockListAdapter;
    private CheckBox cb_show_appointment,cb_show_havefree,cb_xsmftc;
    private ReservationAdapterTwo reservationAdapterTwop;
    private List<AppointCharge> appointCharges = new ArrayList<>();
    private List<JsonReservation.RulesBean> jsonReservationList = new ArrayList<>();
    private List<JsonReservation.RuleTwoBean> jsonReservationListtwo = new ArrayList<>();
    /**
     * The value "未选择" marks that no slot has been picked yet. SubmitAppointment refuses to send
     * while it holds that value, and tapping a second-rule slot overwrites it with that slot's
     * cost.
     */
    private String reservationCost = "未选择",yyMessage,desc;
    /**
     * ShowAppointmenttime reads this value. 0 and 200 keep every site; 1, 2 and 3 keep estimated
     * arrival times in (0,15), [15,30) and [30,45). It is set from a ParkinglockList position or
     * by cb_times.
     */
    private int showAppointmenttime = 200;
    /**
     * These are the applied filter flags read by screenList. The checkboxes above the list and the
     * ones in the screen popup both write them.
     */
    private boolean isappointment = false,ishavefree = false,isparking = false,isopen = false,istime = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_list;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void initData() {
        // Registering here and unregistering in onDestroyView keeps the subscriber methods below
        // live only while the view exists.
        EventBus.getDefault().register(this);
        DaoSession daoSession = App.getInstance().daoSession;
        // Only the first stored preference record is used, and it seeds both the applied and the
        // pending type and operate selections.
        List<PreferenceInfo> preferenceInfos = daoSession.getPreferenceInfoDao().loadAll();
        if (preferenceInfos.size() > 0) {
            PreferenceInfo preferenceInfo = preferenceInfos.get(0);
            isParking = preferenceInfo.getIsParking();
            isFree = preferenceInfo.getIsFree();
            isTime = preferenceInfo.getIsTime();
            operateSelected = preferenceInfo.getOperate();
            operateSelection = preferenceInfo.getOperate();
            typeSelected = preferenceInfo.getStateType();
            typeSelection = preferenceInfo.getStateType();
        }
        // Only records that are not home entries apply, and if several exist the last one wins. x
        // is parsed as the latitude argument. onCityEvent stores its coordinates swapped to match
        // this order, and parseDouble throws if a stored value is not numeric.
        List<SelectedCityInfo> selectedCityInfos = daoSession.getSelectedCityInfoDao().loadAll();
        boolean isInit = true;
        if (selectedCityInfos.size() > 0) {
            for (SelectedCityInfo info : selectedCityInfos) {
                if (!info.getIsHome()) {
                    String name = info.getName();
                    String x = info.getX();
                    String y = info.getY();
                    bt_city.setText(name);
                    App.getInstance().cityName = name;
                    NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(x), Double.parseDouble(y));
                    App.getInstance().userLocation = naviLatLng;
                    isInit = false;
                }
            }
        }
        // Builds the options afresh with nothing checked. Positions 1 to 3 map onto the
        // arrival-time windows of ShowAppointmenttime; position 0 ("不限") sets showAppointmenttime
        // to 0, which keeps all sites.
        ParkinglockList.clear();
        Parkinglock =new String[]{"不限" ,"15分钟" ,"30分钟" ,"45分钟"} ;
        for (int i = 0;i<Parkinglock.length;i++){
            AmountMoneyInfo amountMoneyInfo = new AmountMoneyInfo();
            amountMoneyInfo.isChecked = false;
            amountMoneyInfo.money = Parkinglock[i];
            ParkinglockList.add(amountMoneyInfo);
        }
        // With no stored non-home city, a fixed city name and user location are set so the first
        // query has a position to send.
        if (isInit) {
            bt_city.setText("广州市");
            App.getInstance().cityName = "广州市";
            NaviLatLng naviLatLng = new NaviLatLng(23.168472,113.435521);
            App.getInstance().userLocation = naviLatLng;
        }

        // cityName must be set before the first getDatas call, because the request reads the field
        // rather than App.
        cityName = App.getInstance().cityName;
        // The argument to getDatas only tags the debug log line with the caller; it does not
        // change the request.
        getDatas(431);
        // An isMap argument of true opens the fragment in map mode. Without arguments the fragment
        // stays in list mode.
        if (getArguments() != null) {  //切换
            isMap = getArguments().getBoolean("isMap");
            if (isMap) {
                isListView = false;
                ll_list.setVisibility(View.GONE);
                ll_site_stake.setVisibility(View.GONE);
                ll_fragment.setVisibility(View.VISIBLE);
            }
        }
        mAdapter = new SiteListTwoAdapter(getActivity(), mRecyclerView, R.layout.item_sitetwo_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        // The map fragment is attached in both modes; only the visibility of the containers
        // decides which one the user sees.
        getChildFragmentManager().beginTransaction().replace(R.id.site_frame, new AMapFragment1()).commit();

        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(SiteListFragment.this);
        // The entry named "全市" starts selected, so the first filterDistance pass keeps every site.
        String[] data = getActivity().getResources().getStringArray(R.array.distance);
        for (int i = 0; i < data.length; i++) {
            DistanceInfo distanceInfo = new DistanceInfo();
            distanceInfo.name = data[i];
            distanceInfo.isSelect = distanceInfo.name.equals("全市");
            distanceInfoList.add(distanceInfo);
        }
        // The administrative-area grid gets a single selected entry, "全部".
        DistanceInfo distanceInfo = new DistanceInfo();
        distanceInfo.name = "全部";
        distanceInfo.isSelect = true;
        administrationList.add(distanceInfo);
        // The order must match the sortInt values 0, 1 and 2. The second row starts checked
        // because sortInt starts at 1.
        ListSortInfo listSortInfo0 = new ListSortInfo("智能排序", false);
        ListSortInfo listSortInfo1 = new ListSortInfo("离我最近", true);
        ListSortInfo listSortInfo2 = new ListSortInfo("价格最低", false);
        sortList.add(listSortInfo0);
        sortList.add(listSortInfo1);
        sortList.add(listSortInfo2);
        // Pull-to-refresh first cancels any pending poll so that chains do not stack. It sets
        // isAdapter so that errors are toasted and the adapter is re-attached, then reloads both
        // the sites and the appointment rules.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handler.removeCallbacksAndMessages(null);
                isAdapter = true;
                getDatas(484);
                Reservation();
            }
        });

        // Each toggle only sets its flag and reloads; the filter itself runs in screenList when
        // the response arrives. These listeners clear pending polls first.
        cb_havefree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                handler.removeCallbacksAndMessages(null);
                if (b) {
                    ishavefree = true;
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    getDatas(0);
                } else {
                    ishavefree = false;
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    getDatas(1);
                }
            }
        });
        cb_appointment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                handler.removeCallbacksAndMessages(null);
                if (b) {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    isappointment = true;
                    getDatas(0);
                } else {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    isappointment = false;
                    getDatas(1);
                }
            }
        });
        // Checking cb_times selects the first arrival window through showAppointmenttime 1.
        // Unchecking restores 200 and unticks option 1 in ParkinglockList so the popup grid does
        // not show a stale choice. The setChecked calls inside the listener repeat the current
        // state, so they do not fire the listener again.
        cb_times.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                handler.removeCallbacksAndMessages(null);
                if (b) {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    cb_times.setChecked(true);
                    istime = true;
                    showAppointmenttime = 1;
                    getDatas(0);
                } else {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    cb_times.setChecked(false);
                    istime = false;
                    showAppointmenttime = 200;
                    ParkinglockList.get(1).isChecked = false;
                    getDatas(1);
                }
            }
        });
        // isparking is set only after the request on uncheck. The filter is read later, when the
        // response reaches handler, so by then the flag is already false.
        cb_parkings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                handler.removeCallbacksAndMessages(null);
                if (b) {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    isparking = true;
                    getDatas(0);
                } else {
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    getDatas(1);
                    isparking = false;
                }
            }
        });
    }
    @Override
    protected void getNetworkRequest(){
        Reservation();
    }



    /**
     * 预约时间获取
     */
    private void Reservation() {
        // Only sellerNo is sent, so the rules depend on no site or user.
        JsonObject json = new JsonObject();
        json.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("appointTime")
                .setContentJson(json.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取预约时间失败!", "");
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("获取预约时间成功！", response);
                if (response != null) {
                    Gson gson = new Gson();
                    jsonReservation = gson.fromJson(response.trim().toString(), new TypeToken<JsonReservation>() {
                    }.getType());
                    // Both rule lists are cleared before they are refilled, so a failed rule
                    // response leaves them empty and getReservation shows yyMessage instead of a
                    // grid.
                    jsonReservationList.clear();
                    jsonReservationListtwo.clear();
                    // A failReason of 0 means success. In that case both rule lists and the
                    // description text are copied out of the response; otherwise only its message
                    // is kept.
                    if (jsonReservation.getFailReason() == 0) {
                        for (JsonReservation.RulesBean rulesBean : jsonReservation.getRules()) {
                            jsonReservationList.add(rulesBean);
                        }
                        for (JsonReservation.RuleTwoBean ruleTwoBean:jsonReservation.getRuleTwo()) {
                            jsonReservationListtwo.add(ruleTwoBean);
                        }
                        desc = jsonReservation.getDesc();
                    } else {
                        yyMessage = jsonReservation.getMessage();
                    }

                }
            }
        }).star(httpSocket);

    }


    /**
     * Builds the site query and posts it through HttpSocket. The parameter ss is only logged. The
     * token is added only when one exists, and RequestURL.isBoss picks which search interface is
     * called.
     */
    private void getDatas(int ss) {
        Log.d("wxc1729", "     来自：" + ss);
        JsonObject json = new JsonObject();
        //查询的条件
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            json.addProperty("token", App.getInstance().getToken());
        }
        // The selection "全国" is sent as the position "中国", and any other city name is sent as it
        // is.
        if (cityName != null && cityName.equals("全国")) {
            json.addProperty("position", "中国");
        } else {
            json.addProperty("position", cityName);
        }

        String url = RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch;

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(url).setContentJson(json.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // On failure the refresh spinner is stopped and a toast appears only for
                // user-started loads (isAdapter). The empty view then reflects the list kept from
                // the last success, and a retry poll is queued.
                try {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh(false);
                    }
                    if (isAdapter) {
                        showToast("连接失败,请稍后再试!");
                    }
                    LoadUtils.dissmissWaitProgress();
                    showEmpty(mOriginalList);
                    if (handler != null && getView() != null) {
                        // A failure retries after 10 s and a success after 20 s. While the view
                        // exists, every finished request schedules the next poll, so a call not preceded by
                        // handler.removeCallbacksAndMessages(null) starts one more repeating
                        // chain.
                        handler.sendEmptyMessageDelayed(1, 10000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String response) {
                // Parsing is deferred to handler, so the list and views are touched on the thread
                // whose looper handler was created with, not on the HTTP callback thread.
                LoadUtils.dissmissWaitProgress();
                Utils.out("站点列表", json.toString() + "       " + response);
                try {
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmpty(mOriginalList);
                } finally {

                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                    // The finally block runs even if sending the message threw, so the 20-second
                    // poll continues as long as the view exists.
                    if (handler != null && getView() != null) {
                        handler.sendEmptyMessageDelayed(1, 20000);
                    }
                }
            }
        }).star(httpSocket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The list is chosen by sortInt, so position must index the same list mAdapter was given.
        // A mismatch would throw inside the try and the click would be ignored.
        SiteInfo info = null;
        try {
            if (sortInt == 0) {
                info = distanceList.get(position);
            } else if (sortInt == 1) {
                info = distanceList.get(position);
            } else if (sortInt == 2) {
                info = priceList.get(position);
            }
            final DialogUtils dialogUtils = new DialogUtils();
            if (info != null) {
                // Tags 0 and 3 open the site detail at once. Tags 1 and 2 first show a notice,
                // then open the detail 1500 ms later and close the notice; only tag 1 adds the
                // extra "tag" = "1".
                if (Utils.isAllTimeOpen(info).tag == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(info.id));
                    bundle.putString("name", info.name);
                    bundle.putBoolean("izHaveVendingMachine", info.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else if (Utils.isAllTimeOpen(info).tag == 1) {
                    dialogUtils.showDialogToast(getActivity(), "温馨提示", "站点升级中，请选择其他站点", "").show();
                    mHandler = new Handler();
                    final SiteInfo siteInfo = info;
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            closedialog(dialogUtils);
                        }
                    }, 1500);
                } else if (Utils.isAllTimeOpen(info).tag == 2) {
                    mHandler = new Handler();
                    dialogUtils.showDialogToast(getActivity(), "温馨提示", "未在站点运营开放时间", "运营时间为" + (Utils.isAllTimeOpen(info).allopentime) + "").show();
                    final SiteInfo siteInfo = info;
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                            closedialog(dialogUtils);
                        }
                    }, 1500);
                } else if (Utils.isAllTimeOpen(info).tag == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(info.id));
                    bundle.putString("name", info.name);
                    bundle.putBoolean("izHaveVendingMachine", info.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the region popup around the shared distanceInfoList. Tapping a grid item applies it
     * at once, and confirm applies the current flags. The dismiss listener puts the flags back to
     * the last applied distanceInfo, so a choice that was never applied does not survive.
     */
    private void showRegionPopup() {
        View view = View.inflate(getActivity(), R.layout.view_list_region, null);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        GridView regionGridView = (GridView) view.findViewById(R.id.region_listView);
        region_listView = regionGridView;
        RelativeLayout rl_main = (RelativeLayout) view.findViewById(R.id.rl_main);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        // cancel and tv_distance route to this fragment's onClick. confirm gets its own listener
        // below.
        cancel.setOnClickListener(this);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        tv_distance.setOnClickListener(this);
        distanceAdpter = new DistanceAdpter(App.getInstance(), R.layout.item_distancetwo);
        administrationAdpter = new AdministrationAdpter(App.getInstance(), R.layout.item_distance);
        regionGridView.setAdapter(distanceAdpter);
        distanceAdpter.setData(distanceInfoList);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // filterDistance reads the isSelect flags directly. distanceInfo only records which
               // entry dismiss should restore.
               for (DistanceInfo info : distanceInfoList) {
                    if (info.isSelect) {
                        distanceInfo = info;
                    }
                }
                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(),"") ;
                getDatas(696);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        distanceAdpter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Selection is matched by name, so duplicate names in R.array.distance would
                // select together.
                DistanceInfo info = distanceInfoList.get(position);
                for (DistanceInfo distanceInfo : distanceInfoList) {
                    distanceInfo.isSelect = info.name.equals(distanceInfo.name);
                }
                distanceAdpter.setData(distanceInfoList);
                for (DistanceInfo info1 : distanceInfoList) {
                    if (info1.isSelect) {
                        distanceInfo = info1;
                    }
                }
                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(),"") ;
                getDatas(696);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Before any distance has been applied, distanceInfo is null and dismiss falls
                // back to the "全市" entry.
                for (DistanceInfo info : distanceInfoList) {
                    if (distanceInfo == null) {
                        info.isSelect = info.name.equals("全市");
                    } else {
                        info.isSelect = info.name.equals(distanceInfo.name);
                    }
                }
            }
        });
        // On API 24 and later the height is set to the space below the anchor. For example, a 1920
        // px tall screen with tv_xian ending at 400 px gives a 1520 px popup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tv_xian.getGlobalVisibleRect(rect);
            int h = tv_xian.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        }
    }

    private TextView tv_all;

    /**
     * Builds the screen popup. Its checkboxes write the applied flags immediately, and the tag
     * views only change pending selections. Nothing reloads until confirm, which pushes the flags
     * into the checkboxes above the list; their listeners request again whenever a state changes.
     */
    private void showCommentPopup() {
        View view = View.inflate(getActivity(), R.layout.view_list_screentwo, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        rl_parking = (RelativeLayout) view.findViewById(R.id.rl_parking);
        cb_parking = (CheckBox) view.findViewById(R.id.cb_parking);
        rl_free = (RelativeLayout) view.findViewById(R.id.rl_free);
        cb_free = (CheckBox) view.findViewById(R.id.cb_free);
        rl_time = (RelativeLayout) view.findViewById(R.id.rl_time);
        cb_time = (CheckBox) view.findViewById(R.id.cb_time);
        cb_preference = (CheckBox) view.findViewById(R.id.cb_preference);
        state_all = (TextView) view.findViewById(R.id.state_all);
        state_filling = (TextView) view.findViewById(R.id.state_filling);
        state_complete = (TextView) view.findViewById(R.id.state_complete);
        state_reservation = (TextView) view.findViewById(R.id.state_reservation);
        tv_reservation_all = (TextView) view.findViewById(R.id.tv_reservation_all);
        tv_reservation_one= (TextView) view.findViewById(R.id.tv_reservation_one);
        tv_reservation_two = (TextView) view.findViewById(R.id.tv_reservation_two);
        tv_reservation_three = (TextView) view.findViewById(R.id.tv_reservation_three);
        tv_operate_all = (TextView) view.findViewById(R.id.tv_operate_all);
        tv_operate_cdw = (TextView) view.findViewById(R.id.tv_operate_cdw);
        tv_operate_other = (TextView) view.findViewById(R.id.tv_operate_other);
        cb_show_havefree = (CheckBox) view.findViewById(R.id.cb_show_havefree);  //弹窗有空闲枪
        cb_show_appointment = (CheckBox) view.findViewById(R.id.cb_appointment); //弹窗是否可预约
        cb_xsmftc = (CheckBox) view.findViewById(R.id.cb_xsmftc);

        // Each popup checkbox is preset from its flag before its listener is attached, so
        // presetting does not write the flag back.
        if (ishavefree) {
            cb_show_havefree.setChecked(true);
        }
        cb_show_havefree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        ishavefree = true;
                        cb_show_havefree.setChecked(true);
                    } else {
                        ishavefree = false;
                        cb_show_havefree.setChecked(false);
                    }
                }
        });

        if (isappointment) {
            cb_show_appointment.setChecked(true);
        }
        cb_show_appointment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                isappointment = true;
                cb_show_appointment.setChecked(true);
            } else {
                isappointment = false;
                cb_show_appointment.setChecked(false);
                }
            }
        });
        if (isparking) {
            cb_xsmftc.setChecked(true);
        }
        cb_xsmftc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isparking = true;
                    cb_xsmftc.setChecked(true);
                } else {
                    isparking = false;
                    cb_xsmftc.setChecked(false);
                }
            }
        });

        // While istime is set, option 1 is shown ticked and the others unticked, to match
        // cb_times.
        if (istime) {
            for (AmountMoneyInfo amountMoneyInfo: ParkinglockList) {
                amountMoneyInfo.isChecked = false;
            }
            ParkinglockList.get(1).isChecked = true;
        } else {
            for (AmountMoneyInfo amountMoneyInfo: ParkinglockList) {
                if (amountMoneyInfo.isChecked) {
                    amountMoneyInfo.isChecked = true;
                } else {
                    amountMoneyInfo.isChecked = false;
                }
            }
        }

        // The tag views route to onClick, which changes only typeSelection or operateSelection and
        // the highlight.
        state_all.setOnClickListener(this);
        state_filling.setOnClickListener(this);
        state_complete.setOnClickListener(this);
        state_reservation.setOnClickListener(this);

        tv_reservation_all.setOnClickListener(this);
        tv_reservation_one.setOnClickListener(this);
        tv_reservation_two.setOnClickListener(this);
        tv_reservation_three.setOnClickListener(this);

        tv_operate_all.setOnClickListener(this);
        tv_operate_cdw.setOnClickListener(this);
        tv_operate_other.setOnClickListener(this);

        // confirm gets the fragment as its listener here, and the listener set further down then
        // replaces it.
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        TextView tv_reset = (TextView) view.findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        gv_yysc = (GridView) view.findViewById(R.id.gv_yysc);
        parkinglockListAdapter = new ParkinglockListAdapter(getContext(),R.layout.item_parkinglock);
        gv_yysc.setAdapter(parkinglockListAdapter);
        parkinglockListAdapter.setData(ParkinglockList);
        parkinglockListAdapter.setOnItemChildClickListener(this);
        cb_free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isFree = b;
            }
        });

        // These checkboxes mirror isParking, isFree and isTime. cb_free alone writes back, through
        // its listener above.
        cb_parking.setChecked(isParking);
        cb_free.setChecked(isFree);
        cb_time.setChecked(isTime);

        // The highlight shows the applied values, not the pending ones, each time the popup opens.
        if (typeSelected == 0) {
            selected(state_all);
            unchecked(state_filling);
            unchecked(state_complete);
        } else if (typeSelected == 1) {
            selected(state_filling);
            unchecked(state_all);
            unchecked(state_complete);
        } else if (typeSelected == 2) {
            selected(state_complete);
            unchecked(state_filling);
            unchecked(state_all);
        }
        if (operateSelected == 0) {
            selected(tv_reservation_all);
            unchecked(tv_reservation_one);
            unchecked(tv_reservation_two);
            unchecked(tv_reservation_three);
        } else if (operateSelected == 1) {
            selected(tv_reservation_one);
            unchecked(tv_reservation_all);
            unchecked(tv_reservation_two);
            unchecked(tv_reservation_three);
        } else if (operateSelected == 2) {
            selected(tv_reservation_two);
            unchecked(tv_reservation_all);
            unchecked(tv_reservation_one);
            unchecked(tv_reservation_three);
        } else if (operateSelected == 3) {
            selected(tv_reservation_three);
            unchecked(tv_reservation_all);
            unchecked(tv_reservation_one);
            unchecked(tv_reservation_two);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tv_xian.getGlobalVisibleRect(rect);
            int h = tv_xian.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        }
        // A chosen arrival window (anything but 200) forces a reload. Each setChecked below fires
        // the listener of the checkbox above the list only when its state changes, and that
        // listener also reloads. If showAppointmenttime is 1, cb_times ends up checked and istime
        // true; any other value leaves both cleared.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (showAppointmenttime!=200) {
                    handler.removeCallbacksAndMessages(null);
                    LoadUtils.showWaitProgress(getContext(),"") ;
                    getDatas(101);
                }
                if (isappointment) {
                    cb_appointment.setChecked(true);
                } else {
                    cb_appointment.setChecked(false);
                }

                if (ishavefree) {
                    cb_havefree.setChecked(true);
                } else {
                    cb_havefree.setChecked(false);
                }

                if (isparking) {
                    cb_parkings.setChecked(true);
                } else {
                    cb_parkings.setChecked(false);
                }

                if (isopen) {
                    cb_open_all_day.setChecked(true);
                } else {
                    cb_open_all_day.setChecked(false);
                }

                if (showAppointmenttime == 1) {
                    cb_times.setChecked(true);
                    istime = true;
                } else {
                    cb_times.setChecked(false);
                    istime = false;
                }
            }
        });
        // Cancel only closes the popup; flags already written by the popup checkboxes stay in
        // effect.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
    /**
     * A selected tag gets a blue background and white text; unchecked gets a white background and
     * grey text.
     */
    private void selected(TextView textView) {
        textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_screen_blue));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void unchecked(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_screen_white));
        }
        textView.setTextColor(Color.parseColor("#757575"));
    }
    /**
     * Lists the three sort modes. A tap marks that row checked, copies its name into rb_sort,
     * stores its position as sortInt and reloads, so the new order appears when the response is
     * screened.
     */
    private void showSortPopup() {
        View view = View.inflate(getActivity(), R.layout.view_list_sort, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        listView.setAdapter(new ListSortAdapter(getActivity(), sortList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                ListSortInfo listSortInfo = sortList.get(position);
                for (ListSortInfo info : sortList) {
                    if (info.equals(listSortInfo)) {
                        rb_sort.setText(info.name);
                        info.isChecked = true;
                    } else {
                        info.isChecked = false;
                    }
                }
                popupWindow.dismiss();
                sortInt = position;
                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(),"") ;
                getDatas(898);
            }
        });
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            tv_xian.getGlobalVisibleRect(rect);
            int h = tv_xian.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_xian, 0, 0);
        }
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.rb_home, R.id.tv_list_key, R.id.rb_sort, R.id.rb_region, R.id.rb_screen, R.id.bt_city, R.id.tv_distance, R.id.cancel, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches between the list and the map container and keeps rb_home's checked state in
            // step with the mode.
            case R.id.rb_home:
                if (isListView) {
                    isListView = false;
                    ll_list.setVisibility(View.GONE);
                    ll_site_stake.setVisibility(View.GONE);
                    ll_fragment.setVisibility(View.VISIBLE);
                    rb_home.setChecked(false);
                } else {
                    isListView = true;
                    ll_site_stake.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.VISIBLE);
                    ll_fragment.setVisibility(View.GONE);
                    rb_home.setChecked(true);
                }
                break;
            // Puts the distance adapter back into the region grid and restores the white
            // background of the distance tab.
            case R.id.tv_distance:
                tv_distance.setBackgroundColor(Color.parseColor("#FFFFFF"));
                region_listView.setAdapter(distanceAdpter);
                distanceAdpter.setData(distanceInfoList);
                break;
            case R.id.cancel:
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                break;
            // Copies the reservation index and reloads with a progress dialog, after cancelling
            // pending polls so only one poll chain runs.
            case R.id.confirm:
                reservationindexTwo = reservationIndex;
                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(),"") ;
                getDatas(1019);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

                break;
            case R.id.ll_site_region:
            case R.id.rb_region:
                showRegionPopup();
                break;
            case R.id.ll_site_comment:
            case R.id.rb_screen:
                showCommentPopup();
                break;
            case R.id.tv_list_key:
                try {
                    startActivity(new Intent(App.getInstance(), SearchActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt_city:
                Intent intent1 = new Intent(App.getInstance(), CityPickerActivity.class);
                intent1.putExtra("isHome", false);
                startActivity(intent1);
                break;
            case R.id.ll_site_stake:
            case R.id.rb_sort:
                showSortPopup();
                break;
            case R.id.tv_administration:
                region_listView.setAdapter(administrationAdpter);
                administrationAdpter.setData(administrationList);
                tv_distance.setBackgroundColor(Color.parseColor("#F1F4F8"));
                break;
            // Only typeSelection changes here. screenList copies it into typeSelected on the next
            // response, whether that response comes from confirm or from a background poll.
            case R.id.state_all:
                typeSelection = 0;
                selected(state_all);
                unchecked(state_filling);
                unchecked(state_complete);
                break;
            case R.id.state_filling:
                typeSelection = 1;
                selected(state_filling);
                unchecked(state_all);
                unchecked(state_complete);
                break;
            case R.id.state_complete:
                typeSelection = 2;
                selected(state_complete);
                unchecked(state_filling);
                unchecked(state_all);
                break;

            case R.id.tv_operate_all:
                operateSelection = 0;
                selected(tv_operate_all);
                unchecked(tv_operate_cdw);
                unchecked(tv_operate_other);
                break;
            case R.id.tv_operate_cdw:
                operateSelection = 1;
                selected(tv_operate_cdw);
                unchecked(tv_operate_all);
                unchecked(tv_operate_other);
                break;
            case R.id.tv_operate_other:
                operateSelection = 2;
                selected(tv_operate_other);
                unchecked(tv_operate_cdw);
                unchecked(tv_operate_all);
                break;

            // The reservation tags also write operateSelection, with values from 0 to 3.
            case R.id.tv_reservation_all:
                operateSelection = 0;
                selected(tv_reservation_all);
                unchecked(tv_reservation_one);
                unchecked(tv_reservation_two);
                unchecked(tv_reservation_three);
                break;
            case R.id.tv_reservation_one:
                operateSelection = 1;
                selected(tv_reservation_one);
                unchecked(tv_reservation_all);
                unchecked(tv_reservation_two);
                unchecked(tv_reservation_three);
                break;
            case R.id.tv_reservation_two:
                operateSelection = 2;
                selected(tv_reservation_two);
                unchecked(tv_reservation_all);
                unchecked(tv_reservation_one);
                unchecked(tv_reservation_three);
                break;
            case R.id.tv_reservation_three:
                operateSelection = 3;
                selected(tv_reservation_three);
                unchecked(tv_reservation_all);
                unchecked(tv_reservation_one);
                unchecked(tv_reservation_two);
                break;
            // Reset clears both the pending and the applied selections, so the first highlight
            // branches below are the ones taken. It does not reload; the list changes only on a
            // later response.
            case R.id.tv_reset:
                isParking = false;
                isFree = false;
                isTime = false;
                typeSelected = 0;
                typeSelection = 0;
                operateSelection = 0;
                operateSelected = 0;
                reservationindexTwo = 101;
                cb_parking.setChecked(isParking);
                cb_free.setChecked(isFree);
                cb_time.setChecked(isTime);
                if (typeSelected == 0) {
                    selected(state_all);
                    unchecked(state_filling);
                    unchecked(state_complete);
                } else if (typeSelected == 1) {
                    selected(state_filling);
                    unchecked(state_all);
                    unchecked(state_complete);
                } else if (typeSelected == 2) {
                    selected(state_complete);
                    unchecked(state_filling);
                    unchecked(state_all);
                }
                if (operateSelected == 0) {
                    selected(tv_reservation_all);
                    unchecked(tv_reservation_one);
                    unchecked(tv_reservation_two);
                    unchecked(tv_reservation_three);
                } else if (operateSelected == 1) {
                    selected(tv_reservation_one);
                    unchecked(tv_reservation_all);
                    unchecked(tv_reservation_two);
                    unchecked(tv_reservation_three);
                } else if (operateSelected == 2) {
                    selected(tv_reservation_two);
                    unchecked(tv_reservation_all);
                    unchecked(tv_reservation_one);
                    unchecked(tv_reservation_three);
                } else if (operateSelected == 3) {
                    selected(tv_reservation_three);
                    unchecked(tv_reservation_all);
                    unchecked(tv_reservation_one);
                    unchecked(tv_reservation_two);
                }
                break;
        }
    }
    /**
     * Message 1 is a background poll, so it clears isAdapter to keep errors silent and to skip
     * re-attaching the adapter. Message 2 carries a response string.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isAdapter = false;
                    getDatas(336);
                    break;
                case 2:
                    try {
                        String result = (String) msg.obj;

                        if (result != null) {
                            Gson gson = new Gson();
                            allSiteInfo = gson.fromJson(result, AllSiteInfo.class);
                            // A failReason of "0" means success, and the stations replace
                            // mOriginalList. For any other value the old list is kept and
                            // screenList runs on it again.
                            if (allSiteInfo.failReason.equals("0")) {
                                mOriginalList.clear();
                                mOriginalList = allSiteInfo.stations;
                                // A missing coordinate counts as 0. x is passed as latitude. time
                                // is distance divided by 30 times 60, so a distance of 5 gives
                                // "10.0", the value compared in minutes by the arrival filters.
                                for (SiteInfo info : mOriginalList) {
                                    String y = info.y == null ? "0" : info.y;
                                    String x = info.x == null ? "0" : info.x;
                                    info.distance = Double.parseDouble(Utils.getDistance(new LatLng(Double.valueOf(x), Double.valueOf(y))));
                                    info.time = Double.toString((info.distance/30)*60);
                                }
                            } else {
                                if (isAdapter) {
                                    showToast("" + allSiteInfo.message);
                                }
                            }
                            screenList();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    };
    /**
     * Set true by user-started loads and cleared by polls, onPause and becoming invisible. While
     * true, failures are toasted and the sort methods call setAdapter again before setData.
     */
    private boolean isAdapter = true;

    /**
     * 过滤
     */
    private void screenList() {
        // Pending popup selections become active here, on every response.
        typeSelected = typeSelection;
        operateSelected = operateSelection;
        // Each filter returns a new list, so sorting never reorders mOriginalList itself. The
        // items are shared, though, and sortList rewrites their distance values.
        List<SiteInfo> list = filterDistance(mOriginalList); //
        list = screenState(list);  //  空闲
        list = screenType(list);
        list = screenOperate(list);
        list = screenTime(list);
        list = Appointment(list);
        list = screenParking(list); //
        list = Appointmenttime(list);
        list = ShowAppointmenttime(list);
        // Sort modes 0 and 1 both go through sortDistance, which fills distanceList; mode 2 fills
        // priceList. showEmpty then switches the empty view for the filtered result.
        if (sortInt == 0) {
            sortDistance(list, false);
        } else if (sortInt == 1) {
            sortDistance(list, true);
        } else if (sortInt == 2) {
            sortList(list);
        }
        showEmpty(list);
    }

    /**
     * 筛选预计到达时间在15分钟内的站点
     *
     * @param list
     * @return
     */
    private List<SiteInfo> Appointmenttime(List<SiteInfo> list) {
        // When istime is set, only arrival times strictly between 0 and 15 remain. A site with
        // time 0 is dropped as well.
        List<SiteInfo> list1 = new ArrayList<>();
        if (istime) {
            for (SiteInfo data : list) {
                if (Double.valueOf(data.time)>0&&Double.valueOf(data.time)<15) {
                    list1.add(data);
                }
            }
        } else {
            list1.addAll(list);
            return list1;
        }
        return list1;
    }

    /**
     * 按所选时长筛选预计到达时间
     *
     * @param list
     * @return
     */
    private List<SiteInfo> ShowAppointmenttime(List<SiteInfo> list) {
        // Values 0 and 200 return a copy of the input on the first pass of the loop. An empty
        // input returns an empty list, and any other value drops every site. For example, a site
        // with time 20 survives only value 2, whose window is [15,30).
        List<SiteInfo> list1 = new ArrayList<>();
            for (SiteInfo data : list) {
                if (showAppointmenttime==0) {
                    list1.addAll(list);
                    return list1;
                } else if (showAppointmenttime == 1) {
                    if (Double.valueOf(data.time)>0&&Double.valueOf(data.time)<15) {
                        list1.add(data);
                    }
                } else if (showAppointmenttime == 2) {
                    if (Double.valueOf(data.time)>=15&&Double.valueOf(data.time)<30) {
                        list1.add(data);
                    }
                } else if (showAppointmenttime == 3) {
                    if (Double.valueOf(data.time)>=30&&Double.valueOf(data.time)<45) {
                        list1.add(data);
                    }
                } else if (showAppointmenttime == 200) {
                    list1.addAll(list);
                    return list1;
                }
            }

        return list1;
    }

    /**
     * 筛选是否可预约
     *
     * @param list
     * @return
     */
    private List<SiteInfo> Appointment(List<SiteInfo> list) {
        // When isappointment is set, only sites whose appointAble is true pass.
        List<SiteInfo> list1 = new ArrayList<>();
        if (!isappointment) {
            list1.addAll(list);
            Utils.out("全部数据---可预约", "");
            return list1;
        }
        for (SiteInfo data : list) {
            if (data.appointAble) {
                list1.add(data);
            }
        }
        Utils.out("可预约", "" + list1.size());
        return list1;
    }

    /**
     * 筛选距离
     *
     * @param list
     * @return
     */
    private List<SiteInfo> filterDistance(List<SiteInfo> list) {
        // Only flagged entries contribute, so with no entry flagged the result is empty. "5KM"
        // becomes 5 and keeps sites whose distance is at most 5. A name that does not parse
        // throws, and handler's catch then skips the whole refresh.
        List<SiteInfo> list1 = new ArrayList<>();
        for (DistanceInfo info : distanceInfoList) {
            if (info.isSelect) {
                String name = info.name;
                if (name.equals("全市")) {
                    list1.addAll(list);
                } else {
                    name = name.replaceAll("KM", "");
                    int distance = Integer.parseInt(name);
                    for (SiteInfo data : list) {
                        if (data.distance <= distance) {
                            list1.add(data);
                        }
                    }
                }
            }
        }
        return list1;
    }

    /**
     * 筛选开放状态
     *
     * @param list
     * @return
     */
    private List<SiteInfo> screenTime(List<SiteInfo> list) {
        // Runs when isTime or the popup's cb_time is set, and it needs amCloseTime, pmOpenTime and
        // pmCloseTime to be non-null. Boundary variants are normalized first. A site passes when
        // its morning close equals its afternoon open, it closes at 24:00, and it opens at
        // midnight. For example, 00:00–11:59 with 12:00–23:59 becomes 12:00/12:00/24:00 and
        // passes.
        List<SiteInfo> list1 = new ArrayList<>();
        if (isTime || (cb_time != null && cb_time.isChecked())) {
            for (SiteInfo data : list) {
                String amOB = data.amOpenTime;
                String amCT = data.amCloseTime;
                String pmOB = data.pmOpenTime;
                String pmCT = data.pmCloseTime;
                if (amCT.equals("11:59") && pmOB.equals("12:00")) {
                    amCT = "12:00";
                }
                if (amCT.equals("12:00") && pmOB.equals("12:01")) {
                    pmOB = "12:00";
                }
                if (pmCT.equals("23:59")) {
                    pmCT = "24:00";
                }
                if (amCT.equals(pmOB) && pmCT.equals("24:00") && (amOB.equals("00:00") || amOB.equals("0:0"))) {
                    list1.add(data);
                }
            }
        } else {
            list1.addAll(list);
        }
        return list1;
    }

    /**
     * 筛选快充慢充状态
     *
     * @param list
     * @return
     */
    private List<SiteInfo> screenType(List<SiteInfo> list) {
        List<SiteInfo> list1 = new ArrayList<>();
        if (typeSelected == 0) {
            list1.addAll(list);
        } else if (typeSelected == 1) {
            for (SiteInfo data : list) {
                // A null count or "0" means no free fast gun. Any other string counts as having
                // one.
                if (data.fastFreeCount != null && !data.fastFreeCount.equals("0")) {
                    list1.add(data);
                }
            }
        } else if (typeSelected == 2) {
            for (SiteInfo data : list) {
                if (data.slowFreeCount != null && !data.slowFreeCount.equals("0")) {
                    list1.add(data);
                }
            }
        }
        return list1;
    }

    /**
     * 筛选运营商
     *
     * @param list
     * @return
     */
    private List<SiteInfo> screenOperate(List<SiteInfo> list) {
        List<SiteInfo> list1 = new ArrayList<>();
        if (operateSelected == 0) {
            list1.addAll(list);
        } else if (operateSelected == 1) {
            for (SiteInfo data : list) {
                if (data.isauto) {
                    list1.add(data);
                }
            }
        } else if (operateSelected == 2) {
            for (SiteInfo data : list) {
                if (!data.isauto) {
                    list1.add(data);
                }
            }
        }
        return list1;
    }

    /**
     * 筛选(限时免费停车)
     *
     * @param list
     * @return
     */
    private List<SiteInfo> screenParking(List<SiteInfo> list) {
        List<SiteInfo> list1 = new ArrayList<>();
        if (!isparking) {
            list1.addAll(list);
        } else {
            for (SiteInfo data : list) {
                // With isparking set, only sites whose parkingFlag is false remain.
                if (!data.parkingFlag) {
                    list1.add(data);
                }
            }
        }
        return list1;
    }

    /**
     * 筛选有空闲枪的站点
     *
     * @param list
     * @return
     */
    private List<SiteInfo> screenState(List<SiteInfo> list) {
        List<SiteInfo> list1 = new ArrayList<>();
        if (!ishavefree) {
            list1.addAll(list);
            Utils.out("全部数据----空闲枪", "" + list1.size());
            return list1;
        }
        for (SiteInfo data : list) {
            // A null count is treated as "0". A site passes when either its fast or its slow count
            // differs from "0".
            String fastFree = data.fastFreeCount == null ? "0" : data.fastFreeCount;
            String slowFree = data.slowFreeCount == null ? "0" : data.slowFreeCount;
            if (!fastFree.equals("0") || !slowFree.equals("0")) {
                list1.add(data);
            }
            Utils.out("空闲", "" + list1.size());
        }
        return list1;
    }

    /**
     * yes=true sorts the list in place by ascending distance; false uses the weighted score. The
     * result fills distanceList and the adapter, and it is posted as a ScreenEvent. Only this sort
     * path posts that event, so the price order is never posted.
     */
    private void sortDistance(List<SiteInfo> list, boolean yes) {
        if (yes) {//离我最近（距离由低到高）
            Collections.sort(list, new Comparator<SiteInfo>() {
                @Override
                public int compare(SiteInfo s1, SiteInfo s2) {
                    // The comparator uses the sign of the difference rather than casting it to
                    // int, so gaps below 1 still order correctly.
                    if (s1.distance - s2.distance > 0d) {
                        return 1;
                    }
                    if (s1.distance - s2.distance < 0d) {
                        return -1;
                    }
                    return 0;
                }
            });
        } else {//智能排列
            list = intelligentCalculate(list);
        }
        Utils.out("排序列表", list.toString());
        distanceList.clear();
        distanceList.addAll(list);
        if (isAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setData(list);
        EventBus.getDefault().post(new ScreenEvent(list));
    }

    /**
     * 智能算法
     * @param list
     * @return
     */
    private List<SiteInfo> intelligentCalculate(List<SiteInfo> list) {
        // Each site gets three rank scores: distance rank from 40 in steps of 4, price rank from
        // 15 in steps of 1.5, free fast-gun rank from 17.5 in steps of 1.75. The list is then
        // sorted by total, highest first. Example: A(1 km, price 1.5, 2 free), B(3, 1.0, 5), C(2,
        // 2.0, 0) score A 40+13.5+15.75=69.25, B 32+15+17.5=64.5, C 36+12+14=62, giving A, B, C.
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(final SiteInfo s1, final SiteInfo s2) {
                if (s1.distance - s2.distance > 0d) {
                    return 1;
                }
                if (s1.distance - s2.distance < 0d) {
                    return -1;
                }
                return 0;
            }
        });
        //距离权重 40
        //  距离最近得40分，依次递减4分
        for (int k = 0; k < list.size(); k++) {
            // Ranks past the tenth give negative scores (rank index 11 gives 40 − 44 = −4). They
            // still order correctly, because only the totals are compared.
            double distanceFraction = 40 - 4 * k;
            list.get(k).distanceFraction = distanceFraction;
        }

        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(final SiteInfo s1, final SiteInfo s2) {
                // A missing price counts as 0, so a site with no prices ranks as the cheapest.
                String eletrPrice_s1 = s1.eletrPrice == null ? "0" : s1.eletrPrice;;
                String sevicePrice_s1 = s1.servicePrice == null ? "0" : s1.servicePrice;;
                String eletrPrice_s2 = s2.eletrPrice == null ? "0" :s2.eletrPrice;;
                String sevicePrice_s2 = s2.servicePrice == null ? "0" :s2.servicePrice;;
                Double price_s1 = Double.valueOf(eletrPrice_s1) + Double.valueOf(sevicePrice_s1);
                Double price_s2 = Double.valueOf(eletrPrice_s2) + Double.valueOf(sevicePrice_s2);
                if (price_s1 - price_s2 > 0d) {
                    return 1;
                }
                if (price_s1 - price_s2 < 0d) {
                    return -1;
                }
                return 0;
            }
        });
        //价格权重 15
        //  价格最低得15分，次低得13.5分，依次递减1.5分
        for (int k = 0; k < list.size(); k++) {
            double priceFraction = 15 - 1.5 * k;
            list.get(k).priceFraction = priceFraction;
        }
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(final SiteInfo s1, final SiteInfo s2) {
                String fastOld_s1 = s1.fastFreeCount == null ?"0":s1.fastFreeCount;
                String fastOld_s2 = s2.fastFreeCount == null ?"0":s2.fastFreeCount;
                Double fastFree_s1 = Double.valueOf(fastOld_s1);
                Double fastFree_s2 = Double.valueOf(fastOld_s2);
                // The comparison is reversed so that the site with the most free fast guns comes
                // first and gets 17.5.
                if (fastFree_s2 - fastFree_s1 > 0d) {
                    return 1;
                }
                if (fastFree_s2 - fastFree_s1 < 0d) {
                    return -1;
                }
                return 0;
            }
        });
        //电桩数量 17.5
        //  空闲快充桩最多的得17.5分，依次递减1.75分
        for (int k = 0; k < list.size(); k++) {
            double freeGunFraction = 17.5 - 1.75 * k;
            list.get(k).freeGunFraction = freeGunFraction;
        }
        //综合得分（由高到低）
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(final SiteInfo s1, final SiteInfo s2) {
                double total_s1 = s1.distanceFraction + s1.freeGunFraction + s1.priceFraction;
                double total_s2 = s2.distanceFraction + s2.freeGunFraction + s2.priceFraction;
                if (total_s2 - total_s1 > 0d) {
                    return 1;
                }
                if (total_s2 - total_s1 < 0d) {
                    return -1;
                }
                return 0;
            }
        });

        for (int i = 0; i < list.size(); i++) {
            double distanceFraction = list.get(i).distanceFraction;
            double freeFraction = list.get(i).freeGunFraction;
            double priceFraction = list.get(i).priceFraction;
        }
        return list;
    }


    /**
     * 价格排序
     *
     * @param list
     */
    private void sortList(List<SiteInfo> list) {
        // Recomputes each distance the same way handler does, then sorts by electricity price plus
        // service price, lowest first, with a missing price counting as 0. The result fills
        // priceList and the adapter.
        for (SiteInfo data : list) {
            String y = data.y == null ? "0" : data.y;
            String x = data.x == null ? "0" : data.x;
            data.distance = Double.parseDouble(Utils.getDistance(new LatLng(Double.valueOf(x), Double.valueOf(y))));
        }
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(final SiteInfo s1, final SiteInfo s2) {
                String eletrPrice_s1 = s1.eletrPrice == null ? "0" : s1.eletrPrice;;
                String sevicePrice_s1 = s1.servicePrice == null ? "0" : s1.servicePrice;;
                String eletrPrice_s2 = s2.eletrPrice == null ? "0" :s2.eletrPrice;;
                String sevicePrice_s2 = s2.servicePrice == null ? "0" :s2.servicePrice;;
                Double price_s1 = Double.valueOf(eletrPrice_s1) + Double.valueOf(sevicePrice_s1);
                Double price_s2 = Double.valueOf(eletrPrice_s2) + Double.valueOf(sevicePrice_s2);
                if (price_s1 - price_s2 > 0d) {
                    return 1;
                }
                if (price_s1 - price_s2 < 0d) {
                    return -1;
                }
                return 0;
            }
        });

        priceList.clear();
        priceList.addAll(list);
        if (isAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setData(list);
    }

    /**
     * Receives child clicks from the site list, the reservation slot grid and the arrival-time
     * grid, and tells them apart by view id. position indexes the list behind the adapter that
     * raised the click.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, final int position) {
        switch (childView.getId()) {
            case R.id.tv_item_list_nav:
                data = null;
                if (sortInt == 0) {
                    data = distanceList.get(position);
                } else if (sortInt == 1) {
                    data = distanceList.get(position);
                } else if (sortInt == 2) {
                    data = priceList.get(position);
                }
                judgeCaution(data);
                break;
            // A distance of exactly 0 is taken to mean no usable location, so the app's system
            // settings page is opened instead of navigation.
            case R.id.rl_navigation:
                data = null;
                if ((sortInt == 2 ? priceList : distanceList).get(position).distance == 0d) {   //判断定位是否可用
                    showLongToast("请允许获取地理信息,相机等相关权限!");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    getActivity().startActivity(intent);
                } else {
                    if (sortInt == 0) {
                        data = distanceList.get(position);
                    } else if (sortInt == 1) {
                        data = distanceList.get(position);
                    } else if (sortInt == 2) {
                        data = priceList.get(position);
                    }
                    judgeCaution(data);
                }
                break;
            // Stores the tapped site in the data field before opening the dialog, because
            // SubmitAppointment reads the site from that field.
            case R.id.rl_reservation:
                data = null;
                if (sortInt == 0) {
                    data = distanceList.get(position);
                } else if (sortInt == 1) {
                    data = distanceList.get(position);
                } else if (sortInt == 2) {
                    data = priceList.get(position);
                }
                getReservation(data);
                break;
            case R.id.ll_reservation:
                if (jsonReservationList != null) {
                    try {
                        JsonReservation.RulesBean netInfo = jsonReservationList.get(position);
                        for (JsonReservation.RulesBean rulesBean : jsonReservationList) {
                            if (rulesBean == netInfo) {
                                rulesBean.isChecked = true;
                            } else {
                                rulesBean.isChecked = false;
                            }
                            reservationAdapter.notifyDataSetChanged();
                        }
                        reservationTime = String.valueOf(netInfo.getTime());
                        reservationIndex = position;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Makes the tapped slot the only checked one and keeps its time and cost for
            // SubmitAppointment.
            case R.id.ll_reservationtwo:
                if (jsonReservationListtwo != null) {
                    try {
                        JsonReservation.RuleTwoBean netInfo1 = jsonReservationListtwo.get(position);
                        for (JsonReservation.RuleTwoBean ruleTwoBean:jsonReservationListtwo) {
                            if (ruleTwoBean == netInfo1) {
                                ruleTwoBean.isChecked = true;
                            } else {
                                ruleTwoBean.isChecked = false;
                            }
                        }
                        reservationAdapterTwop.notifyDataSetChanged();
                        reservationTimetwo = netInfo1.getTime() + "";
                        reservationCost = netInfo1.getCost() + "";
                        Ischecked = jsonReservationListtwo.get(position).isChecked;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Tapping the checked option clears it and restores 200 (no time filter). Tapping
            // another option checks only that one and stores its position; for example, position 2
            // gives the [15,30) window. The list does not change until the popup is confirmed.
            case R.id.ll:
                AmountMoneyInfo netInfo = ParkinglockList.get(position);
                for (AmountMoneyInfo info : ParkinglockList) {
                    if (info == netInfo) {
                        if (info.isChecked) {
                            info.isChecked = false;
                            showAppointmenttime = 200;
                        } else {
                            info.isChecked = true;
                            showAppointmenttime = position;
                        }
                    } else {
                        info.isChecked = false;
                    }
                }
                parkinglockListAdapter.notifyDataSetChanged();
                break;
        }
    }
    private boolean Ischecked;
    /**
     * 预约充电
     */
    private void getReservation(SiteInfo data) {
        // Opens a bottom dialog with the rule text and the slot grid. The grid appears only when
        // the second rule list is non-empty; otherwise the rule failure message is shown. Slot
        // selection lives in the shared rule objects and in reservationCost, not in the dialog, so
        // it carries over to the next opening.
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_reservation_msg, null);
        dialog.setContentView(view);//将自定义的布局文件设置给dialog
        Window window = dialog.getWindow(); //得到Dialog的窗口
        window.setGravity(Gravity.BOTTOM); //显示在底部
        window.setWindowAnimations(R.style.popDownToTop); //进出动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //设置宽、高
        dialog.show();
        TextView tv_Reservationrule = (TextView) view.findViewById(R.id.tv_Reservationrule);//预约规则
        TextView tv_show = (TextView) view.findViewById(R.id.tv_show);//无可预约时间时的提示
        tv_Reservationrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing token sends the user to login instead of the rules page.
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReservationRuleActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
            }
        });
        TextView tv_Rules = (TextView) view.findViewById(R.id.tv_Rules);//规则描述
        if (desc!=null) {
            tv_Rules.setText(""+desc);
        }
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);//提交预约
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitAppointment();
            }
        });
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);//不预约
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        GridView gv_re = (GridView) view.findViewById(R.id.gv_re);   //预约时间
       if (jsonReservationListtwo.size() == 0) {
           tv_show.setVisibility(View.VISIBLE);
           tv_show.setText(""+yyMessage);
       } else {
           tv_show.setVisibility(View.GONE);
           reservationAdapterTwop = new ReservationAdapterTwo(getContext());
           reservationAdapterTwop.setData(jsonReservationListtwo);
           gv_re.setAdapter(reservationAdapterTwop);
           reservationAdapterTwop.setOnItemChildClickListener(this);
           }

    }


    /**
     * 提交预约订单
     */
    private void SubmitAppointment(){
        // Needs a chosen slot and a login first. The station id comes from the data field set by
        // the last reservation click.
        if (reservationCost.equals("未选择")) {
            showToast("请先选择预约时间!");
            return;
        }
        if (App.getInstance().getToken() == null) {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        } else {
            LoadUtils.showWaitProgress(getActivity(), "");
            JsonObject json = new JsonObject();
            json.addProperty("token", App.getInstance().getToken());
            json.addProperty("sellerNo", Constants.SELLERNO);
            json.addProperty("stationId", data.getID());
            json.addProperty("appointTime", reservationTimetwo);
            json.addProperty("waitCost", reservationCost);
            HttpSocket httpSocket = new HttpSocket();
            httpSocket.setInterfaceName("addAppointBill")
                    .setContentJson(json.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
                @Override
                public void onPostFailure() {
                    showToast("提交预约时间失败，请稍后再试!");
                    Utils.out("提交预约时间失败!", "");
                    LoadUtils.dissmissWaitProgress();
                }

                @Override
                public void onPostResponse(String response) {
                    Utils.out("提交预约时间成功！", response);
                    if (response != null) {
                        Gson gson = new Gson();
                        JsonSubmitAppointment jsonSubmitAppointment = gson.fromJson(response.trim().toString(), new TypeToken<JsonSubmitAppointment>() {
                        }.getType());
                        // On success, other subscribers are told through IsCharing("2"). The
                        // dialog is dismissed on the UI thread, and the appointment details open
                        // with the returned status and id. If the fragment has lost its activity,
                        // the method stops after posting the event.
                        if (jsonSubmitAppointment.getFailReason() == 0) {
                            LoadUtils.dissmissWaitProgress();
                            EventBus.getDefault().post(new IsCharing("2"));
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                            Intent intent = new Intent(getActivity(), BespeakDetailsActivity.class);
                            intent.putExtra("AppointStatusEnum", "" + jsonSubmitAppointment.getAppointBillDto().getAppointStatusEnum());
                            intent.putExtra("appointBillId", "" + jsonSubmitAppointment.getAppointBillDto().getId());
                            startActivity(intent);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("" + jsonSubmitAppointment.getMessage());
                        }
                    }
                }
            }).star(httpSocket);
        }
    }
    /**
     * Sites whose stationRunType is "4" first show a payment notice for 2 s, then start built-in
     * navigation. All other sites navigate at once. A missing current location throws inside the
     * try and shows a toast instead.
     */
    private void judgeCaution(final SiteInfo data) {
        if (data.stationRunType != null && data.stationRunType.equals("4")) {
            final DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    closedialog(dialogUtils);
                    NaviLatLng naviLatLng = App.getInstance().whereLocation;
                    try {
                        Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                        intent.putExtra("startLa", naviLatLng.getLatitude());
                        intent.putExtra("startLo", naviLatLng.getLongitude());
                        // Site x is passed as the destination latitude and y as the longitude, the
                        // same order used for the distance calculation.
                        intent.putExtra("endLa", Double.valueOf(data.x));
                        intent.putExtra("endLo", Double.valueOf(data.y));
                        startActivity(intent);
                        LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    科汇金谷：     " + naviLatLng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
                    } catch (Exception e) {
                        showToast("当前位置的数据为空，请稍后再试...");
                        e.printStackTrace();
                    }
                }
            }, 2000);
        } else {
            NaviLatLng naviLatLng = App.getInstance().whereLocation;
            try {
                Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                intent.putExtra("startLa", naviLatLng.getLatitude());
                intent.putExtra("startLo", naviLatLng.getLongitude());
                intent.putExtra("endLa", Double.valueOf(data.x));
                intent.putExtra("endLo", Double.valueOf(data.y));
                startActivity(intent);
                LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    科汇金谷：     " + naviLatLng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
            } catch (Exception e) {
                showToast("当前位置的数据为空，请稍后再试...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a bottom sheet offering built-in navigation plus Baidu, Amap and Tencent maps. Each
     * map app's row is visible only when that app can be reached, and every choice dismisses the
     * sheet.
     */
    private void showCaution(final SiteInfo data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        Button daohan_btn = (Button) view.findViewById(R.id.daohan_btn);
        Button baidu_btn = (Button) view.findViewById(R.id.baidu_btn);
        Button gaode_btn = (Button) view.findViewById(R.id.gaode_btn);
        Button tencent_btn = (Button) view.findViewById(R.id.tencent_btn);
        Button cancel_btn2 = (Button) view.findViewById(R.id.cancel_btn2);
        final LinearLayout Lin_baidu = (LinearLayout) view.findViewById(R.id.Lin_baidu);
        final LinearLayout Lin_gaode = (LinearLayout) view.findViewById(R.id.Lin_gaode);
        final LinearLayout Lin_tencent = (LinearLayout) view.findViewById(R.id.Lin_tencent);

        final PopupWindow mBottomSheetPop = new PopupWindow(view);
        mBottomSheetPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(view);
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(0));
        mBottomSheetPop.setOutsideTouchable(true);
        mBottomSheetPop.setFocusable(true);
        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // 激活内置navi导航
        daohan_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                NaviLatLng naviLatLng = App.getInstance().whereLocation;
                try {
                    Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                    intent.putExtra("startLa", naviLatLng.getLatitude());
                    intent.putExtra("startLo", naviLatLng.getLongitude());
                    intent.putExtra("endLa", Double.valueOf(data.x));
                    intent.putExtra("endLo", Double.valueOf(data.y));
                    startActivity(intent);
                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    科汇金谷：     " + naviLatLng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }
                mBottomSheetPop.dismiss();
            }
        });
        if (Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {//判断是否安装百度地图

            Lin_baidu.setVisibility(View.VISIBLE);

            baidu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Baidu Maps gets coordinates converted by Utils.gaoDeToBaidu and opened
                    // through an intent URI. A malformed URI is only logged.
                    double[] bdLatLng = Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    Intent intent = null;
                    try {
                        intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + bdLatLng[0] + "," + bdLatLng[1] +
                                "|name:" + data.getName() + " " + //终点
                                "&mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            Lin_baidu.setVisibility(View.GONE);
        }

        if (Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            Lin_gaode.setVisibility(View.VISIBLE);
            gaode_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Amap intent sends the unconverted site coordinates.
                    Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&poiname=fangheng" + "&lat=" + Double.valueOf(data.x) + "&lon=" + Double.valueOf(data.y) + "&dev=" + 0 + "&style=" + 2));
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });

        } else {
            Lin_gaode.setVisibility(View.GONE);
        }

        final Intent intent4 = new Intent();
        intent4.setAction("android.intent.action.VIEW");
        intent4.addCategory("android.intent.category.DEFAULT");
        intent4.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + data.getName() + "&tocoord=" + Double.valueOf(data.x) + "," + Double.valueOf(data.y) + ""));
        // The Tencent row appears only if some installed activity can handle the qqmap URI, found
        // through resolveActivity rather than a package check.
        if (intent4.resolveActivity(App.getContext().getPackageManager()) != null) {
            Lin_tencent.setVisibility(View.VISIBLE);
            tencent_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent4);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            Lin_tencent.setVisibility(View.GONE);
        }

        cancel_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetPop != null) mBottomSheetPop.dismiss();
            }
        });
    }


    private void closedialog(DialogUtils dialogUtils) {
        if (dialogUtils != null) {
            dialogUtils.dialogdismiss();
        }
    }

    /**
     * An empty list shows the empty view and the prompt; otherwise both are hidden. Errors, such
     * as a null list, are logged and ignored.
     */
    private void showEmpty(List<SiteInfo> list) {
        try {
            if (list.size() == 0) {
                mViewEmpty.setVisibility(View.VISIBLE);
                tv_prompt.setVisibility(View.VISIBLE);
            } else {
                mViewEmpty.setVisibility(View.GONE);
                tv_prompt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utils.out("出错了", "");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing all messages ends the poll chain. Without it, the 10/20-second messages would
        // keep calling getDatas after the view is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Ignores home-city events. For a site-list city it cancels polls, updates the city and
     * location, reloads, and keeps exactly one stored non-home city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent event) {
        Areas info = event.getInfo();
        if (info.isHome) return;
        handler.removeCallbacksAndMessages(null);
        cityName = info.name;
        bt_city.setText(cityName);
        App.getInstance().isFirstLoc = true;
        isAdapter = true;
        // Here y is the latitude argument. The record below stores info.y as X and info.x as Y, so
        // that initData's NaviLatLng(x, y) rebuilds the same point.
        NaviLatLng naviLatLng = new NaviLatLng(Double.parseDouble(info.y), Double.parseDouble(info.x));
        App.getInstance().userLocation = naviLatLng;
        getDatas(1761);
        DaoSession daoSession = App.getInstance().daoSession;
        List<SelectedCityInfo> list = daoSession.getSelectedCityInfoDao().loadAll();
        if (list.size() > 0) {
            for (SelectedCityInfo idd : list) {
                if (!idd.getIsHome()) {
                    daoSession.delete(idd);
                }
            }
        }
        SelectedCityInfo data = new SelectedCityInfo();
        data.setX(info.y);
        data.setY(info.x);
        data.setIsHome(false);
        data.setName(info.name);
        daoSession.insert(data);
    }

    /**
     * Writes both the pending and the applied selections, so the next screenList and the next
     * screen popup both use the new preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreferenceEvent(PreferenceEvent event) {
        handler.removeCallbacksAndMessages(null);
        isParking = event.isParking();
        isFree = event.isFree();
        isTime = event.isTime();
        operateSelected = event.getOperate();
        operateSelection = event.getOperate();
        typeSelected = event.getStateType();
        typeSelection = event.getStateType();
        isAdapter = true;
        getDatas(1794);
    }

    /**
     * A hidden fragment clears isAdapter, so polls made while it is not visible stay silent until
     * a user action sets the flag again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (isAdapter) {
                isAdapter = false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.out("onPause", "");
        if (isAdapter) {
            isAdapter = false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Utils.out("onResume", "");
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(IsCharing type) {
        String msg = type.getMsg();
        if (msg.equals("107")) {
            mAdapter.notifyDataSetChanged();
        } else if (msg.equals("108")) {

        } else if (msg.equals("110")) {
            NewbieGuide.with(getActivity()).setLabel("map")
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(rb_home, new RelativeGuide(R.layout.map, Gravity.BOTTOM, 0))
                    )
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                        }

                        @Override
                        public void onRemoved(Controller controller) {

                        }
                    })
                    .show();
        }
    }

}
