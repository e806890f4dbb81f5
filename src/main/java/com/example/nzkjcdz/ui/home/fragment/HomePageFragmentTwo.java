/*
 * Drives a home screen that loads a city's banner and news items, the unread-message state,
 * booking rules and the charging-site list, then filters, ranks and shows the sites. Each
 * site-list response passes through the handler, which parses it into mOriginalList, works out
 * each site's distance and travel time, and calls screenList. screenList's filter chain reads the
 * flag and selection fields set by the bar checkboxes and by the distance, sort and filter popups.
 * The sorted result is saved in distanceList or priceList according to sortInt, and later row,
 * navigation and booking taps look up the same list by position. Booking rules from Reservation
 * fill the booking dialog, whose chosen option and the tapped site in data are sent by
 * SubmitAppointment. City changes arrive over EventBus and are saved as the home-flagged city row
 * before the screen reloads.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.collect.activity.CollectionActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.home.event.Switch;
import com.example.nzkjcdz.ui.home.util.DisplayUtils;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.msg.activity.MsgActivity;
import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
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
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.DistanceInfo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.JsonSubmitAppointment;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.utils.popupwindow.ListSortAdapter;
import com.example.nzkjcdz.utils.popupwindow.ListSortInfo;
import com.example.nzkjcdz.view.NoScrollGridView;
import com.github.easyguide.EasyGuideManager;
import com.github.easyguide.client.ILayerController;
import com.github.easyguide.layer.AbsGuideLayer;
import com.github.easyguide.layer.CommonGuideLayer;
import com.github.easyguide.layer.Location;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 */
public class HomePageFragmentTwo extends BaseFragment implements BGAOnItemChildClickListener, View.OnClickListener,BGAOnRVItemClickListener {

