package com.example.nzkjcdz.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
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
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.BackEvent;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.home.event.Switch;
import com.example.nzkjcdz.ui.home.util.DisplayUtils;
import com.example.nzkjcdz.ui.home.util.MyScrollView;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.msg.activity.MsgActivity;
import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.NoScrollGridView;
import com.github.easyguide.EasyGuideManager;
import com.github.easyguide.client.ILayerController;
import com.github.easyguide.layer.AbsGuideLayer;
import com.github.easyguide.layer.CommonGuideLayer;
import com.github.easyguide.layer.Location;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragmentTest extends BaseFragment implements BGAOnItemChildClickListener, View.OnClickListener {

    private ArrayList<FunctionInfo> mFunctionList = new ArrayList<>();

    @BindView(R.id.tv_list_key)
    TextView tv_list_key;

    @BindView(R.id.bt_city)
    Button bt_city;

    @BindView(R.id.rl_charging)
    RelativeLayout rl_charging;

    private String cityName = "广州市";

    @BindView(R.id.rl_recharge)
    RelativeLayout rl_recharge;

    @BindView(R.id.rl_order)
    RelativeLayout rl_order;

    @BindView(R.id.rl_service)
    RelativeLayout rl_service;

    @BindView(R.id.rl_collect)
    RelativeLayout rl_collect;

    @BindView(R.id.rl_subscribe)
    RelativeLayout rl_subscribe;

    @BindView(R.id.gv_advertisement)
    NoScrollGridView gv_advertisement;

    private InformationAdapter advertisementAdapter;

    @BindView(R.id.banner_notice)
    Banner bannerNotice;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.ll_ss)
    LinearLayout ll_ss;

    @BindView(R.id.view_read)
    TextView view_read;

    @BindView(R.id.scroll_view)
    MyScrollView scroll_view;

    @BindView(R.id.ll_sss)
    LinearLayout ll_sss;

    @BindView(R.id.view)
    View view;
    private String time;
    private String title;
    private String content;
    private String content01;
    private String content02;

    private long mLastClickTime = 0;
    //1秒内不可重复点击
    public static final long TIME_INTERVAL = 1000;

    private long nowTime;

    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityGuangGao = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityHenghu = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityNewS = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hometest_page;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        NewbieGuide.with(getActivity())//传入activity
                .setLabel("guide1")//设置引导层标示区分多个引导层，不传入标识只会展示一个。
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(rl_charging, new RelativeGuide(R.layout.guide1, Gravity.BOTTOM, 0))
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        EventBus.getDefault().post(new Switch("0"));
                        EventBus.getDefault().post(new IsCharing("110"));
                    }
                })//设置监听
                .show();
        //注册
        EventBus.getDefault().register(this);

        //默认城市设置，查询主页城市
        List<SelectedCityInfo> list = App.getInstance().daoSession.getSelectedCityInfoDao().loadAll();
        boolean noMain = true;
        if (list.size() > 0) {
            for (SelectedCityInfo selected : list) {
                if (selected.getIsHome()) {
                    cityName = selected.getName();
                    bt_city.setText(cityName);
                    noMain = false;
                }
            }
        }
        if (noMain) bt_city.setText("广州市");

        advertisementAdapter = new InformationAdapter(getActivity(), R.layout.item_advertisement);
        gv_advertisement.setAdapter(advertisementAdapter);
        advertisementAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                BroadcastInfo.DynamicsActivity activity = dynamicsactivityNewS.get(position);
                if (activity.linkpath != null) {
                    Intent intent = new Intent(App.getInstance(), EventActivity.class);
                    intent.putExtra("url", activity.linkpath);
                    intent.putExtra("title", activity.title);
                    startActivity(intent);
                } else {
                    ArrayList<String> photo = new ArrayList<>();
                    photo.add(activity.photopath);
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", photo);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
                getMsg();
            }
        });

        /**
         * 监听scrollview滚动的距离
         */
        scroll_view.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int pp = px2dp(getContext(), scrollY);
                if (pp > 25) {
                    ll_ss.setBackgroundResource(R.drawable.shape_main_bg);
                    view.setBackgroundResource(R.drawable.shape_main_bg);
                    ll_sss.setBackgroundResource(R.drawable.shape_bg_ed);
                } else {
                    ll_ss.setBackgroundColor(0);
                    view.setBackgroundColor(0);
                    ll_sss.setBackgroundResource(R.drawable.ss_bg);
                }
            }
        });
    }

    private String getTimes(Date date) {
        //可以方便地修改日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String times = sdf.format(date);
        return times;
    }

    //显示引导层
    private void showNextKnownTipView() {
        //显示预览第一页
        EasyGuideManager guide = new EasyGuideManager(getActivity());
        guide.addLayer(getLayer0());
        guide.show();
    }

    private AbsGuideLayer getLayer0() {
        CommonGuideLayer layer = new CommonGuideLayer(getActivity())
                .addHighlightTarget(rl_charging)
                .withExtraView(LayoutInflater.from(getActivity()).inflate(R.layout.layer_multi_0, null),
                        0, (int) DisplayUtils.dp2px(getActivity(), 25), Location.TO_BOTTOM, Location.ALIGN_RIGHT)
                .addHighlightTarget(rl_charging)
                .withExtraView(LayoutInflater.from(getActivity()).inflate(R.layout.layer_multi_1, null),
                        0, 0, Location.TO_TOP);
        //设置高亮布局点击监听，点击后进入下一步
        layer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
            @Override
            public void onClick(int highlightIndex, @NonNull ILayerController controller) {
                switch (highlightIndex) {
                    case 0:
                        controller.goNext();
                        break;
                    case 1:
                        controller.goNext();
                        break;
                    default:
                        controller.goNext();
                        break;
                }
            }
        });
        //绘制圆角高亮区域
        layer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {
            @Override
            public void onDraw(int highlightIndex, @NonNull Rect rectF, @NonNull Canvas canvas, @NonNull Paint paint) {
                //回调中可以绘制一些后续的东西，如绘制箭头，绘制提示文字等。
                canvas.drawRoundRect(new RectF(rectF), 10, 10, paint);
            }
        });
        return layer;
    }


    @Override
    protected void getNetworkRequest() {
        getDatas();
        getMsg();
    }

    private void getDatas() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        if (cityName.equals("全国")) {
            jsonObject.addProperty("address", "中国");
        } else {
            jsonObject.addProperty("address", cityName);
        }
        System.out.print("cityName" + cityName);
        httpSocket.setInterfaceName(RequestURL.queryDynamicsActivity)//设置接口名称
                .setContentJson(jsonObject.toString())//设置json数据
                .setPostCallback(new HttpSocket.SocketPostCallback() {//设置接口回调
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        //接口请求失败
                        Utils.out("获首页轮播图失败", "");

                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishRefresh(false);//传入false表示刷新失败
                        }

                        ll_ss.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("获首页轮播图成功", result);
                        //接口请求成功
                        if (result != null && !result.equals("")) {
                            ll_ss.setVisibility(View.VISIBLE);
                            BroadcastInfo info = new Gson().fromJson(result, BroadcastInfo.class);
                            //成功
                            if (info.failReason == 0) {
                                ArrayList<String> imagelist = new ArrayList<>();
                                ArrayList<String> imagelist1 = new ArrayList<>();
                                dynamicsactivityGuangGao.clear();
                                if (info.dynamicsactivityGuangGao != null && info.dynamicsactivityGuangGao.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity activity : info.dynamicsactivityGuangGao) {
                                        if (activity.photopath.contains("http://")){
                                            imagelist.add(activity.photopath);
                                        }else{
                                            activity.photopath = "http://" + RequestURL.URL + activity.photopath;
                                            imagelist.add(activity.photopath);
                                        }
                                        dynamicsactivityGuangGao.add(activity);
                                    }
                                }
                                dynamicsactivityHenghu.clear();
                                if (info.dynamicsactivityHenghu != null && info.dynamicsactivityHenghu.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity activity : info.dynamicsactivityHenghu) {
                                        activity.photopath = "http://" + RequestURL.URL + activity.photopath;
                                        imagelist1.add(activity.photopath);
                                        dynamicsactivityHenghu.add(activity);
                                    }
                                }
                                dynamicsactivityNewS.clear();
                                if (info.dynamicsactivityNewS != null && info.dynamicsactivityNewS.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity activity : info.dynamicsactivityNewS) {
                                        dynamicsactivityNewS.add(activity);
                                    }
                                }
                                initBanner(imagelist);
                                advertisementAdapter.setData(dynamicsactivityNewS);
                            } else if (info.failReason == 40102) {
                                //清除用户状态并弹窗提示
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            }
                        }
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }

                    }
                })
                .star(httpSocket);
    }

    private void initBanner(ArrayList<String> imagelist) {
        if (imagelist == null) {
            imagelist = new ArrayList<>();
        }
        if (imagelist.size() == 0) {
            imagelist.add("resources");
        }
        bannerNotice.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerNotice.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                if (path != null) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getNormalOptions());
                }
            }
        });
        bannerNotice.setImages(imagelist);
        bannerNotice.setBannerAnimation(Transformer.Default);
        bannerNotice.isAutoPlay(true);
        bannerNotice.setDelayTime(3000);
        bannerNotice.setIndicatorGravity(BannerConfig.CENTER);
        ArrayList<String> finalStationImages = imagelist;
        //banner设置方法全部调用完毕时最后调用
        bannerNotice.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (finalStationImages.size() > 0 && !finalStationImages.get(0).equals("resources")) {
                    BroadcastInfo.DynamicsActivity activity = dynamicsactivityGuangGao.get(position);
                    if (activity.linkpath != null) {
                        Intent intent = new Intent(App.getInstance(), EventActivity.class);
                        intent.putExtra("url", activity.linkpath);
                        intent.putExtra("title", activity.title);
                        startActivity(intent);
                    } else {
                        ArrayList<String> photo = new ArrayList<>();
                        String photopath = activity.photopath;
                        Utils.out("photopath", photopath);
                        photo.add(photopath);
                        Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                        intent.putStringArrayListExtra("image_urls", photo);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }

                }
            }
        });
        bannerNotice.start();
    }

    @OnClick({R.id.tv_list_key, R.id.bt_city, R.id.iv_notice, R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.rl_charging, R.id.rl_recharge
            , R.id.rl_service, R.id.rl_collect, R.id.rl_order, R.id.rl_subscribe})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_list_key:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent = new Intent(App.getInstance(), SearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt_city:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent = new Intent(App.getInstance(), CityPickerActivity.class);
                    intent.putExtra("isHome", true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_notice:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    view_read.setVisibility(View.GONE);
                    Intent intent = new Intent(App.getInstance(), MsgActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.ll_1:
            case R.id.ll_2:
            case R.id.ll_3:
            case R.id.ll_4:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_charging:
                EventBus.getDefault().post(new Switch("0"));
                break;
            case R.id.rl_recharge:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        PersonInfo personInfo = App.getInstance().getPersonInfo();
                        if (personInfo != null) {
                            if (personInfo.izLeaguer || personInfo.memberType == 2) {
                                showToast("车队会员无需充值");
                                break;
                            }
                            Intent intent = new Intent(App.getInstance(), PayActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.rl_service:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(getActivity(), KfActivity.class));
                }
                break;
            case R.id.rl_collect://收藏
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        Intent intent = new Intent(App.getInstance(), CollectionActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_order:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        Intent intent = new Intent(App.getInstance(), OrderActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.rl_subscribe://预约
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        Intent intent = new Intent(App.getInstance(), MyBespeakActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }



    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        //一级功能列表
        if (childView.getId() == R.id.ll_function) {
            FunctionInfo functionInfo = mFunctionList.get(position);
            if (functionInfo.getId() == 0) {//充电
                EventBus.getDefault().post(new BackEvent(1));
            } else if (functionInfo.getId() == 1) {
                if (App.getInstance().getToken() != null) {
                    //收藏
                    Intent intent = new Intent(App.getInstance(), CollectionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                }
            } else if (functionInfo.getId() == 2) {//充值
                if (App.getInstance().getToken() != null) {
                    PersonInfo personInfo = App.getInstance().getPersonInfo();
                    if (personInfo != null) {
                        if (personInfo.izLeaguer || personInfo.memberType == 2) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("车队会员无需充值");
                                }
                            });
                        } else {
                            Intent intent = new Intent(App.getInstance(), PayActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                }
            } else if (functionInfo.getId() == 3) {//预约
                if (App.getInstance().getToken() != null) {
                    Intent intent = new Intent(App.getInstance(), MyBespeakActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                }
            } else if (functionInfo.getId() == 4) {//订单
                if (App.getInstance().getToken() != null) {
                    Intent intent = new Intent(App.getInstance(), OrderActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                }
            } else if (functionInfo.getId() == 5) {
                Intent intent = new Intent(getActivity(), KfActivity.class);
                startActivity(intent);
            }

        }

    }

    @Override
    public void onDestroyView() {
        //反注册
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityEvent(CityEvent cityEvent) {
        Areas info = cityEvent.getInfo();
        if (info.isHome == false) {
            return;
        }

        bt_city.setText(info.name);
        cityName = info.name;

        DaoSession daoSession = App.getInstance().daoSession;
        List<SelectedCityInfo> list = daoSession.getSelectedCityInfoDao().loadAll();
        if (list.size() > 0) {
            for (SelectedCityInfo selected : list) {
                if (selected.getIsHome()) {
                    daoSession.delete(selected);
                }
            }
        }
        SelectedCityInfo selectedCityInfo = new SelectedCityInfo();
        selectedCityInfo.setX(info.y);
        selectedCityInfo.setY(info.x);
        selectedCityInfo.setIsHome(true);
        selectedCityInfo.setName(info.name);
        daoSession.insert(selectedCityInfo);

        getDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        getMsg();
    }

    private void getMsg() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());

        httpSocket.setInterfaceName(RequestURL.querySellerMessage)//设置接口名称
                .setContentJson(jsonObject.toString())//设置json数据
                .setPostCallback(new HttpSocket.SocketPostCallback() {//设置接口回调
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取消息失败", "");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("获取消息成功", result);
                        if (result != null) {
                            try {
                                MessageInfo info = new Gson().fromJson(result, MessageInfo.class);
                                if (info.failReason == 0) {
                                    ArrayList<MessageInfo.MessageReports> messageReportses = info.messageReports;
                                    List<MessageDBInfo> messageInfoList = App.getInstance().daoSession.getMessageDBInfoDao().loadAll();
                                    if (messageInfoList.size() > 0) {
                                        if (messageReportses != null && messageReportses.size() > 0) {
                                            for (MessageInfo.MessageReports report : messageReportses) {
                                                boolean noShow = false;
                                                for (MessageDBInfo stored : messageInfoList) {
                                                    if (stored.getMsgId().equals(report.id)) {
                                                        noShow = true;
                                                    } else {
                                                        title = info.messageReports.get(0).title;
                                                        content = info.messageReports.get(0).sellerMessage;
                                                        time = info.messageReports.get(0).failureDate;
                                                        String[] split = content.split("\\&");
                                                        content01 = split[0];
                                                        content02 = split[1];

                                                    }
                                                }
                                                if (!noShow) {
                                                    //未读消息
                                                    view_read.setVisibility(View.VISIBLE);
                                                    if (title != null) {
                                                    }

                                                }
                                            }
                                        }
                                    } else {
                                        if (messageReportses != null && messageReportses.size() > 0) {
                                            //未读消息
                                            view_read.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }


    private void getShowMsg() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showMsg(getContext(), "优惠活动!", title+"", content01 + "\n" + content02, "截至时间:" + time, "知道了");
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
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp(像素)
     * <p>
     * 屏幕密度 变向比 ：dpi（每英寸所拥有的像素数）
     * 160 dpi屏幕的某元素1:1成比例显示
     * 240 dpi屏幕的某元素1.5:1
     * 320 dpi 2:1
     */
    public static int px2dp(Context context, float px) {
        final float density = context.getResources().getDisplayMetrics().density;
        //加0.5四舍五入
        return (int) (px / density + 0.5f);

    }


}
