/*
 * Builds the home tab of the charging app: a 16:9 image banner, two promotion grids, a six-entry
 * shortcut grid and a city button, with a message badge and a pop-up for new notices. initData
 * wires the adapters and listeners and restores the saved home city; getNetworkRequest,
 * pull-to-refresh and city changes then call getDatas, whose response fills the three
 * DynamicsActivity lists that the banner and grid click handlers read by position. getMsg compares
 * server notices with the notice ids stored locally to decide on the red badge and the dialog.
 * EventBus subscription starts in initData and ends in onDestroyView, so both city and login
 * events reach this fragment only while its view exists.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.bumptech.glide.Glide;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.collect.activity.CollectionActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.adapter.AdvertiseAdapter;
import com.example.nzkjcdz.ui.home.adapter.FunctionAdapter;
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.BackEvent;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.msg.activity.MsgActivity;
import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomePageFragment extends BaseFragment implements BGAOnItemChildClickListener {

    /**
     * Search entry; tapping it opens SearchActivity from onClick.
     */
    @BindView(R.id.tv_list_key)
    TextView tv_list_key;

    /**
     * Shortcut grid filled from mFunctionList; its child clicks come back to this fragment's
     * onItemChildClick.
     */
    @BindView(R.id.gv_grid)
    NoScrollGridView mGridView;

    /**
     * Middle grid backed by dynamicsactivityHenghu through advertiseAdapter.
     */
    @BindView(R.id.gv_middle_advertisement)
    NoScrollGridView gvMiddle;

    @BindView(R.id.gv_shopping)
    GridView gvShopping;

    /**
     * Shows the current home city; tapping it opens the city picker flagged as a home-page choice.
     */
    @BindView(R.id.bt_city)
    Button bt_city;

    private FunctionAdapter adapter;

    /**
     * Holds only the shortcuts whose displayList flag is true, and the position a grid click
     * reports indexes straight into this list.
     */
    private ArrayList<FunctionInfo> mFunctionList = new ArrayList<>();

    /**
     * Top carousel; initBanner sets its height, image loader and click handling each time banner
     * data arrives.
     */
    @BindView(R.id.banner_notice)
    Banner bannerNotice;
    @BindView(R.id.banner_advertisement)
    Banner bannerAdvertisement;
    /**
     * Pull-to-refresh container; refresh reruns both network requests, and load-more is switched
     * off.
     */
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    //提示阅读消息红点
    @BindView(R.id.view_read)
    TextView view_read;

    /**
     * Notice fields shared between getMsg and getShowMsg; getMsg writes them while scanning server
     * reports and the dialog reads whatever they hold at that moment.
     */
    private List<OrderInfo.OrderItemInfo> orderItemInfos = new ArrayList<>();

    //用于接收通知消息的标题
    //用于接收通知消息的内容
    //用于接收通知消息 的到期时间
    private String title;
    private String content;
    private String time;

    int[] imageInt = {R.mipmap.home_icon1, R.mipmap.home_collection, R.mipmap.home_bill, R.mipmap.car_renting, R.mipmap.cooperation, R.mipmap.drive, R.mipmap.pile_building, R.mipmap.substitution, R.mipmap.home_icon4, R.mipmap.home_icon9, R.mipmap.home_icon10, R.mipmap.home_bill, R.mipmap.home_collection, R.mipmap.home_money, R.mipmap.home_icon5};

    /**
     * Icons for the six visible shortcuts, aligned by index with home_name2.
     */
    int[] imageInt1 = {R.mipmap.home_icon1,
            R.mipmap.home_collection,
            R.mipmap.home_bill,
            R.mipmap.car_renting,
            R.mipmap.cooperation,
            R.mipmap.drive};


    private String[] home_name = {"我要充电", "我的收藏", "我的订单", "买/租车", "合作咨询", "预约试驾", "预约建桩", "二手车置换", "联系客服"};
    private String[] home_name1 = {"我要充电", "我要停车", "常用站点", "路径规划", "联系客服", "我要租车", "抢险救助", "车辆保养", "绿色家园", "违章查询", "我的订单", "我的收藏", "我的账户", "联系客服"};
    /**
     * Labels used for the shortcut grid; index i here, imageInt1[i] and FunctionInfo id i all
     * describe the same entry that onItemChildClick dispatches on.
     */
    private String[] home_name2 = {"充电站", "我的收藏", "充值", "我的预约", "我的订单", "联系客服"};

    /**
     * Per-index visibility flags for the shortcut grid, filled in initData.
     */
    private boolean[] displayList;


    private InformationAdapter advertisementAdapter;
    private AdvertiseAdapter advertiseAdapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_page;
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        // Only indices 0 to 5 are true, so the loop below never reads home_name2 or imageInt1 past
        // their six entries even though it walks the nine-entry home_name range.
        displayList = new boolean[]{true, true, true, true, true, true, false, false, false, false, false, false, false, false, false};

        // Restores the saved home city from the local database; if more than one row is flagged as
        // home, the last one in load order ends up in cityName and on the button.
        List<SelectedCityInfo> cityInfoList = App.getInstance().daoSession.getSelectedCityInfoDao().loadAll();
        int count = cityInfoList.size();
        boolean isNull = true;
        if (count > 0) {
            for (SelectedCityInfo info : cityInfoList) {
                if (info.getIsHome()) {
                    cityName = info.getName();
                    bt_city.setText(cityName);
                    isNull = false;
                }
            }
        }

        // With no saved home city the button shows Guangzhou, matching the default value of
        // cityName that getDatas sends.
        if (isNull) {
            bt_city.setText("广州市");
        }
        scroll_view.smoothScrollTo(0, 20);
        // Each kept entry gets its loop index as id, so ids 0 to 5 line up with the branches in
        // onItemChildClick.
        for (int i = 0; i < home_name.length; i++) {
            if (displayList[i]) {
                mFunctionList.add(new FunctionInfo(home_name2[i], i, imageInt1[i], displayList[i]));
            }
        }

        adapter = new FunctionAdapter(getActivity(), R.layout.item_function);
        adapter.setData(mFunctionList);
        mGridView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);


        advertiseAdapter = new AdvertiseAdapter(getActivity(), R.layout.item_advertise);
        gvMiddle.setAdapter(advertiseAdapter);


        advertisementAdapter = new InformationAdapter(getActivity(), R.layout.item_advertisement);
        // The lower grid shows dynamicsactivityNewS; its click handler below reads the same list
        // by position, so both must stay in the order setData received.
        gv_advertisement.setAdapter(advertisementAdapter);

        advertisementAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // An item with a link opens the web event page; otherwise its single photo is
                // shown full screen.
                BroadcastInfo.DynamicsActivity info = dynamicsactivityNewS.get(position);
                if (info.linkpath != null) {
                    Intent intent = new Intent(App.getInstance(), EventActivity.class);
                    intent.putExtra("url", info.linkpath);
                    intent.putExtra("title", info.title);
                    startActivity(intent);
                } else {
                    ArrayList<String> image_urls = new ArrayList<>();
                    String imgurl = info.photopath;
                    image_urls.add(imgurl);
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", image_urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });

        advertiseAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Same link-or-picture choice as the lower grid, but reading the middle grid's
                // list.
                BroadcastInfo.DynamicsActivity info = dynamicsactivityHenghu.get(position);
                if (info.linkpath != null) {
                    Intent intent = new Intent(App.getInstance(), EventActivity.class);
                    intent.putExtra("url", info.linkpath);
                    intent.putExtra("title", info.title);
                    startActivity(intent);
                } else {
                    ArrayList<String> image_urls = new ArrayList<>();
                    String imgurl = info.photopath;
                    image_urls.add(imgurl);
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", image_urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        // Refresh fetches both banner data and notices; getDatas ends the refresh animation on
        // success or failure, while getMsg leaves it alone.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
                getMsg();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        getDatas();
        getMsg();
    }

    /**
     * The three promotion lists are cleared and refilled on each successful getDatas response,
     * then read by position from the click handlers; GuangGao feeds the carousel, Henghu the
     * middle grid and NewS the lower grid.
     */
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityGuangGao = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityHenghu = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityNewS = new ArrayList<>();
    /**
     * Sent as the address filter in getDatas and replaced by initData or onCityEvent.
     */
    private String cityName = "广州市";

    @BindView(R.id.gv_advertisement)
    NoScrollGridView gv_advertisement;

    /**
     * Requests the promotion content for the current city and distributes it to the carousel and
     * both grids.
     */
    private void getDatas() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject object = new JsonObject();
        // The nationwide choice is sent to the server as the country name instead of the picker
        // label.
        if (cityName.equals("全国")) {
            object.addProperty("address", "中国");
        } else {
            object.addProperty("address", cityName);
        }
        httpSocket.setInterfaceName(RequestURL.queryDynamicsActivity)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On failure the wait dialog is dismissed and the refresh header stops,
                        // with the view reference checked because the callback can arrive after
                        // the view is gone.
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("获首页轮播图失败", "");
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("获首页轮播图成功", s);
                        if (s != null && !s.equals("")) {
                            Gson gson = new Gson();
                            BroadcastInfo broadcastInfo = gson.fromJson(s, BroadcastInfo.class);
                            // failReason 0 is treated as success; any other value leaves the lists
                            // and views showing the previous data.
                            if (broadcastInfo.failReason == 0) {
                                ArrayList<String> imgUrls = new ArrayList<>();
                                ArrayList<String> imgUrlshenghu = new ArrayList<>();
                                dynamicsactivityGuangGao.clear();
                                // Carousel photo paths are used exactly as returned, while the two
                                // grid lists below get the server host prefixed to each path.
                                if (broadcastInfo.dynamicsactivityGuangGao != null && broadcastInfo.dynamicsactivityGuangGao.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity info : broadcastInfo.dynamicsactivityGuangGao) {
                                        imgUrls.add(info.photopath);
                                        dynamicsactivityGuangGao.add(info);
                                    }
                                }
                                dynamicsactivityHenghu.clear();
                                if (broadcastInfo.dynamicsactivityHenghu != null && broadcastInfo.dynamicsactivityHenghu.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity info : broadcastInfo.dynamicsactivityHenghu) {
                                        // The prefix is written back into the item, so the grid
                                        // and its full-screen picture view both use the absolute
                                        // URL.
                                        info.photopath = "http://" + RequestURL.URL + info.photopath;
                                        imgUrlshenghu.add(info.photopath);
                                        dynamicsactivityHenghu.add(info);
                                    }
                                }
                                dynamicsactivityNewS.clear();
                                if (broadcastInfo.dynamicsactivityNewS != null && broadcastInfo.dynamicsactivityNewS.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity info : broadcastInfo.dynamicsactivityNewS) {
                                        info.photopath = "http://" + RequestURL.URL + info.photopath;
                                        dynamicsactivityNewS.add(info);
                                    }
                                }

                                // Carousel images are rebuilt from the GuangGao paths; an empty
                                // list makes initBanner fall back to its placeholder entry.
                                initBanner(imgUrls);

                                advertiseAdapter.setData(dynamicsactivityHenghu);

                                advertisementAdapter.setData(dynamicsactivityNewS);
                            }
                        }
                        // The refresh header is closed whether or not the body parsed into usable
                        // data.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Configures and restarts the carousel for the given image list; it runs on each successful
     * getDatas response.
     */
    private void initBanner(ArrayList<String> imgUrls) {

        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        // The marker string stands in for an empty carousel so the banner still has one page, and
        // the click handler below recognises it and ignores taps.
        if (imgUrls.size() == 0) {
            imgUrls.add("resources");
        }
        // The click listener captures this list to know whether the banner is showing the
        // placeholder.
        final ArrayList<String> finalStationImages = imgUrls;
        // Height is set to 9/16 of screen width in dp, then scaled back to pixels; e.g. 1080 px at
        // density 3 gives 360 dp, 360/16 = 22.5, times 9 = 202.5 dp, and 202.5 × 3 = 607 px after
        // truncation.
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float density = dm.density;
        float width = dm.widthPixels / density;
        float rate = width / 16;
        float hei = rate * 9;
        ViewGroup.LayoutParams mLayoutParams = bannerNotice.getLayoutParams();
        mLayoutParams.height = (int) (hei * density);
        bannerNotice.setLayoutParams(mLayoutParams);
        bannerNotice.setBannerStyle(1);
        MyImageLoader imageLoader = new MyImageLoader();
        bannerNotice.setImageLoader(imageLoader);
        bannerNotice.setImages(imgUrls);
        bannerNotice.setBannerAnimation(Transformer.Default);
        bannerNotice.isAutoPlay(true);
        bannerNotice.setDelayTime(3000);
        bannerNotice.setIndicatorGravity(6);
        bannerNotice.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (finalStationImages.size() > 0) {
                    // 占位图不可点击
                    if (finalStationImages.get(0).equals("resources")) {
                        return;
                    }
                    // Banner position indexes dynamicsactivityGuangGao, which holds the same items
                    // in the same order as imgUrls when real images are shown.
                    BroadcastInfo.DynamicsActivity info = dynamicsactivityGuangGao.get(position);
                    if (info.linkpath != null) {
                        Intent intent = new Intent(App.getInstance(), EventActivity.class);
                        intent.putExtra("url", info.linkpath);
                        intent.putExtra("title", info.title);
                        startActivity(intent);
                    } else {
                        ArrayList<String> image_urls = new ArrayList<>();
                        String imgurl = info.photopath;
                        Utils.out("photopath", imgurl);
                        image_urls.add(imgurl);
                        Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                        intent.putStringArrayListExtra("image_urls", image_urls);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }
            }
        });
        bannerNotice.start();
    }

    @Override
    @OnClick({R.id.iv_notice, R.id.bt_city, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.tv_list_key})
    public void onClick(View view) {
        // Routes header taps: search, message list, city picker, and the four ll_ blocks that all
        // go to UnrealizedActivity.
        switch (view.getId()) {
            case R.id.tv_list_key:
                Intent intent3 = new Intent(App.getInstance(), SearchActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_notice:
                // Opening the message list hides the unread badge right away, before any new
                // getMsg result.
                view_read.setVisibility(View.GONE);
                Intent intent1 = new Intent(App.getInstance(), MsgActivity.class);
                startActivity(intent1);
                break;
            case R.id.bt_city:
                Intent intent2 = new Intent(App.getInstance(), CityPickerActivity.class);
                // The isHome extra marks the pick as a home-page choice; onCityEvent ignores city
                // events whose area lacks that flag.
                intent2.putExtra("isHome", true);
                startActivity(intent2);
                break;
            case R.id.ll_1:
            case R.id.ll_2:
            case R.id.ll_3:
            case R.id.ll_4:
                Intent intent = new Intent(App.getInstance(), UnrealizedActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.ll_function:
                FunctionInfo functionInfo = mFunctionList.get(position);
                if (functionInfo.getId() == 0) {
                    // Charging is handled by whoever subscribes to BackEvent; the value 1 is
                    // passed through as given.
                    EventBus.getDefault().post(new BackEvent(1));
                } else if (functionInfo.getId() == 1) {
                    if (App.getInstance().getToken() != null)
                        startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                    else
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else if (functionInfo.getId() == 2) {
                    if (App.getInstance().getToken() != null) {
                        PersonInfo personInfo = App.getInstance().getPersonInfo();
                        // With a token but no cached PersonInfo, the tap does nothing.
                        if (personInfo != null) {
                            // Fleet members, either flagged izLeaguer or of memberType 2, get a
                            // toast instead of the top-up screen.
                            if (personInfo.izLeaguer || personInfo.memberType == 2) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("车队会员无需充值");
                                    }
                                });
                                return;
                            } else {
                                startActivity(new Intent(App.getInstance(), PayActivity.class));
                            }
                        }
                    } else
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else if (functionInfo.getId() == 3) {
                    if (App.getInstance().getToken() != null)
                        startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                    else
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else if (functionInfo.getId() == 4) {
                    if (App.getInstance().getToken() != null)
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                    else
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else if (functionInfo.getId() == 5) {
                    startActivity(new Intent(getActivity(), KfActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registration in initData, so a recreated view registers
        // again without a duplicate subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives city choices on the main thread, updates the button and database, then reloads
     * promotions for that city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent event) {
        Areas info = event.getInfo();
        // Events from pickers opened elsewhere carry isHome false and leave this page unchanged.
        if (!info.isHome) {
            return;
        }
        bt_city.setText(info.name);
        cityName = info.name;
        //首页选择
        DaoSession daoSession = App.getInstance().daoSession;

        // Every stored home-flagged row is deleted before the new one is inserted, so initData
        // finds a single home city afterwards.
        List<SelectedCityInfo> cityInfoList = daoSession.getSelectedCityInfoDao().loadAll();
        if (cityInfoList.size() > 0) {
            for (SelectedCityInfo info1 : cityInfoList) {
                if (info1.getIsHome()) {
                    daoSession.delete(info1);
                }
            }
        }

        SelectedCityInfo itemInfo = new SelectedCityInfo();
        // Coordinates are copied from the event's Areas into the stored row as written here, with
        // x and y crossed.
        itemInfo.setX(info.y);
        itemInfo.setY(info.x);
        itemInfo.setIsHome(true);
        itemInfo.setName(info.name);
        daoSession.insert(itemInfo);

        // Only promotions are refetched; notices stay as they were.
        getDatas();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getMsg();
    }

    /**
     * 系统消息
     */
    private void getMsg() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        httpSocket.star(httpSocket.setInterfaceName(RequestURL.querySellerMessage).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取消息失败", "");
            }

            @Override
            public void onPostResponse(String s) {
                Utils.out("获取消息成功", s);
                if (s == null) {
                    return;
                }
                try {
                    // Parsing runs inside the try so a malformed body is only logged instead of
                    // crashing the callback.
                    MessageInfo messageInfo = new Gson().fromJson(s, MessageInfo.class);
                    if (messageInfo.failReason == 0) {
                        ArrayList<MessageInfo.MessageReports> reportsList = messageInfo.messageReports;
                        List<MessageDBInfo> messageDBInfoList = App.getInstance().daoSession.getMessageDBInfoDao().loadAll();
                        // When notice ids are already stored locally, each report is checked
                        // against them and the first report with no matching id triggers the
                        // badge.
                        if (messageDBInfoList.size() > 0) {
                            boolean isNo;
                            if (reportsList != null && reportsList.size() > 0) {
                                for (MessageInfo.MessageReports reports : reportsList) {
                                    isNo = false;
                                    // isNo turns true once any stored id equals the report id; the
                                    // notice fields take this report's text whenever a stored row
                                    // has a different id.
                                    for (MessageDBInfo dbInfo : messageDBInfoList) {
                                        if (dbInfo.getMsgId().equals(reports.id)) {
                                            isNo = true;
                                        } else {
                                            title = reports.title;
                                            content = reports.sellerMessage;
                                            time = reports.failureDate;
                                        }
                                    }
                                    // On the first unmatched report the badge is shown, the dialog
                                    // opens if all three fields are set, and scanning stops.
                                    if (!isNo) {
                                        view_read.setVisibility(View.VISIBLE);
                                        if (title != null && content != null && time != null) {
                                            getShowMsg();
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With nothing stored locally, any report at all shows the badge; the
                            // dialog then depends on fields left by an earlier response, since
                            // this branch does not set them.
                            if (reportsList != null && reportsList.size() > 0) {
                                view_read.setVisibility(View.VISIBLE);
                                if (title != null && content != null && time != null) {
                                    getShowMsg();
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 处理系统消息弹窗
     */
    private void getShowMsg() {
        DialogUtils dialogUtils = new DialogUtils();
        // The empty-string concatenations turn the fields into text; the caller checks all three
        // for null first.
        dialogUtils.showMsg(getContext(), "优惠活动!", "" + title, content + "", "截至时间:" + time, "知道了");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {

            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     *自定义圆角的ImageView
     */
    @SuppressLint("AppCompatCustomView")
    public class RoundImageView extends ImageView {

        /**
         * Cached in onLayout so onDraw can build the clip path without re-reading the view size.
         */
        float width, height;

        public RoundImageView(Context context) {
            this(context, null);
        }

        public RoundImageView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            {
                // Below API 18 the view draws through a software layer, since hardware-accelerated
                // canvases there do not support clipPath.
                if (Build.VERSION.SDK_INT < 18) {
                    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            width = this.getWidth();
            height = this.getHeight();
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // Views 20 px or smaller in either direction are drawn without clipping, because the
            // corner arcs would not fit.
            if (width > 20 && height > 20) {
                float arc = 20;
                // Straight edges stop 20 px short of each corner, and a quadratic curve with the
                // true corner as its control point joins them, giving the rounded outline.
                Path clipPath = new Path();
                clipPath.moveTo(arc, 0);
                clipPath.lineTo(width - arc, 0);
                clipPath.quadTo(width, 0, width, arc);
                clipPath.lineTo(width, height - arc);
                clipPath.quadTo(width, height, width - arc, height);
                clipPath.lineTo(arc, height);
                clipPath.quadTo(0, height, 0, height - arc);
                clipPath.lineTo(0, arc);
                clipPath.quadTo(0, 0, arc, 0);
                canvas.clipPath(clipPath);
            }
            super.onDraw(canvas);
        }
    }


    /**
     * 自定义轮播图切换的圆角
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide takes the path object as given, so both the URL strings and the placeholder
            // marker pass through here unchanged.
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            // Returning the rounded view here gives every carousel page the clipped corners.
            ImageView imageView = new RoundImageView(context);
            return imageView;
        }
    }


}
