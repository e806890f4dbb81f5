/*
 * Shows the signed-in user's non-refundable records in a pull-to-refresh list. initData sets up
 * the title bar, the adapter and the refresh listener, and reads the refund rule text from the
 * host activity's intent. getNetworkRequest and each pull-down both call getDatas. getDatas posts
 * the token and seller number to the refund-list interface and copies the parsed not-refund
 * entries into refund_list for the adapter, and an empty-state layout appears when that list is
 * empty. The fragment is registered with EventBus from initData until onDestroyView, so a back
 * event carrying true closes the activity.
 */
package com.example.nzkjcdz.ui.refund.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.refund.adapter.NoRefundsAdapter;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;
import com.example.nzkjcdz.ui.refund.bean.back;
import com.example.nzkjcdz.utils.DialogUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NonrefundableFragment extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_Refund_Instructions)
    TextView tv_Refund_Instructions;
    @BindView(R.id.tv_Contact_Customer_Service)
    TextView tv_Contact_Customer_Service;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_tv_Noorder)
    LinearLayout ll_tv_Noorder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NoRefundsAdapter refundsAdapter;
    /**
     * Adapter data buffer. It is cleared after each response parses, so rows from a previous
     * refresh never carry over.
     */
    private List<JosnRefund.NotRefundListBean> refund_list = new ArrayList<>();

    private String balance;
    private int totalBalance;
    private String memberId;
    private String balanceStr;
    /**
     * Rule text shown by ShowRefund. It comes from the intent extra of the same name and is null
     * when that extra is absent.
     */
    private String refundInstruction;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_nonrefundable;
    }

    @Override
    protected void initData() {
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without that pairing.
        EventBus.getDefault().register(this);

        titleBar.setVisibility(View.VISIBLE);
        // Gives this fragment to the title bar as its back click listener; onClick's iv_back case
        // finishes the activity.
        titleBar.setBackOnClick(this);
        titleBar.setTitle("不可退款");
        titleBar.setBackVisibility(View.VISIBLE);
        // Extras are read from the activity hosting this fragment, so the caller must put them on
        // that activity's launch intent.
        Intent intent = getActivity().getIntent();
        balance = intent.getStringExtra("balance");
        balanceStr = intent.getStringExtra("balanceStr");
        refundInstruction = intent.getStringExtra("refundInstruction");
        refundsAdapter = new NoRefundsAdapter(recyclerView, R.layout.lv_item_refund);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(refundsAdapter);
        refundsAdapter.setOnRVItemClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Only pull-down refresh is enabled, and the request carries no page parameter, so the
        // whole list arrives in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDatas();
            }
        });

    }

    @Override
    public void getNetworkRequest() {
        // Only the initial load shows the progress dialog. Pull-down refreshes call getDatas
        // directly, and both paths dismiss the dialog when a response or failure arrives.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /**
     * 获取可退款列表
     */
    private void getDatas() {
        // Request body holds the stored login token, the seller number constant and a selectType
        // of 1.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("selectType", 1);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.refundList)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        // Marks the refresh as failed and clears the progress dialog. The null
                        // check covers refreshLayout being nulled by unbind after the view is
                        // gone.
                        Utils.out("查询可退款列表失败", "");
                        LoadUtils.dissmissWaitProgress();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("连接失败,请稍后再试!");

                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("查询可退款列表成功", result);
                        try {
                            if (result != null) {
                                // Malformed JSON throws here and lands in the catch, which only
                                // prints the trace; finally still stops the refresh and the
                                // progress dialog.
                                final JosnRefund jsonRefund = new Gson().fromJson(result.trim().toString(), new TypeToken<JosnRefund>() {
                                }.getType());
                                refund_list.clear();
                                // A failReason of 0 counts as success. For example, a response
                                // with three not-refund entries leaves refund_list at size 3 and
                                // hides the empty view.
                                if (jsonRefund.getFailReason()==0 ){
                                    List<JosnRefund.NotRefundListBean> notRefundList = jsonRefund.getNotRefundList();
                                    for (JosnRefund.NotRefundListBean refundLists : notRefundList) {
                                        refund_list.add(refundLists);
                                    }
                                    refundsAdapter.setData(refund_list);
                                } else {
                                    // The cleared list is still pushed on failure so stale rows
                                    // disappear, and the toast shows the message followed by the
                                    // failReason code.
                                    refundsAdapter.setData(refund_list);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast(jsonRefund.getMessage() + "  错误码为：" + jsonRefund.getFailReason());
                                        }
                                    });
                                }

                                // Size 0 shows ll_tv_Noorder, whether the response was successful
                                // with no entries or a failure.
                                if (refund_list.size() == 0) {
                                    ll_tv_Noorder.setVisibility(View.VISIBLE);
                                } else {
                                    ll_tv_Noorder.setVisibility(View.GONE);
                                }

                            } else {
                                // A null body is handled like a connection failure.
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                }
                                showToast("连接失败,请稍后再试!");
                                refreshLayout.finishRefresh(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every outcome of onPostResponse, so the refresh header and
                            // progress dialog are released even after an exception.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                }).star(httpSocket);

    }

    /**
     * 单击事件注解
     *
     * @param view
     */
    @OnClick({R.id.tv_Refund_Instructions, R.id.tv_Contact_Customer_Service})
    @Override
    public void onClick(View view) {
        // The @OnClick list covers only the two text views. The iv_back case is reached through
        // the title bar, because initData passes this fragment to setBackOnClick.
        switch (view.getId()) {
            case R.id.iv_back:  // 返回

                getActivity().finish();
                break;

            case R.id.tv_Refund_Instructions:   // 退款说明

                ShowRefund();

                break;

            case R.id.tv_Contact_Customer_Service:  // 联系客服

                // Launches KfActivity from this fragment's context.
                startActivity(new Intent(getContext(), KfActivity.class));
                break;
            default:
                break;
        }

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    /**
     * Shows refundInstruction as the dialog body. Concatenating with an empty string turns a null
     * value into the text "null". Both dialog callbacks are empty, so pressing the button runs
     * nothing here.
     */
    private void ShowRefund() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showRefundMsg(getContext(), "退款规则", "" + refundInstruction, "确定");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSave() {

            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData. Without it, EventBus would keep referencing
        // this fragment after its views are unbound.
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * Any posted back event whose getMsg is true finishes the host activity, and false is ignored.
     * With the default thread mode, it runs on the posting thread.
     */
    @Subscribe
    public void OnbackEvent(back backEvent) {
        if (backEvent.getMsg()) {
            getActivity().finish();
        }
    }
}
