/*
 * Shows one gun's live state, prices and the user's balances, and starts a charge on it.
 * getNetworkRequest loads TerminalDetailsInfo into info, and showText copies it onto the views.
 * onClick routes the buttons. chooseMode sets isModels and limitValue, and choosePlate picks a
 * plate from the user's vehicles. Starting runs as a chain: startCharge checks the balance,
 * sendStart sends the start request and shows a blocking dialog, then queryIsChargeByBusId polls
 * every 5 seconds until the gun reports success. isCharge then confirms the member is charging and
 * opens ChargeActivity. Every step ends through stopWaiting, and pending polls are cancelled in
 * onDestroyView.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.bean.IsChargeInfo;
import com.example.nzkjcdz.ui.scan.bean.StartChargingInfo;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.site.bean.JsonallVehicles;
import com.example.nzkjcdz.ui.site.bean.TerminalDetailsInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 充电枪详情: gun state and prices (queryGunDatil), charge mode, plate, and start charging
 */
public class TerminalDetailsFragment extends BaseFragment {
    ImageView iv_back, iv_refresh, iv_item_select_state, iv_fix_error, iv_models;
    TextView tv_gun_name, tv_state, tv_fast, tv_discount, tv_soc, tv_time, tv_remain_time, tv_current, tv_power,
            tv_powerName, tv_voltage, tv_price, tv_electricityPrice, tv_servicePrice, tv_appointPrice, tv_parkingPrice,
            tv_balance, tv_quota, tv_text_discount, tv_frequency, tv_models, tv_switchcard, tv_cardname, tv_card_details,
            tv_Applicable_site, tv_end_time, tv_card_money, tv_card_number, tv_desc, tv_number_plate, tv_Preferential_time;
    Button bt_openCharge;
    RelativeLayout rl_frequency, rl_mode, rl_titleBar, rl_quota, rl_balance, rl_numberPlate;
    LinearLayout ll_discount, ll_current_soc, ll_remain_time, ll_surplus_time, ll_my_balance, ll_all_card,
            ll_card_Details, ll_card_details, ll_details_data, ll_Preferential_rules;
    FrameLayout mFlNearPop;
    ScrollView scroll_view;
    PieChartView pcv_pieView;
    Switch switch_card;

