/*
 * Shows the live state of one running charge and drives two polling loops on the base class's
 * handler. refreshTask rereads the live data every 10 s while the screen is started and feeds the
 * labels and the power curve. stopQueryTask starts only after a stop request is accepted, and asks
 * every 5 s whether the charge has ended. Both loops end in toChargeFinish, which sets finished so
 * that later responses and scheduled runs stop.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.scan.activity.ChargeFinishActivity;
import com.example.nzkjcdz.ui.scan.bean.ChargingDataInfo;
import com.example.nzkjcdz.ui.scan.bean.IsChargeInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.MultipleImageView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * One running bill (arguments gunNo, billNo, pileNo, Plateno): live data read every 10 s, a power
 * curve, and the stop button, which stops the charge and opens the review of the finished bill.
 */
public class ChargeSonFragmentTwo extends BaseFragment {

    @BindView(R.id.btn_stop)
    Button mBtnStop;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_voltage)
    TextView tv_voltage;
    @BindView(R.id.tv_electric_current)
    TextView tv_electric_current;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.iv_charge_amount)
    MultipleImageView iv_charge_amount;
    @BindView(R.id.iv_charge_amount1)
    ImageView iv_charge_amount1;
    @BindView(R.id.iv_time)
    MultipleImageView iv_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_max_time)
    TextView tv_max_time;
    @BindView(R.id.iv_time1)
    ImageView iv_time1;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.iv_soc)
    MultipleImageView iv_soc;
    @BindView(R.id.tv_soc)
    TextView tv_soc;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.iv_soc1)
    ImageView iv_soc1;
    @BindView(R.id.rl_soc)
    RelativeLayout rl_soc;
    @BindView(R.id.iv_iv_charge)
    ImageView iv_iv_charge;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_max_power)
    TextView tv_max_power;

    private static final long REFRESH_INTERVAL = 10 * 1000;
    private static final long STOP_INTERVAL = 5 * 1000;
    /**
     * With a 5 s gap, a limit of 12 lets the stop check run up to 12 times, roughly one minute
     * after the stop request is accepted, before it gives up.
     */
    private static final int STOP_POLLING_MAX = 12;

    private String gunNo;
    private String billNo;
    private String pileNo;
    /**
     * Set once by toChargeFinish and never cleared. Every callback and scheduler checks it, so
     * nothing reschedules and the finish screen never opens twice.
     */
    private boolean finished;
    /**
     * Counts the stop-state queries sent since the last accepted stop request. stopCharge resets
     * it, queryIsStop raises it and retryIsStop reads it.
     */
    private int stopPolling;
    /**
     * Points of the power curve in order of charge minute; the chart gets a copy of this list on
     * each redraw.
     */
    private List<PointValue> powerValues = new ArrayList<>();

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            getChargingData();
        }
    };

    private final Runnable stopQueryTask = new Runnable() {
        @Override
        public void run() {
            queryIsStop();
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge_son;
    }

    @Override
    protected void initData() {
        gunNo = getArguments().getString("gunNo");
        billNo = getArguments().getString("billNo");
        pileNo = getArguments().getString("pileNo");
        String plateno = getArguments().getString("Plateno");
        // An empty plate or the literal string "null" shows the unbound-car label.
        tv_car.setText(TextUtils.isEmpty(plateno) || plateno.equals("null") ? "未绑定车辆" : plateno);
        // Gun number 0 shows as A, so pile P01 with gun "1" reads P01-B枪 until a station name
        // arrives.
        tv_addr.setText(pileNo + "-" + gunName(gunNo) + "枪");
        tv_prompt.setText("正在获取充电数据...");
        // addPowerPoint draws only the hellocharts lineChart; the MPAndroidChart line_chart stays
        // hidden.
        line_chart.setVisibility(View.GONE);
    }

    @Override
    protected void getNetworkRequest() {
        getChargingData();
    }

    @OnClick(R.id.btn_stop)
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_stop) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialog(getActivity(), "结束充电", "确定要结束充电吗?", "确定", "取消");
            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                @Override
                public void onSave() {
                    stopCharge();
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 查询充电实时数据
     */
    private void getChargingData() {
        // getChargingData, stopCharge and queryIsStop all send the same token, bill, pile and gun
        // body; only the interface name differs.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("busId", billNo);
        jsonObject.addProperty("pileNo", pileNo);
        jsonObject.addProperty("gunNo", gunNo);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAllTimeDataByMemberNo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取充电数据失败", "");
                if (tv_prompt != null) {
                    tv_prompt.setText("连接失败,正在重试...");
                }
                // A failed connection keeps polling every 10 s, so a short network loss does not
                // end the live view.
                scheduleRefresh();
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("获取充电数据成功", responMsg);
                // Responses that arrive after the view is gone (tv_prompt is null) or after the
                // finish screen opened are dropped and schedule nothing, which ends the loop.
                if (tv_prompt == null || finished) {
                    return;
                }
                try {
                    ChargingDataInfo info = new Gson().fromJson(responMsg, ChargingDataInfo.class);
                    if (info.failReason == 0) {
                        // When the regular poll sees a finished status, it takes the same finish
                        // path as the stop button, which covers a charge that ended without this
                        // button.
                        if ("Finish".equals(info.chargeStatus)) {
                            showToast("充电已结束");
                            toChargeFinish();
                            return;
                        }
                        showData(info);
                        scheduleRefresh();
                    } else if (info.failReason == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    } else {
                        // Any other code shows the server's message, or a default, and keeps
                        // polling.
                        tv_prompt.setText(info.message == null ? "获取充电数据失败" : info.message);
                        scheduleRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    scheduleRefresh();
                }
            }
        }).star(httpSocket);
    }

    private void scheduleRefresh() {
        // Removing the pending task first keeps at most one refresh queued, even when onStart and
        // a response both schedule one.
        if (!finished && tv_prompt != null) {
            mHandler.removeCallbacks(refreshTask);
            mHandler.postDelayed(refreshTask, REFRESH_INTERVAL);
        }
    }

    private void showData(ChargingDataInfo info) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (!TextUtils.isEmpty(info.stationName)) {
            tv_addr.setText(info.stationName + "-" + pileNo + "-" + gunName(gunNo) + "枪");
        }
        // currentMode "1" is DC; anything else, null included, is treated as AC.
        boolean dc = "1".equals(info.currentMode);
        tv_type.setText(dc ? "直流" : "交流");
        String startTime = info.startTime == null ? "" : info.startTime;
        // null is replaced first so split always has a parts[0]. The part before the first space
        // goes to tv_month, and the second part, if there is one, follows 开始 in tv_time1.
        String[] parts = startTime.split(" ");
        tv_month.setText(parts[0]);
        tv_time1.setText(parts.length > 1 ? "开始 " + parts[1] : "");
        tv_time.setText(valueOf(info.chargeTime) + "分钟");
        tv_max_time.setText("预计剩余" + valueOf(info.remainTime) + "分钟");
        tv_amount.setText(valueOf(info.electricity) + "度");
        // money is in fen: "1234" becomes 12.34元 through the 0.00 format, and a missing value
        // shows 0.00元.
        tv_price.setText(df.format(Double.parseDouble(valueOf(info.money)) / 100) + "元");
        tv_voltage.setText(valueOf(info.voltage) + "V");
        tv_electric_current.setText(valueOf(info.current) + "A");
        tv_max_power.setText(valueOf(info.power) + "kW");
        // Only DC piles report the battery's state of charge.
        rl_soc.setVisibility(dc ? View.VISIBLE : View.GONE);
        tv_soc.setText(valueOf(info.soc) + "%");
        tv_prompt.setText("正在充电中...");
        // Each successful poll adds one curve point at x = charge minutes and y = kW. Non-numeric
        // values throw into the caller's catch.
        addPowerPoint(Float.parseFloat(valueOf(info.chargeTime)), Float.parseFloat(valueOf(info.power)));
    }

    /**
     * 功率曲线：每次刷新加一个点（充电分钟, kW）
     */
    private void addPowerPoint(float minute, float power) {
        // x must rise. If the newest minute is not past the last point (for example, two polls
        // both at 12 min), the last point is replaced instead of adding a second point at the same
        // x.
        if (!powerValues.isEmpty() && powerValues.get(powerValues.size() - 1).getX() >= minute) {
            powerValues.remove(powerValues.size() - 1);
        }
        powerValues.add(new PointValue(minute, power));
        // Point markers show only while the curve has a single point, when no line segment can be
        // drawn yet.
        Line line = new Line(new ArrayList<>(powerValues)).setColor(Color.parseColor("#29C151")).setHasPoints(powerValues.size() < 2).setFilled(true);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(new Axis().setName("充电时长(分钟)").setHasLines(true));
        data.setAxisYLeft(new Axis().setName("功率(kW)").setHasLines(true));
        lineChart.setLineChartData(data);
    }

    /**
     * 结束充电
     */
    private void stopCharge() {
        // The wait dialog stays up through the whole stop check. toChargeFinish closes it, or
        // retryIsStop closes it when it gives up.
        LoadUtils.showWaitProgress(getActivity(), "正在结束充电,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("busId", billNo);
        jsonObject.addProperty("pileNo", pileNo);
        jsonObject.addProperty("gunNo", gunNo);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.stopChargeVersionTwo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("结束充电", responMsg);
                try {
                    JSONObject object = new JSONObject(responMsg);
                    int failReason = object.getInt("failReason");
                    if (failReason == 0) {
                        // Acceptance only starts the check. The charge counts as ended once
                        // queryIsStopeByBusId returns 0, which is first asked 5 s later.
                        stopPolling = 0;
                        if (tv_prompt != null) {
                            tv_prompt.setText("正在结束充电,请稍后...");
                        }
                        mHandler.postDelayed(stopQueryTask, STOP_INTERVAL);
                    } else if (failReason == 40102) {
                        LoadUtils.dissmissWaitProgress();
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    } else {
                        LoadUtils.dissmissWaitProgress();
                        showToast(object.optString("msg", "结束充电失败,请稍后再试!"));
                    }
                } catch (Exception e) {
                    LoadUtils.dissmissWaitProgress();
                    showToast("结束充电失败,请稍后再试!");
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }

    /**
     * 查询充电是否已结束
     */
    private void queryIsStop() {
        // The count rises before sending, so the first query after a stop request is number 1 and
        // the twelfth failed answer ends the check.
        stopPolling++;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("busId", billNo);
        jsonObject.addProperty("pileNo", pileNo);
        jsonObject.addProperty("gunNo", gunNo);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryIsStopeByBusId).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                retryIsStop();
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("查询是否结束充电", responMsg);
                try {
                    IsChargeInfo info = new Gson().fromJson(responMsg, IsChargeInfo.class);
                    // 0 means the stop state is reached; any other code is retried the same way as
                    // a connection failure.
                    if (info.failReason == 0) {
                        toChargeFinish();
                    } else {
                        retryIsStop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    retryIsStop();
                }
            }
        }).star(httpSocket);
    }

    private void retryIsStop() {
        // If the refresh poll reached the finish in the meantime, the stop loop ends too.
        if (finished) {
            return;
        }
        // The check gives up after STOP_POLLING_MAX queries or once the view is gone, and restores
        // the charging prompt. The refresh loop keeps running the whole time.
        if (stopPolling < STOP_POLLING_MAX && tv_prompt != null) {
            mHandler.postDelayed(stopQueryTask, STOP_INTERVAL);
        } else {
            LoadUtils.dissmissWaitProgress();
            showToast("结束充电失败,请稍后再试!");
            if (tv_prompt != null) {
                tv_prompt.setText("正在充电中...");
            }
        }
    }

    /**
     * 充电结束：打开账单评价页，关闭充电详情
     */
    private void toChargeFinish() {
        // Both loops can reach this. finished makes the second call do nothing, and a detached
        // fragment with no activity cannot start the screen.
        if (finished || getActivity() == null) {
            return;
        }
        finished = true;
        LoadUtils.dissmissWaitProgress();
        // Only the refresh task is removed. A queued stop query still runs, but it ends in
        // retryIsStop or here, and both check finished.
        mHandler.removeCallbacks(refreshTask);
        Intent intent = new Intent(getActivity(), ChargeFinishActivity.class);
        intent.putExtra("busId", billNo);
        startActivity(intent);
        // Closing the host activity also ends this fragment, whose onDestroyView removes both
        // tasks.
        getActivity().finish();
    }

    private static String valueOf(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /** 枪号 0..25 显示为 A..Z */
    private static String gunName(String gun) {
        try {
            // For example, "2" gives C, while "26", "-1" or a non-number such as "A1" is returned
            // unchanged.
            int n = Integer.parseInt(gun);
            if (n >= 0 && n < 26) {
                return String.valueOf((char) ('A' + n));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gun;
    }

    /** 只在页面可见时轮询：被扫码等页面盖住时停止，回来时继续 */
    @Override
    public void onStart() {
        super.onStart();
        // The refresh resumes 10 s after the screen returns, not at once. Once finished is set or
        // the view is gone, it stays off.
        scheduleRefresh();
    }

    @Override
    public void onStop() {
        // Only the refresh stops while the screen is hidden. A running stop check goes on, so the
        // charge can still finish.
        mHandler.removeCallbacks(refreshTask);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(refreshTask);
        mHandler.removeCallbacks(stopQueryTask);
        super.onDestroyView();
    }
}
