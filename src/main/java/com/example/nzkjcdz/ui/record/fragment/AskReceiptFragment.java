/*
 * Lets the user request an electronic invoice for a set of bills. initData reads an amount in
 * cents, the bill ids and an item label from the fragment arguments and shows the formatted
 * amount. onViewClicked records the header type and checks the form, and StartorderInvoice then
 * posts the request through HttpSocket and acts on the parsed AskReceiptInfo. The fields msg, num,
 * billIds and the captured form strings carry state from the form into the request body. The
 * fragment listens on EventBus from initData until onDestroyView, closes itself on BackScanEvent
 * or AskReceiptBackEvent, and posts those events after any parsed reply so that other subscribed
 * screens close too.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.record.bean.AskReceiptInfo;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseFragment for the layout hook, initData, showToast and finishFragment, which are
 * overridden or called here.
 */
public class AskReceiptFragment extends BaseFragment {

    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    Unbinder unbinder;


    /**
     * Holds the binding made in onCreateView; onDestroyView releases it after super.onDestroyView,
     * and a binding can only be released once.
     */
    Unbinder unbinder1;
    /**
     * Shown in place of scrollView by showEmpty(true) after a failed request; its clicks reach
     * onViewClicked, whose case for it does nothing.
     */
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;

    /**
     * Trimmed form values captured when the submit button is pressed; StartorderInvoice reads them
     * to fill the request, so they must be set before it runs.
     */
    private String InvoiceRise, dutyParagraph, Email;


    /**
     * Kept in the smallest currency unit: it is divided by 100 only for display and sent unchanged
     * as invoiceMoney.
     */
    private int num;      //消费金额

    /**
     * Replaced in initData by the billIds argument list; each entry must parse as a long, since
     * StartorderInvoice converts it with Long.valueOf.
     */
    List<String> billIds = new ArrayList<>();

    /**
     * Always shows at least two decimals and at most three: 1234 cents shows as 12.34, 5 cents as
     * 0.05.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;


    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTime = 0L;
    /**
     * 0 until a radio button is clicked, then 1 for personal or 2 for enterprise; it decides which
     * checks apply, shows or hides the enterprise fields and is sent as invoiceRiseTypeEnum.
     */
    int msg = 0;    //抬头类型

