/*
 * First tab of the station detail screen. initData takes siteId, name and the vending flag from
 * the activity intent. getNetworkRequest loads the detail, stores it in info, and posts a
 * StakeEvent so the header can update; showText then fills every field from info. The reply may
 * arrive before or after the views exist, so showText runs from the callback only when tv_price is
 * set, and otherwise from onViewCreated. Clicks either open other screens or forward the tap to
 * controls in the activity's header and pager.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;

/**
 * 电站详情 (tab 1 of SiteTwoFragment): loads queryStationDatil and posts StakeEvent for the header
 */
public class SiteDetailsFragment extends BaseFragment {
    Banner mBanner;
    TextView tv_site_name, tv_branch, tv_address, tv_distance, tv_price, tv_electricity, tv_subsidy,
            tv_servicePrice, tv_appointPrice, tv_parkingPrice, tv_company, tv_call, tv_time, tv_frequency,
            tv_text_discount, tv_vending_machine, tv_arrow, tv_fast_number, piletotalcount, totalcount, tv_distance_two;
    RatingBar rating_bar;
    LinearLayout ll_discount;
    RelativeLayout rl_collection, rl_site_fix_error, rl_kf, rl_scan, rl_Parkinglock, rl_Reservation;
    ImageView iv_collection;
    /**
     * Station id from the intent extra; it is sent as stationId and passed to PriceDetailsFragment
     * as id.
     */
    private String siteId;
    /**
     * The last successful reply; it is null until then, and both navigate and showText read it.
     */
    private SiteDetailInfo info;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_details;
    }

    @Override
    protected void initData() {
        siteId = getActivity().getIntent().getStringExtra("siteId");
        boolean vending = getActivity().getIntent().getBooleanExtra("izHaveVendingMachine", false);
        // The vending hint and the name show at once from the intent, before the detail reply
        // arrives.
        tv_vending_machine.setVisibility(vending ? View.VISIBLE : View.GONE);
        tv_site_name.setText(getActivity().getIntent().getStringExtra("name"));
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject content = new JsonObject();
        content.addProperty("stationId", siteId);
        if (App.getInstance().getToken() != null) {
            content.addProperty("token", App.getInstance().getToken());
        }
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryStationDatil)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("站点详情", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            SiteDetailInfo detail = new Gson().fromJson(s, SiteDetailInfo.class);
                            // Only failReason 0 updates info. 40102 clears the stored user status
                            // and shows the DialogUtils dialog, 50000 shows an unknown-error
                            // toast, and any other code shows a generic failure.
                            if (detail.failReason == 0) {
                                info = detail;
                                // tv_price serves as a check that the views exist; if they don't,
                                // onViewCreated shows the stored info later.
                                if (tv_price != null) {
                                    showText();
                                }
                                // Posted even when this tab's views are not ready, so the header
                                // updates independently of them.
                                EventBus.getDefault().post(new StakeEvent(detail));
                            } else if (detail.failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else if (detail.failReason == 50000) {
                                showToast("未知异常!");
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged: no toast is shown and info keeps its
                            // earlier value.
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * Lenient parse used for every numeric text below: null, empty or non-numeric input gives 0,
     * so "abc" reads as 0.0 instead of throwing.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    private void showText() {
        // Shows at least four and at most five decimals, so 1.2 prints as "1.2000" and 0.123456 as
        // "0.12346".
        DecimalFormat df = new DecimalFormat("######0.0000#");
        DecimalFormat money = new DecimalFormat("0.00");
        tv_site_name.setText(info.name);
        // A missing score shows five stars. The text goes through number, so "5" reads "5.0分" and
        // "abc" gives 0.0.
        String score = TextUtils.isEmpty(info.score) ? "5" : info.score;
        rating_bar.setRating((float) number(score));
        tv_branch.setText(number(score) + "分");
        tv_address.setText(info.stationAddress);
        // Stays "0.00" when either coordinate is missing, so both distance labels then show
        // 0.00km.
        String distance = "0.00";
        if (!TextUtils.isEmpty(info.x) && !TextUtils.isEmpty(info.y)) {
            distance = Utils.getDistance(new LatLng(number(info.x), number(info.y)));
        }
        tv_distance.setText(distance + "km");
        tv_distance_two.setText("距您" + distance + "km");
        // Prices are divided by 10000 to get yuan per kWh. For example, eletrPrice "8000" and
        // servicePrice "4000" give 0.8 + 0.4, shown as "1.2000元/度".
        double elect = number(info.eletrPrice) / 10000;
        double service = number(info.servicePrice) / 10000;
        tv_price.setText(df.format(elect + service) + "元/度");
        tv_electricity.setText("电费:" + df.format(elect) + "元/度");
        tv_servicePrice.setText("服务费:" + df.format(service) + "元/度");
        // The reservation fee is divided by 100, so appointPrice "500" shows "5.00元"; an empty
        // value shows free.
        tv_appointPrice.setText(TextUtils.isEmpty(info.appointPrice) ? "免费" : money.format(number(info.appointPrice) / 100) + "元");
        // A parking fee shows only when parkingFlag is set and the parsed price is above 0; for
        // example, "300" gives "3.00元". Otherwise it shows free parking.
        tv_parkingPrice.setText(info.parkingFlag && number(info.parkingPrice) > 0 ? money.format(number(info.parkingPrice) / 100) + "元" : "免费停车");
        tv_subsidy.setText(TextUtils.isEmpty(info.subsidy) ? "无" : info.subsidy);
        tv_company.setText(info.serviceUnit);
        tv_call.setText(info.stationPhone);
        // An hours-only copy, because Utils.isAllTimeOpen takes a SiteInfo. Tag 0 gives the
        // all-day label; any other tag shows allopentime.
        SiteInfo hours = new SiteInfo();
        hours.amOpenTime = info.amOpenTime;
        hours.amCloseTime = info.amCloseTime;
        hours.pmOpenTime = info.pmOpenTime;
        hours.pmCloseTime = info.pmCloseTime;
        Utils.OpenInfo open = Utils.isAllTimeOpen(hours);
        tv_time.setText(open.tag == 0 ? "全天开放" : open.allopentime);
        tv_frequency.setText("成功充电" + (TextUtils.isEmpty(info.successfulChargingTimes) ? "0" : info.successfulChargingTimes) + "次");
        // Each preferential line goes on its own row; the whole block hides when the list is null
        // or empty.
        if (info.PreferentialDescription != null && info.PreferentialDescription.size() > 0) {
            ll_discount.setVisibility(View.VISIBLE);
            tv_text_discount.setText(TextUtils.join("\n", info.PreferentialDescription));
        } else {
            ll_discount.setVisibility(View.GONE);
        }
        if (info.fastFreeCount != null) {
            // The cast to int drops any fraction, so "3.0" shows "闲3"; a null count leaves the
            // earlier text in place.
            tv_fast_number.setText("闲" + (int) number(info.fastFreeCount));
        }
        totalcount.setText("/共" + info.fastTotalCount);
        piletotalcount.setText(info.pileTotalCount + "桩");
        // The collection icon is selected when isCollected is the string "0".
        iv_collection.setSelected("0".equals(info.isCollected));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a reply that arrived while the views did not exist, or a view rebuilt after info
        // was loaded.
        if (info != null) {
            showText();
        }
    }

    @Override
    public void onClick(View v) {
        boolean logged = App.getInstance().getToken() != null;
        switch (v.getId()) {
            case R.id.btn_nav://导航
                navigate();
                break;
            case R.id.ll_details_price://电费详情
                // Added on top with a back stack entry, so back returns here; the station id goes
                // in as argument id.
                PriceDetailsFragment fragment = new PriceDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", siteId);
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.set, fragment, "PriceDetailsFragment").addToBackStack("PriceDetailsFragment").commit();
                break;
            case R.id.rl_Parkinglock://地锁在电桩信息中
                // Switches the activity's ViewPager to its second page; nothing happens if the
                // pager is not found.
                ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewPager);
                if (pager != null) {
                    pager.setCurrentItem(1);
                }
                break;
            case R.id.rl_collection:
                View collect = getActivity().findViewById(R.id.btn_site_collection);
                if (collect != null) {
                    tapAfterThisTap(collect);
                }
                break;
            case R.id.rl_Reservation:
                // Searched inside the appbar because this fragment has a view with the same
                // rl_Reservation id, which an activity-wide lookup could return instead.
                View header = getActivity().findViewById(R.id.appbar);
                if (header != null) {
                    tapAfterThisTap(header.findViewById(R.id.rl_Reservation));
                }
                break;
            case R.id.rl_kf:
            case R.id.rl_site_fix_error://纠错交给客服
                // Users who are signed out go to login instead of customer service.
                startActivity(new Intent(App.getInstance(), logged ? KfActivity.class : LoginActivity.class));
                break;
            case R.id.rl_scan:
                if (!logged) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                }
                break;
        }
    }

    /** The header's buttons take one tap per frame (ButterKnife), so the forwarded tap goes after this one. */
    private static void tapAfterThisTap(final View target) {
        // Posting queues the click on the target's handler, so it runs after this onClick returns.
        target.post(new Runnable() {
            @Override
            public void run() {
                target.performClick();
            }
        });
    }

    private void navigate() {
        // A null whereLocation, a null info, or coordinates that do not parse all throw inside the
        // try and end in the same location toast.
        NaviLatLng where = App.getInstance().whereLocation;
        try {
            Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
            intent.putExtra("startLa", where.getLatitude());
            intent.putExtra("startLo", where.getLongitude());
            // The end point uses the station's x as latitude and its y as longitude.
            intent.putExtra("endLa", Double.valueOf(info.x));
            intent.putExtra("endLo", Double.valueOf(info.y));
            startActivity(intent);
        } catch (Exception e) {
            showToast("当前位置的数据为空，请稍后再试...");
        }
    }
}
