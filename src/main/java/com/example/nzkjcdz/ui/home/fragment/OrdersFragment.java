/*
 * Shows the signed-in member's charging orders grouped by month in an expandable list with a
 * pinned month header, and lets the member pick orders for an invoice request. getNetworkRequest
 * resets the selection and calls getDatas. getDatas posts the token and the year/mounth cursor to
 * the order endpoint, turns each successful reply with orders into one month group in bigList, and
 * moves the cursor to the reply's nextdate. Months without orders are skipped by querying again at
 * once, and older months are fetched on demand through tv_load. The pinned header switches an
 * invoice edit mode, shared through mEditMode and editorStatus, during which ticking children
 * updates num and billIds for the invoice button.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.record.activity.AskReceiptActivity;
import com.example.nzkjcdz.ui.record.activity.MonthlyBillActivity;
import com.example.nzkjcdz.ui.record.activity.OrderDetailsActivity;
import com.example.nzkjcdz.ui.record.adapter.OrderFragmentListAdapter;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;
import com.example.nzkjcdz.ui.record.fragment.InvoiceActivity;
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

/**
 * Acts as its own pinned-header provider, child-click handler and adapter check callback, so all
 * three read and write the same bigList and selection state.
 */
public class OrdersFragment extends BaseFragment implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnChildClickListener, OrderFragmentListAdapter.OnCheckImageListener {
    @BindView(R.id.tv_load)
    TextView tv_load;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    /**
     * Holds one entry per loaded month, in fetch order. The adapter is built on this same list
     * object, so clear and add here show up after notifyDataSetChanged without handing the adapter
     * a new list.
     */
    private ArrayList<BigChargeHistoryInfo> bigList = new ArrayList<>();
    private BigChargeHistoryInfo bigChargeHistoryInfo;
    private OrderFragmentListAdapter adapter;
    /**
     * year and mounth form the query cursor sent by getDatas. Refresh and login reset them to the
     * current date, and each successful reply with a non-empty nextdate moves them to that month.
     */
    private String year;
    private String mounth;
    /**
     * True makes the next successful reply replace bigList. False makes it append, as for tv_load
     * and empty-month skipping.
     */
    private boolean isRefresh = true;
    private OrderInfo orderInfo;
    @BindView(R.id.tv_Inquireing)
    TextView tv_Inquireing;
    @BindView(R.id.iv_bespeak)
    ImageView iv_bespeak;
    @BindView(R.id.endlayout)
    LinearLayout endlayout;
    /**
     * num is the summed cast of the selected, not yet invoiced items in the list last ticked.
     * atLeastprice is the minimumAmount of the latest reply, in the same units; it is divided by
     * 100 only for display.
     */
    int num = 0;
    int atLeastprice = 0;
    /**
     * Holds the busDtoId strings of the currently counted items. It is rebuilt on every tick and
     * passed to AskReceiptActivity.
     */
    private List<String> billIds = new ArrayList<>();
    /**
     * Always prints at least two decimals and at most three, e.g. 5000/100 = 50.0 prints as
     * "50.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");
    private static final int TEXTVIEW_MODE_CHECK = 0;
    private static final int TEXTVIEW_MODE_EDIT = 1;
    /**
     * The edit mode is shared by every header update, so toggling it on one month's header affects
     * the adapter as a whole.
     */
    private int mEditMode = TEXTVIEW_MODE_CHECK;
    /**
     * Holds the invoiceItemEnum of the group last shown in the pinned header. It is forwarded
     * unchanged to AskReceiptActivity.
     */
    private String tvInvoiceMoney;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so login events only arrive while the
        // view exists.
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的订单");
        titleBar.setBackOnClick(this);
        btnAskbill.setOnClickListener(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        expandableListView.setOnChildClickListener(this);
        // Consuming group clicks stops users from collapsing a month. getDatas also re-expands
        // every group after each load.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        }, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts the cursor at the current month and replaces the whole
                // list.
                year = DateUtils.getSimpleDate("yyyy");
                mounth = DateUtils.getSimpleDate("MM");
                isRefresh = true;
                getDatas();
            }
        });
        // The load-more gesture is disabled, so older months come from tv_load instead. Its
        // listener would still take the same append path if load-more were enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // Clears the invoice selection before a fresh load and shows the "querying" panel.
        // Pull-to-refresh stays off until a reply decides whether it may be used again.
        billIds.clear();
        rl_comment.setVisibility(View.VISIBLE);
        iv_bespeak.setVisibility(View.GONE);
        tv_Inquireing.setText("正在查询，请稍后...");
        refreshLayout.setEnableRefresh(false);
        getDatas();
    }

    /**
     * Sends one request for the month in year/mounth. Whether the result replaces or extends
     * bigList depends on isRefresh at the time the reply arrives, not when the request was sent.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject
                .addProperty("token", App
                        .getInstance()
                        .getToken());
        jsonObject
                .addProperty("year", year);
        jsonObject
                .addProperty("mounth", mounth);
        HttpSocket socket = new HttpSocket();
        socket
                .setInterfaceName(RequestURL.orderByMember)
                .setContentJson(jsonObject
                        .toString())
                .setPostCallback(new HttpSocket
                        .SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        // Ends both refresh and load-more states and re-enables pull-to-refresh so
                        // the user can retry.
                        try {
                            tv_load.setVisibility(View.GONE);
                            LoadUtils.dissmissWaitProgress();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.setEnableRefresh(true);
                            Utils.out("查询订单失败", "");
                            // Months already on screen stay visible; the failure text appears only
                            // when nothing has been loaded yet.
                            if(bigList==null||bigList.size()==0){
                                rl_comment.setVisibility(View.VISIBLE);
                                tv_Inquireing.setText("查询订单失败");
                            }else {
                                rl_comment.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e
                                    .printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String json) {
                        LoadUtils.dissmissWaitProgress();
                        try {
                            Utils.out("查询订单成功", json);
                            if (json != null) {
                                rl_comment.setVisibility(View.GONE);
                                Gson gson = new Gson();
                                orderInfo = gson.fromJson(json, OrderInfo.class);
                                // A failReason of 0 means success. Any other value except 40102
                                // falls through to the empty-state branch below.
                                if (orderInfo.failReason == 0) {
                                    bigChargeHistoryInfo = new BigChargeHistoryInfo();
                                    String datein = orderInfo.datein;
                                    String nextdate = orderInfo.nextdate;
                                    // nextdate is read by position: characters 0 to 3 become the
                                    // year and characters 5 to 6 the month, so one separator at
                                    // index 4 is expected. An empty nextdate means no older month
                                    // remains.
                                    if(!nextdate.equals("")){
                                        year=nextdate.substring(0, 4);
                                        mounth=nextdate.substring(5, 7);
                                    }else {
                                        tv_load.setVisibility(View.GONE);
                                    }
                                    bigChargeHistoryInfo.invoiceSeller = orderInfo.invoiceSeller;
                                    bigChargeHistoryInfo.invoiceItemEnum =orderInfo.invoiceItemEnum;
                                    bigChargeHistoryInfo.minimumAmount = orderInfo.minimumAmount;
                                    // This is overwritten on every successful reply, so the
                                    // invoice minimum always comes from the most recently loaded
                                    // month.
                                    atLeastprice = orderInfo.minimumAmount;
                                    bigChargeHistoryInfo.month = datein;
                                    ArrayList<OrderInfo.OrderItemInfo> orderlistst = orderInfo.orderlist;
                                    bigChargeHistoryInfo.billsListst = new ArrayList<>();
                                    bigChargeHistoryInfo.billsListst.addAll(orderlistst);
                                    // Clearing happens only after a successful parse, so a failed
                                    // refresh keeps the old list on screen.
                                    if (isRefresh) {
                                        bigList.clear();
                                    }
                                    rl_comment.setVisibility(View.GONE);
                                    // tv_load is shown only while an older month exists.
                                    // Pull-to-refresh is re-enabled only once the last month has
                                    // been reached, so a refresh cannot reset the cursor in the
                                    // middle of paging.
                                    if (bigChargeHistoryInfo.billsListst.size() > 0) {
                                        bigList.add(bigChargeHistoryInfo);
                                        if (!TextUtils.isEmpty(nextdate)){
                                            refreshLayout.setEnableRefresh(false);
                                            tv_load.setVisibility(View.VISIBLE);
                                        } else {
                                            refreshLayout.setEnableRefresh(true);
                                            tv_load.setVisibility(View.GONE);
                                        }
                                    } else{
                                        // An empty month adds no group. When nextdate is set,
                                        // getDatas is called again in append mode, which repeats
                                        // until a month has orders or nextdate comes back empty.
                                        refreshLayout.setEnableRefresh(false);
                                        tv_load.setVisibility(View.GONE);
                                        if (!nextdate.equals("")) {
                                            // 本月无订单时继续查询上一个有数据的月份
                                            isRefresh = false;
                                            rl_comment.setVisibility(View.VISIBLE);
                                            iv_bespeak.setVisibility(View.GONE);
                                            tv_Inquireing.setText("正在查询，请稍后...");
                                            getDatas();
                                        } else {
                                            rl_comment.setVisibility(View.VISIBLE);
                                            rl_comment.setVisibility(View.VISIBLE);
                                            iv_bespeak.setVisibility(View.VISIBLE);
                                            tv_Inquireing.setText("暂无相关订单!");
                                        }
                                    }

                                } else if (orderInfo.failReason == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    rl_comment.setVisibility(View.VISIBLE);
                                    iv_bespeak.setVisibility(View.VISIBLE);
                                    tv_Inquireing.setText("暂无相关订单!");
                                }
                                // The adapter is created once, on the first reply that parses,
                                // around the shared bigList. The header listener is attached at
                                // the same time because pinned headers read bigList.
                                if (adapter == null) {
                                    adapter = new OrderFragmentListAdapter(getActivity(), bigList);
                                    adapter.OnCheckImageListener(OrdersFragment.this);
                                    expandableListView.setAdapter(adapter);
                                    expandableListView.setOnHeaderUpdateListener(OrdersFragment.this);
                                }
                                adapter.notifyDataSetChanged();
                                int count = bigList.size();
                                // Every group is expanded after each load because groups added
                                // since the last load start collapsed.
                                for (int i = 0; i < count; i++) {
                                    expandableListView.expandGroup(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when parsing or UI updates throw, so the refresh and
                            // load-more indicators always stop.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(socket);
    }

    /**
     * The binding class routes tv_load and rl_comment here, and initData routes the back button
     * and btnAskbill here. rl_comment matches no case, so its taps reach default and do nothing.
     */
    @Override
    @OnClick({R.id.tv_load, R.id.rl_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_askbill:
                Utils.out("***********************", " 申请开票 "+num+"*************" + billIds.toString());
                // A request needs at least one counted order and a total of at least the minimum.
                // For example, num 3000 with atLeastprice 5000 shows the toast with "50.00".
                if(!(billIds.size() == 0)){
                    if(!(num<atLeastprice)){
                        try {
                            Intent intent2 = new Intent(getActivity(), AskReceiptActivity.class);
                            intent2.putExtra("allprice", "" + num);
                            intent2.putStringArrayListExtra("billIds", (ArrayList<String>) billIds);
                            intent2.putExtra("tvInvoiceMoney", tvInvoiceMoney);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        double atLeastprice1=0;
                        atLeastprice1=(double)atLeastprice/100;
                        showToast("发票总金额不能低于"+df.format(atLeastprice1)+"元");
                    }
                }else{
                    showToast("请选择至少一张订单");
                }
                break;
            // Shows the wait dialog and appends the month in year/mounth, which the previous
            // reply's nextdate has already set.
            case R.id.tv_load:
                LoadUtils.showWaitProgress(getActivity(),"");
                isRefresh = false;
                getDatas();
                break;
            case R.id.tv_menu:
                startActivity(new Intent(getContext(),InvoiceActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * Opens the details of the tapped order, sending its busId under the key "billNo". An
     * out-of-range position is caught, and returning false leaves the click unconsumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            OrderInfo.OrderItemInfo orderItemInfo = bigList.get(groupPosition).billsListst.get(childPosition);
            Intent intent = new Intent(getActivity(), OrderDetailsActivity.class);
            intent.putExtra("billNo", orderItemInfo.busId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public View getPinnedHeader() {
        View headerView = View.inflate(getActivity(), R.layout.order_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        TextView mTextView = headerView.findViewById(R.id.tv_month);
        final LinearLayout ll_monthly_bill  =  headerView.findViewById(R.id.ll_monthly_bill);

        RelativeLayout re  =  headerView.findViewById(R.id.re);
        final TextView showbill = headerView.findViewById(R.id.showbill);
        BigChargeHistoryInfo bigChargeHistoryInfo = bigList.get(firstVisibleGroupPos);
        String month=bigChargeHistoryInfo.month;
        // A 6-character month is kept as it is; a longer one is cut to its first 7 characters.
        if (month.length()==6) {
            month=month.substring(0,6);

        }else{
            month=month.substring(0,7);

        }
        mTextView.setText(month);
        final String finalMonth = month;
        if(bigChargeHistoryInfo.billsListst.size()>0) {
            ll_monthly_bill.setVisibility(View.VISIBLE);
            tvInvoiceMoney = bigList.get(firstVisibleGroupPos).invoiceItemEnum;
            Log.d("orderlog", "   "+bigList.get(firstVisibleGroupPos).toString());
            if (bigList.get(firstVisibleGroupPos).invoiceSeller) {
                showbill.setVisibility(View.VISIBLE);
                Log.d("orderlog", " 开启按钮  ");
                // The toggle flips the shared mode. Edit mode hides the monthly-bill link, shows
                // the bottom invoice bar and sets editorStatus, which onCheckListener requires
                // before it counts any tick.
                showbill.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.out("点击开发票", " updatePinnedHeader ");
                        mEditMode = mEditMode == TEXTVIEW_MODE_CHECK ? TEXTVIEW_MODE_EDIT : TEXTVIEW_MODE_CHECK;
                        if (mEditMode == TEXTVIEW_MODE_EDIT) {
                            ll_monthly_bill.setVisibility(View.INVISIBLE);
                            showbill.setText("取消开票");
                            endlayout.setVisibility(View.VISIBLE);
                            editorStatus = true;
                        } else {
                            showbill.setText("开发票");
                            ll_monthly_bill.setVisibility(View.VISIBLE);
                            endlayout.setVisibility(View.GONE);
                            editorStatus = false;
                        }
                        adapter.setEditMode(mEditMode);
                    }
                });
                // The button text records the current mode, so a header rebound while in edit mode
                // keeps the monthly-bill link hidden.
                if (showbill.getText().equals("取消开票")) {
                    ll_monthly_bill.setVisibility(View.INVISIBLE);
                    ll_monthly_bill.setOnClickListener(null);
                } else {
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                }
            } else {
                showbill.setVisibility(View.INVISIBLE);
                Log.d("orderlog", " 隐藏了  ");
            }
        }else {
            if (bigChargeHistoryInfo.billsListst.size()>0) {
                ll_monthly_bill.setVisibility(View.VISIBLE);
            } else {
                re.setOnClickListener(null);
                ll_monthly_bill.setVisibility(View.INVISIBLE);
            }
        }
        // Opens the month's bill page for the month text shown in this header.
        ll_monthly_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.out("***********************", " updatePinnedHeader ");
                try {
                    Intent intent = new Intent(getActivity(), MonthlyBillActivity.class);
                    intent.putExtra("month", finalMonth);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        PersonInfo personInfo = App.getInstance().getPersonInfo();
        if(null != personInfo){
            // 平台子账户或联盟充电用户不显示申请发票按钮
            if(personInfo.memberType==2 || personInfo.izLeaguer){
                showbill.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Unregisters before super and unbinds last. Views are still bound while the fragment
        // stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Logging in again restarts the list from the current month.
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        isRefresh = true;
        getNetworkRequest();
    }
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class has inflated the view. The returned Unbinder is kept for
        // onDestroyView.
        View v=super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,v);
        return v;
    }

    private boolean editorStatus = false;

    @Override
    public void onCheckListener(int size, final ArrayList<OrderInfo.OrderItemInfo> bigList) {
        if (editorStatus) {
            OrderInfo.OrderItemInfo orderItemInfo = bigList.get(size);
            if (!orderItemInfo.isSelect()) {
                orderItemInfo.setSelect(true);
            } else {
                orderItemInfo.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            // Totals are rebuilt from scratch over only the list passed in. For example, selected,
            // not invoiced items with cast "1200" and "800" give num 2000 and two billIds, and an
            // item already invoiced is skipped even if selected.
            num = 0;
            billIds.clear();
            for (int i = 0; i < bigList.size(); i++) {
                int cast = Integer.parseInt(bigList.get(i).cast);
                if (!bigList.get(i).ifInvoice) {
                    if (bigList.get(i).isSelect) {
                        num += cast;
                        billIds.add(String.valueOf(bigList.get(i).busDtoId));
                    }
                }
            }
        }
    }

}
