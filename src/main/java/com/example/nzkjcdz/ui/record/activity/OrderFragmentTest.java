/*
 * Loads the member's orders one month per request, appends them to a list shown through
 * MyOrderListAdapter, and lets the user pick uninvoiced orders to invoice. getDatas posts token,
 * year and mounth, then moves year and mounth to the server's nextdate, so each tv_load tap
 * fetches the month the last response named; a month with no orders triggers another request
 * straight away. The check listener keeps num, the selected total in hundredths, and billIds in
 * step with the selection. The invoice button checks both against MinimumAmount before opening
 * AskReceiptFragment with them as arguments.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.bean.JsonMyOrder;
import com.example.nzkjcdz.ui.record.fragment.AskReceiptFragment;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderFragmentTest extends BaseFragment {
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.lv_order)
    ListView lv_order;
    @BindView(R.id.btn_askbill)
    Button btn_askbill;
    private String year, mounth;
    /**
     * This list is shared by reference with the adapter and is only ever appended to, so rows from
     * every loaded month stay in it.
     */
    private List<JsonMyOrder.OrderlistBean> orderlistBeans = new ArrayList<>();
    private MyOrderListAdapter myOrderListAdapter;
    /**
     * Holds the sum of the cost strings of selected, uninvoiced orders, in the same hundredths
     * unit as MinimumAmount.
     */
    private int num;
    //发票总金额最小值
    private int MinimumAmount;
    //订单id
    private List<String> billIds = new ArrayList<>();
    private String InvoiceItemEnum;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ordertest;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("开发票");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        tv_load.setOnClickListener(this);
        // The adapter gets the same list object that getDatas fills, so notifying it is enough to
        // show new rows.
        myOrderListAdapter = new MyOrderListAdapter(getActivity(), orderlistBeans, onCheckImageListener);
        lv_order.setAdapter(myOrderListAdapter);
    }

    @Override
    protected void getNetworkRequest() {
        // Selection ids are cleared before the load, but orderlistBeans is not, so any rows
        // already present remain.
        billIds.clear();
        getDatas();
    }


    private void getDatas() {
        //请求获取数据
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("year", year);
        jsonObject.addProperty("mounth", mounth);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket
                .setInterfaceName(RequestURL.orderByMember)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("查询订单失败", "");
                        showToast("连接失败,请稍后再试!");
                        btn_askbill.setVisibility(View.GONE);

                    }

                    @Override
                    public void onPostResponse(final String response) {
                        tv_load.setVisibility(View.VISIBLE);
                        LoadUtils.dissmissWaitProgress();
                        try {


                            Utils.out("查询订单成功", response);
                            JsonMyOrder jsonMyOrder = new Gson().fromJson(response.trim().toString(),
                                    new TypeToken<JsonMyOrder>() {
                                    }.getType());

                            // A failReason of 0 means success, 40102 clears the stored user state
                            // and shows a dialog, and any other value is shown in a toast.
                            if (jsonMyOrder.getFailReason() == 0) {
                                //成功操作
                                MinimumAmount = jsonMyOrder.getMinimumAmount();
                                InvoiceItemEnum = jsonMyOrder.getInvoiceItemEnum();
                                final String nextdate = jsonMyOrder.getNextdate();
                                // An empty nextdate hides and disables tv_load, so no further
                                // month can be requested. Otherwise the next request uses its
                                // first four characters as year and characters 5 and 6 as mounth,
                                // skipping index 4.
                                if(nextdate.equals("")){
                                    tv_load.setEnabled(false);
                                    tv_load.setVisibility(View.GONE);
                                }else{
                                    year = nextdate.substring(0,4);
                                    mounth = nextdate.substring(5,7);
                                }

                                //如果为零，查询下一条记录。
                                if (jsonMyOrder.getOrderlist().size() == 0) {
                                    // An empty month calls getDatas again at once, so requests
                                    // keep chaining until a month has orders or nextdate comes
                                    // back empty.
                                    if(!nextdate.equals(""))
                                        getDatas();
                                } else {
                                    //显示数据
                                    for (JsonMyOrder.OrderlistBean orderlistBean : jsonMyOrder.getOrderlist()) {
                                        orderlistBeans.add(orderlistBean);
                                    }
                                    // The adapter refresh is posted to the UI thread through the
                                    // hosting activity.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            myOrderListAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }    //失败操作
                            else if (jsonMyOrder.getFailReason() == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试! 错误码：" + jsonMyOrder.getFailReason());
                            }

                        } catch (Exception e) {
                            // Parse or handling errors are only printed, and the list stays
                            // unchanged.
                            e.printStackTrace();
                        }

                    }
                }).star(httpSocket);


    }

    MyOrderListAdapter.OnCheckImageListener onCheckImageListener = new MyOrderListAdapter.OnCheckImageListener() {
        @Override
        public void onCheckListener(int position, List<JsonMyOrder.OrderlistBean> _orderlistBeans) {

            JsonMyOrder.OrderlistBean orderlistBean = _orderlistBeans.get(position);
            if ( ! orderlistBean.isSelect()){
                orderlistBean.setSelect(true);
            }else{
                orderlistBean.setSelect(false);
            }
            myOrderListAdapter.notifyDataSetChanged();

            // num and billIds are rebuilt from the whole list on every click rather than adjusted,
            // so deselecting an order removes its amount and id. For example, selected uninvoiced
            // orders costing "1000" and "" give num 1000 and two ids.
            num = 0;
            billIds.clear();
            for (int i = 0; i < _orderlistBeans.size(); i++) {
                String cast = _orderlistBeans.get(i).getCast();
                int price = cast.equals("") ? 0 : Integer.parseInt(cast);
                if (! _orderlistBeans.get(i).isIfInvoice() && _orderlistBeans.get(i).isSelect()) {
                    num += price;
                    billIds.add(String.valueOf(_orderlistBeans.get(i).getBusDtoId()));
                }
            }
        }
    };

    @OnClick(R.id.btn_askbill)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_askbill:
                // This needs at least one selected order and a total not below MinimumAmount, both
                // in hundredths. With MinimumAmount 5000, a total of 4999 shows the minimum as
                // 50.00元.
                if (!(billIds.size() == 0)) {
                    //满足金额要求
                    if (num >= MinimumAmount) {
                        try {
                            AskReceiptFragment askReceiptFragment = new AskReceiptFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("allprice", num);
                            // The cast holds because billIds is created as an ArrayList and never
                            // reassigned.
                            bundle.putStringArrayList("billIds", (ArrayList<String>) billIds);
                            bundle.putString("tvInvoiceMoney", InvoiceItemEnum);
                            askReceiptFragment.setArguments(bundle);
                            switchContentAndAddToBackStack(askReceiptFragment, "AskReceiptFragment");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        double ff = MinimumAmount /100.0;
                        showToast("发票总金额不能低于"+df.format(ff)+"元");
                    }
                } else {
                    showToast("请选择至少一张订单");
                }
                break;
            // tv_load requests the month that the previous response named in nextdate.
            case R.id.tv_load:
                getDatas();
                break;
        }
    }

    /**
     * Formats with two or three decimal places, so 50.0 prints as "50.00" and 12.345 as "12.345".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");
}
