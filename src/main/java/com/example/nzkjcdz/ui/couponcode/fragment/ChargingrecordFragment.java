/*
 * Lists the charging records made with one electric card and opens the order details of a tapped
 * record. initData takes the card id from the host activity's intent, requests the records when an
 * id is present, and binds ElectrcardrecordAdapter to the virtualCardFlowBeans list. On success
 * the response callback clears that list. If no records came back it shows the empty-state layout
 * ll_show; otherwise it fills the list and posts notifyDataSetChanged to the UI thread. Item taps
 * read the same list by position to get the bill id.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.adapter.ElectrcardrecordAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonElectricCardChargingRecord;
import com.example.nzkjcdz.ui.record.activity.OrderDetailsActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电记录
 */

public class ChargingrecordFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    /**
     * The field shares its name with its class. In expressions the bare name means this field,
     * while the new expression below still names the class.
     */
    private ElectrcardrecordAdapter ElectrcardrecordAdapter;
    /**
     * Shared by reference with the adapter and modified only in place, by clearing and then
     * adding.
     */
    List<JsonElectricCardChargingRecord.MapDataBean.VirtualCardFlowBean> virtualCardFlowBeans = new ArrayList<>();
    private String cardId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_chargingrecord;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("电卡充电记录");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        Intent intent = getActivity().getIntent();
        // The host activity must be started with a "cardId" extra; without it no request is made
        // and the list stays empty.
        cardId = intent.getStringExtra("cardId");
        if (cardId != null) {
            getDatas();
        }

        // The activity is passed as the context, so the adapter can create its inflater.
        ElectrcardrecordAdapter = new ElectrcardrecordAdapter(getActivity(), virtualCardFlowBeans);
        yhqlist.setAdapter(ElectrcardrecordAdapter);
        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //充电详情
                Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
                // The bill's busId is passed as "billNo" to OrderDetailsActivity.
                intent.putExtra("billNo", virtualCardFlowBeans.get(i).getBillDto().getBusId());
                startActivity(intent);
            }
        });
    }

    /***
     * 获取数据
     */
    private void getDatas() {
        // Shows a progress dialog, which both callbacks dismiss before doing anything else.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject passwordO = new JsonObject();
        passwordO.addProperty("sellerNo", "YM");
        passwordO.addProperty("token", App.getInstance().getToken());
        final JsonObject jsonObject = passwordO;
        // Same object as passwordO, so the body ends up with sellerNo, token and cardId.
        jsonObject.addProperty("cardId", cardId);
        HttpSocket socket = new HttpSocket();
        socket
                .setInterfaceName(RequestURL.electricCardsChargingRecord)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String str) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   电卡充电记录   " + str);
                        // Returns early when the fragment is detached, because runOnUiThread below
                        // needs the activity.
                        if (getActivity() == null) return;
                        if (null != str) {
                            JsonElectricCardChargingRecord jsonObject = new Gson().fromJson(
                                    str.trim().toString(),
                                    new TypeToken<JsonElectricCardChargingRecord>() {
                                    }.getType());
                            // Only a failReason of 0 counts as success; any other value shows the
                            // server's message instead.
                            if (jsonObject.getFailReason() == 0) {
                                // Cleared on every successful reply, so records never accumulate
                                // across requests.
                                virtualCardFlowBeans.clear();
                                // Zero records makes ll_show visible. Any records hide it and are
                                // copied into the shared list.
                                if (jsonObject.getMapData().getVirtualCardFlow().size() == 0) {
                                    ll_show.setVisibility(View.VISIBLE);
                                } else {
                                    ll_show.setVisibility(View.GONE);
                                    for (JsonElectricCardChargingRecord.MapDataBean.VirtualCardFlowBean virtualCardFlowBean : jsonObject.getMapData().getVirtualCardFlow()) {
                                        virtualCardFlowBeans.add(virtualCardFlowBean);
                                    }
                                    // The adapter is notified through runOnUiThread, so the
                                    // ListView redraws on the main thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ElectrcardrecordAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                // Concatenating with an empty string turns a null message into the
                                // text "null" rather than passing null to showToast.
                                showToast(jsonObject.getMessage() + "");
                            }
                        } else {
                            showToast("当前数据为空!");
                        }

                    }
                })
                .star(socket);
    }

    /**
     * Handles the title-bar back button, registered with setBackOnClick(this), by finishing the
     * host activity; other ids fall through the switch unhandled.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;

        }
    }
}
