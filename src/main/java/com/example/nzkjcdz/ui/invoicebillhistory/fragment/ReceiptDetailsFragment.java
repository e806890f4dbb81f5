/*
 * Displays one invoice record fetched from queryInvoiceOrder with selectType 2. It uses the
 * sellerNo and invoiceId that InvoiceListFragment puts in its arguments; initData reads them, and
 * getDatas sends them. A successful response fills the header, amount, date and status fields and
 * keeps the record's bill ids, which the see_more row passes to InvoiceDetailsListFragment.
 * showEmpty swaps between the empty view and the scroll view depending on the outcome. Back
 * handling goes through EventBus: the back icon posts BackEvent and BackScanEvent, and
 * onBackScanEvent closes this fragment.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.example.nzkjcdz.ui.invoicebillhistory.bean.ReceiptDetailsInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptDetailsFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.invoiceStatusEnum)
    TextView invoiceStatusEnum;
    @BindView(R.id.image_right)
    TextView imageRight;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.see_more)
    RelativeLayout seeMore;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.et_invoiceRise)
    TextView etInvoiceRise;
    @BindView(R.id.et_invoiceItemEnum)
    TextView etInvoiceItemEnum;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.applicationTime)
    TextView applicationTime;
    @BindView(R.id.downTime)
    TextView downTime;

    Unbinder unbinder;
    /**
     * Holds the binding created in onCreateView, which is released in onDestroyView.
     */
    Unbinder unbinder1;
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.et_dutyParagraph)
    TextView etDutyParagraph;
    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.tv_Headertype)
    TextView tv_Headertype;
    private String sellerNo;
    private String invoiceId;
    /**
     * Starts empty, so tapping see_more before a successful response forwards an empty list.
     * Otherwise it is replaced by the response's bill ids.
     */
    List<String> billIds = new ArrayList<>();
    /**
     * Formats with at least one integer digit and two to three fraction digits; for example, an
     * actualBalance of 1234 is shown as 12.34 and 5 as 0.05.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_receipt_details;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("电子发票详情");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // Requires arguments. InvoiceListFragment.onRVItemClick sets both keys before pushing this
        // fragment.
        sellerNo = getArguments().getString("sellerNo");
        invoiceId = getArguments().getString("invoiceId");
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /**
     * Sends the token, sellerNo, selectType 2 and invoiceId, and handles the answer asynchronously
     * in the callback below.
     */
    private void getDatas() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("sellerNo", sellerNo);
        object.addProperty("selectType", 2);
        object.addProperty("invoiceId", invoiceId);
        HttpSocket socketGet = new HttpSocket();
        socketGet.setInterfaceName(RequestURL.queryInvoiceOrder)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        // On a connection failure the scroll view is hidden in favour of the empty
                        // view.
                        showEmpty(true);
                    }

                    @Override
                    public void onPostResponse(String jsonString) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.idd("wxc1552", "   详情 " + jsonString);
                        try {
                            if (jsonString != null) {
                                Gson gson = new Gson();
                                ReceiptDetailsInfo receiptDetailsInfo = gson.fromJson(jsonString, ReceiptDetailsInfo.class);
                                // Only a failReason of 0 updates the fields. Any other value
                                // leaves the screen as it was and only dismisses the dialog.
                                if (receiptDetailsInfo.failReason == 0) {
                                    showEmpty(false);
                                    // Any header type other than GeRen gets the enterprise label.
                                    if (receiptDetailsInfo.invoiceRecordDto.invoiceRiseTypeEnum.equals("GeRen")) {
                                        tv_Headertype.setText("个人/非企业单位");
                                    } else {
                                        tv_Headertype.setText("企业单位");
                                    }
                                    etEmail.setText(receiptDetailsInfo.invoiceRecordDto.email);
                                    etInvoiceRise.setText(receiptDetailsInfo.invoiceRecordDto.invoiceRise);
                                    etDutyParagraph.setText(receiptDetailsInfo.invoiceRecordDto.dutyParagraph);
                                    // Casts to double before dividing so the fraction survives;
                                    // for example, 1999 becomes 19.99 rather than 19.
                                    double f = (double) receiptDetailsInfo.invoiceRecordDto.actualBalance / 100;
                                    tvInvoiceMoney.setText(df.format(f));
                                    applicationTime.setText(receiptDetailsInfo.invoiceRecordDto.applicationTime);
                                    downTime.setText(receiptDetailsInfo.invoiceRecordDto.downTime);
                                    etInvoiceItemEnum.setText(receiptDetailsInfo.invoiceRecordDto.invoiceItemEnum);
                                    // Three status values map to two labels. Any other value
                                    // leaves the label's existing text.
                                    if (receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("XiaFaChengGong")) {
                                        invoiceStatusEnum.setText("发票记录 已开票");
                                    } else if (receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("XiaFaShiBai") || receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("ShenQing")) {
                                        invoiceStatusEnum.setText("发票记录 已申请");
                                    }
                                    billIds = receiptDetailsInfo.invoiceRecordDto.billIds;
                                    // Concatenated to a String so the CharSequence overload of
                                    // setText is used.
                                    msg.setText(receiptDetailsInfo.invoiceRecordDto.chargingNum + "");
                                }
                            } else {
                                // A null body shows the empty view with a prompt.
                                showEmpty(true);
                                prompt.setText("当前暂无发票记录");

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                }).star(socketGet);
    }

    private void showEmpty(boolean isEmpty) {
        // Exceptions from the visibility changes are caught and printed, so callers are never
        // interrupted.
        try {
            if (isEmpty) {
                mViewEmpty.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                mViewEmpty.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Closes this screen when either screen's back icon posts a BackScanEvent.
        finishFragment();
    }

    @OnClick(R.id.see_more)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing is finished directly here. This fragment closes when its own onBackScanEvent
            // receives the posted event.
            case R.id.iv_back:
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                break;

            case R.id.see_more:
                Utils.out("***********************", " updatePinnedHeader ");
                try {
                    InvoiceDetailsListFragment invoiceDetailsListFragment = new InvoiceDetailsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("billIds", (ArrayList<String>) billIds);
                    invoiceDetailsListFragment.setArguments(bundle);
                    // Pushed under the tag ReceiptDetailsFragment, so InvoiceListFragment's
                    // onBackScanEvent finds it under that name too.
                    switchContentAndAddToBackStack(invoiceDetailsListFragment, "ReceiptDetailsFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound, matching the registration in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder1.unbind();
    }
}