    /**
     * Index i of MODES is the mode whose isModels is i + 1 and whose chargeMode sent to the server
     * is i. UNITS uses the same index for the input hint and label.
     */
    private static final String[] MODES = {"自动充满", "按金额充电", "按时间充电", "按电量充电"};
    private static final String[] UNITS = {"", "元", "小时", "度"};
    private String pileid;
    private String gunno;
    private TerminalDetailsInfo info;
    /**
     * Holds 1 to 4; 1 means charge until full and needs no limit value.
     */
    private int isModels = 1;
    /**
     * Keeps the raw text the user typed. It is only scaled when sendStart builds the request, and
     * it is null in the full-charge mode.
     */
    private String limitValue;
    /**
     * Set from a successful start response. Every poll of queryIsChargeByBusId sends it.
     */
    private String busId;
    /**
     * Counts poll retries for one start attempt. sendStart resets it and retry increments it.
     */
    private int polling;
    /**
     * Set only when polling saw success, which allows isCharge exactly one delayed re-check.
     */
    private boolean isFree;
    /**
     * The non-cancelable progress dialog of a start attempt. stopWaiting dismisses it and sets it
     * back to null.
     */
    private AlertDialog waiting;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_terminal_details;
    }

    @Override
    protected void initData() {
        // These are the keys SiteElectricFragment123.onRVItemClick puts on the intent.
        pileid = getActivity().getIntent().getStringExtra("pileid");
        gunno = getActivity().getIntent().getStringExtra("gunno");
        // The default label matches the initial isModels of 1.
        tv_models.setText(MODES[0]);
        ll_all_card.setVisibility(View.GONE);
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject content = new JsonObject();
        // Unlike the station list, this always adds the token, so a guest's request carries a null
        // token.
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("pileid", pileid);
        content.addProperty("gunno", gunno);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryGunDatil)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("查询桩详情", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            TerminalDetailsInfo detail = new Gson().fromJson(s, TerminalDetailsInfo.class);
                            if (detail.failReason == 0) {
                                // info is replaced only on success, so a failed refresh keeps the
                                // earlier data that startCharge and the detail screen rely on.
                                info = detail;
                                // Views are written only once they are bound.
                                if (tv_gun_name != null) {
                                    showText();
                                }
                            } else if (detail.failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else if (detail.failReason == 50000) {
                                showToast("服务异常");
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * Turns null, empty or non-numeric text into 0 instead of throwing, so every price and balance
     * calculation below gets a number.
     */
    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Maps a numeric gun number to a letter: "0" gives "A" and "2" gives "C". "30" or non-numeric
     * text such as "x" is returned unchanged.
     */
    private static String gunLetter(String gunno) {
        try {
            int n = Integer.parseInt(gunno);
            return n >= 0 && n < 26 ? String.valueOf((char) ('A' + n)) : gunno;
        } catch (Exception e) {
            return gunno;
        }
    }

    private void showText() {
        // Keeps at least four decimals and at most five: 2 becomes "2.0000" and 1.23456 stays
        // "1.23456".
        DecimalFormat df = new DecimalFormat("######0.0000#");
        DecimalFormat money = new DecimalFormat("0.00");
        tv_gun_name.setText(info.pileno + "-" + gunLetter(info.gunno) + "枪");
        tv_fast.setText("1".equals(info.currentMode) ? "直流快充" : "交流慢充");
        // A null status becomes an empty string. Any status not listed below keeps the free icon
        // and text.
        String status = info.gunStatus == null ? "" : info.gunStatus;
        boolean charging = status.equals("CHARGING");
        int icon = R.mipmap.site_free;
        String text = "空闲";
        if (status.equals("BESPEAK")) {
            icon = R.mipmap.site_yyy;
            text = "已预约";
        } else if (status.equals("CHARGEPREPARE")) {
            icon = R.mipmap.site_ready;
            text = "充电准备";
        } else if (charging) {
            icon = R.mipmap.site_busy;
            text = "充电中";
        } else if (status.equals("CHARGEFINISH")) {
            icon = R.mipmap.site_complete;
            text = "完成";
        } else if (status.equals("Problem")) {
            icon = R.mipmap.site_error;
            text = "故障";
        } else if (status.equals("OFFLINE")) {
            icon = R.mipmap.site_off;
            text = "离线";
        } else if (status.equals("CHARGELOCK")) {
            icon = R.mipmap.site_locking;
            text = "充电锁定";
        }
        iv_item_select_state.setBackgroundResource(icon);
        tv_state.setText(text);
        // The live charging rows appear only while the status is CHARGING.
        ll_current_soc.setVisibility(charging ? View.VISIBLE : View.GONE);
        ll_remain_time.setVisibility(charging ? View.VISIBLE : View.GONE);
        ll_surplus_time.setVisibility(charging ? View.VISIBLE : View.GONE);
        // Missing values are shown as 0 rather than as the text "null".
        tv_soc.setText((TextUtils.isEmpty(info.soc) ? "0" : info.soc) + "%");
        tv_time.setText((TextUtils.isEmpty(info.chargeTime) ? "0" : info.chargeTime) + "分钟");
        tv_remain_time.setText((TextUtils.isEmpty(info.remainTime) ? "0" : info.remainTime) + "分钟");
        tv_current.setText(money.format(number(info.current)) + "A");
        tv_voltage.setText(money.format(number(info.voltage)) + "V");
        tv_powerName.setText(charging ? "充电功率:" : "额定功率:");
        // While charging this shows the live power, otherwise the rated power, copied as received.
        tv_power.setText((charging ? info.power : info.ratedPower) + "kw");
        // The percentage is clamped to 0..100 so both pie slices stay non-negative. "120" draws a
        // full circle, and unreadable text draws an empty one.
        float soc = (float) Math.max(0, Math.min(100, number(info.soc)));
        List<SliceValue> slices = new ArrayList<>();
        slices.add(new SliceValue(soc, 0xFF41CE85));
        slices.add(new SliceValue(100 - soc, 0xFFE0E0E0));
        pcv_pieView.setPieChartData(new PieChartData(slices));

        // The prices arrive scaled by 10000. electprice "12000" and serviceprice "8000" give 1.2 +
        // 0.8, shown as "2.0000" per kWh.
        double elect = number(info.electprice) / 10000;
        double service = number(info.serviceprice) / 10000;
        tv_price.setText(df.format(elect + service) + "元/度");
        tv_electricityPrice.setText(df.format(elect) + "元/度");
        tv_servicePrice.setText(df.format(service) + "元/度");
        // The booking fee arrives in hundredths: "500" is shown as "5.00".
        tv_appointPrice.setText(money.format(number(info.subscriptionPrice) / 100) + "元/次");
        tv_parkingPrice.setText(TextUtils.isEmpty(info.carStopPrice) ? "免费停车" : info.carStopPrice);
        boolean logged = App.getInstance().getToken() != null;
        // Balances are written even for guests, but their row is only visible once a token exists.
        ll_my_balance.setVisibility(logged ? View.VISIBLE : View.GONE);
        // accBalance "1050" is shown as "10.50".
        tv_balance.setText(money.format(number(info.accBalance) / 100) + "元");
        tv_quota.setText(money.format(number(info.availableBalance) / 100) + "元");
        if (info.discount != null && info.discount.size() > 0) {
            ll_discount.setVisibility(View.VISIBLE);
            tv_discount.setText("优惠");
            tv_text_discount.setText(TextUtils.join("\n", info.discount));
        } else {
            ll_discount.setVisibility(View.GONE);
        }
        // Time-limited discount rules are shown only when both the start and end times are
        // present.
        boolean timed = !TextUtils.isEmpty(info.discounttimestart) && !TextUtils.isEmpty(info.discounttimeend);
        ll_Preferential_rules.setVisibility(timed ? View.VISIBLE : View.GONE);
        tv_Preferential_time.setText(info.discounttimestart + "-" + info.discounttimeend);
        // The daily discount count row is hidden when the count is empty.
        rl_frequency.setVisibility(TextUtils.isEmpty(info.discountcount) ? View.GONE : View.VISIBLE);
        tv_frequency.setText("每天优惠" + info.discountcount + "次");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_refresh:
                getNetworkRequest();
                break;
            case R.id.iv_fix_error:
                // The fault-report button opens login for guests and the support screen once a
                // token exists.
                startActivity(new Intent(App.getInstance(), App.getInstance().getToken() == null ? LoginActivity.class : KfActivity.class));
                break;
            case R.id.ll_details:
                // The price detail page needs loaded info for the pile number and gun number.
                // Before that, the click does nothing.
                if (info != null) {
                    PriceDetailsGunFragment fragment = new PriceDetailsGunFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("pileno", info.pileno);
                    bundle.putString("gunno", info.gunno);
                    bundle.putString("pileid", pileid);
                    fragment.setArguments(bundle);
                    switchContentAndAddToBackStack(fragment, "PriceDetailsGunFragment");
                }
                break;
            case R.id.rl_mode:
                chooseMode();
                break;
            case R.id.rl_numberPlate:
                choosePlate();
                break;
            case R.id.bt_openCharge:
                // Starting needs a token and loaded info. A guest is sent to login instead.
                if (App.getInstance().getToken() == null) {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                } else if (info != null) {
                    startCharge();
                }
                break;
        }
    }

    private void chooseMode() {
        new AlertDialog.Builder(getActivity()).setTitle("充电模式").setItems(MODES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // The first entry resets to full charge and clears any earlier limit without
                // asking for input.
                if (which == 0) {
                    isModels = 1;
                    limitValue = null;
                    tv_models.setText(MODES[0]);
                    return;
                }
                final EditText input = new EditText(getActivity());
                // Only numbers with an optional decimal point can be typed.
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                input.setHint("请输入" + UNITS[which]);
                new AlertDialog.Builder(getActivity()).setTitle(MODES[which]).setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int w) {
                                String value = input.getText().toString().trim();
                                // Empty, non-numeric, zero and negative input all parse to 0 or
                                // less and are rejected, which keeps the previous mode.
                                if (number(value) <= 0) {
                                    showToast("请输入正确的数值!");
                                    return;
                                }
                                // The mode changes only after valid input, so cancelling the
                                // second dialog leaves the earlier mode and limit in place.
                                isModels = which + 1;
                                limitValue = value;
                                tv_models.setText(MODES[which] + " " + value + UNITS[which]);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }).show();
    }

    private void choosePlate() {
        // The vehicle list needs a token, so a guest is sent to login first.
        if (App.getInstance().getToken() == null) {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
            return;
        }
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.getCarInfo)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("车辆信息", s);
                        try {
                            JsonallVehicles cars = new Gson().fromJson(s, JsonallVehicles.class);
                            // A failed request and an account with no vehicles both produce the
                            // same toast.
                            if (cars.getFailReason() != 0 || cars.getVehicleDtos() == null || cars.getVehicleDtos().isEmpty()) {
                                showToast("暂无车辆,请先添加车辆!");
                                return;
                            }
                            final String[] plates = new String[cars.getVehicleDtos().size()];
                            for (int i = 0; i < plates.length; i++) {
                                plates[i] = cars.getVehicleDtos().get(i).getPlateno();
                            }
                            new AlertDialog.Builder(getActivity()).setTitle("选择车牌").setItems(plates, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The chosen plate is only written into this label.
                                    tv_number_plate.setText(plates[which]);
                                }
                            }).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    private void startCharge() {
        // The threshold is compared as plain yuan, while both balances are divided by 100. acc
        // "500" plus available "300" gives 8.00, which is below a threshold of 10 and opens the
        // dialog.
        double remind = number(info.remindingTheAmount);
        if (number(info.accBalance) / 100 + number(info.availableBalance) / 100 < remind) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.MoneyDialog(getActivity(), "余额不足", "您当前账户余额低于" + info.remindingTheAmount + "元,建议先充值！", "充值", "继续充电");
            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                @Override
                public void onSave() {
                    startActivity(new Intent(App.getInstance(), PayActivity.class));
                }

                @Override
                public void onCancel() {
                    // Choosing to continue starts anyway, whatever the balance.
                    sendStart();
                }
            });
        } else {
            sendStart();
        }
    }

    private void sendStart() {
        // With a member charge flagged and the gun not already preparing, the start request is
        // skipped and only the member status is checked. No waiting dialog exists on this path.
        if (info.izMemberCharge && !"CHARGEPREPARE".equals(info.gunStatus)) {
            isCharge();
            return;
        }
        // Each attempt starts with a fresh retry budget.
        polling = 0;
        // The dialog cannot be dismissed by the user. Only stopWaiting closes it, so every branch
        // below must reach stopWaiting.
        waiting = new AlertDialog.Builder(getActivity()).setView(View.inflate(getContext(), R.layout.charging_dialog, null))
                .setCancelable(false).show();
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("gunNo", info.gunno);
        content.addProperty("pileNo", info.pileno);
        // This maps isModels 1..4 to chargeMode 0..3.
        content.addProperty("chargeMode", isModels - 1);
        // Amount and energy limits are multiplied by 100: "50" is sent as "5000.0". Time in hours
        // is multiplied by 60: "1.5" is sent as "90.0".
        if (isModels == 2 || isModels == 4) {
            content.addProperty("limitValue", number(limitValue) * 100 + "");
        } else if (isModels == 3) {
            content.addProperty("limitValue", number(limitValue) * 60 + "");
        }
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.startChargeVersion)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        stopWaiting("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("开启充电", s);
                        StartChargingInfo start;
                        try {
                            start = new Gson().fromJson(s, StartChargingInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An unparsable reply is handled like an empty one: the dialog closes
                            // with a generic failure toast.
                            start = null;
                        }
                        if (start == null) {
                            stopWaiting("开启充电失败,请稍后再试!");
                        } else if (start.failReason == 0) {
                            busId = start.busId;
                            // The start was accepted, so polling begins with the returned busId.
                            queryIsChargeByBusId();
                        } else if (start.failReason == 50604) {
                            stopWaiting("所选枪处于非空闲状态,请重试!");
                        } else if (start.failReason == 50603) {
                            stopWaiting("您还未插枪,请插枪后再试!");
                        } else if (start.failReason == 50207) {
                            // The server's own message is preferred when one is present.
                            stopWaiting(start.msg == null ? "您没权限使用该桩!" : start.msg);
                        } else if (start.failReason == 1) {
                            // The dialog closes silently, and then a dialog offering a top-up
                            // appears.
                            stopWaiting(null);
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.MoneyDialog(getActivity(), "余额不足", "账户余额不足,请先充值！", "充值", "取消");
                            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onSave() {
                                    startActivity(new Intent(App.getInstance(), PayActivity.class));
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else if (start.failReason == 40412 || start.failReason == 40102) {
                            // Both codes clear stored user status and show the same dialog.
                            stopWaiting(null);
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else if (start.failReason == 50641) {
                            stopWaiting(null);
                            SetToastColor("电桩故障，请选择其他电桩");
                        } else {
                            stopWaiting(start.msg == null ? "开启充电失败,请稍后再试!" : start.msg);
                        }
                    }
                }).star(socket);
    }

    /**
     * Safe to call repeatedly, because waiting is nulled after dismissing. A null message closes
     * the dialog without a toast.
     */
    private void stopWaiting(String msg) {
        if (waiting != null) {
            waiting.dismiss();
            waiting = null;
        }
        if (msg != null) {
            showToast(msg);
        }
    }

    private void retry(final String failMsg) {
        // Allows 15 retries 5 seconds apart, about 75 seconds after the first poll. Without the
        // base class's mHandler, the attempt fails at once.
        if (polling++ < 15 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryIsChargeByBusId();
                }
            }, 5000);
        } else {
            stopWaiting(failMsg);
        }
    }

    private void queryIsChargeByBusId() {
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("gunNo", info.gunno);
        content.addProperty("pileNo", info.pileno);
        content.addProperty("busId", busId);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryIsChargeByBusId)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // A network failure during polling uses up a retry instead of ending the
                        // attempt.
                        retry("连接失败,请重试!（轮询）");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("枪是否进入充电", s);
                        IsChargeInfo state = new Gson().fromJson(s, IsChargeInfo.class);
                        // Success marks isFree, so isCharge may wait once more if the member is
                        // not charging yet.
                        if (state.failReason == 0) {
                            isFree = true;
                            isCharge();
                        } else if (state.failReason == 40909) {
                            // This code ends polling at once, without retrying.
                            stopWaiting("该枪已被占用!");
                        } else {
                            // Any other code is treated as not started yet and polled again.
                            retry("开启充电失败,请重试!");
                        }
                    }
                }).star(socket);
    }

    private void isCharge() {
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.querMemberStatus)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        stopWaiting("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("会员充电状态", s);
                        WhetherIsChargeInfo member = new Gson().fromJson(s, WhetherIsChargeInfo.class);
                        // Stored user status is cleared before the dialog, as in the other
                        // requests.
                        if (member.failReason == 40102) {
                            stopWaiting(null);
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else if (member.failReason == 0 && "Charging".equals(member.chargeStatus)) {
                            stopWaiting(null);
                            EventBus.getDefault().post(new IsCharing("1"));
                            ArrayList<String> busIds = new ArrayList<>();
                            ArrayList<String> pilenos = new ArrayList<>();
                            ArrayList<String> gunnos = new ArrayList<>();
                            // The three lists are filled in step, so index i of each describes the
                            // same bill for ChargeActivity.
                            for (WhetherIsChargeInfo.BillRunBindInfoS bill : member.billlist) {
                                busIds.add(bill.busid);
                                pilenos.add(bill.pileno);
                                gunnos.add(bill.gunno);
                            }
                            // If the fragment is no longer attached, nothing is launched.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                            intent.putStringArrayListExtra("busId", busIds);
                            intent.putStringArrayListExtra("pileno", pilenos);
                            intent.putStringArrayListExtra("gunno", gunnos);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (member.failReason == 0 && isFree && mHandler != null) {
                            isFree = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isCharge();
                                }
                            }, 5000);
                        } else {
                            stopWaiting("开启充电失败,请稍后再试!");
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onDestroyView() {
        // Removes pending polls and re-checks, so no delayed callback runs after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
