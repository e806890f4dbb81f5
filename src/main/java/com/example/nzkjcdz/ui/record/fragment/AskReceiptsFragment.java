/*
 * Drives a screen for requesting an electronic invoice for a set of bills whose total and ids
 * arrive as extras on the host activity's intent. On load and on each pull-down refresh it sends
 * two queries to the same invoice-title interface. One (selectType 2) prefills the form from the
 * most recent invoice record, and the other (selectType 1) refills the list of saved titles that a
 * bottom popup offers for picking. The title type is held in the shared field msg (0 none, 1
 * personal, 2 enterprise), which is set by the radio buttons, the prefill and the popup. That
 * value decides which fields must be filled and whether a tax number is sent. After validation the
 * submit button posts the order, and either outcome posts an AskReceiptBackEvent that this
 * fragment also receives to close itself.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.record.activity.SetInvoiceActivity;
import com.example.nzkjcdz.ui.record.adapter.InvoiceAdapter;
import com.example.nzkjcdz.ui.record.bean.AskReceiptInfo;
import com.example.nzkjcdz.ui.record.bean.JsonAllInvoices;
import com.example.nzkjcdz.ui.record.bean.JsonNewInvoice;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskReceiptsFragment extends BaseFragment {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;
    @BindView(R.id.tv_Pickup)
    TextView tv_Pickup;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;
    /**
     * Total amount in cents as an integer string; it is parsed for display in initData and sent
     * unchanged as invoiceMoney.
     */
    private String allprice;

    private String InvoiceRise;
    private String dutyParagraph;
    private String Email;


    Unbinder unbinder;
    /**
     * Bill ids from the intent; the initial empty list is replaced in initData, and each id must
     * parse as a long when the order is built.
     */
    List<String> billIds = new ArrayList<>();
    /**
     * Formats yuan with at least two and at most three decimals, e.g. 1234 cents gives 12.34 and
     * shows "12.34", while 5 cents shows "0.05".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");
    private ArrayList<AmountMoneyInfo> moneyList = new ArrayList<>();
    /**
     * Title of the latest invoice record, set by the prefill; QueryAllInvoices pre-checks the
     * saved entry whose title equals it.
     */
    private String newInvoiceRise;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Title type chosen: 0 means none yet and blocks submission, 1 is personal and 2 is
     * enterprise; it is sent as invoiceRiseTypeEnum.
     */
    private int msg = 0;
    /**
     * Saved invoice titles shown in the popup; the adapter and the item clicks read this same list
     * instance, so it is cleared and refilled rather than replaced.
     */
    private List<JsonAllInvoices.InvoiceCnfListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ask_receipt;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; it is needed for the back, scan and charge
        // events handled below.
        EventBus.getDefault().register(this);
        //titleBar
        titleBar.setTitle("开具电子发票");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);


        //orderAsk

        Intent intent = getActivity().getIntent();
        allprice = intent.getStringExtra("allprice");
        String invoiceItem = intent.getStringExtra("tvInvoiceMoney");
        billIds = intent.getStringArrayListExtra("billIds");
        // allprice must be an integer string or parseInt throws; dividing by 100.0 turns cents
        // into yuan, e.g. "250" gives 2.5, which is shown as "2.50".
        double moneyNo = Integer.parseInt(allprice) / 100.0;

        tvInvoiceMoney.setText(df.format(moneyNo));
        invoiceItemEnum.setText(invoiceItem + "");

        // Only pull-down refresh is used; it re-runs both queries, and each one ends the refresh
        // animation when it answers.
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getDatas();
                QueryAllInvoices();
            }
        });


    }

    @Override
    protected void getNetworkRequest() {
        // Both requests run at once and each dismisses the progress on response or failure, so
        // whichever answers first hides it.
        LoadUtils.showWaitProgress(getActivity(),"");
        getDatas();
        QueryAllInvoices();
    }

    /**
     * Loads the saved invoice titles (selectType 1) for the popup. The pre-check against
     * newInvoiceRise only takes effect if the prefill from getDatas was applied first; otherwise
     * no entry is checked until a later refresh.
     */
    private void QueryAllInvoices() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("selectType", 1);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryInvoiceTitle)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onPostResponse(final String content) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("查询所有发票成功!", content);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (content != null) {
                            JsonAllInvoices json = new Gson().fromJson(content.trim().toString(),
                                    new TypeToken<JsonAllInvoices>() {
                                    }.getType());
                            // failReason 0 means success; any other value shows the server message
                            // and leaves the previous list in place.
                            if (json.getFailReason() == 0) {
                                //获取数据成功
                                list.clear();
                                // The list is cleared first so that a refresh does not append
                                // duplicates of entries already held.
                                for (JsonAllInvoices.InvoiceCnfListBean bean : json.getInvoiceCnfList()) {
                                    list.add(bean);
                                    // Null until the prefill has run; the comparison below is an
                                    // exact string match.
                                    if (newInvoiceRise != null) {
                                        //判断数据是否相等,相等点亮
                                        if (bean.getInvoiceRise().equals(newInvoiceRise)) {
                                            bean.isChecked = true;
                                        }
                                    }

                                }

                            } else {
                                showToast("" + json.getMessage());
                            }
                        } else {
                            showToast("连接失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Fetches the most recent invoice record (selectType 2) and prefills the type, title, tax
     * number and email fields from it on the UI thread.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("selectType", 2);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryInvoiceTitle)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("查找最新发票失败,请稍后再试!");
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onPostResponse(final String content) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("查询最新发票", content);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        if (content != null) {
                            final JsonNewInvoice jsonNewInvoice = new Gson().fromJson(content.trim().toString(),
                                    new TypeToken<JsonNewInvoice>() {
                                    }.getType());
                            if (jsonNewInvoice.getFailReason() == 0) {
                                //OrderInvoice
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Any type other than "GeRen" is treated as enterprise
                                        // (msg 2) and shows the tax number section.
                                        if (jsonNewInvoice.getInvoiceRecordDto().getInvoiceRiseType().equals("GeRen")) {
                                            rbMyself.setChecked(true);
                                            msg = 1;
                                            enterpriseLayout.setVisibility(View.GONE);
                                        } else {
                                            rbInvoiceRise.setChecked(true);
                                            msg = 2;
                                            enterpriseLayout.setVisibility(View.VISIBLE);
                                        }
                                        // Each text field is only overwritten when the record
                                        // holds a non-empty value, so otherwise whatever the field
                                        // held stays.
                                        if (jsonNewInvoice.getInvoiceRecordDto().getDutyParagraph() != null && !jsonNewInvoice.getInvoiceRecordDto().getDutyParagraph().equals("")) {
                                            etDutyParagraph.setText("" + jsonNewInvoice.getInvoiceRecordDto().getDutyParagraph());
                                        }
                                        if (jsonNewInvoice.getInvoiceRecordDto().getEmail() != null && !jsonNewInvoice.getInvoiceRecordDto().getEmail().equals("")) {
                                            etEmail.setText("" + jsonNewInvoice.getInvoiceRecordDto().getEmail());
                                        }
                                        if (jsonNewInvoice.getInvoiceRecordDto().getInvoiceRise() != null && !jsonNewInvoice.getInvoiceRecordDto().getInvoiceRise().equals("")) {
                                            etInvoiceRise.setText("" + jsonNewInvoice.getInvoiceRecordDto().getInvoiceRise());
                                        }
                                        //输入的发票抬头
                                        newInvoiceRise = jsonNewInvoice.getInvoiceRecordDto().getInvoiceRise();

                                    }
                                });
                            } else {
                                showToast("" + jsonNewInvoice.getMessage());
                            }
                        } else {
                            showToast("查找最新发票失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Handles the title bar back, which finishes the host activity, and the pick link, which opens
     * the saved-title popup.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_Pickup})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_Pickup:
                ShowAsk();
                break;
        }

    }

    /**
     * Builds a bottom popup listing the saved titles. Picking one copies it into the form, and a
     * link leads to title management, or to login when no token is held.
     */
    private void ShowAsk() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_showask_msg, null);
        v.setFocusable(true); // 这个很重要
        v.setFocusableInTouchMode(true);
        final PopupWindow mPopWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open; the dismiss
        // listener resets it to 1, so every close path goes through dismiss().
        params.alpha = 0.4f;
        getActivity().getWindow().setAttributes(params);

        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setContentView(v);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams para = getActivity().getWindow().getAttributes();
                para.alpha = 1f;
                getActivity().getWindow().setAttributes(para);
            }
        });

        // The back key is consumed here to dismiss the popup, which also runs the alpha restore
        // above.
        v.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        TextView tv_setask = (TextView) v.findViewById(R.id.tv_setask);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        ListView lv_ask = (ListView) v.findViewById(R.id.lv_ask);
        TextView tv_show = (TextView) v.findViewById(R.id.tv_show);

        tv_setask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // With no token the user is sent to log in instead of to title management.
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), SetInvoiceActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();

            }
        });
        // With no saved titles only the hint is shown and no adapter is set; otherwise a new
        // adapter over the shared list is built on each opening.
        if (list.size() == 0) {
            tv_show.setVisibility(View.VISIBLE);
        } else {
            tv_show.setVisibility(View.GONE);
            invoiceAdapter = new InvoiceAdapter(getContext(), list, onCheckImageListener);
            lv_ask.setAdapter(invoiceAdapter);
        }
        lv_ask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //只选中点击的一项
                JsonAllInvoices.InvoiceCnfListBean selectDate = list.get(position);
                // Clears the check on every other entry so that only the clicked one is marked
                // before the adapter redraws.
                for (JsonAllInvoices.InvoiceCnfListBean bean : list) {
                    if (bean.equals(selectDate)) {
                        bean.isChecked = true;

                    } else {
                        bean.isChecked = false;
                    }
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invoiceAdapter.notifyDataSetChanged();

                        // Email is always copied, while the tax number is only copied when
                        // present, so an earlier value stays when the entry has none.
                        etInvoiceRise.setText("" + list.get(position).getInvoiceRise());
                        etEmail.setText("" + list.get(position).getEmail());
                        if (list.get(position).getDutyParagraph() != null && !list.get(position).getDutyParagraph().equals("")) {
                            etDutyParagraph.setText("" + list.get(position).getDutyParagraph());
                        }
                        // Same type rule as the prefill: "GeRen" maps to msg 1, and anything else
                        // maps to msg 2 with the enterprise section shown.
                        if (list.get(position).getInvoiceRiseType().equals("GeRen")) {
                            msg = 1;
                            enterpriseLayout.setVisibility(View.GONE);
                            rbMyself.setChecked(true);
                        } else {
                            msg = 2;
                            enterpriseLayout.setVisibility(View.VISIBLE);
                            rbInvoiceRise.setChecked(true);
                        }
                    }
                });

            }
        });


        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_site, null);
        // Shown at the bottom with no offset; the popup is full width and as tall as its content.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Swaps the form's scroll view for the empty view when b is true, and back when it is false;
     * exceptions from the views are printed and swallowed.
     */
    private void showEmpty(boolean b) {
        try {
            if (b) {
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

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event handler runs against views after
        // they are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder1.unbind();
    }

    /**
     * Both events close this fragment on the main thread; AskReceiptBackEvent is also posted by
     * this fragment itself after a submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent b) {
        finishFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent b) {
        finishFragment();
    }


    private InvoiceAdapter.OnCheckImageListener onCheckImageListener = new InvoiceAdapter.OnCheckImageListener() {
        @Override
        public void onDisplayImageCheckListener(int position, List<JsonAllInvoices.InvoiceCnfListBean> invoiceList) {

        }
    };

    /**
     * Binds the views to the layout built by the base class, so the bound fields are only usable
     * between this call and onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder1;

    /**
     * Radio clicks set msg and show or hide the enterprise section; clicks on the text fields do
     * nothing.
     */
    @OnClick({R.id.rb_myself, R.id.rb_invoiceRise, R.id.et_invoiceRise, R.id.et_dutyParagraph, R.id.et_email, R.id.btn_askbill, R.id.btn_orderInvoice, R.id.no_order_invoice, R.id.queryOrderInvoice})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rb_myself:
                msg = 1;
                enterpriseLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_invoiceRise:
                msg = 2;
                enterpriseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.et_invoiceRise:
                break;
            case R.id.et_dutyParagraph:
                break;
            case R.id.et_email:
                break;
            case R.id.btn_askbill:
                InvoiceRise = etInvoiceRise.getText().toString().trim();
                dutyParagraph = etDutyParagraph.getText().toString().trim();
                Email = etEmail.getText().toString().trim();

                // This chain only picks one warning to show, checked in order; whether to submit
                // is decided separately below.
                if (msg == 0) {
                    showToast("请选择抬头类型");
                } else if (InvoiceRise.trim().length() == 0) {
                    showToast("发票抬头不能为空，请重新填写");

                } else if (msg == 2 && dutyParagraph.trim().length() == 0) {
                    showToast("企业纳税人识别号不能为空，请重新填写");
                } else if (Email.length() == 0) {
                    showToast("电子邮箱不能为空，请重新填写");
                } else if (!Utils.isEmail(Email)) {
                    showToast("电子邮箱格式不正确，请重新填写");
                }

                // Submits only when every rule holds for the chosen type. For example, msg 1 with
                // title "A" and a valid email submits without a tax number, while msg 2 also needs
                // a non-empty tax number. At most one of these two blocks runs, since msg holds
                // one value.
                if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 1 && Utils.isEmail(Email)) {
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(),"开具发票中，请稍后...");
                }
                if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 2 && Utils.isEmail(Email) && dutyParagraph.length() > 0) {
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(),"开具发票中，请稍后...");
                }
                break;
        }
    }

    /**
     * Builds and posts the invoice order from the values read at submit time, including the bill
     * ids and the amount in cents.
     */
    private void StartorderInvoice() {
        // Removes the click listener set by the binding, so further taps on the button send no
        // second order.
        btnAskbill.setOnClickListener(null);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("invoiceRiseTypeEnum", msg);
        jsonObject.addProperty("invoiceRise", InvoiceRise);
        jsonObject.addProperty("invoiceMoney", allprice);
        jsonObject.addProperty("email", Email);
        // The tax number is only sent for enterprise titles.
        if (msg == 2) {
            jsonObject.addProperty("dutyParagraph", dutyParagraph);
        }
        // Each id string becomes a JSON number; a non-numeric id throws NumberFormatException
        // here, before anything is sent.
        JsonArray billIdsList = new JsonArray();
        for (int i = 0; i < billIds.size(); i++) {
            billIdsList.add(Long.valueOf(billIds.get(i)));
        }
        jsonObject.add("billIds", billIdsList);
        //日志中不输出token
        JsonObject logObject = new JsonObject();
        // Copies every entry except the token into a separate object used only for logging; the
        // request itself still carries the token.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            if (!"token".equals(entry.getKey())) {
                logObject.add(entry.getKey(), entry.getValue());
            }
        }
        Utils.out("", "   jsonObject:" + logObject.toString());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderInvoice)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            Utils.out("开具发票连接失败", "");
                            showToast("连接失败,请稍后再试!");
                            // On a connection failure the form is hidden behind the empty view.
                            showEmpty(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String s) {
                        try {
                            Utils.out("开具发票请求成功", s);
                            LoadUtils.dissmissWaitProgress();
                            Utils.idd("tag0001", "  " + s);
                            if (s != null) {
                                AskReceiptInfo askInfo = new Gson().fromJson(s, AskReceiptInfo.class);
                                Utils.idd("开具发票请求成功", "  完成解析  进入判断");
                                // failReason 0 shows a success dialog whose two actions both post
                                // AskReceiptBackEvent and finish the activity; the first action
                                // also opens the invoice history.
                                if (askInfo.failReason == 0) {
                                    //开票管理页面
                                    DialogUtils dialogUtil = new DialogUtils();
                                    dialogUtil.showReceiptDialog(getActivity(), "提交成功", "开票历史", getResources().getDrawable(R.mipmap.chenggong));
                                    dialogUtil.setDialogOnClick(new DialogUtils.OnClickDiglog() {
                                        @Override
                                        public void onClick() {
                                            startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                                            getActivity().finish();
                                            EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                        }

                                        @Override
                                        public void onClose() {
                                            EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                            getActivity().finish();
                                        }
                                    });
                                } else {
                                    // On a server rejection the message is shown, and the screen
                                    // closes the same way as after a success.
                                    showToast(askInfo.message);
                                    EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                    getActivity().finish();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Hides the progress even when parsing or showing the dialog throws.
                            LoadUtils.dissmissWaitProgress();
                        }

                    }
                }).star(httpSocket);
    }


    /**
     * Without a threadMode, EventBus 3 delivers this on the posting thread, whatever the method is
     * named. On message "106" both queries are reloaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe
    public void onEventMainThread(IsCharing isCharing) {
        if (isCharing.getMsg().equals("106")) {
            getDatas();
            QueryAllInvoices();
        }
    }

}