    @BindView(R.id.tv_list_key)
    TextView tv_list_key;
    @BindView(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_collect)
    RelativeLayout rl_collect;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rl_charging)
    RelativeLayout rl_charging;
    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;
    @BindView(R.id.rb_newest)
    RadioButton rb_newest;
    @BindView(R.id.rb_site_comment)
    RadioButton rb_site_comment;
    @BindView(R.id.banner_notice)
    Banner bannerNotice;
    @BindView(R.id.bt_city)
    Button bt_city;
    @BindView(R.id.line_home)
    View line_home;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_read)
    TextView view_read;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.gv_advertisement)
    NoScrollGridView gv_advertisement;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_ss)
    LinearLayout ll_ss;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ll_sss)
    LinearLayout ll_sss;
    //多选框
    private CheckBox cb_show_havefree;
    /**
     * Filter-popup copies of the filter checkboxes, looked up again each time showCommentPopup
     * inflates its layout. The bound cb_appointment, cb_havefree, cb_parkings and cb_times sit in
     * the page bar instead, and their listeners reload the list.
     */
    private CheckBox cb_show_appointment;
    @BindView(R.id.cb_appointment)
    CheckBox cb_appointment;
    @BindView(R.id.cb_havefree)
    CheckBox cb_havefree;
    private CheckBox cb_xsmftc;
    @BindView(R.id.cb_parkings)
    CheckBox cb_parkings;
    @BindView(R.id.cb_open_all_day)
    CheckBox cb_open_all_day;
    /**
     * Assigned from the filter popup's layout in showCommentPopup and null until that popup has
     * first been opened, so the tv_reset branch of onClick only works on views from the most
     * recently inflated popup.
     */
    RelativeLayout rl_parking;
    RelativeLayout rl_free;
    RelativeLayout rl_time;
    CheckBox cb_parking;
    CheckBox cb_free;
    CheckBox cb_time;
    @BindView(R.id.cb_times)
    CheckBox cb_times;
    CheckBox cb_preference;
    private TextView tv_all;
    /**
     * Gun-type options in the filter popup: clicks on them set typeSelection to 0, 1 or 2 in
     * onClick and repaint the three views.
     */
    TextView state_all, state_filling, state_complete, state_reservation;
    /**
     * Four reservation-time options whose highlight follows operateSelected; they are repainted on
     * popup opening and by tv_reset.
     */
    TextView tv_reservation_all;
    TextView tv_reservation_one;
    TextView tv_reservation_two;
    TextView tv_reservation_three;
    TextView tv_operate_all;
    TextView tv_operate_cdw;
    TextView tv_operate_other;
    ListView region_listView;
    TextView tv_distance;
    /**
     * Debounce window in milliseconds, shared through mLastClickTime by every debounced button in
     * onClick.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Distance option last committed from the region popup; it stays null until the user picks
     * one, and in that case the popup's dismiss listener falls back to the whole-city entry.
     */
    private DistanceInfo distanceInfo;
    /**
     * Filled by Reservation from the response's rules; the booking dialog reads
     * jsonReservationListtwo, not this list.
     */
    private List<JsonReservation.RulesBean> jsonReservationList = new ArrayList<>();

    private String[] Parkinglock;
    private GridView gv_yysc;
    private long nowTime;
    /**
     * Together with isopen, records which opening-hours radio was last chosen: true for the
     * all-day radio, false for the currently-open one. It only restores the radios and the bar
     * checkbox; no filter in screenList reads it.
     */
    private boolean open;
    /**
     * When true, screenParking keeps only sites whose parkingFlag is false; set by the bar
     * cb_parkings and by the popup's cb_xsmftc.
     */
    private boolean isparking = false;//行驶秒冻车or停车锁
    private ReservationAdapter reservationAdapter;
    private InformationAdapter advertisementAdapter;

    DistanceAdpter distanceAdpter;
    AdministrationAdpter administrationAdpter;
    private Dialog dialog;

    private JsonReservation jsonReservation;
    private String desc;
    private PopupWindow popupWindow;
    private ArrayList<FunctionInfo> mFunctionList = new ArrayList<>();
    /**
     * City sent with the banner and site-list requests, with the value 全国 replaced by 中国 before
     * sending. initData takes it from the saved home city and onCityEvent replaces it.
     */
    private String cityName = "广州市";
    /**
     * Time of the last accepted debounced tap; because all debounced buttons share it, an accepted
     * tap on one button blocks the others for TIME_INTERVAL too.
     */
    private long mLastClickTime = 0;
    /**
     * When true, failures toast and each new result re-attaches mAdapter to the RecyclerView.
     * Handler message 1 turns it off before its reload; the sort and distance popups turn it back
     * on.
     */
    private boolean isAdapter = true;
    private SiteListTwoAdapter mAdapter;
    /**
     * Unfiltered stations from the latest successful response. screenList always starts from this
     * list, so a change of filter can bring back sites that an earlier filter hid, and a failed or
     * refused response leaves the previous stations in place.
     */
    private List<SiteInfo> mOriginalList = new ArrayList<>();
    private AllSiteInfo allSiteInfo;
    /**
     * Distance options from R.array.distance; isSelect marks the active one. filterDistance adds
     * sites for every selected entry, so the click handlers keep exactly one selected.
     */
    private ArrayList<DistanceInfo> distanceInfoList = new ArrayList<>();
    /**
     * 0 is smart ranking, 1 nearest first (the default, matching the checked entry in sortList), 2
     * lowest price. Besides the order, it decides whether taps look up distanceList or priceList.
     */
    private int sortInt = 1;
    private ArrayList<ListSortInfo> sortList = new ArrayList<>();
    private boolean isParking = false;
    private boolean isFree = false;
    private boolean isTime = false;
    /**
     * Committed gun-type filter read by screenType; screenList copies typeSelection into it at the
     * start of each pass.
     */
    private int typeSelected = 0;
    /**
     * Pending gun-type choice from the filter popup; it takes effect at the next screenList, that
     * is after the next list response arrives.
     */
    private int typeSelection = 0;
    /**
     * Committed and pending pair for the four reservation-time options; they only decide which
     * option is painted as selected.
     */
    private int operateSelected = 0;
    private int operateSelection = 0;
    private int openSelected = 0;
    private boolean isappointment = false;//可预约
    private boolean ishavefree = false;//仅显示空闲
    private boolean istime = false;//15分钟可达
    private boolean isopen = false;//营业时间
    /**
     * Last list shown under sort 0 or 1; when sortInt is not 2, tap positions look up this list.
     */
    private List<SiteInfo> distanceList = new ArrayList<>();
    /**
     * Last list shown under sort 2; tap positions look up this list in that mode.
     */
    private List<SiteInfo> priceList = new ArrayList<>();
    /**
     * Items of the arrival-time grid in the filter popup, rebuilt each time the popup opens with
     * nothing checked.
     */
    private ArrayList<AmountMoneyInfo> ParkinglockList = new ArrayList<>();
    private ParkinglockListAdapter parkinglockListAdapter;
    /**
     * Arrival-time band read by ShowAppointmenttime: 0 to 3 are positions in the grid, 200 means
     * no choice has been made. onItemChildClick sets it on every tap of the grid.
     */
    private int showAppointmenttime = 200;

    private ReservationAdapterTwo reservationAdapterTwop;
    /**
     * Booking options shown in the appointment dialog; a tap marks exactly one as checked and
     * copies its time and cost.
     */
    private List<JsonReservation.RuleTwoBean> jsonReservationListtwo = new ArrayList<>();
    /**
     * Sent as waitCost. While it still holds the 未选择 placeholder, SubmitAppointment only shows a
     * toast, so a booking option must be tapped first.
     */
    private String reservationCost = "未选择";
    private String reservationTime;
    private String reservationTimeS;
    /**
     * Time of the tapped booking option, sent as appointTime.
     */
    private String reservationTimetwo;
    private int reservationIndex = 101;
    private int reservationindexTwo = 101;
    private boolean Ischecked;

    /**
     * Filled from the first message report in getMsg; content is split on & into content01 and
     * content02, which getShowMsg shows.
     */
    private String title;
    private String content;
    private String content02;
    private String content01;
    private String time;


    /**
     * Wires the list, the bar filter checkboxes, the saved home city, the news grid,
     * pull-to-refresh and the distance and sort options. Requests are sent from getNetworkRequest,
     * not from here.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        mAdapter = new SiteListTwoAdapter(getActivity(), mRecyclerView, R.layout.item_sitetwo_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Each bar checkbox stores its flag, shows the wait dialog and reloads. The flag takes
        // effect when the response reaches screenList, and the dialog is dismissed in
        // getSiteList's callbacks.
        cb_havefree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ishavefree = true;
                    LoadUtils.showWaitProgress(getContext(), "");
                    getSiteList();
                } else {
                    ishavefree = false;
                    LoadUtils.showWaitProgress(getContext(), "");
                    getSiteList();
                }
            }
        });

        cb_appointment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    LoadUtils.showWaitProgress(getContext(), "");
                    isappointment = true;

                    getSiteList();
                } else {
                    LoadUtils.showWaitProgress(getContext(), "");
                    isappointment = false;
                    getSiteList();
                }
            }
        });
        cb_times.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    LoadUtils.showWaitProgress(getContext(),"");
                    // setChecked with the state the box already has does not notify the listener
                    // again, so these calls do not recurse.
                    cb_times.setChecked(true);
                    istime = true;
                    getSiteList();
                }else {
                    LoadUtils.showWaitProgress(getContext(),"");
                    cb_times.setChecked(false);
                    istime = false;
                    getSiteList();
                }
            }
        });
        cb_parkings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    LoadUtils.showWaitProgress(getContext(), "");
                    isparking = true;
                    getSiteList();
                } else {
                    LoadUtils.showWaitProgress(getContext(), "");
                    // The request goes out before isparking is cleared, but the flag is only read
                    // once the response reaches screenList, so by then it is already false.
                    getSiteList();
                    isparking = false;
                }
            }
        });
        // Registered here and unregistered in onDestroyView; the Subscribe methods below receive
        // city and login events only while the view exists.
        EventBus.getDefault().register(this);
        boolean isDefault;
        // Saved cities come from the greenDAO table; if more than one row is flagged as home, the
        // last one wins. With no rows, or no home row, the button shows the default city, which
        // cityName already holds.
        List<SelectedCityInfo> selectedCityInfoList = App.getInstance().daoSession.getSelectedCityInfoDao().loadAll();
        if (selectedCityInfoList.size() > 0) {
            isDefault = true;
            for (SelectedCityInfo selectedCityInfo : selectedCityInfoList) {
                if (selectedCityInfo.getIsHome()) {
                    cityName = selectedCityInfo.getName();
                    bt_city.setText(cityName);
                    isDefault = false;
                }
            }
        } else {
            isDefault = true;
        }
        if (isDefault) {
            bt_city.setText("广州市");
        }
        // News grid. A tap's position indexes dynamicsactivityNewS, the same list getDatas hands
        // to this adapter, so the two stay in step.
        advertisementAdapter = new InformationAdapter(getActivity(), R.layout.item_advertisement);
        gv_advertisement.setAdapter(advertisementAdapter);
        advertisementAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                BroadcastInfo.DynamicsActivity dynamicsActivity = dynamicsactivityNewS.get(position);
                // Items with a link open EventActivity with its url and title; items without one
                // show their single photo in LookBigPictureActivity.
                if (dynamicsActivity.linkpath != null) {
                    Intent intent = new Intent(App.getInstance(), EventActivity.class);
                    intent.putExtra("url", dynamicsActivity.linkpath);
                    intent.putExtra("title", dynamicsActivity.title);
                    startActivity(intent);
                } else {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(dynamicsActivity.photopath);
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", photos);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
        // Overrides only to call super, so header movement keeps the library's default behaviour.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
        // Load-more is off. A pull reruns the banner, message and site-list requests, and the
        // banner and site-list callbacks end the refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
                getMsg();
                getSiteList();
            }
        });
        // Builds the distance options with 全市 (whole city) preselected, so filterDistance keeps
        // every site on the first load.
        String[] distanceTmep = getActivity().getResources().getStringArray(R.array.distance);
        for (int i = 0; i < distanceTmep.length; i++) {
            DistanceInfo distanceInfo = new DistanceInfo();
            distanceInfo.name = distanceTmep[i];
            if (distanceInfo.name.equals("全市")) {
                distanceInfo.isSelect = true;
            } else {
                distanceInfo.isSelect = false;
            }
            distanceInfoList.add(distanceInfo);
        }
        // The middle entry starts checked to match sortInt 1. The order must stay smart, nearest,
        // cheapest because the sort popup stores the tapped index directly in sortInt.
        ListSortInfo listSortInfo1 = new ListSortInfo("智能排序", false);
        ListSortInfo listSortInfo2 = new ListSortInfo("离我最近", true);
        ListSortInfo listSortInfo3 = new ListSortInfo("价格最低", false);
        sortList.add(listSortInfo1);
        sortList.add(listSortInfo2);
        sortList.add(listSortInfo3);
    }

    //引导层
    private void showNextKnownTipView() {

        // Shows the guide layer built by getLayer0 over the whole activity.
        EasyGuideManager manager = new EasyGuideManager(getActivity());
        manager.addLayer(getLayer0());

        manager.show();
    }

    private AbsGuideLayer getLayer0() {
        // Highlights rl_charging twice: first with layer_multi_0 placed below it, right-aligned
        // and offset by 25 dp, then with layer_multi_1 placed above it.
        CommonGuideLayer layer = new CommonGuideLayer(getActivity())
                .addHighlightTarget(rl_charging)
                .withExtraView(LayoutInflater.from(getActivity()).inflate(R.layout.layer_multi_0, null)
                        , 0, (int) DisplayUtils.dp2px(getActivity(), 25), Location.TO_BOTTOM, Location.ALIGN_RIGHT)
                .addHighlightTarget(rl_charging)
                .withExtraView(LayoutInflater.from(getActivity()).inflate(R.layout.layer_multi_1, null)
                        , 0, 0, Location.TO_TOP);
        layer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
            @Override
            public void onClick(int id, @NonNull ILayerController controller) {
                // Every id advances to the next step the same way; the branches differ only in the
                // id they test.
                if (id == 0) {
                    controller.goNext();
                } else if (id == 1) {
                    controller.goNext();
                } else {
                    controller.goNext();
                }
            }
        });
        layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
            @Override
            public void onDraw(int id, @NonNull Rect rectF, @NonNull Canvas canvas, @NonNull Paint paint) {
                // Draws each highlighted area as a rectangle with 10-pixel corner radii, using the
                // layer's paint.
                canvas.drawRoundRect(new RectF(rectF), 10, 10, paint);
            }
        });
        return layer;
    }

    /**
     * Runs the banner, message, site-list and booking-rule requests side by side; none waits for
     * another, and each callback updates only its own state.
     */
    @Override
    protected void getNetworkRequest() {
        getDatas();
        getMsg();
        getSiteList();
        Reservation();
    }


    //预约时间;
    private void Reservation() {
        // Loads booking rules for the seller. On failReason 0 both rule lists are rebuilt and desc
        // is kept for the booking dialog; a null result changes nothing.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket ht = new HttpSocket();
        ht.setInterfaceName("appointTime").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取预约时间失败!", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取预约时间成功！", result);
                if (result == null) {
                    return;
                } else {
                    Gson gson = new Gson();
                    jsonReservation = gson.fromJson(result.trim().toString(), new TypeToken<JsonReservation>() {
                    }.getType());
                    // Both lists are cleared before failReason is checked, so a refused response
                    // leaves them empty and the booking dialog then shows tv_show.
                    jsonReservationList.clear();
                    jsonReservationListtwo.clear();
                    if (jsonReservation.getFailReason() == 0) {
                        for (JsonReservation.RulesBean rulesBean : jsonReservation.getRules()) {
                            jsonReservationList.add(rulesBean);
                        }
                        for (JsonReservation.RuleTwoBean ruleTwoBean : jsonReservation.getRuleTwo()) {
                            jsonReservationListtwo.add(ruleTwoBean);
                        }
                        desc = jsonReservation.getDesc();
                    }
                }
            }
        }).star(ht);

    }


    /**
     * Requests the station list for cityName. Both callbacks end the pull-to-refresh and close the
     * wait dialog; parsing happens in the handler.
     */
    private void getSiteList() {
        JsonObject jsonObject = new JsonObject();
        // The token is added only when logged in, so anonymous users still get a list.
        if (App.getInstance().getToken() != null) {//如果 未登陆 token为 null。
            jsonObject.addProperty("token", App.getInstance().getToken());
        }
        if (cityName != null && cityName.equals("全国")) {
            jsonObject.addProperty("position", "中国");
        } else {
            jsonObject.addProperty("position", cityName);
        }
        String mInterfaceName;
        // RequestURL.isBoss chooses which search interface serves the list.
        if (RequestURL.isBoss) {
            mInterfaceName = RequestURL.queryAllGlobalSearch;
        } else {
            mInterfaceName = RequestURL.queryGlobalSearch;
        }
        HttpSocket ht = new HttpSocket();
        ht.setInterfaceName(mInterfaceName).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // On failure the refresh is marked failed, a toast appears only when isAdapter is
                // true, the wait dialog closes and the empty prompt reflects the previous list.
                // The try keeps an error here from ending the callback.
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
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(String result) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                LoadUtils.dissmissWaitProgress();
                Utils.out("站点列表(首页)", result);
                try {
                    // The raw result goes to the handler as message 2, so filtering and adapter
                    // updates run on the handler's Looper rather than in this callback.
                    if (handler != null) {
                        Message msg1 = new Message();
                        msg1.what = 2;
                        msg1.obj = result;
                        handler.sendMessage(msg1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showEmpty(mOriginalList);
                } finally {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                    }
                }
            }
        }).star(ht);
    }

    /**
     * Shows tv_prompt and a no-sites toast for an empty list and hides the prompt otherwise. The
     * toast is posted through runOnUiThread; if the activity is gone, the null dereference lands
     * in the catch and is only logged.
     */
    private void showEmpty(List<SiteInfo> list) {
        try {
            if (list.size() == 0) {
                tv_prompt.setVisibility(View.VISIBLE);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("暂无找到相关站点!");
                    }
                });

            } else {
                tv_prompt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Utils.out("出错了", "");
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-argument constructor, so it delivers on the Looper of the thread that
     * created the fragment. Message 1 reloads with isAdapter off; message 2 carries a raw
     * site-list response.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isAdapter = false;
                    getSiteList();
                    break;
                case 2:
                    try {
                        String requestResult = (String) msg.obj;
                        if (requestResult != null) {
                            Gson gson = new Gson();
                            // failReason is compared with the string 0. On success the previous
                            // stations are replaced and every site gets a distance and time; on
                            // any other value a toast may appear and the old stations are filtered
                            // again.
                            allSiteInfo = gson.fromJson(requestResult, AllSiteInfo.class);
                            if (allSiteInfo.failReason.equals("0")) {
                                mOriginalList.clear();
                                mOriginalList = allSiteInfo.stations;
                                for (SiteInfo siteInfo : mOriginalList) {
                                    // Missing coordinates become 0. x is passed as latitude and y
                                    // as longitude, the same order judgeCaution uses for
                                    // navigation.
                                    String cordy = siteInfo.y == null ? "0" : siteInfo.y;
                                    String cordx = siteInfo.x == null ? "0" : siteInfo.x;
                                    siteInfo.distance = Double.parseDouble(Utils.getDistance(new LatLng(Double.valueOf(cordx), Double.valueOf(cordy))));
                                    // Travel time in minutes at 30 distance units per hour: a site
                                    // 6 away gets 6 / 30 * 60 = 12.0. It is stored as a string and
                                    // parsed again by the time filters.
                                    siteInfo.time = Double.toString((siteInfo.distance/30)*60);
                                }
                            } else {
                                if (isAdapter) {
                                    showToast("获取数据失败,请稍后再试!");
                                }
                            }
                            // Runs after both accepted and refused responses. Anything that throws
                            // here, such as a coordinate that will not parse, lands in the catch
                            // and leaves the previous list on screen.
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
     * Commits the pending popup choices, passes the stations through a fixed chain where each
     * filter returns a new list built from the previous one, then sorts and shows the result.
     * mOriginalList keeps its membership; only fields of the SiteInfo objects inside it change.
     */
    private void screenList() {
        typeSelected = typeSelection;
        operateSelected = operateSelection;

        List<SiteInfo> siteInfoListOne;
        siteInfoListOne = filterDistance(mOriginalList);//距离
        List<SiteInfo> siteInfoListTwo;
        siteInfoListTwo = screenState(siteInfoListOne);//空闲状态
        siteInfoListTwo = screenType(siteInfoListTwo);//快充慢充
        List<SiteInfo> siteInfoListThree;
        siteInfoListThree = Appointment(siteInfoListTwo);//可预约
        List<SiteInfo> siteInfoListFour;
        siteInfoListFour = screenParking(siteInfoListThree);//停车锁
        List<SiteInfo> siteInfoListFive;
        siteInfoListFive = Appointmenttime(siteInfoListFour);//15分钟可达
        List<SiteInfo> siteInfoListSix;
        siteInfoListSix = ShowAppointmenttime(siteInfoListFive);

        // sortDistance and sortList each hand the list to mAdapter and save it for tap lookups;
        // with a sortInt outside 0 to 2 the adapter keeps its old data.
        if (sortInt == 0) {
            sortDistance(siteInfoListSix, false);
        } else if (sortInt == 1) {
            sortDistance(siteInfoListSix, true);
        } else if (sortInt == 2) {
            sortList(siteInfoListSix);
        }
        showEmpty(siteInfoListSix);
    }

    /**
     * Bands by travel time: 1 keeps times above 0 and below 15, 2 keeps 15 up to but not including
     * 30, 3 keeps 30 up to but not including 45. With 0 or 200 the whole list is copied on the
     * first loop pass, and an empty input gives an empty result. Other values give an empty list.
     * Example: 14.9 falls in band 1, 15.0 in band 2, and 0.0 in no band.
     */
    private List<SiteInfo> ShowAppointmenttime(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        for (SiteInfo siteInfo : list) {
            if (showAppointmenttime == 0) {
                siteInfoList.addAll(list);
                return siteInfoList;
            } else if (showAppointmenttime == 1) {
                if (0 < Double.valueOf(siteInfo.time) && Double.valueOf(siteInfo.time) < 15) {
                    siteInfoList.add(siteInfo);
                }
            } else if (showAppointmenttime == 2) {
                if (15 <= Double.valueOf(siteInfo.time) && Double.valueOf(siteInfo.time) < 30) {
                    siteInfoList.add(siteInfo);
                }
            } else if (showAppointmenttime == 3) {
                if (30 <= Double.valueOf(siteInfo.time) && Double.valueOf(siteInfo.time) < 45) {
                    siteInfoList.add(siteInfo);
                }
            } else if (showAppointmenttime==200){
                siteInfoList.addAll(list);
                return siteInfoList;
            }
        }
        return siteInfoList;
    }

    /**
     * With istime set, keeps sites whose time is strictly between 0 and 15 minutes, so a site at
     * distance 0 and time 0.0 is dropped; otherwise it returns a copy of the input.
     */
    private List<SiteInfo> Appointmenttime(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        if (istime) {
            for (SiteInfo siteInfo : list) {
                if (0 < Double.valueOf(siteInfo.time) && Double.valueOf(siteInfo.time) < 15) {
                    siteInfoList.add(siteInfo);
                }
            }
            return siteInfoList;
        } else {
            siteInfoList.addAll(list);
            return siteInfoList;
        }
    }

    /**
     * Returns a new list in both cases, so the caller's input is never changed.
     */
    private List<SiteInfo> screenParking(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        if (!isparking) {
            siteInfoList.addAll(list);
        } else {
            for (SiteInfo siteInfo : list) {
                if (!siteInfo.parkingFlag) {
                    siteInfoList.add(siteInfo);
                }
            }
        }
        return siteInfoList;
    }


    /**
     * With isappointment set, keeps only sites whose appointAble is true; otherwise returns a
     * copy. The log lines record the counts.
     */
    private List<SiteInfo> Appointment(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        if (!isappointment) {
            siteInfoList.addAll(list);
            Utils.out("全部数据---可预约","");
        } else {
            for (SiteInfo siteInfo : list) {
                if (siteInfo.appointAble) {
                    siteInfoList.add(siteInfo);
                }
            }
            Utils.out("可预约",""+siteInfoList.size());
        }
        return siteInfoList;
    }


    /**
     * typeSelected 1 keeps sites with a free fast gun and 2 sites with a free slow gun; 0 keeps
     * every site.
     */
    private List<SiteInfo> screenType(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        if (typeSelected == 0) {
            siteInfoList.addAll(list);
        } else if (typeSelected == 1) {
            for (SiteInfo siteInfo : list) {
                // A null count or the exact text 0 excludes a site; counts are compared as text
                // here, not parsed as numbers.
                if (siteInfo.fastFreeCount != null && !siteInfo.fastFreeCount.equals("0")) {
                    siteInfoList.add(siteInfo);
                }
            }
        } else if (typeSelected == 2) {
            for (SiteInfo siteInfo : list) {
                if (siteInfo.slowFreeCount != null && !siteInfo.slowFreeCount.equals("0")) {
                    siteInfoList.add(siteInfo);
                }
            }
        }
        return siteInfoList;
    }

    /**
     * With ishavefree set, keeps sites where either the fast or the slow free count is not the
     * text 0, reading null counts as 0; otherwise returns a copy.
     */
    private List<SiteInfo> screenState(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        if (!ishavefree) {
            siteInfoList.addAll(list);
            Utils.out("全部数据----空闲枪",""+siteInfoList.size());
        } else {
            for (SiteInfo siteInfo : list) {
                String fastFreeCount = siteInfo.fastFreeCount == null ? "0" : siteInfo.fastFreeCount;
                String slowFreeCount = siteInfo.slowFreeCount == null ? "0" : siteInfo.slowFreeCount;
                if (!fastFreeCount.equals("0") || !slowFreeCount.equals("0")) {
                    siteInfoList.add(siteInfo);
                }
                Utils.out("空闲",siteInfoList.size()+"");
            }
        }
        return siteInfoList;
    }

    /**
     * Adds sites for each selected distance entry: 全市 keeps all of them, any other entry keeps
     * sites within its number. With no entry selected, the result is empty.
     */
    private List<SiteInfo> filterDistance(List<SiteInfo> list) {
        List<SiteInfo> siteInfoList = new ArrayList<>();
        for (DistanceInfo distanceInfo : distanceInfoList) {
            if (distanceInfo.isSelect) {
                String distanceString = distanceInfo.name;
                if (distanceString.equals("全市")) {
                    siteInfoList.addAll(list);
                } else {
                    // An entry such as 5KM becomes 5, keeping sites whose distance is at most 5. A
                    // name with any other non-digit text makes parseInt throw, and that exception
                    // ends in the handler's catch.
                    distanceString = distanceString.replaceAll("KM", "");
                    int distance = Integer.parseInt(distanceString);
                    for (SiteInfo siteInfo : list) {
                        if (siteInfo.distance <= distance) {
                            siteInfoList.add(siteInfo);
                        }
                    }
                }
            }
        }
        return siteInfoList;
    }

    /**
     * isSort true orders by distance, nearest first; false applies intelligentCalculate. The
     * sorted list is saved in distanceList for tap lookups, given to mAdapter and posted as a
     * ScreenEvent to other subscribers.
     */
    private void sortDistance(List<SiteInfo> list, boolean isSort) {
        if (isSort) {
            Collections.sort(list, new Comparator<SiteInfo>() {
                @Override
                public int compare(SiteInfo entry1, SiteInfo entry2) {
                    double count1 = entry1.distance;
                    double count2 = entry2.distance;
                    // Returns the sign of the difference instead of casting it to int, so a gap of
                    // 0.3 still orders the pair.
                    double diff = count1 - count2;
                    if (diff > 0) {
                        return 1;
                    }
                    if (diff < 0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });

        } else {
            intelligentCalculate(list);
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
     * Ranks sites by summed points: distance rank gives 40 minus 4 per place, price rank gives 15
     * minus 1.5 per place, and free-fast-gun rank gives 17.5 minus 1.75 per place. Example: A is
     * nearest, dearest and has 1 free gun; B is second, cheapest and has 0; C is farthest,
     * mid-priced and has 3. A gets 40 + 12 + 15.75 = 67.75, B gets 36 + 15 + 14 = 65, C gets 32 +
     * 13.5 + 17.5 = 63, so the order is A, B, C. The list is sorted in place and also returned.
     */
    private List<SiteInfo> intelligentCalculate(List<SiteInfo> list) {
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo entry1, SiteInfo entry2) {
                double distance1 = entry1.distance;
                double distance2 = entry2.distance;
                double diff = distance1 - distance2;
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // The 11th site and later get 0 or negative distance points; they are still ordered,
            // just lower.
            list.get(i).distanceFraction = 40 - i * 4;
        }
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo entry1, SiteInfo entry2) {
                String eletrPrice1 = entry1.eletrPrice == null ? "0" : entry1.eletrPrice;
                String servicePrice1 = entry1.servicePrice == null ? "0" : entry1.servicePrice;
                String eletrPrice2 = entry2.eletrPrice == null ? "0" : entry2.eletrPrice;
                String servicePrice2 = entry2.servicePrice == null ? "0" : entry2.servicePrice;
                Double price1 = Double.valueOf(eletrPrice1) + Double.valueOf(servicePrice1);
                Double price2 = Double.valueOf(eletrPrice2) + Double.valueOf(servicePrice2);
                double diff = price1 - price2;
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            // Cheapest gets 15 points. Null prices count as 0, and a price text that is not a
            // number throws out of the sort.
            list.get(i).priceFraction = 15 - i * 1.5;
        }
        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo entry1, SiteInfo entry2) {
                String fastFreeCount1 = entry1.fastFreeCount == null ? "0" : entry1.fastFreeCount;
                String fastFreeCount2 = entry2.fastFreeCount == null ? "0" : entry2.fastFreeCount;
                // Subtracting in reverse order sorts by free fast guns, most first, so the site
                // with the most free guns gets 17.5.
                double diff = Double.valueOf(fastFreeCount2) - Double.valueOf(fastFreeCount1);
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            list.get(i).freeGunFraction = 17.5 - i * 1.75;
        }
        // 按总分从高到低排序
        Collections.sort(list, new Comparator<SiteInfo>() {
            // Equal totals keep their order from the free-gun pass, because Collections.sort is
            // stable.
            @Override
            public int compare(SiteInfo entry1, SiteInfo entry2) {
                double a1 = entry1.distanceFraction;
                double a2 = entry1.freeGunFraction;
                double a3 = entry1.priceFraction;

                double b1 = entry2.distanceFraction;
                double b2 = entry2.freeGunFraction;
                double b3 = entry2.priceFraction;

                double diff = (b1 + b2 + b3) - (a1 + a2 + a3);
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        for (int i = 0; i < list.size(); i++) {
            double a1 = list.get(i).distanceFraction;
            double a2 = list.get(i).freeGunFraction;
            double a3 = list.get(i).priceFraction;
        }
        return list;
    }

    /**
     * Recomputes distance the same way the handler does, then orders by electricity price plus
     * service price, cheapest first, with null prices counted as 0. For example, 0.8 + 0.4 = 1.2
     * comes before 1.0 + 0.5 = 1.5. The result is saved in priceList and shown; unlike
     * sortDistance, it posts no ScreenEvent.
     */
    private void sortList(List<SiteInfo> list) {
        for (SiteInfo siteInfo : list) {
            String cordy = siteInfo.y == null ? "0" : siteInfo.y;
            String cordx = siteInfo.x == null ? "0" : siteInfo.x;
            siteInfo.distance = Double.parseDouble(Utils.getDistance(new LatLng(Double.valueOf(cordx), Double.valueOf(cordy))));
        }

        Collections.sort(list, new Comparator<SiteInfo>() {
            @Override
            public int compare(SiteInfo entry1, SiteInfo entry2) {
                String eletrPrice1 = entry1.eletrPrice == null ? "0" : entry1.eletrPrice;
                String servicePrice1 = entry1.servicePrice == null ? "0" : entry1.servicePrice;
                String eletrPrice2 = entry2.eletrPrice == null ? "0" : entry2.eletrPrice;
                String servicePrice2 = entry2.servicePrice == null ? "0" : entry2.servicePrice;
                Double price1 = Double.valueOf(eletrPrice1) + Double.valueOf(servicePrice1);
                Double price2 = Double.valueOf(eletrPrice2) + Double.valueOf(servicePrice2);
                double diff = price1 - price2;
                if (diff > 0) {
                    return 1;
                }
                if (diff < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        priceList.clear();
        priceList.addAll(list);
        if (isAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setData(list);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hometwo_page;
    }

    /**
     * Banner, horizontal-banner and news items from the last successful getDatas; banner and news
     * taps look these up by position.
     */
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityGuangGao = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityHenghu = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityNewS = new ArrayList<>();

    /**
     * Loads banner and news items for cityName, sending 全国 as 中国. Both callbacks end the refresh
     * and show ll_ss; a null or empty result leaves the banner and news grid as they were.
     */
    private void getDatas() {
        HttpSocket ht = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        if (cityName.equals("全国")) {
            jsonObject.addProperty("address", "中国");
        } else {
            jsonObject.addProperty("address", cityName);
        }
        ht.setInterfaceName(RequestURL.queryDynamicsActivity).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("获首页轮播图失败", "");
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishRefresh(false);
                }
                ll_ss.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获首页轮播图成功", result);
                if (result != null) {
                    if (!result.equals("")) {
                        ll_ss.setVisibility(View.VISIBLE);
                        Gson gson = new Gson();
                        BroadcastInfo broadcastInfo = gson.fromJson(result, BroadcastInfo.class);
                        if (broadcastInfo.failReason == 0) {
                            ArrayList<String> stationImages = new ArrayList<>();
                            ArrayList<String> stationImagesHengFu = new ArrayList<>();
                            dynamicsactivityGuangGao.clear();
                            if (broadcastInfo.dynamicsactivityGuangGao != null && broadcastInfo.dynamicsactivityGuangGao.size() > 0) {
                                for (BroadcastInfo.DynamicsActivity dynamicsActivity : broadcastInfo.dynamicsactivityGuangGao) {
                                    if (dynamicsActivity.photopath.contains("http://")) {
                                        stationImages.add(dynamicsActivity.photopath);
                                    } else {
                                        dynamicsActivity.photopath = "http://" + RequestURL.URL + dynamicsActivity.photopath;
                                        stationImages.add(dynamicsActivity.photopath);
                                    }
                                    dynamicsactivityGuangGao.add(dynamicsActivity);
                                }
                            }
                            dynamicsactivityHenghu.clear();
                            if (broadcastInfo.dynamicsactivityHenghu != null && broadcastInfo.dynamicsactivityHenghu.size() > 0) {

                                for (BroadcastInfo.DynamicsActivity dynamicsActivity : broadcastInfo.dynamicsactivityHenghu) {
                                    dynamicsActivity.photopath = "http://" + RequestURL.URL + dynamicsActivity.photopath;
                                    stationImagesHengFu.add(dynamicsActivity.photopath);
                                    dynamicsactivityHenghu.add(dynamicsActivity);
                                }
                            }
                            dynamicsactivityNewS.clear();
                            if (broadcastInfo.dynamicsactivityNewS != null && broadcastInfo.dynamicsactivityNewS.size() > 0) {

                                for (BroadcastInfo.DynamicsActivity dynamicsActivity : broadcastInfo.dynamicsactivityNewS) {
                                    dynamicsactivityNewS.add(dynamicsActivity);
                                }
                            }
                            // stationImages and dynamicsactivityGuangGao are filled in the same
                            // loop, so banner page i matches item i in initBanner's click handler.
                            initBanner(stationImages);
                            advertisementAdapter.setData(dynamicsactivityNewS);

                        } else if (broadcastInfo.failReason == 40102) {
                            // failReason 40102 clears the saved user status and shows DialogUtils'
                            // dialog; the banner and news grid are not updated.
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        }
                    }
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }
        }).star(ht);
    }

    /**
     * A null or empty image list is replaced by the single placeholder resources so the banner
     * still has a page; the click handler checks for that placeholder and ignores taps.
     */
    private void initBanner(ArrayList<String> stationImages) {
        if (stationImages == null) {
            stationImages = new ArrayList<>();
        }
        if (stationImages.size() == 0) {
            stationImages.add("resources");
        }
        // Circle indicator, default page transition, autoplay every 3000 ms, indicator centred.
        bannerNotice.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerNotice.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path != null) {
                    // Loads each page with Universal Image Loader using the banner display
                    // options; null paths are skipped.
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getBannerNormalOptions());
                }
            }

            @Override
            public ImageView createImageView(Context context) {
                return new RoundImageView(context);
            }
        });
        bannerNotice.setImages(stationImages);
        bannerNotice.setBannerAnimation(Transformer.Default);
        bannerNotice.isAutoPlay(true);
        bannerNotice.setDelayTime(3000);
        bannerNotice.setIndicatorGravity(BannerConfig.CENTER);
        // Copied into a variable the anonymous listener can capture, since stationImages is
        // reassigned above and so is not effectively final.
        ArrayList finalStationImages = stationImages;
        bannerNotice.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (finalStationImages.size() > 0) {
                    if (!((String) finalStationImages.get(0)).equals("resources")) {
                        BroadcastInfo.DynamicsActivity dynamicsActivity = dynamicsactivityGuangGao.get(position);
                        if (dynamicsActivity.linkpath != null) {
                            Intent intent = new Intent(App.getInstance(), EventActivity.class);
                            intent.putExtra("url", dynamicsActivity.linkpath);
                            intent.putExtra("title", dynamicsActivity.title);
                            startActivity(intent);
                        } else {
                            ArrayList<String> photos = new ArrayList<>();
                            String photopath = dynamicsActivity.photopath;
                            Utils.out("photopath", photopath);
                            photos.add(photopath);
                            Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                            intent.putStringArrayListExtra("image_urls", photos);
                            intent.putExtra("image_index", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        bannerNotice.start();
    }

    /**
     * Handles the page buttons bound by OnClick and the popup views that use this fragment as
     * their listener. A debounced case accepts a tap only when more than TIME_INTERVAL has passed
     * since the last accepted one: taps at 0 ms and 800 ms open one screen, and a third at 1200 ms
     * opens another.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.rl_recharge, R.id.rl_service, R.id.rl_collect, R.id.rl_order, R.id.rl_subscribe,
            R.id.bt_city, R.id.tv_list_key, R.id.rl_charging, R.id.rb_recommend, R.id.rb_newest, R.id.rb_site_comment,
            R.id.iv_notice,
            R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_notice://消息
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    // The unread dot is hidden before the message list opens.
                    view_read.setVisibility(View.GONE);
                    startActivity(new Intent(App.getInstance(), MsgActivity.class));
                }
                break;
            case R.id.ll_1:
            case R.id.ll_2:
            case R.id.ll_3:
            case R.id.ll_4:
                // These four open UnrealizedActivity and are not debounced.
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.tv_list_key:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SearchActivity.class));
                }
                break;
            case R.id.rb_recommend://距离
                // The distance, sort and filter popups open on every tap, without the debounce.
                showRegionPopup();
                break;
            case R.id.rb_newest://排序
                showSortPopup();
                break;
            case R.id.rb_site_comment://筛选
                showCommentPopup();
                break;
            case R.id.rl_charging://充电
                // Posts a Switch event carrying 0 instead of opening a screen here.
                EventBus.getDefault().post(new Switch("0"));
                break;
            case R.id.bt_city:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent = new Intent(App.getInstance(), CityPickerActivity.class);
                    // isHome marks this pick as the home city; onCityEvent acts only on events
                    // whose Areas has isHome set.
                    intent.putExtra("isHome", true);
                    startActivity(intent);
                }
                break;
            case R.id.rl_recharge://充值
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    // Logged-out users go to login. With null person info nothing happens; league
                    // members and memberType 2 get a toast instead of the payment screen.
                    if (App.getInstance().getToken() != null) {
                        PersonInfo personInfo1 = App.getInstance().getPersonInfo();
                        if (null != personInfo1) {
                            if (personInfo1.izLeaguer || personInfo1.memberType == 2) {
                                showToast("车队会员无需充值");
                            } else {
                                startActivity(new Intent(App.getInstance(), PayActivity.class));
                            }
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_service://客服
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(getActivity(), KfActivity.class));
                }
                break;
            case R.id.rl_collect:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_order:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_subscribe:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            // cancel reaches this case from the region popup; the filter popup replaces its
            // listener on cancel with a dedicated one.
            case R.id.cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // These cases set only the pending typeSelection and repaint; typeSelected changes at
            // the next screenList.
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
            case R.id.tv_reset:
                // Resets both the pending and the committed values and redraws the popup with
                // them. The list is not reloaded here.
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
                selected(state_all);
                unchecked(state_filling);
                unchecked(state_complete);
                selected(tv_reservation_all);
                unchecked(tv_reservation_one);
                unchecked(tv_reservation_two);
                unchecked(tv_reservation_three);
                break;
        }
    }

    /**
     * Builds the filter popup again on every opening and restores it from the current flags. Its
     * checkboxes write ishavefree, isappointment and isparking as soon as they change, so closing
     * without confirm keeps those changes; confirm then syncs the bar checkboxes, whose listeners
     * reload.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showCommentPopup() {
        View contentEmail = View.inflate(getActivity(), R.layout.view_list_screentwo, null);
        // Focusable popup at full size; the empty ColorDrawable background lets touches outside it
        // dismiss it.
        popupWindow = new PopupWindow(contentEmail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        LinearLayout ll_main = contentEmail.findViewById(R.id.ll_main);
        // Tapping the outer area dismisses the popup without applying anything.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        tv_all = contentEmail.findViewById(R.id.tv_all);
        rl_parking = contentEmail.findViewById(R.id.rl_parking);
        cb_parking = contentEmail.findViewById(R.id.cb_parking);
        rl_free = contentEmail.findViewById(R.id.rl_free);
        cb_free = contentEmail.findViewById(R.id.cb_free);
        rl_time = contentEmail.findViewById(R.id.rl_time);
        cb_time = contentEmail.findViewById(R.id.cb_time);
        cb_preference = contentEmail.findViewById(R.id.cb_preference);
        state_all = contentEmail.findViewById(R.id.state_all);
        state_filling = contentEmail.findViewById(R.id.state_filling);
        state_complete = contentEmail.findViewById(R.id.state_complete);
        state_reservation = contentEmail.findViewById(R.id.state_reservation);
        tv_reservation_all = contentEmail.findViewById(R.id.tv_reservation_all);
        tv_reservation_one = contentEmail.findViewById(R.id.tv_reservation_one);
        tv_reservation_two = contentEmail.findViewById(R.id.tv_reservation_two);
        tv_reservation_three = contentEmail.findViewById(R.id.tv_reservation_three);
        tv_operate_all = contentEmail.findViewById(R.id.tv_operate_all);
        tv_operate_cdw = contentEmail.findViewById(R.id.tv_operate_cdw);
        tv_operate_other = contentEmail.findViewById(R.id.tv_operate_other);
        cb_show_havefree = contentEmail.findViewById(R.id.cb_show_havefree);
        cb_show_appointment = contentEmail.findViewById(R.id.cb_appointment);
        cb_xsmftc = contentEmail.findViewById(R.id.cb_xsmftc);

        // Opening-hours radios; checking either one sets isopen and sets open to match.
        RadioButton rb_Open_all_day = contentEmail.findViewById(R.id.rb_Open_all_day);
        RadioButton rb_currently_open = contentEmail.findViewById(R.id.rb_currently_open);

        RadioGroup rg_day = contentEmail.findViewById(R.id.rg_day);



        // Restored before the listener is attached, so restoring does not write the flag again.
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

        // The radios are restored only after an opening-hours choice has been made; before that
        // they keep the layout's state.
        if (isopen) {
            if (open) {
                rb_Open_all_day.setChecked(true);
                rb_currently_open.setChecked(false);
            } else {
                rb_Open_all_day.setChecked(false);
                rb_currently_open.setChecked(true);
            }
        }
        rb_Open_all_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isopen =true;
                    open=true;
                    rb_Open_all_day.setChecked(true);
                }
            }
        });
        rb_currently_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    open =false;
                    isopen =true;
                    rb_currently_open.setChecked(true);
                }
            }
        });

        // These views send their clicks to onClick, where the gun-type options change
        // typeSelection.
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

        // confirm and cancel first get this as their listener; both are then replaced by the
        // dedicated listeners set further down.
        TextView cancel = contentEmail.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView confirm = contentEmail.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        TextView tv_reset = contentEmail.findViewById(R.id.tv_reset);//重置
        tv_reset.setOnClickListener(this);

        gv_yysc = contentEmail.findViewById(R.id.gv_yysc);
        // Arrival-time grid; a tap reaches onItemChildClick's ll case, which sets
        // showAppointmenttime to the tapped position.
        parkinglockListAdapter = new ParkinglockListAdapter(getContext(), R.layout.item_parkinglock);
        gv_yysc.setAdapter(parkinglockListAdapter);
        parkinglockListAdapter.setData(ParkinglockList);
        parkinglockListAdapter.setOnItemChildClickListener(this);
        // Rebuilt with four options and nothing checked, so no mark shows even while
        // showAppointmenttime keeps an earlier choice.
        ParkinglockList.clear();
        Parkinglock = new String[]{"不限", "15分钟", "30分钟", "45分钟"};
        for (int i = 0; i < Parkinglock.length; i++) {
            AmountMoneyInfo amountMoneyInfo = new AmountMoneyInfo();
            amountMoneyInfo.isChecked = false;
            amountMoneyInfo.money = Parkinglock[i];
            ParkinglockList.add(amountMoneyInfo);
            parkinglockListAdapter.notifyDataSetChanged();
        }


        // Only cb_free writes back to its flag; cb_parking and cb_time are restored from isParking
        // and isTime, which only tv_reset assigns.
        cb_free.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isFree = b;
            }
        });
        cb_parking.setChecked(isParking);
        cb_free.setChecked(isFree);
        cb_time.setChecked(isTime);

        // Repaints the type and reservation-time options from the committed values, not the
        // pending ones.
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

        // From API 24 the height is set to the space below line_home: a 1920-pixel screen with the
        // line's bottom at 600 gives 1320. Older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            line_home.getGlobalVisibleRect(rect);
            int h = line_home.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(line_home, 0, 0);
        } else {
            popupWindow.showAsDropDown(line_home, 0, 0);
        }
        // Confirm reloads directly only when an arrival-time band was chosen. Setting each bar
        // checkbox to its flag fires that box's reload listener only if its state actually
        // changes, so a toggle made in the popup also triggers a request.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                LoadUtils.showWaitProgress(getContext(), "");

                if (showAppointmenttime!=200){
                    getSiteList();
                }

                if (isappointment){
                    cb_appointment.setChecked(true);
                }else {
                    cb_appointment.setChecked(false);
                }
                if (ishavefree){
                    cb_havefree.setChecked(true);
                }else {
                    cb_havefree.setChecked(false);
                }
                if (isparking){
                    cb_parkings.setChecked(true);
                }else {
                    cb_parkings.setChecked(false);
                }
                if (isopen){
                    cb_open_all_day.setChecked(true);
                }else {
                    cb_open_all_day.setChecked(false);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Selected options are blue with white text; unchecked options are white with grey text.
     */
    private void selected(TextView textView) {
        textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_screen_blue));
        textView.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private void unchecked(TextView textView) {
        // View.setBackground exists from API 16; below that only the text colour changes.
        if (Build.VERSION.SDK_INT >= 16) {
            textView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_screen_white));
        }
        textView.setTextColor(Color.parseColor("#757575"));
    }

    /**
     * Lists the three sort options. A tap checks only that entry, labels rb_newest with it, stores
     * its index in sortInt and requests the list again so the new order is applied to fresh data.
     */
    private void showSortPopup() {
        View contentEmail = View.inflate(getActivity(), R.layout.view_list_sort, null);
        popupWindow = new PopupWindow(contentEmail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ListView listView = contentEmail.findViewById(R.id.listView);
        LinearLayout ll_main = contentEmail.findViewById(R.id.ll_main);
        listView.setAdapter(new ListSortAdapter(getActivity(), sortList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ListSortInfo click = sortList.get(i);
                for (ListSortInfo listSortInfo : sortList) {
                    if (listSortInfo.equals(click)) {
                        rb_newest.setText(listSortInfo.name);
                        listSortInfo.isChecked = true;
                    } else {
                        listSortInfo.isChecked = false;
                    }
                }
                popupWindow.dismiss();
                sortInt = i;//0 是智能排序， 1是离我最近，2是价格最低
                isAdapter = true;
                // Drops site-list results still waiting in the handler's queue before the new
                // request goes out.
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(), "");
                getSiteList();
            }
        });
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            line_home.getGlobalVisibleRect(rect);
            int h = line_home.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(line_home, 0, 0);
        } else {
            popupWindow.showAsDropDown(line_home, 0, 0);
        }
    }

    /**
     * Distance popup bound to distanceInfoList. Tapping an option applies it at once; confirm
     * applies the current selection; any dismissal resets the marks to the committed choice.
     */
    private void showRegionPopup() {
        View contentEmail = View.inflate(getActivity(), R.layout.view_list_region, null);
        tv_distance = contentEmail.findViewById(R.id.tv_distance);
        GridView listView = contentEmail.findViewById(R.id.region_listView);
        RelativeLayout rl_main = contentEmail.findViewById(R.id.rl_main);
        TextView cancel = contentEmail.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        TextView confirm = contentEmail.findViewById(R.id.confirm);
        tv_distance.setOnClickListener(this);
        // A fresh adapter is bound to distanceInfoList on each opening, so the grid shows the
        // current isSelect marks.
        distanceAdpter = new DistanceAdpter(App.getInstance(), R.layout.item_distancetwo);
        administrationAdpter = new AdministrationAdpter(App.getInstance(), R.layout.item_distance);
        listView.setAdapter(distanceAdpter);
        distanceAdpter.setData(distanceInfoList);
        popupWindow = new PopupWindow(contentEmail, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Commits the selected entry into distanceInfo, then reloads with isAdapter on.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (DistanceInfo distanceInfo : distanceInfoList) {
                    if (distanceInfo.isSelect) {
                        HomePageFragmentTwo.this.distanceInfo = distanceInfo;
                    }
                }

                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(), "");
                getSiteList();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        distanceAdpter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Selects only entries with the tapped name, labels rb_recommend with it, commits
                // it and reloads straight away, so no confirm is needed.
                DistanceInfo click = distanceInfoList.get(position);

                for (DistanceInfo distanceInfo : distanceInfoList) {
                    distanceInfo.isSelect = click.name.equals(distanceInfo.name);
                    rb_recommend.setText(click.name);
                }
                distanceAdpter.setData(distanceInfoList);

                for (DistanceInfo distanceInfo : distanceInfoList) {
                    if (distanceInfo.isSelect) {
                        HomePageFragmentTwo.this.distanceInfo = distanceInfo;
                    }
                }
                isAdapter = true;
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getContext(), "");
                getSiteList();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // On any dismissal the selection goes back to the committed distanceInfo, or to 全市 if
        // nothing was committed, so filterDistance never reads an uncommitted choice.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                for (DistanceInfo distanceInfo : distanceInfoList) {
                    if (HomePageFragmentTwo.this.distanceInfo == null) {
                        distanceInfo.isSelect = distanceInfo.name.equals("全市");
                    } else {
                        distanceInfo.isSelect = distanceInfo.name.equals(HomePageFragmentTwo.this.distanceInfo.name);
                    }
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            line_home.getGlobalVisibleRect(rect);
            int h = line_home.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(line_home, 0, 0);
        } else {
            popupWindow.showAsDropDown(line_home, 0, 0);
        }
    }

    /**
     * Shared by the site list, the arrival-time grid and the booking grid; the child view id tells
     * which one was tapped.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        int viewId = childView.getId();
        switch (viewId) {
            case R.id.ll://停车锁
                // Toggles the tapped option and unchecks the rest. showAppointmenttime takes the
                // tapped position on every tap, including one that unchecks.
                AmountMoneyInfo checked = ParkinglockList.get(position);
                for (AmountMoneyInfo amountMoneyInfo : ParkinglockList) {
                    if (amountMoneyInfo == checked) {
                        if (amountMoneyInfo.isChecked == true) {
                            amountMoneyInfo.isChecked = false;
                        } else {
                            amountMoneyInfo.isChecked = true;
                        }
                    } else {
                        amountMoneyInfo.isChecked = false;
                    }
                    showAppointmenttime = position;
                }
                parkinglockListAdapter.notifyDataSetChanged();
                break;
            case R.id.rl_navigation://路线规划

                data = null;

                // Positions match the list the adapter was last given: priceList under sort 2,
                // distanceList otherwise. A distance of exactly 0 is treated as missing location
                // permission and opens this app's settings page.
                if ((sortInt == 2 ? priceList : distanceList).get(position).distance == 0) {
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
            case R.id.rl_reservation://搜索-预约
                // Remembers the tapped site in data, which SubmitAppointment sends as stationId,
                // then opens the booking dialog.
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
            case R.id.ll_reservationtwo:
                if (jsonReservationListtwo!=null){
                    try {
                        // Marks only the tapped option and copies its time and cost for
                        // submission. Errors such as an out-of-range position are printed and the
                        // tap is ignored.
                        JsonReservation.RuleTwoBean data = jsonReservationListtwo.get(position);
                        for (JsonReservation.RuleTwoBean ruleTwoBean : jsonReservationListtwo) {
                            if (ruleTwoBean == data) {
                                ruleTwoBean.isChecked = true;
                            } else {
                                ruleTwoBean.isChecked = false;
                            }
                        }
                        reservationAdapterTwop.notifyDataSetChanged();
                        reservationTimetwo = "" + data.getTime();
                        reservationCost="" + data.getCost();
                        Ischecked = jsonReservationListtwo.get(position).isChecked;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Site last chosen for navigation or booking; SubmitAppointment reads it while the booking
     * dialog is open.
     */
    SiteInfo data;
    //路线规划
    private void judgeCaution(SiteInfo data) {
        // Sites with stationRunType 4 first show a notice for 2000 ms, then close it and start
        // navigation; other sites start at once. The start is the app's stored location; the end
        // is the site, with x as latitude and y as longitude. A null location throws into the
        // catch, which shows a toast.
        if (data.stationRunType != null && data.stationRunType.equals("4")) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            // mHandler is created on the calling thread, so the delayed navigation runs on that
            // thread.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closedialog(dialogUtils);
                    NaviLatLng mNaviLatLng = App.getInstance().whereLocation;
                    try {
                        Intent policy_intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                        policy_intent.putExtra("startLa", mNaviLatLng.getLatitude());
                        policy_intent.putExtra("startLo", mNaviLatLng.getLongitude());
                        policy_intent.putExtra("endLa", Double.valueOf(data.x));
                        policy_intent.putExtra("endLo", Double.valueOf(data.y));
                        startActivity(policy_intent);
                        LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + mNaviLatLng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
                    } catch (Exception e) {
                        showToast("当前位置的数据为空，请稍后再试...");
                        e.printStackTrace();
                    }
                }
            }, 2000);
        } else {
            NaviLatLng mNaviLatLng = App.getInstance().whereLocation;
            try {
                Intent policy_intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                policy_intent.putExtra("startLa", mNaviLatLng.getLatitude());
                policy_intent.putExtra("startLo", mNaviLatLng.getLongitude());
                policy_intent.putExtra("endLa", Double.valueOf(data.x));
                policy_intent.putExtra("endLo", Double.valueOf(data.y));
                startActivity(policy_intent);
                LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + mNaviLatLng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
            } catch (Exception e) {
                showToast("当前位置的数据为空，请稍后再试...");
                e.printStackTrace();
            }
        }
    }

    /**
     * Bottom-anchored booking dialog. It relies on Reservation having already filled
     * jsonReservationListtwo and desc; with no options it shows tv_show and no grid.
     */
    private void getReservation(SiteInfo allsiteInfo) {
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_reservation_msg, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.popDownToTop);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_Reservationrule = view.findViewById(R.id.tv_Reservationrule);
        TextView tv_show = view.findViewById(R.id.tv_show);
        tv_Reservationrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules screen needs a login; logged-out users are sent to login instead.
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReservationRuleActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
            }
        });
        TextView tv_Rules = view.findViewById(R.id.tv_Rules);
        if (desc != null) {
            tv_Rules.setText("" + desc);
        }

        Button bt_ok = view.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubmitAppointment();
            }
        });
        Button bt_cancel = view.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        GridView gv_re = view.findViewById(R.id.gv_re);
        if (jsonReservationListtwo.size() == 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.GONE);
            reservationAdapterTwop = new ReservationAdapterTwo(getContext());
            reservationAdapterTwop.setData(jsonReservationListtwo);
            gv_re.setAdapter(reservationAdapterTwop);
            reservationAdapterTwop.setOnItemChildClickListener(this);
        }

    }

    //提交预约
    private void SubmitAppointment() {
        // reservationCost keeps its placeholder until a booking option is tapped; the login check
        // comes only after that.
        if(reservationCost.equals("未选择")){
            showToast("请先选择预约时间!");
        }else {
            if (App.getInstance().getToken() == null) {
                startActivity(new Intent(App.getInstance(), LoginActivity.class));
            } else {
                LoadUtils.showWaitProgress(getActivity(), "");
                JsonObject jsonObject = new JsonObject();
                HttpSocket ht = new HttpSocket();
                jsonObject.addProperty("token", App.getInstance().getToken());
                jsonObject.addProperty("sellerNo", Constants.SELLERNO);
                // data is the site stored when the booking dialog was opened from the list.
                jsonObject.addProperty("stationId", data.getID());
                jsonObject.addProperty("appointTime", reservationTimetwo);
                jsonObject.addProperty("waitCost", reservationCost);
                ht.setInterfaceName("addAppointBill").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("提交预约时间失败，请稍后再试!");
                        Utils.out("提交预约时间失败!", "");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("提交预约时间成功！", result);
                        if (result != null) {
                            Gson gson = new Gson();
                            JsonSubmitAppointment jsonReservation = gson.fromJson(result.trim().toString(), new TypeToken<JsonSubmitAppointment>() {
                            }.getType());
                            if (jsonReservation.getFailReason() == 0) {

                                LoadUtils.dissmissWaitProgress();

                                // Posts IsCharing with 2 so subscribers learn a booking is active,
                                // then closes the dialog on the UI thread and opens the booking
                                // details with the status and bill id.
                                EventBus.getDefault().post(new IsCharing("2"));//预约中

                                // Stops if the fragment has lost its activity, since both the
                                // dismiss and the details screen need one.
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
                                intent.putExtra("AppointStatusEnum", jsonReservation.getAppointBillDto().getAppointStatusEnum());//预约状态
                                intent.putExtra("appointBillId", "" + jsonReservation.getAppointBillDto().getId());//订单号
                                startActivity(intent);
                            } else {
                                // A refused booking shows the server's message and leaves the
                                // dialog open.
                                LoadUtils.dissmissWaitProgress();
                                showToast("" + jsonReservation.getMessage());
                            }
                        }
                    }
                }).star(ht);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops EventBus from delivering events to a fragment whose
        // views are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent event) {
        Areas info = event.getInfo();
        if (!info.isHome) {
            return;
        }
        bt_city.setText(info.name);
        cityName = info.name;

        // Every home-flagged row is deleted before the new one is inserted, leaving one home row.
        // The event's y is stored as x and its x as y.
        DaoSession daoSession = App.getInstance().daoSession;
        List<SelectedCityInfo> selectedCityInfos = daoSession.getSelectedCityInfoDao().loadAll();
        if (selectedCityInfos.size() > 0) {
            for (SelectedCityInfo selectedCityInfo : selectedCityInfos) {
                if (selectedCityInfo.getIsHome()) {
                    daoSession.delete(selectedCityInfo);
                }
            }
        }

        SelectedCityInfo selectedCityInfo = new SelectedCityInfo();
        selectedCityInfo.setX(info.y);
        selectedCityInfo.setY(info.x);
        selectedCityInfo.setIsHome(true);
        selectedCityInfo.setName(info.name);
        daoSession.insert(selectedCityInfo);
        // The banner, news and site list are reloaded for the new city.
        getDatas();
        getSiteList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getMsg();
    }

    /**
     * Sends the token, which is null when logged out, and shows the unread dot when a server
     * message id is not in the stored message table. With an empty table, the dot shows only if
     * there are reports and title was already set by an earlier pass.
     */
    private void getMsg() {
        HttpSocket socket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        socket.star(socket.setInterfaceName(RequestURL.querySellerMessage).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取消息失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取消息成功", result);
                if (result != null) {
                    try {
                        Gson gson = new Gson();
                        MessageInfo messageInfo = gson.fromJson(result, MessageInfo.class);
                        if (messageInfo.failReason == 0) {
                            ArrayList<MessageInfo.MessageReports> messageReportsList = messageInfo.messageReports;
                            DaoSession daoSession = App.getInstance().daoSession;
                            List<MessageDBInfo> messageDBInfoList = daoSession.getMessageDBInfoDao().loadAll();
                            if (messageDBInfoList.size() > 0) {
                                if (messageReportsList != null && messageReportsList.size() > 0) {
                                    for (MessageInfo.MessageReports messageReports : messageReportsList) {
                                        boolean isReport = false;
                                        for (MessageDBInfo messageDBInfo : messageDBInfoList) {
                                            // Each report is checked against every stored id;
                                            // every mismatch also copies title, content and
                                            // deadline from the first report, not from the report
                                            // being checked.
                                            if (messageDBInfo.getMsgId().equals(messageReports.id)) {
                                                isReport = true;
                                            } else {
                                                title = messageInfo.messageReports.get(0).title;
                                                content = messageInfo.messageReports.get(0).sellerMessage;
                                                time = messageInfo.messageReports.get(0).failureDate;
                                                // content must contain &: without it, s[1] throws,
                                                // the catch ends this pass, and the dot stays as it
                                                // was.
                                                String[] s = content.split("\\&");
                                                content01 = s[0];
                                                content02 = s[1];
                                            }
                                        }
                                        if (!isReport) {
                                            view_read.setVisibility(View.VISIBLE);
                                            String id = title;
                                        }
                                    }
                                }
                            } else {
                                if (messageReportsList != null && messageReportsList.size() > 0 && title != null) {
                                    view_read.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
    }

    /**
     * Shows the promotion dialog from the fields getMsg filled; both listener callbacks do
     * nothing.
     */
    private void getShowMsg() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showMsg(getContext(), "优惠活动!", "" + title, content01 + "\n" + content02, "截至时间:" + time, "知道了");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSave() {

            }
        });
    }
    /**
     * Closes a DialogUtils dialog, skipping a null instance.
     */
    private void closedialog(DialogUtils dialogUtils) {
        if (dialogUtils != null) {
            dialogUtils.dialogdismiss();
        }
    }

    /**
     * Opens the site details according to the tag from Utils.isAllTimeOpen: 0 or 3 opens at once;
     * 1 shows an upgrade notice and opens after 1500 ms with tag 1 in the extras; 2 shows the
     * opening hours and opens after 1500 ms. Any other tag does nothing. The row comes from
     * priceList or distanceList so that it matches the list on screen.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            // 列表显示的是筛选排序后的数据
            final SiteInfo finalData = sortInt == 2 ? priceList.get(position) : distanceList.get(position);
            final DialogUtils dialogUtils = new DialogUtils();
            if (finalData != null) {
                int type = Utils.isAllTimeOpen(finalData).tag;
                if (type == 0 || type ==3) {

                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(finalData.id));
                    bundle.putString("name", finalData.name);
                    bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);

                    Intent intentDetail = new Intent(getActivity(), SiteDetailActivity.class);
                    intentDetail.putExtras(bundle);
                    getActivity().startActivity(intentDetail);

                }
                else if (type == 1) {
                    dialogUtils.showDialogToast(getActivity(), "温馨提示", "站点升级中，请选择其他站点", "").show();
                    mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);

                            Intent intentDetail = new Intent(getActivity(), SiteDetailActivity.class);
                            intentDetail.putExtras(bundle);
                            getActivity().startActivity(intentDetail);
                            closedialog(dialogUtils);
                        }
                    }, 1500);
                } else if (type == 2) {
                    mHandler = new Handler();
                    dialogUtils.showDialogToast(getActivity(), "温馨提示", "未在站点运营开放时间", "运营时间为" + Utils.isAllTimeOpen(finalData).allopentime).show();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);

                            Intent intentDetail = new Intent(getActivity(), SiteDetailActivity.class);
                            intentDetail.putExtras(bundle);
                            getActivity().startActivity(intentDetail);
                            closedialog(dialogUtils);
                        }
                    }, 1500);
                }
            }
        } catch (Exception e) {
            // Errors such as a stale position or a missing activity are printed, and the tap is
            // ignored.
            e.printStackTrace();
        }
    }
}
