/*
 * Shows the stations where one electric card can be used, and lets the user open a station's
 * details or the QR scanner. initData reads the card id from the host activity's intent and starts
 * the card-details request when the id is present. It then binds the adapter to stationsBeans,
 * which starts out empty. The response callback clears and refills that same list and posts
 * notifyDataSetChanged to the UI thread, so the item-click index lookups read the list the adapter
 * displays. The QR button opens the scanner at most once per TIME_INTERVAL.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.adapter.ApplicableSiteAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonCardDetails;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用站点
 */

public class ApplicablesiteFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    private ApplicableSiteAdapter applicableSiteAdapter;
    private String cardId;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    //点击间隔的时间
    public static final long TIME_INTERVAL = 1000L;
    //上次点击的时间
    private long mLastClickTime = 0L;
    /**
     * Set on each QR tap and compared with mLastClickTime to ignore taps that come too soon after
     * the last accepted one.
     */
    private long nowTime;

    /**
     * Owned by this fragment and handed to the adapter by reference. The response callback
     * replaces its contents in place; assigning a new list instead would leave the adapter showing
     * the old one.
     */
    private List<JsonCardDetails.MapDataBean.StationsBean> stationsBeans = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_applicablesite;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("适用站点");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        // The card id comes from the activity's intent, not from fragment arguments, so the host
        // activity must be started with a "cardId" extra.
        Intent intent = getActivity().getIntent();

        cardId = intent.getStringExtra("cardId");
        // Without a card id no request is sent, and the list stays empty.
        if (cardId != null) {
            getDatas();
        }

        applicableSiteAdapter = new ApplicableSiteAdapter(getContext(), stationsBeans);
        yhqlist.setAdapter(applicableSiteAdapter);
        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //站点详情
                Bundle bundle = new Bundle();
                // The station id is sent as a string under "siteId", together with the station
                // name, for SiteDetailActivity to read.
                bundle.putString("siteId", String.valueOf(stationsBeans.get(i).getId()));
                bundle.putString("name", stationsBeans.get(i).getName());
                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

    }

    /***
     * 获取数据
     */
    private void getDatas() {
        // Shows a progress dialog, which both the failure and the response callbacks dismiss
        // first.
        LoadUtils.showWaitProgress(getContext(), "");
        // The request body carries sellerNo, the session token from App and the card id.
        JsonObject passwordO = new JsonObject();
        passwordO.addProperty("sellerNo", "YM");
        passwordO.addProperty("token", App.getInstance().getToken());
        // This alias is the same object, so adding cardId below also extends passwordO.
        final JsonObject jsonObject = passwordO;
        jsonObject.addProperty("cardId", cardId);

        HttpSocket socket = new HttpSocket();
        // The request is set up through chained setters naming the card-details interface, the
        // JSON body and the callbacks, and is started by star.
        socket
                .setInterfaceName(RequestURL.electricCardsDetails)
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
                        Log.d("", "   卡的详情    " + str);
                        // Returns early when the fragment has no activity, because the steps below
                        // need it for runOnUiThread.
                        if (getActivity() == null) return;
                        if (null != str) {
                            JsonCardDetails jsonObject = new Gson().fromJson(
                                    str.trim().toString(),
                                    new TypeToken<JsonCardDetails>() {
                                    }.getType());
                            // Only a failReason of 0 is treated as success; any other value toasts
                            // the server's message instead.
                            if (jsonObject.getFailReason() == 0) {
                                if (jsonObject.getMapData() != null) {
                                    // Cleared before copying, so a repeated response does not
                                    // append duplicate stations.
                                    stationsBeans.clear();
                                    for (JsonCardDetails.MapDataBean.StationsBean stationsBean : jsonObject.getMapData().getStations()) {
                                        stationsBeans.add(stationsBean);
                                    }

                                    // The notification is posted through runOnUiThread, so the
                                    // ListView redraws on the main thread whatever thread delivers
                                    // this callback.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            applicableSiteAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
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
     * ButterKnife binds only the QR button to this method. The back button reaches it through
     * titleBar.setBackOnClick(this).
     */
    @OnClick({R.id.ll_qr_code})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_qr_code:
                nowTime = System.currentTimeMillis();
                // With TIME_INTERVAL at 1000 ms, a tap 1500 ms after the last accepted one opens
                // the scanner and becomes the new reference. A tap after 800 ms is ignored and
                // leaves mLastClickTime unchanged.
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    Intent intent = new Intent(getContext(), ScanActivity.class);
                    intent.putExtra("mark", "1");
                    startActivity(intent);
                }
                break;
        }
    }

}
