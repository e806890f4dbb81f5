/*
 * Shows one electronic card's details, taking the card id and type from the hosting activity's
 * intent. The "失效卡" type hides the offers and applicable-sites rows with their dividers. getDatas
 * fetches the card and fills name, number, balance, station count and the start and end times on
 * the UI thread. The row taps open related screens with the card id, all sharing a single
 * one-second click throttle.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.activity.ApplicablesiteActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ChargingrecordActivity;
import com.example.nzkjcdz.ui.couponcode.activity.ExclusiveoffersActivity;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SElectricCardDetailsFragment extends BaseFragment {

    @BindView(R.id.rl_qr_code)
    RelativeLayout rl_qr_code;
    @BindView(R.id.tv_card_details_money)
    TextView tv_card_details_money;
    @BindView(R.id.tv_card_details_muber)
    TextView tv_card_details_muber;
    @BindView(R.id.tv_card_details_name)
    TextView tv_card_details_name;
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_sites_Number)
    TextView tv_sites_Number;
    @BindView(R.id.ll_Charging_record)
    LinearLayout ll_Charging_record;
    @BindView(R.id.ll_Applicable_site)
    LinearLayout ll_Applicable_site;
    @BindView(R.id.ll_Exclusive_offers)
    LinearLayout ll_Exclusive_offers;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.view02)
    View view02;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    /**
     * Read from the intent in initData. When it is null no request is made, and the text views
     * keep their layout values.
     */
    private String cardId;

    @Override
    protected void initData() {
        titleBar.setTitle("电卡详情");
        titleBar.setBackVisibility(View.VISIBLE);
        // The fragment itself is the title bar's back listener, so a back click reaches onClick,
        // where the iv_back case finishes the activity.
        titleBar.setBackOnClick(this);
        Intent intent = getActivity().getIntent();
        String type = intent.getStringExtra("cardtype");
        cardId = intent.getStringExtra("cardId");
        // Only the exact "失效卡" string hides the rows. A null type or any other value leaves every
        // row visible.
        if (type != null) {
            if (type.equals("失效卡")) {
                ll_Exclusive_offers.setVisibility(View.GONE);
                ll_Applicable_site.setVisibility(View.GONE);
                view01.setVisibility(View.GONE);
                view02.setVisibility(View.GONE);
            }
        }
        if (cardId != null) {
            getDatas();
        }
    }

    private void getDatas() {
        // Shown here and dismissed in both the failure and response callbacks.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "YM");
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("cardId", cardId);
        HttpSocket httphandler = new HttpSocket();
        httphandler.setInterfaceName(RequestURL.electricCardsDetails)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   卡的详情    " + response);
                        // A null, empty or whitespace-only body counts as no data and shows the
                        // empty toast.
                        if (response != null && !response.trim().isEmpty()) {
                            Gson gson = new Gson();
                            final JsonCardDetails jsonCardDetails = gson.fromJson(response.trim().toString(), new TypeToken<JsonCardDetails>() {
                            }.getType());
                            if (jsonCardDetails.getFailReason() == 0) {
                                if (jsonCardDetails.getMapData() != null) {
                                    // A response that arrives after the fragment has detached is
                                    // dropped.
                                    if (getActivity() == null) return;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The "" concatenation turns each value into text, so
                                            // a null value would show as "null".
                                            tv_card_details_name.setText("" + jsonCardDetails.getMapData().getVirtualCardList().getVirtualCardConfigDto().getName());
                                            tv_card_details_muber.setText("No." + jsonCardDetails.getMapData().getVirtualCardList().getNumber());
                                            DecimalFormat format = new DecimalFormat("0.00");
                                            // The balance is divided by 100 and shown with two
                                            // decimals. For example, 1234 becomes "12.34" and 5
                                            // becomes "0.05".
                                            String balance = format.format(Double.valueOf(jsonCardDetails.getMapData().getVirtualCardList().getBalance()) / 100);
                                            tv_card_details_money.setText("" + balance);
                                            // The station count is the size of the returned
                                            // stations list, not a separate field.
                                            tv_sites_Number.setText("" + jsonCardDetails.getMapData().getStations().size());
                                            tv_star_time.setText("" + timeToString(jsonCardDetails.getMapData().getVirtualCardList().getGetTime()));
                                            tv_end_time.setText("" + timeToString(jsonCardDetails.getMapData().getVirtualCardList().getEndTime()));
                                        }
                                    });
                                }
                            } else {
                                showToast(jsonCardDetails.getMessage() + "");
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }).star(httphandler);
    }

    /**
     * Shared by all four clickable rows, so a tap on any of them within the interval of the last
     * accepted tap on any row is ignored.
     */
    private long nowTime;
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;// 点击间隔时间

    @Override
    @OnClick({R.id.ll_Charging_record, R.id.ll_Applicable_site, R.id.ll_Exclusive_offers, R.id.rl_qr_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_Charging_record:
                nowTime = System.currentTimeMillis();
                // The check is strictly greater than. With an accepted tap at 5000 ms, a tap at
                // 6000 is ignored and one at 6001 opens the screen.
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent1 = new Intent(getActivity(), ChargingrecordActivity.class);
                    // Each detail screen gets the card id as a String. If cardId is null, the
                    // concatenation passes the text "null".
                    intent1.putExtra("cardId", "" + cardId);
                    startActivity(intent1);
                }
                break;
            case R.id.ll_Applicable_site:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent2 = new Intent(getActivity(), ApplicablesiteActivity.class);
                    intent2.putExtra("cardId", "" + cardId);
                    startActivity(intent2);
                }
                break;
            case R.id.ll_Exclusive_offers:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent3 = new Intent(getActivity(), ExclusiveoffersActivity.class);
                    intent3.putExtra("cardId", "" + cardId);
                    startActivity(intent3);
                }
                break;
            case R.id.rl_qr_code:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    // The scan screen gets mark "1" and no card id.
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Treats age as milliseconds since the epoch and formats it in the device's default time zone.
     * For example, 0 in a UTC zone gives "1970-01-01 00:00:00". A new formatter is built on each
     * call.
     */
    public static String timeToString(long age) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(age);
        String times = simpleDateFormat.format(date);
        return times;
    }

    /**
     * Supplies the card details layout that the base class inflates.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_carddetails;
    }

}
