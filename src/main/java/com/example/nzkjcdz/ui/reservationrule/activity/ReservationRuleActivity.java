/*
 * Loads and shows the seller's reservation rules. initData binds the title bar and text view, then
 * calls getRules, which posts the seller number to the appointTime interface. The reply is parsed
 * into JsonReservation and built into one text block: a line per rule, an optional renewal line,
 * then an optional description. Amounts from the server are divided by 100 before display.
 */
package com.example.nzkjcdz.ui.reservationrule.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

/**
 * 预约规则: the seller's appointTime rules
 */
public class ReservationRuleActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView tv_rule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_rule;
    }

    @Override
    protected View getTitleBar() {
        // Returns null until initData has bound titleBar.
        return titleBar;
    }

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("预约规则");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        // Called last, after tv_rule is bound, because the response writes into it.
        getRules();
    }

    private void getRules() {
        // The progress dialog is closed first in both callbacks, so it goes away even if parsing
        // later fails.
        LoadUtils.showWaitProgress(this, "");
        JsonObject content = new JsonObject();
        content.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName("appointTime")
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showShortToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("预约规则", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JsonReservation info = new Gson().fromJson(s, JsonReservation.class);
                            // A nonzero code shows the server message and leaves tv_rule
                            // unchanged.
                            if (info.getFailReason() != 0) {
                                showShortToast("" + info.getMessage());
                                return;
                            }
                            DecimalFormat df = new DecimalFormat("0.00");
                            StringBuilder text = new StringBuilder();
                            if (info.getRuleTwo() != null) {
                                for (JsonReservation.RuleTwoBean rule : info.getRuleTwo()) {
                                    // Cost arrives as a hundredths string: "150" gives 1.50 and a
                                    // line such as 预约30分钟: 1.50元, while "0" gives 免费. A null or
                                    // non-numeric cost throws, and the catch below drops the whole
                                    // text.
                                    double cost = Double.parseDouble(rule.getCost()) / 100;
                                    text.append("预约").append(rule.getTime()).append("分钟: ")
                                            .append(cost == 0 ? "免费" : df.format(cost) + "元").append("\n");
                                }
                            }
                            // Renewal is listed only when renewLong is positive. Its cost is also
                            // divided by 100, so 200 shows as 2.00元.
                            if (info.getrenewLong() > 0) {
                                text.append("续约").append(info.getrenewLong()).append("分钟: ")
                                        .append(df.format(info.getrenewCost() / 100.0)).append("元\n");
                            }
                            // The description follows a blank line and is added only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(info.getDesc())) {
                                text.append("\n").append(info.getDesc());
                            }
                            tv_rule.setText(text.toString());
                        } catch (Exception e) {
                            // Any parse or format error shows a failure toast and leaves tv_rule
                            // as it was.
                            e.printStackTrace();
                            showShortToast("获取预约规则失败,请稍后再试!");
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
