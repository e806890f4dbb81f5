/*
 * Shows one charging station's details, lets the user reserve a charging slot, toggle the station
 * as a favourite and start navigation to it. initData takes the station name and id from the
 * hosting activity's intent, registers with EventBus and builds a two-page tab pager.
 * getNetworkRequest preloads the reservation slots into jsonReservationListtwo and desc. The
 * header views fill only when a StakeEvent delivers a SiteDetailInfo, which is stored in
 * mSiteDetailInfo and read later by the navigation, collection and banner code. Reserving runs in
 * order: the dialog lists the preloaded slots, a tapped slot sets reservationTimetwo and
 * reservationCost, and confirm submits them through Gorenew.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapter;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.JsonSubmitAppointment;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Receives grid item-child clicks from the reservation dialog's adapter through onItemChildClick;
 * onRVItemClick is required by the second interface and does nothing.
 */
public class SiteTwoFragment extends BaseFragment implements BGAOnItemChildClickListener, BGAOnRVItemClickListener {
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_site_names)
    TextView tv_site_names;
    @BindView(R.id.totalcount)
    TextView totalcount;
    @BindView(R.id.tv_fast_number)
    TextView tv_fast_number;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.rl_Reservation)
    RelativeLayout rl_Reservation;
    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    @BindView(R.id.btn_site_collection)
    Button mBtnSiteCollection;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_reservation)
    TextView tv_reservation;
    @BindView(R.id.piletotalcount)
    TextView piletotalcount;
    /**
     * Tab titles; their order must match mFragment, because the pager adapter looks up both by the
     * same position.
     */
    private List<String> mTitle;
    private List<Fragment> mFragment;
    /**
     * Null until the first StakeEvent arrives, so every click handler that reads it must check for
     * null first or run only after that event.
     */
    private SiteDetailInfo mSiteDetailInfo;
    private String siteName;
    /**
     * Taken from the intent extra "siteId" and sent as the station id for reservations and as
     * collectTypeId for the favourite requests.
     */
    private String siteId;
    /**
     * Time of the slot last tapped in the dialog, as a string; it is sent as appointTime and is
     * only set together with reservationCost.
     */
    private String reservationTimetwo;
    /**
     * Reservation rule text from the slot response; when it is null the dialog keeps the layout's
     * default rule text.
     */
    private String desc;
    private ReservationAdapterTwo reservationAdapterTwop;
    /**
     * Kept in a field so the asynchronous submit callback can dismiss the dialog that is currently
     * showing; each reservation click replaces it.
     */
    private Dialog dialog;
    private Window window;
    /**
     * Shared by ReservationTime, which refills it, by the dialog adapter, which displays it, and
     * by onItemChildClick, which marks one entry as checked. The checked flags live on the beans
     * themselves, so a selection survives closing and reopening the dialog.
     */
    private List<JsonReservation.RuleTwoBean> jsonReservationListtwo = new ArrayList<>();
    private ReservationAdapter reservationAdapter;
    private String reservationCost = "未选择";//预约金额
    private int id;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragmenttwo_site;
    }

    @Override
    protected void initData() {
        //注册Eventbus
        EventBus.getDefault().register(this);

        // Both extras may be null if the launching activity did not set them; siteId then goes
        // into the requests as null.
        siteName = getActivity().getIntent().getStringExtra("name");
        siteId = getActivity().getIntent().getStringExtra("siteId");
        tv_site_name.setText(siteName);
        // The pager is built here rather than after the network data arrives, so both tabs exist
        // before any StakeEvent comes in.
        initTabVp();
    }

    @Override
    protected void getNetworkRequest() {
        // Loads the slots ahead of time so the reservation dialog can fill its grid immediately,
        // without a request of its own.
        ReservationTime();
    }

