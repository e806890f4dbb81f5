/*
 * Shows the member's charging orders grouped by month in a pinned-header expandable list, and lets
 * orders be picked for an invoice request. Each getDatas call posts the token with year and mounth
 * and gets back one month of orders. The response is wrapped in a BigChargeHistoryInfo and added
 * to bigList, which the adapter shares. The response's nextdate then becomes the month for the
 * next request, fetched by tapping tv_load or at once when the month was empty. The pinned header
 * for the top visible group opens the monthly bill and toggles an edit mode. In edit mode
 * onCheckListener rebuilds num and billIds, which the ask-bill button checks against atLeastprice
 * before opening AskReceiptFragment.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.record.activity.MonthlyBillActivity;
import com.example.nzkjcdz.ui.record.activity.OrderDetailsActivity;
import com.example.nzkjcdz.ui.record.adapter.OrderFragmentListAdapter;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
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

public class OrderFragment extends BaseFragment implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnChildClickListener, OrderFragmentListAdapter.OnCheckImageListener {
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;//缺省图
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    /**
     * Set in onCreateView and released in onDestroyView, which clears every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.endlayout)
    LinearLayout endlayout;

    private OrderFragmentListAdapter adapter;
    /**
     * One entry per month that has at least one order. The same list object is handed to the
     * adapter, so it is only ever changed in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<BigChargeHistoryInfo> bigList = new ArrayList<>();
    /**
     * When true, the next successful response clears bigList before adding its month. When false,
     * the month is appended after the groups already loaded.
     */
    private boolean isRefresh = true;
    /**
     * Together with year, this holds the month the next request asks for. Both start at the
     * current date and are replaced by the digits of nextdate after each successful response.
     */
    private String mounth;
    private String year;
    /**
     * Sum of the cast values of the selected orders that have not been invoiced, rebuilt on every
     * check tap. It uses the same integer units as atLeastprice, which is divided by 100 for
     * display.
     */
    int num = 0;
    int atLeastprice = 0;//起开票金额，没开启时默认0

   private String tvInvoiceMoney;
    /**
     * busDtoId of each order counted in num. It is passed to AskReceiptFragment as an ArrayList,
     * which the field's initial value allows.
     */
    private List<String> billIds = new ArrayList<>();
    /**
     * Always prints two decimals and at most three, so an atLeastprice of 5000 becomes 5000 /
     * 100.0 = 50.0, shown as "50.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");
    private static final int TEXTVIEW_MODE_CHECK = 0;
    private static final int TEXTVIEW_MODE_EDIT = 1;
    /**
     * Flipped only by the header's showbill button. editorStatus mirrors it, and only while
     * editorStatus is true do item taps change selection.
     */
    private int mEditMode = TEXTVIEW_MODE_CHECK;
    private boolean editorStatus = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        // Needed for onBackScanEvent and onAskReceiptBackEvent, and paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的订单");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        btnAskbill.setOnClickListener(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        expandableListView.setOnChildClickListener(this);
        // Returning true consumes every group tap, so months cannot be collapsed; groups are
        // expanded after each load instead.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        }, false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh starts again from the current month and drops the previous
                // selection, so no ids from the old list reach the invoice request.
                year = DateUtils.getSimpleDate("yyyy");
                mounth = DateUtils.getSimpleDate("MM");
                isRefresh = true;
                billIds.clear();
                num = 0;
                getDatas();
            }
        });
        // Paging is driven by the tv_load tap rather than by the load-more gesture.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // Clears the selected ids so a fresh list does not keep a selection from an earlier one.
        billIds.clear();
        getDatas();
    }


    /**
     * Fetches one month and updates bigList, the placeholder and tv_load from the result. It can
     * call itself again from the response callback to skip past empty months.
     */
    private void getDatas() {

        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject j = new JsonObject();
        j.addProperty("token", App.getInstance().getToken());
        j.addProperty("year", year);
        j.addProperty("mounth", mounth);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderByMember)
                .setContentJson(j.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On a failed request the spinner and refresh indicators are stopped. The
                        // empty-state placeholder rl_comment is shown only if no month has been
                        // loaded yet, so groups already on screen stay visible.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                            Utils.out("查询订单失败02", "");
                            showToast("连接失败,请稍后再试!");
                            if (bigList == null || bigList.size() == 0) {
                                rl_comment.setVisibility(View.VISIBLE);
                            } else {
                                rl_comment.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        try {
                            Utils.out("查询订单成功02", response);
                            if (response != null) {
                                Gson gson = new Gson();
                                OrderInfo orderInfo = gson.fromJson(response, OrderInfo.class);
                                // A failReason of 0 is the only value treated as success.
                                if (orderInfo.failReason == 0) {
                                    BigChargeHistoryInfo bigChargeHistoryInfo = new BigChargeHistoryInfo();
                                    String month = orderInfo.datein;
                                    String nextdate = orderInfo.nextdate;
                                    // The year is read from the first four characters and the
                                    // month from the two after a one-character separator. An empty
                                    // nextdate means there is no further month, so tv_load is
                                    // hidden.
                                    if (!nextdate.equals("")) {
                                        year = nextdate.substring(0, 4);
                                        mounth = nextdate.substring(5, 7);
                                    } else {
                                        tv_load.setVisibility(View.GONE);
                                    }
                                    bigChargeHistoryInfo.invoiceSeller = orderInfo.invoiceSeller;
                                   bigChargeHistoryInfo.invoiceItemEnum = orderInfo.invoiceItemEnum;
                                    bigChargeHistoryInfo.minimumAmount = orderInfo.minimumAmount;
                                    // Overwritten by every response, so the minimum from the last
                                    // loaded month is the one the ask-bill check uses.
                                    atLeastprice = orderInfo.minimumAmount;
                                    bigChargeHistoryInfo.month = month;
                                    ArrayList<OrderInfo.OrderItemInfo> orderlist = orderInfo.orderlist;
                                    bigChargeHistoryInfo.billsListst = new ArrayList<>();
                                    bigChargeHistoryInfo.billsListst.addAll(orderlist);
                                    // The clear is done only after a successful parse, so the old
                                    // groups stay on screen until replacement data arrives.
                                    if (isRefresh) {
                                        bigList.clear();
                                    }
                                    rl_comment.setVisibility(View.GONE);

                                    // Months with no orders are never added as groups. When such a
                                    // month has a nextdate, the next month is fetched at once in
                                    // append mode, and the chain repeats until a month has orders
                                    // or nextdate is empty, at which point rl_comment is shown.
                                    if (bigChargeHistoryInfo.billsListst.size() > 0) {
                                        bigList.add(bigChargeHistoryInfo);
                                        if (!TextUtils.isEmpty(nextdate)) {
                                            tv_load.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_load.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_load.setVisibility(View.GONE);
                                        if (!nextdate.equals("")) {
                                            isRefresh = false;
                                            getDatas();
                                        } else {
                                            rl_comment.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (orderInfo.failReason == 40102) {
                                    // For failReason 40102 the stored user status is cleared and
                                    // the dialog from DialogUtils is shown; any other non-zero
                                    // code only produces a toast.
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());

                                } else {
                                    showToast("请求失败,请稍后再试! 错误码：" + orderInfo.failReason);
                                }
                                // The adapter and header listener are created on the first
                                // response only and keep a reference to bigList. Later responses
                                // just notify the adapter.
                                if (adapter == null) {
                                    adapter = new OrderFragmentListAdapter(getActivity(), bigList);
                                    adapter.OnCheckImageListener(OrderFragment.this);
                                    expandableListView.setAdapter(adapter);
                                    expandableListView.setOnHeaderUpdateListener(OrderFragment.this);
                                }
                                adapter.notifyDataSetChanged();
                                int groupCount = expandableListView.getCount();
                                // Expands groups after every load, since taps cannot open or close
                                // them.
                                for (int i = 0; i < groupCount; i++) {
                                    expandableListView.expandGroup(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every outcome, including parse exceptions, so the refresh
                            // and load indicators never stay spinning. The null check covers a
                            // response that arrives after unbind has cleared the field.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                })
                .star(httpSocket);
    }

    @OnClick(R.id.tv_load)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_menu:
                Intent it = new Intent(getContext(), InvoiceActivity.class);
                startActivity(it);
                break;
            case R.id.tv_load:
                // year and mounth were already advanced by the last response, so this appends the
                // next month.
                isRefresh = false;
                getDatas();
                break;
            case R.id.btn_askbill:
                //申请开票
                Utils.out("***********************", " 申请开票 " + num + "*************" + billIds.toString());
                // Three outcomes. With no ids it shows a toast. If num is below atLeastprice it
                // shows the minimum, for example 5000 as 50.00. Otherwise it opens
                // AskReceiptFragment with the total, the ids and the invoice item text.
                if (billIds.size() == 0) {
                    showToast("请选择至少一张订单");
                } else {
                    if (num < atLeastprice) {
                        double doubleatLeastPrice = atLeastprice / 100.0;
                        showToast("发票总金额不能低于" + df.format(doubleatLeastPrice) + "元");
                    } else {
                        try {
                            AskReceiptFragment askReceiptFragment = new AskReceiptFragment();
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("allprice", num);
                            mBundle.putStringArrayList("billIds", (ArrayList<String>) billIds);
                            // Taken from the top visible group in updatePinnedHeader, so it is
                            // null if the header has never been updated.
                            mBundle.putString("tvInvoiceMoney",tvInvoiceMoney);
                            askReceiptFragment.setArguments(mBundle);//数据传到fragment
                            switchContentAndAddToBackStack(askReceiptFragment, "AskReceiptFragment");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
        try {
            OrderInfo.OrderItemInfo bigChargeHistoryInfo = bigList.get(groupPosition).billsListst.get(childPosition);
            Intent it = new Intent(getActivity(), OrderDetailsActivity.class);
            it.putExtra("billNo", bigChargeHistoryInfo.busId);
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View getPinnedHeader() {
        // Inflated fresh from order_group on each call, with width matching the list and height
        // wrapping its content.
        View headerView = View.inflate(getActivity(), R.layout.order_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView tv_month = headerView.findViewById(R.id.tv_month);
        LinearLayout ll_monthly_bill = headerView.findViewById(R.id.ll_monthly_bill);
        RelativeLayout reLayout = headerView.findViewById(R.id.re);
        TextView showbill = headerView.findViewById(R.id.showbill);
        BigChargeHistoryInfo bigChargeHistoryInfo = bigList.get(firstVisibleGroupPos);
        String groupData = bigChargeHistoryInfo.month;
        String month = "";
        // A 6-character month string is shown whole; any other is cut to its first 7 characters.
        if (groupData.length() == 6) {
            month = groupData.substring(0, 6);
        } else {
            month = groupData.substring(0, 7);
        }
        tv_month.setText(month);
        ll_monthly_bill.setVisibility(View.VISIBLE);
        showbill.setVisibility(View.VISIBLE);
        if (bigChargeHistoryInfo.billsListst.size() > 0) {
            ll_monthly_bill.setVisibility(View.VISIBLE);
            // The invoice item text comes from whichever month is pinned, so an ask-bill tap sends
            // the value of the top visible group.
            tvInvoiceMoney = bigList.get(firstVisibleGroupPos).invoiceItemEnum;
            Log.d("dev1426", "   "+bigList.get(firstVisibleGroupPos).toString());
            //true 开始按钮
            if (bigList.get(firstVisibleGroupPos).invoiceSeller) {
                showbill.setVisibility(View.VISIBLE);
                Log.d("dev1426", " 开启按钮  ");
                showbill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑或则完成
                        Utils.out("点击开发票", " updatePinnedHeader ");
                        //点击之后，判断mMode当前的编辑模式再进行切换
                        mEditMode = (mEditMode == TEXTVIEW_MODE_CHECK) ? TEXTVIEW_MODE_EDIT : TEXTVIEW_MODE_CHECK;
                        //根据mmode切换显示和隐藏
                        if (mEditMode == TEXTVIEW_MODE_EDIT) {
                            ll_monthly_bill.setVisibility(View.VISIBLE);
                            showbill.setText("取消开票");
                             endlayout.setVisibility(View.VISIBLE);
                            editorStatus = true;
                        } else {
                            showbill.setText("开发票");
                            ll_monthly_bill.setVisibility(View.VISIBLE);
                             endlayout.setVisibility(View.GONE);
                            editorStatus = false;
                        }
                        //根据是否处于编辑状态，决定选框是否总是显示
                        adapter.setEditMode(mEditMode);
                    }
                });
                if (showbill.getText().equals("取消开票")) {
                    //取消
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                    ll_monthly_bill.setOnClickListener(null);
                } else {
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                    //跳转到月账单详情
                    final String finalMonth = month;
                    ll_monthly_bill.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.out("***********************", " updatePinnedHeader ");
                            try {
                                Intent it = new Intent(getActivity(), MonthlyBillActivity.class);
                                it.putExtra("month", finalMonth);
                                startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                showbill.setVisibility(View.GONE);
                Log.d("dev1426", " 隐藏了  ");
            }
            //跳转到月账单详情
            ll_monthly_bill.setVisibility(View.VISIBLE);
            // The trimmed month label is what MonthlyBillActivity receives as "month".
            final String finalMonth = month;
            ll_monthly_bill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.out("***********************", " updatePinnedHeader ");
                    try {
                        Intent it = new Intent(getActivity(), MonthlyBillActivity.class);
                        it.putExtra("month", finalMonth);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            int size = bigChargeHistoryInfo.billsListst.size();
            // A group without orders gets no click action on its header row.
            reLayout.setOnClickListener(null);
            ll_monthly_bill.setVisibility(View.VISIBLE);
        }
        // Checked last, so a member with memberType 2 or izLeaguer set never sees the invoice
        // toggle, whatever invoiceSeller says.
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        if (personInfo != null) {
            if (personInfo.memberType == 2 || personInfo.izLeaguer) {
                showbill.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound, so no event handler runs against cleared
        // fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        Fragment orderDetailFragment = getFragmentManager().findFragmentByTag("OrderDetailFragment");
        Fragment monthlyBillFragment = getFragmentManager().findFragmentByTag("MonthlyBillFragment");
        Fragment shoppingBillFragment = getFragmentManager().findFragmentByTag("ShoppingBillFragment");
        Fragment askReceiptFragment = getFragmentManager().findFragmentByTag("AskReceiptFragment");
        if (orderDetailFragment == null && monthlyBillFragment == null && shoppingBillFragment == null && askReceiptFragment == null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent event) {
        if (event != null) {
            if (event.isBack()) {
                year = DateUtils.getSimpleDate("yyyy");
                mounth = DateUtils.getSimpleDate("MM");
                isRefresh = true;
                getNetworkRequest();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCheckListener(int position, ArrayList<OrderInfo.OrderItemInfo> list) {
        if (editorStatus) {
            //改变条目状态
            OrderInfo.OrderItemInfo orderItemInfo = list.get(position);
            boolean select = orderItemInfo.isSelect();
            if (!select) {
                //设置条目被选中状态
                orderItemInfo.setSelect(true);
            } else {
                //设置条目未选中状态
                orderItemInfo.setSelect(false);
            }
            //刷新适配器，最终条目根据选中状态改变图片状态
            adapter.notifyDataSetChanged();

            // Rebuilding from zero on every tap makes a deselect drop its amount without tracking
            // a delta. Only the passed list is scanned, so the result covers one month. For
            // example, selected items with cast "300" (not invoiced), "500" (invoiced) and "200"
            // (not invoiced) give num 500 and two ids.
            num = 0;
            billIds.clear();
            //每次进来从头遍历到尾，算选择的总金额，将选中订单的id放入billIds
            for (int i = 0; i < list.size(); i++) {
                // Every item's cast is parsed, selected or not. A non-numeric value throws
                // NumberFormatException, which is not caught here.
                int spend = Integer.parseInt(list.get(i).cast);
                //该条单子是否被开过票；是否被选中（isSelect,true即被点过了）
                if (list.get(i).ifInvoice == false && list.get(i).isSelect == true) {
                        num = num + spend;
                        //selectid的集合
                        billIds.add(String.valueOf(list.get(i).busDtoId));
                }
            }
        }
    }
}
