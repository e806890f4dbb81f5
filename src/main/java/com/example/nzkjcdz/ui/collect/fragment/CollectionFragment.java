/*
 * Shows the signed-in user's favorite stations in a pull-to-refresh list and opens a station's
 * detail screen on tap. initData wires the adapter, the refresh listener and the EventBus
 * registration. getNetworkRequest, pull-to-refresh and RefreshMyEvent all call getDatas, which
 * posts the token and replaces the shared list on success. The list field is both the adapter's
 * data and the source for item clicks, so positions map directly into it. The registration made in
 * initData is undone in onDestroyView.
 */
package com.example.nzkjcdz.ui.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.collect.adapter.CollectionAdapter;
import com.example.nzkjcdz.ui.collect.bean.CollectionInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    /**
     * The same instance is handed to the adapter on every response, so it is cleared and refilled
     * rather than replaced.
     */
    private ArrayList<CollectionInfo.ChargeCollect> list = new ArrayList<>();
    private CollectionAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroyView, because EventBus throws if the same subscriber
        // registers twice without unregistering.
        EventBus.getDefault().register(this);

        titleBar.setTitle("我的收藏");
        // 0 equals View.VISIBLE.
        titleBar.setBackVisibility(0);
        titleBar.setBackOnClick(this);

        adapter = new CollectionAdapter(recyclerView, R.layout.item_collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);
        // The request carries only the token and no paging, so load-more is turned off and only
        // pull-down refresh remains.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // The progress dialog shown here is dismissed in both callbacks of getDatas.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryCollectionTwo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String res) {
                        Utils.out("我的收藏", res);
                        try {

                            LogUtils.logjson(res);
                            if (res != null) {
                                Gson gson = new Gson();
                                CollectionInfo collectionInfo = gson.fromJson(res, CollectionInfo.class);
                                // failReason 0 means success. The list is cleared even when
                                // collectList is null, which leaves it empty and shows the empty
                                // view.
                                if (collectionInfo.failReason == 0) {
                                    list.clear();
                                    if (collectionInfo.collectList!=null) {
                                        list.addAll(collectionInfo.collectList);
                                    }

                                } else if (collectionInfo.failReason == 40102) {//无token和token不存在
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }else if (collectionInfo.failReason == 50000) {
                                    showToast("未知异常!");
                                }else {
                                    // Every non-zero code leaves the list as it was, so rows from
                                    // the last successful load stay visible.
                                    showToast("请求失败,请稍后再试!");
                                }
                                // rl_comment is the empty-state view: it is visible when no rows
                                // remain and hidden otherwise.
                                if (list == null || list.size() == 0) {
                                    rl_comment.setVisibility(View.VISIBLE);
                                } else {
                                    rl_comment.setVisibility(View.GONE);
                                }

                            }
                            // This runs even when res is null, re-showing the current list. A
                            // parse exception skips it, but the finally block still runs.
                            adapter.setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Dismissing and finishing here covers success, failure codes and
                            // parse errors alike, so the spinner and refresh header are closed
                            // after every response.
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onPostFailure() {
                        // On connection failure nothing is cleared, so the empty view depends on
                        // what the last successful load left in the list.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                                mRefreshLayout.finishRefresh(false);

                            }
                            if (list == null || list.size() == 0) {
                                rl_comment.setVisibility(View.VISIBLE);
                            } else {
                                rl_comment.setVisibility(View.GONE);
                            }
                            showToast("连接失败,请稍后再试!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(socket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            // position indexes list directly because the adapter was given this same list.
            CollectionInfo.ChargeCollect chargeCollect = list.get(position);
            // "category": "充电",
            if (chargeCollect.category.equals("充电")) {
                if (chargeCollect != null && chargeCollect.station != null) {

                    // Utils.isAllTimeOpen is re-evaluated for each comparison. Tags 0 and 3 open
                    // the detail screen at once, while tags 1 and 2 show a toast first and open it
                    // after a delay.
                    if ((Utils.isAllTimeOpen(chargeCollect.station).tag == 0)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(chargeCollect.station.id));
                    bundle.putString("name", chargeCollect.station.name);
                    bundle.putBoolean("izHaveVendingMachine",chargeCollect.station.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    }  else if (Utils.isAllTimeOpen(chargeCollect.station).tag == 1) {//升级
                    // The toast says the station is being upgraded, and the detail screen still
                    // opens 500 ms later.
                    showLongToast("站点升级中，请选择其他站点");
                    // Captured in a final local so the delayed Runnable can read it after this
                    // method returns.
                    final SiteInfo finalData = chargeCollect.station;
                    // mHandler is replaced on each such click, so the field refers only to the
                    // most recent delayed launch.
                    mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            // Only this branch sends a "tag" extra, set to "1".
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine",finalData.izHaveVendingMachine);
                            // getActivity() is read when the Runnable runs, 500 ms or 3000 ms
                            // after the tap, not at click time.
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 500);
                } else if (Utils.isAllTimeOpen(chargeCollect.station).tag == 2) {//暂停营业
                    final SiteInfo finalData = chargeCollect.station;
                    mHandler = new Handler();
                    // The toast shows the allopentime returned by isAllTimeOpen, and the detail
                    // screen opens 3000 ms later.
                    showLongToast("未在站点运营时间，运营时间为" + Utils.isAllTimeOpen(finalData).allopentime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            bundle.putBoolean("izHaveVendingMachine",finalData.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 3000);
                }  else if (Utils.isAllTimeOpen(chargeCollect.station).tag == 3) {//正常营业
                    // Tag 3 opens at once with the same extras as tag 0.
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(chargeCollect.station.id));
                    bundle.putString("name", chargeCollect.station.name);
                    bundle.putBoolean("izHaveVendingMachine",chargeCollect.station.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
            }
        } catch (Exception e) {
            // Exceptions thrown during the click, such as from a null category, are printed and
            // the tap does nothing. Exceptions inside the delayed Runnables happen later and are
            // not caught here.
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * MAIN mode delivers the event on the main thread. With a null token the event is ignored and
     * the current list stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {
        if (App.getInstance().getToken() != null) {
            getDatas();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down means no RefreshMyEvent reaches this fragment
        // without its views. It pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