//----------------------------------------------预约部分
    private void ReservationTime() {
        // Posts appointTime with the token and seller number. On success the slot list is replaced
        // with the response's ruleTwo entries and desc is updated. If the response has a non-zero
        // failReason, the list is left empty.
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("sellerNo", Constants.SELLERNO);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("appointTime")
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("网络异常,请检查网络后重试！");
                        Utils.out("获取预约时间失败!", "");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("获取预约时间成功！", s);
                        // The wait dialog is dismissed on both outcomes so that no spinner stays
                        // on screen.
                        LoadUtils.dissmissWaitProgress();
                        if (s != null) {
                            JsonReservation jsonReservation = new Gson().fromJson(s.trim().toString(), new TypeToken<JsonReservation>() {
                            }.getType());
                            // The list is cleared before failReason is checked, so a failed reply
                            // empties the slots instead of keeping the old ones.
                            jsonReservationListtwo.clear();
                            if (jsonReservation.getFailReason() == 0) {
                                // Entries are added into the existing list object instead of
                                // replacing it, because the dialog adapter may already hold a
                                // reference to this list.
                                for (JsonReservation.RuleTwoBean ruletwo : jsonReservation.getRuleTwo()) {
                                    jsonReservationListtwo.add(ruletwo);
                                }
                                desc = jsonReservation.getDesc();
                            }
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Title index 0 pairs with SiteDetailsFragment and title index 1 with SiteElectricFragment123;
     * the two lists must grow together.
     */
    private void initTabVp() {
        mTitle = new ArrayList<>();
        mTitle.add("电站详情");

        mTitle.add("电桩信息");


        mFragment = new ArrayList<>();
        mFragment.add(new SiteDetailsFragment());

        mFragment.add(new SiteElectricFragment123());
        //设置缓存的长度
        viewPager.setOffscreenPageLimit(mFragment.size());
        // The adapter returns the same pre-built fragment instances, looked up by position in
        // mFragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // The tabs take their labels from getPageTitle, so the tab text comes from mTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Every login-gated branch treats a null token as not logged in and opens LoginActivity
     * instead of performing the action.
     */
    @OnClick({R.id.btn_back, R.id.btn_site_share, R.id.btn_site_collection, R.id.tv_distance, R.id.rl_kf, R.id.rl_Reservation, R.id.rl_scan})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_distance://导航
                // Navigation does nothing until station details have arrived, because the
                // destination coordinates come from mSiteDetailInfo.
                if (mSiteDetailInfo != null) {
                    judgeCaution(mSiteDetailInfo);
                }
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.btn_site_collection://登陆判断
                if (App.getInstance().getToken() == null) {//登陆判断
                    showToast("您当前未登录,请先登录!");
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    return;
                }
                if (mSiteDetailInfo != null) {
                    // isCollected "0" means the station is already a favourite, so the tap removes
                    // it. Any other value, including null, adds it. The two callbacks keep this
                    // meaning by writing "0" after collecting and "1" after cancelling.
                    String isCollected = mSiteDetailInfo.isCollected;
                    if (isCollected != null) {
                        if (isCollected.equals("0")) {
                            cancelCollect();
                        } else {
                            commitCollection();
                        }
                    } else {
                        commitCollection();
                    }
                }
                break;
            case R.id.rl_kf://客服
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), KfActivity.class));
                }
                break;
            case R.id.rl_Reservation://预约
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    getReservation();
                }
                break;
            case R.id.rl_scan://扫描预约
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    Intent mIntent = new Intent(getContext(), ScanActivity.class);
                    // The scan screen is opened with mark "1"; this fragment does not read that
                    // value itself.
                    mIntent.putExtra("mark", "1");
                    startActivity(mIntent);
                }
                break;
        }
    }
