/*
 * Shows the charging fees of one gun on a pile: a time-banded tariff list, a parking fee list, the
 * pile-gun label, the reservation fee and a status icon. initData reads pileno, gunno and pileid
 * from the fragment arguments and attaches the two list adapters; getNetworkRequest opens a wait
 * dialog and calls getDatas. getDatas posts those ids and any token to the gun price-detail
 * interface, and the response callback rewrites each stage's start time into a range before
 * filling the views. The wait dialog is closed on failure and in the finally block after any
 * response.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.ParkingGunSubAdapter;
import com.example.nzkjcdz.ui.site.adapter.PriceDetailsGunSubAdapter;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 描述：收费详情,每一把枪的详情
 */

public class PriceDetailsGunFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.iv_item_select_state)
    ImageView iv_item_select_state;  //枪口状态
    @BindView(R.id.tv_item_select_site_number)
    TextView tv_item_select_site_number; //枪口号
    @BindView(R.id.tv_appointment)
    TextView tv_appointment; //预约费
    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.tv_field)
    TextView tv_field;
    @BindView(R.id.ll_charCost)
    LinearLayout ll_charCost;//电费
    @BindView(R.id.tv_charCost)
    TextView tv_charCost; //电费
    @BindView(R.id.ll_serviceCost)
    LinearLayout ll_serviceCost;//服务费
    @BindView(R.id.tv_serviceCost)
    TextView tv_serviceCost; //服务费
    @BindView(R.id.tv_parking)
    TextView tv_parking;  //停车费
    @BindView(R.id.lv_parking)
    ScrollListView lv_parking; //停车费列表



    /**
     * Receives the stage list only after each start time has been turned into a range.
     */
    private PriceDetailsGunSubAdapter adapter;//电费
    private String pileno;
    private String gunno;
    private String pileid;
    /**
     * Filled directly from the response's parkingRateInfo, with no changes.
     */
    private ParkingGunSubAdapter parkingGunSubAdapter;//停车费




    @Override
    protected void initData() {
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("收费详情");

        // The caller must set all three keys; they are sent unchanged as pileno, gunno and pileId.
        pileno = getArguments().getString("pileno");
        gunno = getArguments().getString("gunno");
        pileid = getArguments().getString("pileid");

        // Both adapters are built with the application context.
        adapter = new PriceDetailsGunSubAdapter(App.getInstance(), R.layout.item_price_details_sub);
        listView.setAdapter(adapter);

        parkingGunSubAdapter=new ParkingGunSubAdapter(App.getInstance(),R.layout.item_parking);
        lv_parking.setAdapter(parkingGunSubAdapter);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_details_gun;
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        JsonObject json = new JsonObject();
        json.addProperty("pileno", pileno);
        json.addProperty("gunno", gunno);
        json.addProperty("pileId", pileid);
        // The token is added only when present.
        if (App.getInstance().getToken() != null) {
            json.addProperty("token", App.getInstance().getToken());
        }
        final HttpSocket socket = new HttpSocket();
        socket.setContentJson(json.toString())
                .setInterfaceName(RequestURL.queryGunPowDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("请求失败,请稍后再试!");
                        Utils.out("查询电价详情失败", "");
                    }

                    @Override
                    public void onPostResponse(String back) {
                        Utils.out("查询电价详情成功", back);
                        try {
                            Gson gson = new Gson();
                            PriceDetailsGunInfo info = gson.fromJson(back, PriceDetailsGunInfo.class);
                            if (info.failReason == 0) {

                                String ascription = info.ascription;
                                if (ascription != null) {
                                    String operator = ascription;
                                }
                                // Each stage's time becomes a range ending at the next stage's
                                // start, and the last ends at "24:00"; e.g. starts "00:00",
                                // "08:00", "22:00" become "00:00-08:00", "08:00-22:00",
                                // "22:00-24:00". The objects are changed in place, and the ranges
                                // follow the day only if the stages arrive in time order.
                                ArrayList<PriceDetailsGunInfo.ChargingStage> list = info.chargingStage;

                                for (int i = 0; i < list.size(); i++) {
                                    // The last index has no successor, so reading i + 1 there
                                    // would go out of bounds; the end of the day closes its range
                                    // instead.
                                    if (i == list.size() - 1) {
                                        list.get(i).time = list.get(i).time + "-" + "24:00";
                                    } else {
                                        list.get(i).time = list.get(i).time + "-" + list.get(i + 1).time;

                                    }
                                }
                                adapter.setData(list);
                                parkingGunSubAdapter.setData(info.parkingRateInfo);

                                // These locals shadow the fields and take the values from the
                                // response, not from the arguments.
                                String pileno = info.pileno;
                                String gunno = info.gunno;
                                // Gun numbers "0" to "25" map to letters A to Z, e.g. pileno
                                // "1001" with gunno "1" shows "1001-B枪"; any other value is shown
                                // unchanged, and a null gunno throws into the catch block, so the
                                // label and the views below stay unset.
                                if (gunno.equals("0")) {
                                    gunno = "A";
                                } else if (gunno.equals("1")) {
                                    gunno = "B";
                                } else if (gunno.equals("2")) {
                                    gunno = "C";
                                } else if (gunno.equals("3")) {
                                    gunno = "D";
                                } else if (gunno.equals("4")) {
                                    gunno = "E";
                                } else if (gunno.equals("5")) {
                                    gunno = "F";
                                } else if (gunno.equals("6")) {
                                    gunno = "G";
                                } else if (gunno.equals("7")) {
                                    gunno = "H";
                                } else if (gunno.equals("8")) {
                                    gunno = "I";
                                } else if (gunno.equals("9")) {
                                    gunno = "J";
                                } else if (gunno.equals("10")) {
                                    gunno = "K";
                                } else if (gunno.equals("11")) {
                                    gunno = "L";
                                } else if (gunno.equals("12")) {
                                    gunno = "M";
                                } else if (gunno.equals("13")) {
                                    gunno = "N";
                                } else if (gunno.equals("14")) {
                                    gunno = "O";
                                } else if (gunno.equals("15")) {
                                    gunno = "P";
                                } else if (gunno.equals("16")) {
                                    gunno = "Q";
                                } else if (gunno.equals("17")) {
                                    gunno = "R";
                                } else if (gunno.equals("18")) {
                                    gunno = "S";
                                } else if (gunno.equals("19")) {
                                    gunno = "T";
                                } else if (gunno.equals("20")) {
                                    gunno = "U";
                                } else if (gunno.equals("21")) {
                                    gunno = "V";
                                } else if (gunno.equals("22")) {
                                    gunno = "W";
                                } else if (gunno.equals("23")) {
                                    gunno = "X";
                                } else if (gunno.equals("24")) {
                                    gunno = "Y";
                                } else if (gunno.equals("25")) {
                                    gunno = "Z";
                                }
                                tv_item_select_site_number.setText(pileno + "-" + gunno + "枪");

                                // The cost string is divided by 100 for display, e.g. "500" shows
                                // "5.0元/次 "; a non-numeric value throws, is printed by the catch
                                // block, and the status icon below is not updated.
                                String reservationcost = info.reservationcost;
                                double v = Double.parseDouble(reservationcost);
                                double v1 = v / 100;
                                tv_appointment.setText(v1 + "元/次 ");
                                // Each known status picks its icon; an unknown status leaves the
                                // icon as it was. The comparisons are case-sensitive, so "Problem"
                                // must arrive in exactly that case.
                                String gunStatus = info.gunStatus;
                                if (gunStatus.equals("FREE")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_free);
                                } else if (gunStatus.equals("BESPEAK")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_yyy);
                                } else if (gunStatus.equals("CHARGEPREPARE")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_ready);
                                } else if (gunStatus.equals("CHARGING")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_busy);
                                } else if (gunStatus.equals("CHARGEFINISH")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_complete);
                                } else if (gunStatus.equals("Problem")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_error);
                                } else if (gunStatus.equals("OFFLINE")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_off);
                                } else if (gunStatus.equals("CHARGELOCK")) {
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_locking);
                                }

                            } else if (info.failReason == 50000) {
                                showToast("服务异常");
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs whether parsing succeeded or threw, so the dialog opened in
                            // getNetworkRequest always closes after a response.
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                })
                .star(socket);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes this fragment.
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }
}
