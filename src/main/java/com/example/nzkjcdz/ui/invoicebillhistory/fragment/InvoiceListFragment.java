/*
 * Shows a paged list of invoice records fetched from the queryInvoiceOrder interface, with
 * pull-to-refresh and load-more driving a shared page counter. initData wires the adapter and the
 * refresh listeners, and getNetworkRequest loads page 1. Every request in this class goes through
 * getDatas. Its callback either replaces bigList or appends to the adapter, depending on the
 * shared isRefresh flag. Tapping a row opens a ReceiptDetailsFragment for that record's id. The
 * back icon and BackScanEvent close the hosting activity over EventBus, and the EventBus
 * registration made in initData is undone in onDestroyView along with the view unbinding.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invoicebillhistory.DividerItemDecoration;
import com.example.nzkjcdz.ui.invoicebillhistory.adapter.InvoicebillhistoryAdapter;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoiceRecordList;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoicehistoryInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with the adapter in initData as both the row click listener and the child click
 * listener.
 */
public class InvoiceListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Holds the rows from the latest refresh. onRVItemClick reads the tapped record's id from it,
     * and the empty-view checks test its size.
     */
    public ArrayList<InvoiceRecordList> bigList = new ArrayList<>();
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private InvoicebillhistoryAdapter adapter;
    private String sellerNo;
    /**
     * Set by the refresh and load-more listeners before each request, and read in the response
     * callback to choose between replacing and appending. It holds the mode of whichever gesture
     * fired last.
     */
    private boolean isRefresh=true;
    /**
     * One-based page number of the last requested page. Refresh resets it to 1, load more
     * increments it, and a failed load more steps it back.
     */
    private int polling = 1;

    private String tag = "InvoiceListFragment";


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invoice_history_list;
    }

    @Override
    protected void initData() {
        // Read once here and forwarded to the detail screen in onRVItemClick.
        sellerNo = Constants.SELLERNO;
        // Needed so onBackScanEvent receives events. onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发票记录");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        adapter = new InvoicebillhistoryAdapter(recyclerView, R.layout.item_invoice_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 20, getResources().getColor(R.color.transparent)));
        // Load more requests the next page in append mode; for example, after pages 1 and 2 have
        // loaded, polling becomes 3 and page 3 is requested.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                polling++;
                getDatas(polling);
            }
        });
        // Refresh goes back to page 1 in replace mode, so the next response clears bigList first.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                polling = 1;
                getDatas(polling);
            }
        });
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        // The first load passes 1 without touching the fields, which already start at page 1 and
        // replace mode, so this response fills the list from scratch. The progress dialog is
        // dismissed by either callback.
        getDatas(1);
        LoadUtils.showWaitProgress(getActivity(), "正在查询中，请稍后...");
    }

    /**
     * Builds the body from the session token, selectType 1 and the page, then posts it
     * asynchronously. The parameter shadows the field, so the callbacks compare the requested page
     * against InvoiceListFragment.this.polling.
     */
    private void getDatas(int polling) {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("selectType", 1);
        object.addProperty("page", polling);
        HttpSocket socketGet = new HttpSocket();
        socketGet.setInterfaceName(RequestURL.queryInvoiceOrder)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // Exceptions from these UI updates are caught and printed, so a failure
                        // callback never throws.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            mRefreshLayout.finishLoadMore(false);
                            mRefreshLayout.finishLoadMore(false);
                            // Rolls the counter back only for a failed load more that no newer
                            // request has overtaken. For example, if page 3 fails while polling is
                            // still 3, the counter returns to 2 and the next load more asks for
                            // page 3 again.
                            if (polling > 1 && InvoiceListFragment.this.polling == polling) {
                                InvoiceListFragment.this.polling = polling - 1;
                            }
                            Utils.out("查询发票列表记录失败", "");
                            showToast("连接失败,请稍后再试!");
                            // Keeps already-listed rows visible after a failed load more, and
                            // shows the empty view only when nothing has been loaded.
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
                    public void onPostResponse(String jsonString) {
                        Utils.out("查询发票列表记录成功", "" + jsonString);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            if (jsonString != null) {
                                Gson gson = new Gson();
                                InvoicehistoryInfo invoicehistoryInfo = gson.fromJson(jsonString, InvoicehistoryInfo.class);
                                // A failReason of 0 means the page is applied. The other codes
                                // only update the empty view and show the server message.
                                if (invoicehistoryInfo.failReason == 0) {
                                    if (invoicehistoryInfo.invoiceLists.invoiceRecordSum == null || invoicehistoryInfo.invoiceLists.invoiceRecordSum == null) {
                                        rl_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_comment.setVisibility(View.GONE);
                                    }

                                    if (adapter == null) {
                                        adapter = new InvoicebillhistoryAdapter(recyclerView, R.layout.item_invoice_history);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        // Refresh copies the page into bigList and gives it to the
                                        // adapter. Load more appends the page through addMoreData.
                                        if (isRefresh) {
                                            bigList.clear();
                                            bigList.addAll(invoicehistoryInfo.invoiceLists.InvoiceRecordList);
                                            adapter.setData(bigList);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            adapter.addMoreData(invoicehistoryInfo.invoiceLists.InvoiceRecordList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                    // no more pages once the requested page reaches the total
                                    int totalSize = invoicehistoryInfo.invoiceLists.totalSize;
                                    // This compares against the requested page, not the field.
                                    // With totalSize 3, the response for page 3 disables load
                                    // more, and any other page re-enables it.
                                    if (polling == totalSize) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }

                                } else if (invoicehistoryInfo.failReason == 50000) {
                                    // For this code, rows that are already listed stay visible.
                                    // Any other non-zero code in the else branch forces the empty
                                    // view.
                                    if (bigList == null || bigList.size() == 0) {
                                        rl_comment.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_comment.setVisibility(View.GONE);
                                    }
                                    showToast("" + invoicehistoryInfo.message);
                                } else {
                                    rl_comment.setVisibility(View.VISIBLE);
                                    showToast("" + invoicehistoryInfo.message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every response, including a null one or one whose parsing
                            // throws, so the spinners always stop. mRefreshLayout is null-checked
                            // because unbind clears it.
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(socketGet);
    }

    @Override
    public void onClick(View v) {
        // The back icon posts both events before finishing the activity, so other subscribers,
        // including this fragment's onBackScanEvent, can react.
        switch (v.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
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
        // Finishes the activity only when no fragment tagged ReceiptDetailsFragment is present.
        // The detail screen closes itself on the same event through finishFragment.
        if (getFragmentManager().findFragmentByTag("ReceiptDetailsFragment") == null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view that BaseFragment built. The returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        try {
            // Sends sellerNo and the tapped record's id as strings, and pushes the detail screen
            // under the tag that onBackScanEvent looks for. An out-of-range position is caught and
            // printed.
            ReceiptDetailsFragment receiptDetailsFragment = new ReceiptDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sellerNo", sellerNo);
            bundle.putString("invoiceId", String.valueOf(bigList.get(i).id));
            receiptDetailsFragment.setArguments(bundle);
            switchContentAndAddToBackStack(receiptDetailsFragment, "ReceiptDetailsFragment");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int i) {

    }
}
