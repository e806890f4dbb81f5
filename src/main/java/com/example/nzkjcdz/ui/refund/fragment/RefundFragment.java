/*
 * Screen for requesting a refund. On setup it reads intent extras from the host activity, connects
 * a refundable RecyclerView and a non-refundable ListView to two backing lists, and hooks
 * pull-to-refresh and load-more to getDatas. getDatas posts one paged query whose response fills
 * both amount labels and both lists, and both lists are paged by the shared index counter. Clicks
 * on the two tab layouts only swap which list is visible. The bt_ok button asks for confirmation
 * and then calls submitRefund with the refundable amount kept from the last successful query. The
 * fragment registers on EventBus in initData, unregisters in onDestroyView, and closes its
 * activity when a back event with a true flag arrives.
 */
package com.example.nzkjcdz.ui.refund.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.example.nzkjcdz.ui.refund.adapter.NoRefundsTwoAdapter;
import com.example.nzkjcdz.ui.refund.adapter.RefundableAdapter;
import com.example.nzkjcdz.ui.refund.bean.JosnRefund;
import com.example.nzkjcdz.ui.refund.bean.JsonRefundTwo;
import com.example.nzkjcdz.ui.refund.bean.back;
import com.example.nzkjcdz.ui.refund.util.RefundEvent;
import com.example.nzkjcdz.ui.refundrecord.activity.RefundRecordActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 退款
 */
