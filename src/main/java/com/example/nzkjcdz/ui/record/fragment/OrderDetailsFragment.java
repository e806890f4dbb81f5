/*
 * Shows the details of one charging order, looked up by its bill number. initData reads billNo
 * from the hosting activity's intent, sets up the title bar and registers with EventBus.
 * getNetworkRequest opens a wait dialog and calls getDatas, which posts the token and billNo to
 * the queryBillDatil interface. The response is parsed into a JsonCouponDetail that fills the
 * bound text views and the charging-stage list. Views are bound in onCreateView and released in
 * onDestroyView, which also unregisters from the bus, and a BackScanEvent posted on the bus closes
 * the fragment.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.adapter.ChargingStageAdapter;
import com.example.nzkjcdz.ui.record.adapter.ChargingStageDetailAdapter;
import com.example.nzkjcdz.ui.record.bean.ChargingStagePowerInfo;
import com.example.nzkjcdz.ui.record.bean.JsonCouponDetail;
import com.example.nzkjcdz.ui.record.bean.OrderDetalInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情  充电流水号查询
 *
 */
public class OrderDetailsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_code)
    TextView tv_code;   //流水号
    @BindView(R.id.tv_type)
    TextView tv_type;   //类型
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;//充电站名称
    @BindView(R.id.tv_gunno)
    TextView tv_gunno;   //枪号
    @BindView(R.id.tv_addr)
    TextView tv_addr;   //充电地址
    @BindView(R.id.servicediscountbenff)
    TextView tv_serviceDiscountBenff;   //折后优惠金额
    @BindView(R.id.tv_discount)
    TextView tv_discount;   //折扣
    @BindView(R.id.infactservice)
    TextView tv_inFactservice;   //实收服务费
    @BindView(R.id.tv_cdfinish_money)
    TextView tv_cdfinish_money;  //消费金额
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;   //实际充电电量
    @BindView(R.id.tv_consuming)
    TextView tv_consuming;    //充电耗时
    @BindView(R.id.tv_money)
    TextView tv_money;    //剩余计费金额
    @BindView(R.id.tv_electricPrice)
    TextView tv_electricPrice;   //充电电费
    @BindView(R.id.tv_servicePrice)
    TextView tv_servicePrice;  //充电服务费
    @BindView(R.id.tv_star_time)
    TextView tv_star_time;  //开始时间
    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time; //结束时间
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    /**
     * Service-fee deduction; filled with the parsed value as is, without the division by 100
     * applied to the other money fields.
     */
    @BindView(R.id.servicededuction)
    TextView tv_serviceDeduction;
    @BindView(R.id.preferentialtype)
    TextView tv_preferentialType;
    @BindView(R.id.chargingmode)
    TextView tv_chargingMode;
    /**
     * The charging-stage ListView. It is hidden when there are no stages, and its height is set
     * explicitly from its measured rows.
     */
    @BindView(R.id.listview_chargingstage)
    ListView tv_listview;
    @BindView(R.id.tv_ActualHarvestPrice)
    TextView tv_ActualHarvestPrice;   //实际收入
    @BindView(R.id.tv_CashDeduction)
    TextView tv_CashDeduction;   //现金抵扣


    /**
     * Adapter and list used only by showDtae, which reads stages as ChargingStagePowerInfo.
     */
    private ChargingStageAdapter adapter;
    List<ChargingStagePowerInfo> chargingStagePowerInfoList = new ArrayList<>();
    /**
     * Adapter and backing list for the network response path; getDatas only appends to this list
     * and never clears it.
     */
    private ChargingStageDetailAdapter adapters;
    List<JsonCouponDetail.ChargingStageBean> chargingStageBeanList = new ArrayList<>();
    /**
     * Taken from the intent extra "billNo" and sent as busId, so it is null if the extra is
     * absent.
     */
    private String billNo;

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; without this, onBackScanEvent is never
        // delivered.
        EventBus.getDefault().register(this);
        titleBar.setTitle("订单详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // getDatas sends whatever this field holds, so it relies on this assignment having
        // happened first; getActivity() must be attached here.
        billNo = getActivity().getIntent().getStringExtra("billNo");
        Utils.out("billNo",""+ billNo);
    }
    //如何处理ScrollView嵌套listView,动态设置listView的高度
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // The cast needs the list's adapter to be a ChargingStageDetailAdapter; the getDatas path
        // sets one just before calling this.
        ChargingStageDetailAdapter listAdapter = (ChargingStageDetailAdapter) listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Each row view is built fresh and measured with an unspecified spec (0,0), so it reports
        // its natural height. The sum plus one divider between each pair of rows becomes the fixed
        // list height. For example, 3 rows of 100px with a 2px divider give 300 + 2*2 = 304.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() -1);
        listView.setLayoutParams(params);
    }


    @Override
    protected void getNetworkRequest() {
        // The wait dialog opened here is dismissed in both the failure and the response callbacks
        // of getDatas.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /**
     * 根据流水号请求接口获取充电详情
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();

        //填写token
        jsonObject.addProperty("token", App.getInstance().getToken());
        // The bill number is sent under the key busId together with the session token.
        jsonObject.addProperty("busId", billNo);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryBillDatil)

                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        // On connection failure the dialog is closed and a retry toast is shown;
                        // no view is changed.
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        Utils.out("获取充电详情失败", "");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取充电详情成功1111", response);
                        // The dialog is dismissed before the null check, so a null body still
                        // clears it.
                        LoadUtils.dissmissWaitProgress();
                        if (response == null)
                            return;
                        try {
                            Gson gson = new Gson();
                            JsonCouponDetail orderDetalInfo = gson.fromJson(response.trim().toString(),
                                    new TypeToken<JsonCouponDetail>() {
                                    }.getType());

                            // These BigDecimal constructors throw on a null or non-numeric value.
                            // That ends the method in the catch block below with the failure
                            // toast.
                            BigDecimal Actual = new BigDecimal(orderDetalInfo.getActualBalance());//实际收入
                            // Only the first coupon's money counts toward the cash deduction; an
                            // order without coupons deducts 0.
                            BigDecimal CashDed = new BigDecimal(orderDetalInfo.getCoupon() == null || orderDetalInfo.getCoupon().isEmpty() ? 0 : orderDetalInfo.getCoupon().get(0).getCouponMoney());//现金抵扣
                            BigDecimal Infactser = new BigDecimal(orderDetalInfo.getInFactService());//实收服务费

                            //第一个实际收入
                            String truhar = String.valueOf(Actual.add(CashDed).subtract(Infactser));
                            double Harvest = Double.parseDouble(truhar) / 100;

                            tv_ActualHarvestPrice.setText(Harvest + "元");

                            //第二个现金抵扣
                            String cdf = String.valueOf(CashDed);
                            // The cash deduction on its own is also divided by 100, so a coupon
                            // money of 200 shows as 2.0元.
                            double val = Double.valueOf(cdf) / 100;
                            tv_CashDeduction.setText(val + "元");

                            tv_code.setText(orderDetalInfo.getOrderid());
                            String bt = orderDetalInfo.getBillBusTypeEnum();
                            tv_type.setText(bt);
                            String sn = orderDetalInfo.getStationname();
                            tv_site_name.setText(sn);
                            String gne = orderDetalInfo.getGunno();
                            // Maps the numeric gun index string to a letter, "0" to A through "25"
                            // to Z; for example, "3" shows as 枪号-D. Any other value is shown as
                            // received, and a null gunno throws into the catch.
                            if (gne.equals("0")) {
                                gne = "A";
                            } else if (gne.equals("1")){
                                gne = "B";
                            } else if (gne.equals("2")){
                                gne = "C";
                            } else if (gne.equals("3")){
                                gne = "D";
                            } else if (gne.equals("4")){
                                gne = "E";
                            } else if (gne.equals("5")){
                                gne = "F";
                            } else if (gne.equals("6")){
                                gne = "G";
                            } else if (gne.equals("7")){
                                gne = "H";
                            } else if (gne.equals("8")){
                                gne = "I";
                            } else if (gne.equals("9")){
                                gne = "J";
                            } else if (gne.equals("10")){
                                gne = "K";
                            } else if (gne.equals("11")){
                                gne = "L";
                            } else if (gne.equals("12")){
                                gne = "M";
                            } else if (gne.equals("13")){
                                gne = "N";
                            } else if (gne.equals("14")){
                                gne = "O";
                            } else if (gne.equals("15")){
                                gne = "P";
                            } else if (gne.equals("16")){
                                gne = "Q";
                            } else if (gne.equals("17")){
                                gne = "R";
                            } else if (gne.equals("18")){
                                gne = "S";
                            } else if (gne.equals("19")){
                                gne = "T";
                            } else if (gne.equals("20")){
                                gne = "U";
                            } else if (gne.equals("21")){
                                gne = "V";
                            } else if (gne.equals("22")){
                                gne = "W";
                            } else if (gne.equals("23")){
                                gne = "X";
                            } else if (gne.equals("24")){
                                gne = "Y";
                            } else if (gne.equals("25")){
                                gne = "Z";
                            }
                            tv_gunno.setText("枪号-" + gne);
                            tv_addr.setText(orderDetalInfo.getAddress() == null ? "" : orderDetalInfo.getAddress());
                            // An empty string is treated as 0 before dividing by 100; the same
                            // pattern is used for balance, powerBalance, serviceBalance and
                            // inFactService below.
                            double addd = Double.parseDouble(orderDetalInfo.getActualBalance().equals("") ? "0" : orderDetalInfo.getActualBalance()) / 100;
                            tv_cdfinish_money.setText("" + addd);
                            tv_electricity.setText(orderDetalInfo.getPower());
                            tv_consuming.setText(orderDetalInfo.getTime());
                            double move = Double.parseDouble(orderDetalInfo.getBalance().equals("") ? "0" : orderDetalInfo.getBalance()) / 100;
                            tv_money.setText("" + move);
                            String str = orderDetalInfo.getTimeS();
                            tv_star_time.setText(str);
                            String str2 = orderDetalInfo.getTimeE();
                            tv_stop_time.setText(str2);
                            double add = Double.parseDouble(orderDetalInfo.getPowerBalance().equals("") ? "0" : orderDetalInfo.getPowerBalance()) / 100;
                            tv_electricPrice.setText(add + "元");
                            double add1 = Double.parseDouble(orderDetalInfo.getServiceBalance().equals("") ? "0" : orderDetalInfo.getServiceBalance()) / 100;
                            tv_servicePrice.setText(add1 + "元");
                            double add2 = Double.parseDouble(orderDetalInfo.getInFactService().equals("") ? "0" : orderDetalInfo.getInFactService()) / 100;
                            tv_inFactservice.setText(add2 + "元");
                            tv_discount.setText(orderDetalInfo.getDiscount());
                            // Parsed with the same empty-to-0 rule but not divided by 100, so "50"
                            // shows as 50.0元.
                            double add3 = Double.parseDouble(orderDetalInfo.getServiceDeduction().equals("") ? "0" : orderDetalInfo.getServiceDeduction());
                            tv_serviceDeduction.setText(add3 + "元");
                            tv_serviceDiscountBenff.setText(orderDetalInfo.getServiceDiscountBenff()+"元");
                            String type = orderDetalInfo.getPreferentialType();
                            // An empty preferential type is displayed as 折扣, and below, an empty
                            // charging mode is displayed as "0".
                            type = type.equals("")?"折扣":type;
                            tv_preferentialType.setText(type);
                            String mode = orderDetalInfo.getChargingMode();
                            mode = mode.equals("")?"0":mode;
                            tv_chargingMode.setText(mode);
                            tv_chargingMode.setFocusable(true);
                            tv_chargingMode.setFocusableInTouchMode(true);
                            tv_chargingMode.requestFocus();
                            // Stages are appended after any already in the field list, so a second
                            // response adds to the first; a null stage list throws into the catch.
                            for (JsonCouponDetail.ChargingStageBean chargingStage : orderDetalInfo.getChargingStage()) {
                                chargingStageBeanList.add(chargingStage);
                            }
                            // A new adapter is created over the shared list on each response. The
                            // list is hidden when it is empty, and then its height is fixed from
                            // the measured rows.
                            adapters = new ChargingStageDetailAdapter(getActivity(), chargingStageBeanList);
                            tv_listview.setAdapter(adapters);
                            if (chargingStageBeanList.size() == 0) {
                                tv_listview.setVisibility(View.GONE);
                            }
                            setListViewHeightBasedOnChildren(tv_listview);
                            // The refresh is posted through the activity's runOnUiThread, which
                            // needs the fragment to still be attached when the response arrives.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapters.notifyDataSetChanged();
                                }
                            });

                        } catch (Exception e) {
                            // Any parse or format failure above lands here. Views filled before
                            // the failing step keep their new text, and a generic failure toast is
                            // shown.
                            e.printStackTrace();
                            showToast("获取订单详情失败,请稍后再试!");
                        }

                    }
                })
                .star(socket);

    }


    /**
     * 显示充电详情信息
     *
     * @param orderDetalInfo
     */
    private void showDtae(OrderDetalInfo orderDetalInfo) {
        // Fills the same views from an OrderDetalInfo read by field rather than by getter. The
        // cash deduction comes from cashCoupon, and an empty string is displayed as 0.
        String cashCoupon = orderDetalInfo.cashCoupon;
        cashCoupon = cashCoupon.equals("") ? "0" : orderDetalInfo.cashCoupon;
        double cashDec = Double.parseDouble(cashCoupon) / 100;//现金抵扣
        tv_CashDeduction.setText(""+cashDec+"元");
        Utils.out("现金抵扣",""+cashCoupon);
        BigDecimal Actual = new BigDecimal(orderDetalInfo.actualBalance);//实际收入
        // This BigDecimal takes cashCoupon as it was received, not the empty-to-0 value used for
        // display above. The result is actualBalance + cashCoupon - inFactService, divided by 100.
        BigDecimal CashDed = new BigDecimal(orderDetalInfo.cashCoupon);//现金抵扣
        BigDecimal Infactser = new BigDecimal(orderDetalInfo.inFactService);//实收服务费

        //第一个实际收入
        String truhar = String.valueOf(Actual.add(CashDed).subtract(Infactser));
        double Harvest = Double.parseDouble(truhar) / 100;
        tv_ActualHarvestPrice.setText(Harvest+"元");
        tv_code.setText(orderDetalInfo.orderid);
        tv_type.setText(orderDetalInfo.billBusTypeEnum);
        tv_site_name.setText(orderDetalInfo.stationname);
        String gne = orderDetalInfo.gunno;
        // Only "0" to "9" map to the letters A to J here; other values stay as received.
        if (gne.equals("0")) {
            gne = "A";
        } else if (gne.equals("1")){
            gne = "B";
        }else if (gne.equals("2")){
            gne = "C";
        } else if (gne.equals("3")){
            gne = "D";
        } else if (gne.equals("4")){
            gne = "E";
        } else if (gne.equals("5")){
            gne = "F";
        } else if (gne.equals("6")){
            gne = "G";
        } else if (gne.equals("7")){
            gne = "H";
        } else if (gne.equals("8")){
            gne = "I";
        } else if (gne.equals("9")){
            gne = "J";
        }
        tv_gunno.setText("枪号-" + gne);
        String addr = orderDetalInfo.address == null ? "" : orderDetalInfo.address;
        tv_addr.setText(addr);
        double addd = Double.parseDouble(orderDetalInfo.actualBalance.equals("") ? "0" : orderDetalInfo.actualBalance) / 100;
        tv_cdfinish_money.setText("" + addd);
        tv_electricity.setText(orderDetalInfo.power);
        tv_consuming.setText(orderDetalInfo.time);
        double move = Double.parseDouble(orderDetalInfo.balance.equals("") ? "0" : orderDetalInfo.balance) / 100;
        tv_money.setText("" + move);
        String str = orderDetalInfo.timeS;
        tv_star_time.setText(str);
        String str2 = orderDetalInfo.timeE;
        tv_stop_time.setText(str2);
        double add = Double.parseDouble(orderDetalInfo.powerBalance.equals("") ? "0" : orderDetalInfo.powerBalance) / 100;
        tv_electricPrice.setText(add+"元");
        double add1 = Double.parseDouble(orderDetalInfo.serviceBalance.equals("") ? "0" : orderDetalInfo.serviceBalance) / 100;
        tv_servicePrice.setText(add1+"元");
        double add2 = Double.parseDouble(orderDetalInfo.inFactService.equals("") ? "0" : orderDetalInfo.inFactService) / 100;
        tv_inFactservice.setText(add2+"元");
        tv_discount.setText(orderDetalInfo.discount);
        // As in getDatas, the service deduction is shown without the division by 100.
        double add3 = Double.parseDouble(orderDetalInfo.serviceDeduction.equals("") ? "0" : orderDetalInfo.serviceDeduction) ;//服务费折扣
        tv_serviceDeduction.setText(add3+"元");
        tv_serviceDiscountBenff.setText(orderDetalInfo.serviceDiscountBenff+"元");
        String type = orderDetalInfo.preferentialType;
        type = type.equals("")?"折扣":type;//优惠类型
        tv_preferentialType.setText(type);
        String mode = orderDetalInfo.chargingMode;
        mode = mode.equals("")?"0":mode;//充电模式
        tv_chargingMode.setText(mode);
        tv_chargingMode.setFocusable(true);
        tv_chargingMode.setFocusableInTouchMode(true);
        tv_chargingMode.requestFocus();
        // The field is replaced by the bean's own list, which the adapter then reads; a null list
        // throws at size().
        chargingStagePowerInfoList = orderDetalInfo.chargingStage;
        adapter = new ChargingStageAdapter(chargingStagePowerInfoList, getActivity());
        tv_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (chargingStagePowerInfoList.size() == 0) {
            tv_listview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back icon is handled, and it closes the whole hosting activity.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initData, so no BackScanEvent reaches this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // ButterKnife clears the bound view fields here, so any view access after this point finds
        // null.
        unbinder.unbind();
    }

    /**
     * EventBus delivers this on the main thread; any BackScanEvent posted while the fragment is
     * registered closes it through finishFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent backScanEvent) {
        finishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding this view fills the @BindView fields, which are null until this runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        // The layout whose ids the @BindView fields refer to; ButterKnife fails the bind if a
        // required id is missing from it.
        return R.layout.fragment_order_detail;
    }

}
