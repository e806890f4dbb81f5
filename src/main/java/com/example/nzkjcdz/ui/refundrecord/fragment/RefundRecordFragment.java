/*
 * Shows the user's refund history in a pull-to-refresh list and opens a detail screen for a tapped
 * entry. initData sets up the title bar, the adapter over the shared refundListsBeans list, item
 * clicks and the refresh listener. getNetworkRequest shows a wait dialog and calls getDatas, which
 * posts a JSON request carrying the token, seller number and selectType "1" through HttpSocket.
 * The response callback clears and refills that list, notifies the adapter on the UI thread and
 * toggles the empty-list prompt. Its finally block then stops the refresh spinner and dismisses
 * the wait dialog, and the failure callback does the same.
 */
package com.example.nzkjcdz.ui.refundrecord.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.refundrecord.activity.RefundRecordDatelActivity;
import com.example.nzkjcdz.ui.refundrecord.adapter.RecycleAdapterDome;
import com.example.nzkjcdz.ui.refundrecord.adapter.RefundRecordAdpter;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecordhistory;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecycleAdapterDome adapterDome;
    private RefundRecordAdpter refundRecordAdpter;
    /**
     * The adapter holds this same list instance, so clearing and refilling it here and then
     * calling notifyDataSetChanged is what updates the screen. The click listener reads it by
     * position, so adapter rows and positions line up.
     */
    private List<JsonRefundRecordhistory.RefundListsBean> refundListsBeans = new ArrayList<>();
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    /**
     * Read from the hosting activity's intent and only passed on to the detail screen.
     */
    private String refundInstruction;

    //初始化navagationbar
    protected void initData() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setTitle("退款记录");
        titleBar.setBackVisibility(View.VISIBLE);
        // getActivity() must be non-null here, so this runs only while the fragment is attached.
        refundInstruction = getActivity().getIntent().getStringExtra("refundInstruction");
        refundRecordAdpter = new RefundRecordAdpter(getContext(), refundListsBeans);
        listview.setAdapter(refundRecordAdpter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getBalance() goes through String.valueOf and parseDouble, so any numeric type it
                // returns is accepted; dividing by 100 turns a stored 1250 into 12.5.
                double Balance = Double.parseDouble(String.valueOf(refundListsBeans.get(position).getBalance())) / 100;
                String time = refundListsBeans.get(position).getRefundTime();
                String AuditOpinion = refundListsBeans.get(position).getAuditOpinion();
                String SerialNumber = refundListsBeans.get(position).getSerialNumber();
                String Statu = refundListsBeans.get(position).getCheckStatus();
                String remark = refundListsBeans.get(position).getRemark();
                String refundBus = refundListsBeans.get(position).getRefundBus();
                Intent intent = new Intent();
                intent.putExtra("Balance", Balance);
                intent.putExtra("time", time);
                intent.putExtra("AuditOpinion", AuditOpinion);
                intent.putExtra("SerialNumber", SerialNumber);
                intent.putExtra("Statu", Statu);
                // Concatenating with "" makes each extra a String, and a null value arrives as the
                // text "null".
                intent.putExtra("remark", "" + remark);
                intent.putExtra("refundBus", "" + refundBus);
                intent.putExtra("refundInstruction", "" + refundInstruction);
                intent.setClass(getContext(), RefundRecordDatelActivity.class);
                startActivity(intent);
            }
        });

        // Only pull-down refresh is enabled; it calls getDatas directly, without the wait dialog
        // that getNetworkRequest shows.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
    }

    //请求网络
    public void getNetworkRequest() {
        // Both callbacks in getDatas dismiss this dialog, whether the request fails or a response
        // arrives.
        LoadUtils.showWaitProgress(getActivity(), "");

        getDatas();
    }

    //请求网络获取数据
    private void getDatas() {
        // Request body: the logged-in user's token from App, the fixed seller number and
        // selectType "1".
        JsonObject jonsobj = new JsonObject();
        jonsobj.addProperty("token", App.getInstance().getToken());
        jonsobj.addProperty("sellerNo", Constants.SELLERNO);
        jonsobj.addProperty("selectType", "1");

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.refundListHis)
                .setContentJson(jonsobj.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        Utils.out("查询退款历史账单列表失败", "");
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        // The binding's unbind sets refreshLayout to null when the view is torn
                        // down, so a reply that arrives later must not touch it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            // finishRefresh(false) marks the refresh as unsuccessful, which the
                            // refresh layout can show.
                            refreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onPostResponse(String result) {
                        try {
                            Utils.out("查询退款历史账单列表成功", result);
                            if (result != null) {
                                Gson gson = new Gson();
                                // Parsing happens before the list is cleared, so a malformed body
                                // throws into the catch below and leaves the previous entries in
                                // place.
                                final JsonRefundRecordhistory josnRefundrecord = gson.fromJson
                                        (result.trim().toString(), new TypeToken<JsonRefundRecordhistory>() {
                                        }.getType());
                                // Clearing before refilling keeps repeated refreshes from
                                // duplicating rows; with a non-zero failReason the list is left
                                // empty.
                                refundListsBeans.clear();

                                // A failReason of 0 is treated as success; any other value only
                                // shows the server message in a toast.
                                if (josnRefundrecord.getFailReason() == 0) {
                                    List<JsonRefundRecordhistory.RefundListsBean> refundLists = josnRefundrecord.getRefundLists();
                                    for (JsonRefundRecordhistory.RefundListsBean refundlist : refundLists) {
                                        refundListsBeans.add(refundlist);
                                        // A notify is posted to the UI thread once per added
                                        // entry, so three refunds post three updates.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refundRecordAdpter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(josnRefundrecord.getMessage() + "");
                                        }
                                    });
                                }
                                // The prompt shows whenever the list ends empty, for example after
                                // an empty refundLists or a non-zero failReason.
                                if (refundListsBeans.size() == 0) {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_prompt.setVisibility(View.GONE);
                                }

                            } else {
                                // A null body counts as a connection failure; the finally block
                                // below also runs and finishes the refresh again.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                showToast("连接失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // Exceptions, such as a parse error or a null refundLists reaching the
                            // loop, are only printed; no message is shown to the user.
                            e.printStackTrace();
                        } finally {

                            // Runs on every response path, including exceptions, so the spinner
                            // and the wait dialog never stay up after a reply.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * Layout resource for this fragment's view; its ids must match the ones the binding class
     * looks up.
     */
    protected int getLayoutResource() {
        return R.layout.refundrecord_fargment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