public class RefundFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_Refund_Instructions)
    TextView tv_Refund_Instructions;//退款说明
    @BindView(R.id.tv_Contact_Customer_Service)
    TextView tv_Contact_Customer_Service;//联系客服
    @BindView(R.id.bt_refund_Record)
    Button bt_refund_Record;//退款记录
    @BindView(R.id.tv_money)
    TextView tv_money;//可退款金额
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_tv_Noorder)
    LinearLayout ll_tv_Noorder; //无信息
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView; //可退款部分
    @BindView(R.id.recyclerView02)
    ListView recyclerView02; //不可退款部分
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.ll_Non_refundable)
    LinearLayout ll_Non_refundable; //不可退款布局
    @BindView(R.id.tv_nomoney)
    TextView tv_nomoney; //不可退款文本
    @BindView(R.id.ll_refundable)
    LinearLayout ll_refundable; //可退款布局
    @BindView(R.id.tv_item_name)
    TextView tv_item_name;//切换的tab

    private String balance;
    private String balanceStr;
    /**
     * Shown in the rules dialog and forwarded to RefundRecordActivity under the same extra key.
     */
    private String refundInstruction;
    private RefundableAdapter refundsAdapter; //可退款的adapter
    private NoRefundsTwoAdapter noRefundsAdapter;
    /**
     * Both lists persist across pages: page 1 clears them and later pages append. norefund_list is
     * the very instance handed to NoRefundsTwoAdapter, so notifyDataSetChanged is enough after
     * changing it, while refund_list is passed again through setData.
     */
    private List<JosnRefund.RechargeListsBean> refund_list = new ArrayList<>();
    private List<JosnRefund.NotRefundListBean> norefund_list = new ArrayList<>();
    /**
     * 1-based page number sent as "page". Refresh resets it to 1, load more increments it, and a
     * failed request above page 1 rolls it back by one.
     */
    private int index = 1;
    /**
     * Holds the page count from the response. It is assigned twice per successful response, and
     * the last assignment is the non-refundable count.
     */
    private int maxIndex = 1;
    /**
     * "1" for the refundable tab and "2" for the non-refundable tab; after a successful query it
     * chooses the tv_item_name text.
     */
    private String tab = "1";
    /**
     * Refundable amount in hundredths, as the server reports it. For example, 1250 is labelled
     * 12.50 and is sent unchanged as "1250" by submitRefund; it stays 0 until a query succeeds.
     */
    private int refundBalance;

    @Override
    protected void initData() {
        // This registration pairs with the unregister in onDestroyView and is what lets
        // OnbackEvent receive events.
        EventBus.getDefault().register(this);
        titleBar.setVisibility(View.VISIBLE);
        // The fragment is passed as the title bar's click listener, so back and menu taps also
        // arrive in onClick.
        titleBar.setBackOnClick(this);
        titleBar.setTitle("申请退款");
        titleBar.setMenuVisibility(View.VISIBLE);
        titleBar.setMenu("退款记录");
        titleBar.setMenuOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

        // The extras come from the host activity's intent, not from fragment arguments, so a
        // missing key yields null here.
        Intent intent = getActivity().getIntent();
        balance = intent.getStringExtra("balance");
        balanceStr = intent.getStringExtra("balanceStr");
        refundInstruction = intent.getStringExtra("refundInstruction");

        //退款列表(可退款)
        refundsAdapter = new RefundableAdapter(recyclerView, R.layout.item_refundable);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(refundsAdapter);
        refundsAdapter.setOnRVItemClickListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        //不可退款
        noRefundsAdapter = new NoRefundsTwoAdapter(getActivity(), norefund_list);
        recyclerView02.setAdapter(noRefundsAdapter);

        // 刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response handler clear both lists before adding
                // results.
                index = 1;
                getDatas();
            }
        });
        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter advances before the fetch; onPostFailure steps it back if the
                // request fails.
                index++;
                getDatas();
            }
        });
    }


    @Override
    public void getNetworkRequest() {
        // The wait dialog shown here is dismissed by getDatas in both the failure and response
        // callbacks.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }


    /**
     * Posts a refundList query for the current page with selectType 1. The single response carries
     * both amounts and one page of each list.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();      //token,String sellerNo,Integer selectType ,Integer page
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("selectType", 1);
        jsonObject.addProperty("page", index);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.refundList).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("查询可退款列表失败", "");
                // Undoes the load-more increment so the next attempt requests the same page again;
                // page 1 is never decremented.
                if (index > 1) index--;
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
                ll_tv_Noorder.setVisibility(View.VISIBLE);
                // The null check covers a callback that arrives after unbind has cleared the bound
                // views.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();//传入false表示刷新失败
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("查询退款列表成功", response);
                LoadUtils.dissmissWaitProgress();
                try {
                    JosnRefund josnRefund = new Gson().fromJson(response.trim().toString(), new TypeToken<JosnRefund>() {
                    }.getType());
                    // A failReason of 0 means success; any other value shows the server message
                    // and leaves both lists and labels unchanged.
                    if (josnRefund.getFailReason() == 0) {
                        ll_tv_Noorder.setVisibility(View.GONE);
                        if (tab.equals("1")){
                            tv_item_name.setText("可退款订单");
                        }else {
                            tv_item_name.setText("不可退款订单");
                        }
                        //可退款部分
                        refundBalance = josnRefund.getRefundableAmount();
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        // Amounts arrive in hundredths and are divided by 100 with two decimals,
                        // so 1250 becomes 12.50 and 5 becomes 0.05.
                        String ss = decimalFormat.format(Double.valueOf(josnRefund.getRefundableAmount()) / 100); //返回的单位是分文
                        tv_money.setText(ss + "");
                        DecimalFormat decimalFormat02 = new DecimalFormat("0.00");
                        String db = decimalFormat02.format(Double.valueOf(josnRefund.getNonRefundableAmount()) / 100);

                        tv_nomoney.setText(db + "");

                        maxIndex = josnRefund.getRefundListPageSize();
                        // When index equals the refundable page count (for example page 3 of 3),
                        // load more is switched off.
                        if (index == maxIndex) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        if (index == 1) {
                            refund_list.clear();
                        }
                        // An empty refundable page also switches load more off, yet setData still
                        // runs so that a list cleared on page 1 is redrawn as empty.
                        if (josnRefund.getRechargeLists().size() == 0) {
                            refreshLayout.setEnableLoadMore(false);
                            refundsAdapter.setData(refund_list);
                        } else {
                            ll_tv_Noorder.setVisibility(View.GONE);
                            for (JosnRefund.RechargeListsBean bean : josnRefund.getRechargeLists()) {
                                refund_list.add(bean);
                            }
                            refundsAdapter.setData(refund_list);
                        }

                        // Runs after the refundable checks and only turns load more on when
                        // non-refundable pages remain, so the refundable state is otherwise kept.
                        maxIndex = josnRefund.getNotRefundListPageSize();
                        if (index < maxIndex) {
                            refreshLayout.setEnableLoadMore(true);
                        }

                        //不可退款
                        if (index == 1) {
                            norefund_list.clear();
                        }
                        for (JosnRefund.NotRefundListBean bean : josnRefund.getNotRefundList()) {
                            norefund_list.add(bean);
                        }
                        // runOnUiThread makes the adapter update execute on the main thread,
                        // whichever thread delivered the response.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                noRefundsAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        showToast(josnRefund.getMessage() + "");
                    }


                } catch (Exception e) {
                    // Parse or null errors are only printed; the finally block still ends both
                    // refresh animations and hides the wait dialog.
                    e.printStackTrace();
                } finally {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();//传入false表示刷新失败
                        refreshLayout.finishLoadMore();
                    }
                    LoadUtils.dissmissWaitProgress();
                }
            }
        }).star(socket);
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    /**
     * The binding class forwards clicks for exactly these six ids; iv_back and tv_menu are not
     * among them.
     */
    @OnClick({R.id.tv_Refund_Instructions, R.id.tv_Contact_Customer_Service, R.id.bt_refund_Record, R.id.bt_ok, R.id.ll_Non_refundable, R.id.ll_refundable})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_ok:
                Ok();
                break;
            case R.id.tv_Refund_Instructions:
                ShowRefund();
                break;
            case R.id.tv_Contact_Customer_Service:
                startActivity(new Intent(getContext(), KfActivity.class));
                break;
            // Switching tabs does no fetch. It shows the refundable list, or the empty placeholder
            // when refund_list holds nothing yet.
            case R.id.ll_refundable:
                tab = "1";
                tv_item_name.setText("可退款订单");
                if (refund_list.size() == 0) {
                    ll_tv_Noorder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView02.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView02.setVisibility(View.GONE);
                    ll_tv_Noorder.setVisibility(View.GONE);

                }

                break;
            // Same as above for norefund_list, which shows the ListView instead of the
            // RecyclerView.
            case R.id.ll_Non_refundable:
                tab = "2";
                tv_item_name.setText("不可退款订单");
                if (norefund_list.size() == 0) {
                    ll_tv_Noorder.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView02.setVisibility(View.GONE);
                } else {
                    ll_tv_Noorder.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerView02.setVisibility(View.VISIBLE);
                }

                break;
            // Both the record button and the menu case open the record screen, carrying
            // refundInstruction along.
            case R.id.bt_refund_Record:
            case R.id.tv_menu:
                Intent intent = new Intent(getContext(), RefundRecordActivity.class);
                intent.putExtra("refundInstruction", refundInstruction);
                startActivity(intent);
                break;
        }
    }

    /**
     * Confirmation comes first: only the dialog's save callback starts submitRefund, and cancel
     * just dismisses the dialog.
     */
    private void Ok() {
        //提交申请退款
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showDialog(getContext(), "提交申请退款", "退款金额将根据充值途径和记录原路退回,可能会分多笔到账。", "确定", "取消");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                submitRefund();
            }

            @Override
            public void onCancel() {
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }
        });
    }


    //提交申请退款
    private void submitRefund() {
        // Sends refundApply with the token and refundBalance as a string, which is the whole
        // refundable amount from the latest successful query.
        System.out.print("商家号：" + Constants.SELLERNO + "可退金额:" + refundBalance);
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();      //token,balance
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("balance", refundBalance + "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.refundApply).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("查询一键退款失败", "");
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String response) {
                try {
                    Utils.out("查询一键退款成功", response);
                    if (response != null) {
                        JsonRefundTwo jsonRefund = new Gson().fromJson(response.trim().toString(), new TypeToken<JsonRefundTwo>() {
                        }.getType());
                        // On success, a RefundEvent carrying true is posted to other subscribers
                        // and the host activity closes. On failure, the server message is shown
                        // through the UI thread.
                        if (jsonRefund.getFailReason() == 0) {
                            EventBus.getDefault().post(new RefundEvent((true)));
                            showToast("提交成功");
                            getActivity().finish();
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(jsonRefund.getMessage() + "");
                                }
                            });

                        }
                    } else {
                        showToast("连接失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The wait dialog is hidden on every response path, including parse errors.
                    LoadUtils.dissmissWaitProgress();
                }
            }
        }).star(socket);
    }

    //显示退款说明的dialog
    private void ShowRefund() {
        // Shows refundInstruction under a rules title with a single button; both listener
        // callbacks do nothing.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showRefundMsg(getContext(), "退款规则", refundInstruction + "", "确定");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.refund_fargment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps a destroyed fragment from receiving back events.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void OnbackEvent(back backEvent) {
        // Only a true flag closes the host activity; false is ignored.
        boolean msg = backEvent.getMsg();
        if (msg == true) {
            getActivity().finish();
        }
    }

}
