/*
 * Drives the wallet screen, showing cash and reward balances and a paged list of income and
 * expense records. Loading always starts with getDatas, which queries the accounts, fills the
 * balance views and picks the account id, and only then calls getFlowingWater for page index with
 * the lastBalance cursor. The fields index, lastBalance and accountId are shared between those two
 * requests and the refresh, load-more and EventBus handlers; the reload paths reset index to 1 and
 * lastBalance to "0" first. The fragment registers with EventBus in initData and unregisters in
 * onDestroyView.
 */
package com.example.nzkjcdz.ui.money.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.money.adapter.MoneyAdapter;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.bean.MoneyInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.refund.activity.RefundActivity;
import com.example.nzkjcdz.ui.refund.bean.back;
import com.example.nzkjcdz.ui.refund.util.RefundEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoneyFragment extends BaseFragment {

    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.bt_pay_money)
    Button bt_pay_money;
    @BindView(R.id.tv_titles)
    TextView tv_title;

    private MoneyAdapter adapter;
    /**
     * Accumulated ledger rows across pages; cleared only when a page-1 response succeeds.
     */
    private List<MoneyInfo.Money> mList;
    private MoneyInfo mMoneyInfo;
    private String accountId;//账号Id
    /**
     * 1-based page number sent as "page"; load-more raises it before the request, and either
     * failure callback lowers it again, never below 1.
     */
    private int index = 1;
    /**
     * Page count taken from maxtotel; when index reaches it, load-more is turned off.
     */
    private int maxIndex = 1;
    /**
     * Cursor sent with each page request and replaced by the value in each successful response;
     * "0" marks a fresh start from page 1.
     */
    private String lastBalance = "0";
    /**
     * refundInstruction is set by any successful account query, but balance and balanceStr only
     * when accounts is non-null; all three go to RefundActivity and are null before that.
     */
    private String refundInstruction;
    private String balance;
    private String balanceStr;

    public MoneyFragment() {
        mList = new ArrayList<>();
    }
    @Override
    protected void initData() {
        // Paired with unregister in onDestroyView; EventBus throws if the same object registers
        // twice, so the pairing lets a recreated view register again.
        EventBus.getDefault().register(this);
        //设置Title
        titleBar.setTitle("我的钱包");
        titleBar.setMenu("申请退款");
        titleBar.setMenuVisibility(View.VISIBLE);
        // Menu and back clicks from the title bar go to onClick, which tells them apart by view
        // id.
        titleBar.setMenuOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        adapter = new MoneyAdapter(recyclerView, R.layout.item_money);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts paging at page 1 with a "0" cursor, so the ledger
                // response clears mList instead of appending.
                index = 1;
                lastBalance = "0";
                getDatas();

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; this also reruns the account query, since
                // the ledger request is only issued from there.
                index = index + 1;
                getDatas();
            }
        });
        //如果是联盟用户，不显示充值按钮
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        if (personInfo != null) {
            // League members and member type 2 lose both the recharge button and the refund menu.
            if (personInfo.izLeaguer || personInfo.memberType == 2) {
                bt_pay_money.setVisibility(View.GONE);
                titleBar.setMenuVisibility(View.GONE);
            } else if (personInfo.izLeaguer) {
                tv_reward.setText("0.00");
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_money;
    }

    @Override
    protected void getNetworkRequest() {
        // The wait dialog stays up until a callback of getDatas or getFlowingWater dismisses it.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /**
     * Besides the two views bound by annotation, this also receives the title-bar clicks
     * registered in initData.
     */
    @Override
    @OnClick({R.id.bt_pay_money, R.id.tv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_pay_money:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            case R.id.tv_menu:
                // Values come from the latest account query, so a tap before it succeeds sends
                // null extras.
                Intent intent = new Intent(getActivity(), RefundActivity.class);
                intent.putExtra("balance", balance);
                intent.putExtra("balanceStr", balanceStr);
                intent.putExtra("refundInstruction", refundInstruction);
                startActivity(intent);
                break;
        }
    }

    /**
     * 查看账号列表
     */
    private void getDatas() {
        // The account query sends only the user token; the response carries all balances and
        // accounts.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken()); // 用户token

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAccount)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("账号列表失败", "");
                        // Undoes the load-more increment so the next attempt requests the same
                        // page.
                        if (index > 1) index--;
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // The false overloads report the refresh and load-more to the layout
                            // as unsuccessful.
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        try {
                            Utils.out("账号列表成功", response);
                            if (null == response) {
                                return;
                            }
                            Gson gson = new Gson();
                            AccountInfo accountInfo = gson.fromJson(response, AccountInfo.class);
                            // 0 means success; 40102 clears the stored user status and shows a
                            // dialog; any other code only shows a toast.
                            if (accountInfo.failReason == 0) {
                                refundInstruction = accountInfo.refundInstruction;
                                if (App.getInstance().getPersonInfo() != null) {
                                    // Copies accblance into the shared PersonInfo held by App.
                                    App.getInstance().getPersonInfo().accountBalance = accountInfo.accblance;
                                }
                                // At least one integer digit and two to three decimals: "12345" /
                                // 100 shows as 123.45, and "5" gives 0.05.
                                DecimalFormat df = new DecimalFormat("######0.00#");

                                // Without an accounts list there is no account id, so the chain
                                // stops here and the ledger is not requested.
                                if (accountInfo.accounts != null) {
                                    //现金余额
                                    balanceStr = accountInfo.cashBlance == null ? "0" : accountInfo.cashBlance;
                                    double balance_ = Double.parseDouble(balanceStr) / 100.0d;
                                    balance = df.format(balance_);
                                    tv_money.setText("" + df.format(balance_));
                                    //奖励余额
                                    String reward = (accountInfo.rewardBlance) == null ? "0" : accountInfo.rewardBlance;
                                    double rewards = Double.parseDouble(reward) / 100.0d;
                                    PersonInfo personInfo = App.getInstance().getPersonInfo();
                                    if (personInfo != null) {
                                        // League members always see 0.00 reward, whatever the
                                        // server returns.
                                        if (personInfo.izLeaguer) {
                                            tv_reward.setText("0.00");
                                        } else {
                                            tv_reward.setText("" + df.format(rewards));
                                        }
                                    }

                                    // If several accounts have type ShouJiHao, the last one wins;
                                    // with none, accountId keeps its previous value.
                                    for (AccountInfo.Accounts mAccounts : accountInfo.accounts) {
                                        if (mAccounts.type.equals("ShouJiHao")) {
                                            accountId = mAccounts.accountId;
                                        }
                                    }
                                    // Chained here because the ledger request needs the accountId
                                    // just chosen; its callbacks then end the refresh and the wait
                                    // dialog.
                                    getFlowingWater();
                                } else {
                                    LoadUtils.dissmissWaitProgress();
                                    if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                    }
                                }
                            } else if (accountInfo.failReason == 40102) {
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            } else {
                                LoadUtils.dissmissWaitProgress();
                                showToast("获取账户失败,请稍后再试!");
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * 获取用户的流水
     */
    private void getFlowingWater() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());               //用户token
        // accountId comes from the preceding account query; lastBalance and page are the paging
        // state that every reload resets together.
        jsonObject.addProperty("accountId", accountId);         //账号Id
        jsonObject.addProperty("lastBalance", lastBalance);
        jsonObject.addProperty("page", index);                  //页索引

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querRevenue)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取流水失败", "");
                        if (index > 1) index--;
                        showToast("连接失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Reuses the empty-state label to show the connection error over the list.
                        tv_title.setVisibility(View.VISIBLE);
                        tv_title.setText("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取流水成功", response);
                        LoadUtils.dissmissWaitProgress();
                        //获取数据
                        try {
                            Gson gson = new Gson();
                            mMoneyInfo = gson.fromJson(response, MoneyInfo.class);
                            if (mMoneyInfo.failReason == 0) {
                                // With maxtotel 3, load-more is off on page 3 and on for pages 1
                                // and 2.
                                maxIndex = mMoneyInfo.maxtotel;
                                if (index == maxIndex) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                List<MoneyInfo.Money> list = mMoneyInfo.revenuelist;
                                // Page 1 replaces the list; later pages append to it.
                                if (index == 1) {
                                    mList.clear();
                                }
                                // A null revenuelist throws here; the catch prints it, and the
                                // finally block still stops the indicators.
                                for (MoneyInfo.Money money : list) {
                                    mList.add(money);
                                }
                                // The next load-more sends this cursor back together with the
                                // incremented page.
                                lastBalance = mMoneyInfo.lastBalance;
                                adapter.setData(mList);
                                // When nothing has loaded at all, this shows the no-records label
                                // and disables load-more, overriding the maxtotel check above.
                                if (mList.size() == 0) {
                                    tv_title.setVisibility(View.VISIBLE);
                                    tv_title.setText("暂无收支记录!");
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    tv_title.setVisibility(View.GONE);
                                }
                            } else if (mMoneyInfo.failReason == 40102) {
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every response path, including exceptions, so the pull and
                            // load-more spinners stop whenever the layout is still bound.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData; events posted after this no longer reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    //充值成功后刷新余额
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {
        try {
            if (event.isPayOK()) {
                LoadUtils.showWaitProgress(getActivity(), "");
                index = 1;
                lastBalance = "0";
                getDatas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void OnbackEvent(back event) {
        if (event.getMsg()){
            getActivity().finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefundEvent event) {
        if (event.isRefund()) {
            index = 1;
            lastBalance = "0";
            getDatas();
        }
    }
}