    /**
     * Nothing is fetched when the page loads; the only request is sent from the submit handler.
     */
    @Override
    protected void getNetworkRequest() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ask_receipt;
    }

    @Override
    protected void initData() {


        // Registered first so the back events can close this page; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);

        titleBar.setTitle("开具电子发票");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);




        // A missing allprice argument reads as 0, so the page then shows 0.00.
        num = getArguments().getInt("allprice");
        billIds = getArguments().getStringArrayList("billIds");


        // Divides by 100.0 rather than 100 so the fraction survives: 1999 becomes 19.99 instead of
        // 19.
        double money = num / 100.0;
        tvInvoiceMoney.setText(df.format(money));

        // The item label comes from the argument keyed tvInvoiceMoney, while the displayed amount
        // comes from allprice.
        invoiceItemEnum.setText(getArguments().getString("tvInvoiceMoney"));
    }


    /**
     * Receives the title bar back click, since initData passes this fragment as that listener;
     * other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishFragment();
        }
    }


    /**
     * Switches between the empty view and the form; only the failure callback calls it.
     * Exceptions, such as from views already released by unbind, are only logged.
     */
    private void showEmpty(boolean empty) {
        try {
            if (empty) {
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

    /**
     * Unregisters before the view is torn down so no event can call finishFragment on it, then
     * releases the bindings, which nulls the bound view fields.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder1.unbind();
    }


    /**
     * Runs on the main thread whenever any screen posts BackScanEvent, including this fragment
     * after a server reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent msg) {
        finishFragment();

    }

    /**
     * Same closing path for AskReceiptBackEvent, which this fragment also posts after a reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent msg) {
        finishFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding it here fills the @BindView fields and wires
        // onViewClicked before initData touches them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * One handler for every listed id; only the two radio buttons and the submit button change
     * anything, and the other ids match no case or an empty one.
     */
    @OnClick({R.id.rb_myself, R.id.rb_invoiceRise, R.id.et_invoiceRise, R.id.et_dutyParagraph, R.id.enterprise_layout, R.id.tv_invoiceMoney, R.id.et_email, R.id.btn_askbill, R.id.empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rb_myself:
                //个人
               msg = 1;
                enterpriseLayout.setVisibility(View.GONE);
                break;

            case R.id.rb_invoiceRise:
                //企业
                msg = 2;
                enterpriseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_askbill:


                // The first chain below shows a toast for the first failed check only; the second
                // chain separately decides whether to send.
                InvoiceRise = etInvoiceRise.getText().toString().trim();
                dutyParagraph = etDutyParagraph.getText().toString().trim();
                Email = etEmail.getText().toString().trim();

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

                // Sends only when the header type is set, header and email are non-empty and the
                // email passes Utils.isEmail, plus a non-empty tax id for type 2; for example msg
                // 1 with an empty tax id still sends, msg 2 does not.
                if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 1 && Utils.isEmail(Email)) {
                    StartorderInvoice();
                    // Both response callbacks dismiss this progress dialog.
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");

                } else if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 2 && Utils.isEmail(Email) && dutyParagraph.length() > 0) {
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");
                }

                break;
            case R.id.empty:
                break;

        }
    }

    /**
     * 开具发票
     */
    private void StartorderInvoice() {
        // Clearing the listener makes further taps do nothing for the life of this view; neither
        // callback sets it back.
        btnAskbill.setOnClickListener(null);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());

        jsonObject.addProperty("sellerNo", Constants.SELLERNO);

        // Always 1 or 2 here, because the submit handler only calls this method after msg has one
        // of those values.
        jsonObject.addProperty("invoiceRiseTypeEnum", msg);

        jsonObject.addProperty("invoiceRise", InvoiceRise);

        // The raw cent amount from allprice, not the divided display value.
        jsonObject.addProperty("invoiceMoney", num);

        jsonObject.addProperty("email", Email);

        // The tax id key is added only for enterprise headers; personal requests leave it out.
        if (msg == 2) {
            jsonObject.addProperty("dutyParagraph", dutyParagraph);
        }

        // Ids are sent as JSON numbers, not strings; a non-numeric id throws NumberFormatException
        // before any request is made.
        JsonArray array = new JsonArray();
        for (int i = 0; i < billIds.size(); i++) {
            array.add(Long.valueOf(billIds.get(i)));
        }

        jsonObject.add("billIds", array);

        Utils.out("", "   jsonObject:" + jsonObject.toString());

        HttpSocket httpSocket = new HttpSocket();
        // Posts the JSON body to the orderInvoice interface; star starts it, and the result
        // arrives in one of the two callbacks below.
        httpSocket.setInterfaceName(RequestURL.orderInvoice)
                .setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // A connection failure hides the form behind the empty view; exceptions here are
                // only logged.
                try {
                    LoadUtils.dissmissWaitProgress();

                    Utils.out("开具发票连接失败", "");
                    showToast("连接失败,请稍后再试!");
                    showEmpty(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(String result) {
                try {
                    Utils.out("开具发票请求成功", result);

                    LoadUtils.dissmissWaitProgress();
                    Utils.idd("wxc1552", "  " + result);

                    if (result != null) {
                        // A body that does not parse into AskReceiptInfo throws, is logged by the
                        // catch below, and leaves the page open.
                        AskReceiptInfo askReceiptInfo = new Gson().fromJson(result, AskReceiptInfo.class);

                        Utils.idd("开具发票请求成功", "  完成解析  进入判断");

                    // failReason 0 is treated as success and opens a dialog whose button leads to
                    // the invoice history; both the button and closing the dialog leave the page.
                    if (askReceiptInfo.failReason == 0) {

                                DialogUtils du = new DialogUtils();
                                du.showReceiptDialog(getActivity(), "提交成功", "开票历史", getResources().getDrawable(R.mipmap.chenggong));
                                du.setDialogOnClick(new DialogUtils.OnClickDiglog() {
                                    @Override
                                    public void onClick() {
                                        // Opens the invoice history first, then closes this page
                                        // and posts the three back events so subscribed screens
                                        // close as well.
                                        startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                                        finishFragment();
                                        EventBus.getDefault().post(new BackEvent(true));
                                        EventBus.getDefault().post(new BackScanEvent(true));

                                        EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                        finishFragment();
                                    }

                                    @Override
                                    public void onClose() {
                                        finishFragment();
                                        EventBus.getDefault().post(new BackEvent(true));
                                        EventBus.getDefault().post(new BackScanEvent(true));

                                        EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                        finishFragment();
                                    }
                                });
                            } else {
                                // Any other failReason shows the server message and leaves the
                                // page the same way, without a dialog.
                                showToast(askReceiptInfo.message);
                                EventBus.getDefault().post(new BackEvent(true));
                                EventBus.getDefault().post(new BackScanEvent(true));

                                EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                finishFragment();
                            }

                    }


                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {

                        // Dismissed again in finally so the progress dialog also goes away when
                        // parsing or dialog code throws.
                        LoadUtils.dissmissWaitProgress();
                    }


                }

        });
        httpSocket.star(httpSocket);
    }
}
