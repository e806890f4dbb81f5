/*
 * Shows one month's consumption totals plus per-station and per-date rows. initData turns the
 * activity's month extra into the year and mounth strings. getNetworkRequest sends those strings
 * with the app token to queryMonthReport, and its callback parses the reply into MonthlyBillInfo.
 * show then fills the totals and rebuilds both row lists through addRow, and every amount passes
 * through yuan, which divides by 100.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.bean.MonthlyBillInfo;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

/**
 * 月账单（queryMonthReport）：本月合计、按场站与按日期的消费；extra "month" 缺省为本月
 */
public class MonthlyBillFragment extends BaseFragment {
    private TitleBarLayout titleBar;
    private TextView tv_month;
    private TextView tv_sumBalance;
    private TextView tv_sumPowerBalance;
    private TextView tv_sumServiceBalance;
    private TextView tv_sumParkingBalance;
    private TextView tv_sumAppointBalance;
    private LinearLayout ll_station_report;
    private LinearLayout ll_date_report;
    private TextView tv_monthly_empty;
    /**
     * Set only in initData and sent unchanged in the request; "mounth" is also the literal request
     * key.
     */
    private String year;
    private String mounth;
    /**
     * Keeps at least one integer digit and exactly two decimals, so 0.5 formats as "0.50" and
     * 1234.5 as "1234.50".
     */
    private final DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_monthly_bill;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here, before initData, because initData writes to titleBar and tv_month.
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        tv_month = view.findViewById(R.id.tv_month);
        tv_sumBalance = view.findViewById(R.id.tv_sumBalance);
        tv_sumPowerBalance = view.findViewById(R.id.tv_sumPowerBalance);
        tv_sumServiceBalance = view.findViewById(R.id.tv_sumServiceBalance);
        tv_sumParkingBalance = view.findViewById(R.id.tv_sumParkingBalance);
        tv_sumAppointBalance = view.findViewById(R.id.tv_sumAppointBalance);
        ll_station_report = view.findViewById(R.id.ll_station_report);
        ll_date_report = view.findViewById(R.id.ll_date_report);
        tv_monthly_empty = view.findViewById(R.id.tv_monthly_empty);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        String month = getActivity().getIntent().getStringExtra("month");
        // A missing extra shows the report title and any extra shows the monthly-bill title, even
        // when its digits later fail and the current month is used.
        titleBar.setTitle(month == null ? "报表统计" : "月账单");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // Keeps only the digits, so separators such as 年, '-' or '/' make no difference.
        String digits = month == null ? "" : month.replaceAll("\\D", "");
        // Needs four year digits plus at least one month digit. For example, digits "00017" give
        // year "0001" and mounth "07", "000112" gives "12", and digits after the sixth are
        // dropped. Fewer than five digits, or no extra, falls back to DateUtils.
        if (digits.length() >= 5) {
            year = digits.substring(0, 4);
            mounth = digits.substring(4, Math.min(6, digits.length()));
            if (mounth.length() == 1) {
                mounth = "0" + mounth;
            }
        } else {
            year = DateUtils.getSimpleDate("yyyy");
            mounth = DateUtils.getSimpleDate("MM");
        }
        tv_month.setText(year + "年" + mounth + "月");
    }

    /**
     * Not called within this class; it reads year and mounth, so it must run after initData.
     */
    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("year", year);
        jsonObject.addProperty("mounth", mounth);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryMonthReport).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("月账单", s);
                        // A null reply, or a tv_month that was never bound, stops here after the
                        // progress dialog is closed.
                        if (s == null || tv_month == null) {
                            return;
                        }
                        try {
                            // Surrounding whitespace is trimmed before parsing. A parse failure
                            // lands in the catch below and is only logged, with no toast.
                            MonthlyBillInfo info = new Gson().fromJson(s.trim(), MonthlyBillInfo.class);
                            if (info.failReason == 0) {
                                show(info);
                            } else if (info.failReason == 40102) {
                                // This code clears the stored user status and shows the
                                // DialogUtils dialog instead of a toast.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试! 错误码：" + info.failReason);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    private void show(MonthlyBillInfo info) {
        tv_sumBalance.setText(yuan(info.sumBalance) + "元");
        tv_sumPowerBalance.setText(yuan(info.sumPowerBalance) + "元");
        tv_sumServiceBalance.setText(yuan(info.sumServiceBalance) + "元");
        tv_sumParkingBalance.setText(yuan(info.sumParkingBalance) + "元");
        tv_sumAppointBalance.setText(yuan(info.sumAppointBalance) + "元");
        // Old rows are cleared first so that a second response replaces the rows rather than
        // appending to them.
        ll_station_report.removeAllViews();
        ll_date_report.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (info.stationConsumeReports != null) {
            for (MonthlyBillInfo.StationConsumeReports r : info.stationConsumeReports) {
                // The detail reads as the count, 次, two spaces, then the time, or nothing when
                // time is null; a null name becomes "" in addRow.
                addRow(inflater, ll_station_report, r.name, r.count + "次  " + (r.time == null ? "" : r.time), yuan(r.sumBalance) + "元");
            }
        }
        if (info.dateReports != null) {
            for (MonthlyBillInfo.DateReports r : info.dateReports) {
                addRow(inflater, ll_date_report, r.consumeDate, "", yuan(r.sumBalance) + "元");
            }
        }
        // The empty label shows only when neither list produced a row, which includes both lists
        // being null.
        boolean empty = ll_station_report.getChildCount() == 0 && ll_date_report.getChildCount() == 0;
        tv_monthly_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void addRow(LayoutInflater inflater, LinearLayout parent, String name, String detail, String money) {
        // Inflated with parent but attachToRoot false, so the row gets the container's layout
        // params and is attached only by addView below.
        View row = inflater.inflate(R.layout.item_monthly_bill, parent, false);
        ((TextView) row.findViewById(R.id.tv_report_name)).setText(name == null ? "" : name);
        ((TextView) row.findViewById(R.id.tv_report_detail)).setText(detail);
        ((TextView) row.findViewById(R.id.tv_report_money)).setText(money);
        parent.addView(row);
    }

    /**
     * Converts a hundredths string to a two-decimal amount. "12345" becomes "123.45" and "5"
     * becomes "0.05". Null or "" becomes "0.00", and a non-numeric string comes back unchanged.
     */
    private String yuan(String cents) {
        if (TextUtils.isEmpty(cents)) {
            return df.format(0);
        }
        try {
            // DecimalFormat rounds half-even by default when the division leaves more than two
            // decimals.
            return df.format(Double.parseDouble(cents) / 100);
        } catch (NumberFormatException e) {
            return cents;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back icon, registered in initData, finishes the activity.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }
}