//-----------------------------------------------------进入预约界面
    private void getReservation() {
        // Builds a fresh bottom-sheet dialog on every tap. Its slot grid is backed by the shared
        // preloaded list, so slots appear only if ReservationTime has already succeeded, and an
        // empty grid is shown otherwise.
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View view = View.inflate(getContext(), R.layout.dialog_reservation_msg, null);
        //将布局设置给Dialog
        dialog.setContentView(view);

        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.popDownToTop);
        // Full width and content height, together with bottom gravity, make the dialog sit as a
        // sheet along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tv_Reservationrule = (TextView) view.findViewById(R.id.tv_Reservationrule);

        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        GridView gv_re = (GridView) view.findViewById(R.id.gv_re);
        reservationAdapterTwop = new ReservationAdapterTwo(getContext());
        gv_re.setAdapter(reservationAdapterTwop);
        // The adapter receives the field list itself; a slot already checked in an earlier opening
        // still appears selected, and reservationCost still holds its cost.
        reservationAdapterTwop.setData(jsonReservationListtwo);
        // Routes slot taps to this fragment's onItemChildClick, which records the chosen time and
        // cost.
        reservationAdapterTwop.setOnItemChildClickListener(this);

        TextView tv_Rules = (TextView) view.findViewById(R.id.tv_Rules);
        if (desc != null) {
            tv_Rules.setText("" + desc);
        }


        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交预约
                Gorenew();
            }
        });

    }


    /**
     * Sends the chosen slot to addAppointBill. On success the fragment broadcasts IsCharing("2"),
     * closes the dialog and opens the reservation details screen. A server refusal shows the
     * server's message, and the dialog stays open so the user can try again.
     */
    private void Gorenew() {
        // Submission is blocked until a slot is chosen: the field starts as the placeholder "未选择"
        // and is replaced by the cost of the slot tapped in the grid.
        if (!reservationCost.equals("未选择")) {
            // The login check is repeated here because the token can be cleared between opening
            // the dialog and pressing confirm.
            if (App.getInstance().getToken() == null) {
                startActivity(new Intent(App.getInstance(), LoginActivity.class));
            } else {
                // The callbacks below dismiss this progress dialog on both success and failure.
                LoadUtils.showWaitProgress(getActivity(), "");
                JsonObject content = new JsonObject();
                content.addProperty("token", App.getInstance().getToken());
                content.addProperty("sellerNo", Constants.SELLERNO);
                content.addProperty("stationId", siteId);//站点信息
                content.addProperty("appointTime", reservationTimetwo);//预约时间
                // The cost travels as the string set in onItemChildClick; for example, a slot
                // whose cost is 5 makes reservationCost "5".
                content.addProperty("waitCost", reservationCost);//预约所需费用小时

                HttpSocket httpSocket = new HttpSocket();
                httpSocket.setInterfaceName("addAppointBill")
                        .setContentJson(content.toString())
                        .setPostCallback(new HttpSocket.SocketPostCallback() {
                            @Override
                            public void onPostFailure() {
                                showToast("连接失败，请稍后再试!");
                                Utils.out("提交预约时间失败!", "");
                                LoadUtils.dissmissWaitProgress();
                            }

                            @Override
                            public void onPostResponse(String s) {
                                Utils.out("提交预约时间成功！", s);
                                LoadUtils.dissmissWaitProgress();
                                if (s != null) {
                                    JsonSubmitAppointment submitAppointment = new Gson().fromJson(s.trim().toString(), new TypeToken<JsonSubmitAppointment>() {
                                    }.getType());
                                    if (submitAppointment.getFailReason() == 0) {
                                        // Posted before the detached check, so other subscribers
                                        // learn of the new reservation even if this fragment has
                                        // left its activity.
                                        EventBus.getDefault().post(new IsCharing("2"));
                                        // Without an activity there is nothing to run on the UI
                                        // thread and nothing to start an Intent from, so the rest
                                        // of the success handling is skipped.
                                        if (getActivity() == null) return;
                                        // Dismissing the dialog is posted to the UI thread through
                                        // runOnUiThread, whatever thread delivers this callback.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            }
                                        });

                                        Intent yuyue = new Intent(getActivity(), BespeakDetailsActivity.class);
                                        yuyue.putExtra("busId", submitAppointment.getAppointBillDto().getBusId());
                                        yuyue.putExtra("telephone", submitAppointment.getAppointBillDto().getTelephone());
                                        yuyue.putExtra("gunNo", submitAppointment.getAppointBillDto().getGunNo());
                                        // Numeric or object fields are turned into strings with a
                                        // leading "", so the details screen reads these extras as
                                        // strings.
                                        yuyue.putExtra("startTime", "" + submitAppointment.getAppointBillDto().getStartTime());
                                        yuyue.putExtra("EndTime", "" + submitAppointment.getAppointBillDto().getEndTime());
                                        yuyue.putExtra("AppointStatusEnum", submitAppointment.getAppointBillDto().getAppointStatusEnum());
                                        yuyue.putExtra("appointTime", "" + submitAppointment.getAppointBillDto().getAppointTime());
                                        // The coordinates are taken from the reserved pile, not
                                        // from the station shown on this screen.
                                        yuyue.putExtra("Latitude", submitAppointment.getAppointBillDto().getPile().getLatitude());
                                        yuyue.putExtra("Longitude", submitAppointment.getAppointBillDto().getPile().getLongitude());
                                        yuyue.putExtra("Name", submitAppointment.getAppointBillDto().getPile().getStationDto().getName());
                                        yuyue.putExtra("Street", submitAppointment.getAppointBillDto().getPile().getStationDto().getStreet());
                                        yuyue.putExtra("PileName", submitAppointment.getAppointBillDto().getPile().getName());
                                        yuyue.putExtra("appointBillId", "" + submitAppointment.getAppointBillDto().getId());
                                        startActivity(yuyue);
                                    } else {
                                        // The leading "" makes a null message appear as the text
                                        // "null" instead of throwing.
                                        showToast("" + submitAppointment.getMessage());
                                    }


                                }
                            }
                        }).star(httpSocket);
            }
        } else {
            showToast("请先选择预约时间!");
        }
    }

    //------------------------------------------------进入预约界面

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    /**
     * 判断是否进行警示框提醒  提醒只具备导航上面提醒
     */
    private void judgeCaution(final SiteDetailInfo mSiteDetailInfo) {
        // Stations whose stationRunType is "4" first show a notice and open navigation 2000 ms
        // later. All other stations navigate immediately. Both branches build the same intent, so
        // any change to the extras has to be made in both places.
        if (mSiteDetailInfo.stationRunType != null && mSiteDetailInfo.stationRunType.equals("4")) {
            final DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            // The delayed task still calls startActivity if the user has left during the two
            // seconds.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closedialog(dialogUtils);
                    // The start point is the app's last stored location. If it is null,
                    // getLatitude throws and the catch shows the "location empty" toast.
                    NaviLatLng message = App.getInstance().whereLocation;
                    try {
                        Intent mapintent = new Intent(App.getInstance(), GPSNaviActivity.class);
                        mapintent.putExtra("startLa", message.getLatitude());
                        mapintent.putExtra("startLo", message.getLongitude());
                        // Field x is passed as the destination latitude and y as the longitude,
                        // matching the order used for the distance in showText. A blank or
                        // non-numeric value throws NumberFormatException and lands in the same
                        // catch.
                        mapintent.putExtra("endLa", Double.valueOf(mSiteDetailInfo.x));
                        mapintent.putExtra("endLo", Double.valueOf(mSiteDetailInfo.y));
                        startActivity(mapintent);
                        LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + message + "  y:" + Double.valueOf(mSiteDetailInfo.y) + "  x:" + Double.valueOf(mSiteDetailInfo.x));
                    } catch (Exception e) {
                        showToast("当前位置的数据为空，请稍后再试...");
                        e.printStackTrace();
                    }
                }
            }, 2000);//2秒
        } else {
            NaviLatLng message = App.getInstance().whereLocation;
            try {
                Intent mapintent = new Intent(App.getInstance(), GPSNaviActivity.class);
                mapintent.putExtra("startLa", message.getLatitude());
                mapintent.putExtra("startLo", message.getLongitude());
                mapintent.putExtra("endLa", Double.valueOf(mSiteDetailInfo.x));
                mapintent.putExtra("endLo", Double.valueOf(mSiteDetailInfo.y));
                startActivity(mapintent);
                LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + message + "  y:" + Double.valueOf(mSiteDetailInfo.y) + "  x:" + Double.valueOf(mSiteDetailInfo.x));
            } catch (Exception e) {
                showToast("当前位置的数据为空，请稍后再试...");
                e.printStackTrace();
            }
        }


    }

    /**
     * 关闭提醒框
     *
     * @param utils 提醒框dialog
     */
    private void closedialog(DialogUtils utils) {
        // Null-safe, so the delayed task can call this even if no dialog helper was built.
        if (utils != null) {
            utils.dialogdismiss();
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Removes the station from the favourites, using type "1" and the station id. On success
        // it marks the station as not collected, swaps the icon and posts RefreshMyEvent so other
        // screens can reload their favourites.
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("type", "1");
        content.addProperty("collectTypeId", siteId);

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.cancelCollect)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("站点取消收藏", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject obj = new JSONObject(s);
                            // Code 40102 is handled by clearing the stored user status and showing
                            // the dialog from show20Dialog; any other non-zero code only shows a
                            // failure toast.
                            if (obj.getInt("failReason") == 0) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("取消收藏成功");
                                // Assumes mSiteDetailInfo is still set, which holds because this
                                // request is only sent once details exist.
                                mSiteDetailInfo.isCollected = "1";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                            } else if (obj.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("取消收藏失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * 提交收藏关注
     */
    private void commitCollection() {
        // Adds the station to the favourites. Codes 0, 17 and 51402 are all treated as "now
        // collected": each posts RefreshMyEvent, stores "0" and shows the filled icon. Only 0
        // shows "收藏成功"; the other two report that the station is already collected.
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("type", "1");
        content.addProperty("collectTypeId", siteId);

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.collect)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("站点收藏", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.getInt("failReason") == 0) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("收藏成功");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (obj.getInt("failReason") == 17) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("该站点已收藏");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (obj.getInt("failReason") == 51402) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("该站点已收藏");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (obj.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("收藏失败!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * 收到站点详情事件,更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStakeEvent(StakeEvent event) {
        // Runs on the main thread because views are changed here. A null info is ignored, so the
        // previous details stay on screen.
        SiteDetailInfo info = event.getInfo();
        if (info != null) {
            try {
                mSiteDetailInfo = info;
                //是否收藏按钮
                String isCollected = mSiteDetailInfo.isCollected;
                // An empty or null isCollected shows the not-collected icon, while the click
                // handler treats null as not collected and empty as "not 0", so both lead to a
                // collect request.
                if (TextUtils.isEmpty(isCollected)) {
                    mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                } else {
                    if (isCollected.equals("0")) {
                        mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                    } else {
                        mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                    }
                }
                // Any exception from showText, for example a bad number string, is caught below,
                // and the views after the failing step keep their old content.
                showText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showText() {
        // The reservation button is disabled, and greyed out with its text colour changed, when
        // the station does not accept reservations; the label stays "预约" in both cases.
        if (mSiteDetailInfo.stationAppointStatus) {//是否开启预约 true
            rl_Reservation.setEnabled(true);
            rl_Reservation.setBackground(getContext().getResources().getDrawable(R.drawable.reservation_shape));
            tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
            tv_reservation.setText("预约");
        } else {
            tv_reservation.setText("预约");
            rl_Reservation.setEnabled(false);
            rl_Reservation.setBackground(getContext().getResources().getDrawable(R.drawable.unreservationtwo_shape));
            tv_reservation.setTextColor(Color.parseColor("#ABABAB"));
        }
        tv_site_names.setText(mSiteDetailInfo.name);
        // The fast free count must parse as an integer; "3" shows "闲3" beside the fast total. A
        // parse failure throws out to the try in onStakeEvent, and the rest of showText is skipped.
        if (mSiteDetailInfo.fastFreeCount != null) {
            int i = Integer.parseInt(mSiteDetailInfo.fastFreeCount);//可使用
            tv_fast_number.setText("闲" + i);

            totalcount.setText("/共" + mSiteDetailInfo.fastTotalCount);
        }
        // pileTotalCount is concatenated as is, so a null value shows as "null桩".
        piletotalcount.setText(mSiteDetailInfo.pileTotalCount + "桩");

        String score = "";
        // An empty score falls back to "5"; a null score throws here and skips the rest of
        // showText, including the banner.
        if (mSiteDetailInfo.score.equals("")) {
            score = "5";
        } else {
            score = mSiteDetailInfo.score;
        }
        // The rating is parsed twice, once for the bar and once for the label. For example, score
        // "4.5" gives 4.5 stars and "4.5分", and the fallback "5" gives "5.0分" because a float is
        // printed.
        rating_bar.setRating(Float.parseFloat(score));
        tv_branch.setText(Float.parseFloat(score) + "分");

        tv_address.setText(mSiteDetailInfo.stationAddress);
        // Distance is computed only when both coordinates are present. A distance call that
        // returns an empty string shows "0.00" without the "km" unit.
        if (!TextUtils.isEmpty(mSiteDetailInfo.x) && !TextUtils.isEmpty(mSiteDetailInfo.y)) {
            String minDistance = Utils.getDistance(new LatLng(Double.valueOf(mSiteDetailInfo.x), Double.valueOf(mSiteDetailInfo.y)));
            tv_distance.setText(TextUtils.isEmpty(minDistance) ? "0.00" : "去这里" + minDistance + "km");
        } else {
            tv_distance.setText("0.00km");
        }
        // The banner is set up last, so it appears only if every step above succeeded.
        initBanner();
    }

    /*-----------------------轮播------------------ -----------------*/
    private void initBanner() {
        // Builds the auto-playing image carousel from the station's image URLs. Clicks open the
        // full-size viewer at the tapped position, except when the list holds only the
        // placeholder.
        ArrayList<String> mStationImages = mSiteDetailInfo.stationImages;
        if (mStationImages == null) {
            mStationImages = new ArrayList<>();
        }

        if (mStationImages.size() == 0) {
            // When the list came from mSiteDetailInfo and was empty, the placeholder is added to
            // that same list, so a later StakeEvent carrying the same object already finds one
            // entry in it.
            mStationImages.add("resources");//添加默认占位图
        }
        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {

                // Every entry, including the placeholder, is passed as a string to Universal Image
                // Loader with the site-details display options, which supply the image shown when
                // loading fails.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getSiteDeailsIcon());
            }
        });
        //设置图片集合
        mBanner.setImages(mStationImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击事件
        final ArrayList<String> finalMStationImages = mStationImages;
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only the first entry is checked for the placeholder, which is enough here
                // because the placeholder is only added to an otherwise empty list.
                if (finalMStationImages.size() > 0 && !finalMStationImages.get(0).equals("resources")) {
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", finalMStationImages);//大图图片链接
                    intent.putExtra("image_index", position);//当前图片所在轮播图位置
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registration in initData; without it EventBus would keep
        // delivering StakeEvents to a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    //点击预约中的item
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Handles a tap on a slot in the reservation grid. It marks only the tapped bean as
        // checked, clearing all the others, so at most one slot is selected. It then copies that
        // slot's time and cost as strings into the fields that Gorenew sends.
        try {
            if (childView.getId() == R.id.ll_reservationtwo && jsonReservationListtwo != null) {
                // An out-of-range position throws IndexOutOfBoundsException; the catch below
                // swallows it and leaves the earlier selection in place.
                JsonReservation.RuleTwoBean ruleTwoBean = jsonReservationListtwo.get(position);//获取当前状态
                for (JsonReservation.RuleTwoBean re : jsonReservationListtwo) {
                    // Beans are compared by reference, so two slots with equal contents are still
                    // told apart.
                    if (re == ruleTwoBean) {
                        re.isChecked = true;
                    } else {
                        re.isChecked = false;
                    }
                    // The grid is refreshed on every pass of the loop, so it redraws once per slot
                    // rather than once per tap.
                    reservationAdapterTwop.notifyDataSetChanged();
                }

                reservationTimetwo = "" + ruleTwoBean.getTime();
                // From this point the cost no longer equals the placeholder "未选择", which lets
                // Gorenew submit the reservation.
                reservationCost = "" + ruleTwoBean.getCost();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
