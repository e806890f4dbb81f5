/*
 * Runs the balance top-up screen: the user picks a preset amount tile or types an amount, chooses
 * WeChat, yangchengtong or Alipay, and payMoney turns that choice into an order request. initData
 * runs first: it registers with EventBus, creates the WeChat API, fills the tiles and calls
 * SelectPaymentType, whose reply is stored in jsonExistPayInterface and must be present before
 * payMoney will pay. Each pay path posts the amount in fen to the server and passes the signed
 * reply to the WeChat or Alipay SDK. Alipay results return through mHandler and WeChat results
 * through onFinishActivityEvent. Success is announced as a PayMoneyEvent, and failure is reported
 * through queryRechargeAudit using the orderNo saved when the order was created.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.alipay.sdk.app.PayTask;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.adapter.AmountMoneyAdapter;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.money.bean.JsonExistPayInterface;
import com.example.nzkjcdz.ui.money.bean.JsonPay;
import com.example.nzkjcdz.ui.money.bean.WxPayInfo;
import com.example.nzkjcdz.ui.money.event.FinishActivityEvent;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.money.pay.ali.PayResult;
import com.example.nzkjcdz.ui.money.util.MarqueeTextView;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements BGAOnItemChildClickListener so that taps on the amount tiles in the grid arrive in
 * onItemChildClick, with the position indexing moneyList.
 */
public class PayActivity extends BaseActivity implements BGAOnItemChildClickListener {
    /**
     * Message code that the Alipay worker thread puts in Message.what. mHandler acts only on this
     * value and ignores any other.
     */
    private final int SDK_PAY_FLAG = 1;
    private AmountMoneyAdapter adapter;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.et_pay_money)
    EditText et_pay_money;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout mLlPayZfb;
    @BindView(R.id.ll_pay_weixin)
    LinearLayout mLlpayWeixin;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.rb_pay_zfb)
    RadioButton mRbPayZfb;
    @BindView(R.id.rb_pay_we_chat)
    RadioButton mRbPayWeChat;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_carousel)
    MarqueeTextView tv_carousel;
    // 判断是否支付宝支付 或是 微信支付
    private boolean isPayForWX = true;
    /**
     * Created and registered in initData; both the WeChat and yangchengtong paths send their
     * PayReq through it, and isWXAppInstalledAndSupported queries it.
     */
    private IWXAPI api;
    /**
     * Stays null until SelectPaymentType's reply parses. payMoney refuses to pay while it is null
     * because the thresholds and the enabled methods come from it.
     */
    private JsonExistPayInterface jsonExistPayInterface;
    @BindView(R.id.rb_pay_yct)
    RadioButton rb_pay_yct;
    @BindView(R.id.ll_yct_pay)
    LinearLayout ll_yct_pay;
    private List<JsonExistPayInterface.ReturnMapBean.AndroidThresholdsBean> list = new ArrayList<>();
    /**
     * Confirm-dialog text that payMoney sets just before calling ShowPop, which reads it.
     */
    private String max = "";

    /**
     * Set by whichever order request succeeded most recently. queryRechargeAudit sends it, so a
     * failure report always refers to the latest order.
     */
    private String orderNo;//订单号
    private String outTradeNo;//订单号
    private String orderInfo;//订单详情
    /**
     * Failure description set immediately before each queryRechargeAudit call and sent with it.
     */
    private String auditopinion;

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        // Registration is needed for onFinishActivityEvent to receive WeChat results; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        titleBar.setTitle("充值");
        titleBar.setBackVisibility(View.VISIBLE);
        // Back taps are routed to this activity's onClick, where the iv_back case finishes the
        // screen.
        titleBar.setBackOnClick(this);
        //注册应用
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Installs the input filter and the text watcher on the amount field. The watcher touches
        // adapter only when the text changes, which happens after adapter is assigned below.
        setPricePoint();
        // Fills moneyList before setData so the adapter receives all six tiles with "50" already
        // checked.
        addMoney();
        adapter = new AmountMoneyAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setData(moneyList);
        adapter.setOnItemChildClickListener(this);
        // Any touch on the root layout hides the keyboard. Returning false leaves the touch
        // unconsumed, so child views still get it.
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideSoftKeyBoard(et_pay_money, PayActivity.this);
                return false;
            }
        });
        // Fires the request that decides which payment options appear. The radios and isPayForWX
        // change only when its callback runs.
        SelectPaymentType();
        // accountBalance is a string in fen: "1234" becomes 12.34 and displays as "12.34", while
        // "1200" becomes 12.0 and displays as "12.0", because the pattern keeps one to two
        // decimals.
        if (App.getInstance().getPersonInfo().accountBalance != null) {
            DecimalFormat df = new DecimalFormat("######0.0#");
            double money = Double.parseDouble(App.getInstance().getPersonInfo().accountBalance) / 100;
            tv_pay_money.setText(df.format(money) + "");
        }
    }

    /**
     * 显示或者隐藏相对应的支付方式(1:表示开启)
     */
    private void SelectPaymentType() {
        // The progress dialog is dismissed at the start of both callbacks, so it closes on success
        // and on failure.
        LoadUtils.showWaitProgress(this, "");
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.isExistPayInterface).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("显示或隐藏支付类型失败", "");
                LoadUtils.dissmissWaitProgress();
                showShortToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String result) {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("显示或隐藏支付类型成功", result);
                    if (result != null) {
                        Gson gson = new Gson();
                        // The trimmed reply is parsed into the bean that payMoney later reads for
                        // thresholds. If parsing fails or a nested field is missing, the exception
                        // is caught and only printed.
                        jsonExistPayInterface = gson.fromJson(result.trim().toString(), new TypeToken<JsonExistPayInterface>() {
                        }.getType());
                        // Only failReason 0 updates the carousel, the options and the thresholds.
                        // Any other value shows the server's message and leaves the defaults in
                        // place.
                        if (jsonExistPayInterface.getFailReason() == 0) {
                            if (null != jsonExistPayInterface.getReturnMap().getCarousel()) {
                                tv_carousel.setText(jsonExistPayInterface.getReturnMap().getCarousel() + "");
                            }
                            // WeChat is shown and preselected only when both its flags are 1. The
                            // yangchengtong branch shows and preselects that option instead.
                            if (jsonExistPayInterface.getReturnMap().getWeixin_isUse() == 1 && jsonExistPayInterface.getReturnMap().getWeixin() == 1) {
                                mRbPayWeChat.setChecked(true);
                                mLlpayWeixin.setVisibility(View.VISIBLE);
                                isPayForWX = true;
                            } else if (jsonExistPayInterface.getReturnMap().getYangchengtong_isUse() == 1 && jsonExistPayInterface.getReturnMap().getYangchengtong() == 1) {
                                rb_pay_yct.setChecked(true);
                                ll_yct_pay.setVisibility(View.VISIBLE);
                                isPayForWX = false;
                            } else {
                                showShortToast("后台未开通支付方式");
                            }
                            // Every threshold in the reply is appended to list, so a repeated call
                            // would add them again.
                            for (JsonExistPayInterface.ReturnMapBean.AndroidThresholdsBean bean : jsonExistPayInterface.getReturnMap().getAndroid_thresholds()) {
                                list.add(bean);
                            }
                        } else {
                            showShortToast(jsonExistPayInterface.getMessage() + "");
                        }
                    } else {
                        showShortToast("当前数据为空,请稍后再试!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);


    }

    /**
     * Refreshes the balance from queryAccount. On success it shows the fen amount as yuan and
     * caches the raw fen string in the person info, which initData reads for display. On 40102 it
     * clears the login state and shows the dialog from DialogUtils.
     */
    private void getAccount() {

        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryAccount).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("账号列表失败", "");
                LoadUtils.dissmissWaitProgress();
            }

            @Override
            public void onPostResponse(String result) {
                try {
                    Utils.out("账号列表成功", result);
                    if (result != null) {
                        Gson gson = new Gson();
                        AccountInfo info = gson.fromJson(result, AccountInfo.class);
                        if (info.failReason == 0) {
                            DecimalFormat df = new DecimalFormat("######0.0#");
                            String money = info.accblance;
                            double moneys = Double.parseDouble(money) / 100;
                            tv_pay_money.setText(df.format(moneys) + "");
                            App.getInstance().getPersonInfo().accountBalance = money;

                        } else if (info.failReason == 40102) {
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(PayActivity.this);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).star(socket);

    }

    private ArrayList<AmountMoneyInfo> moneyList = new ArrayList<>();

    /**
     * 添加金额进入list集合中
     */
    private void addMoney() {

        // Preset amounts in yuan. Index 2 is "50", which is preselected so the user can pay
        // without typing.
        String moneyStr[] = {"10", "20", "50", "100", "200", "500"};
        for (int i = 0; i < moneyStr.length; i++) {
            AmountMoneyInfo moneyInfo = new AmountMoneyInfo();
            moneyInfo.isChecked = false;
            moneyInfo.money = moneyStr[i];
            moneyList.add(moneyInfo);
        }
        moneyList.get(2).isChecked = true;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        try {
            Utils.hideSoftKeyBoard(et_pay_money, this);
            // Clearing the typed amount fires the text watcher, which unchecks every tile. The
            // selection loop below therefore runs after that reset.
            et_pay_money.setText("");
            AmountMoneyInfo ai = moneyList.get(position);
            for (AmountMoneyInfo a : moneyList) {
                if (a == ai) {
                    if (a.isChecked) {
                        a.isChecked = false;
                    } else {
                        a.isChecked = true;
                    }
                } else {
                    a.isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records whether the field currently holds a dot, so the input filter is swapped only when a
     * dot appears or disappears.
     */
    private boolean isDian = false;

    private void setPricePoint() {
        // Starts by allowing digits and a single decimal point.
        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
        et_pay_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once a dot is present, the filter becomes digits only, so a second dot cannot be
                // typed. Deleting the dot restores the filter that allows one.
                if (s.toString().contains(".")) {
                    if (!isDian) {
                        isDian = true;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'});
                    }
                } else {
                    if (isDian) {
                        isDian = false;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
                    }
                }

                if (s.toString().contains(".")) {
                    // Trims the text to two decimals. For "12.345" the dot is at index 2 and 6 - 1
                    // - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34". The setText
                    // call re-enters this watcher with the trimmed text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        et_pay_money.setText(s);
                        et_pay_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor moves after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_pay_money.setText(s);
                    et_pay_money.setSelection(2);
                }

                // A leading zero not followed by a dot collapses to "0": "05" becomes "0", while
                // "0.5" passes. The return skips the tile reset for this pass.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_pay_money.setText(s.subSequence(0, 1));
                        et_pay_money.setSelection(1);
                        return;
                    }
                }
                // A typed change unchecks all tiles so that the typed amount is the one payMoney
                // uses.
                for (AmountMoneyInfo a : moneyList) {
                    a.isChecked = false;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Amount in yuan chosen by the last payMoney call. ShowPop's confirm button and the success
     * events read it later, so it must stay set until the result arrives.
     */
    private String payMoney;

    /**
     * Checks login and amount, then either opens the threshold confirmation dialog or starts the
     * chosen payment directly.
     */
    private void payMoney() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            showShortToast("您当前未登录，请先登录");
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        payMoney = et_pay_money.getText().toString().trim();
        // A checked tile overrides any typed text. For example, typed "30" with tile "100" checked
        // pays "100".
        for (AmountMoneyInfo ai : moneyList) {
            if (ai.isChecked) {
                payMoney = ai.money;
            }
        }
        if (TextUtils.isEmpty(payMoney)) {
            showShortToast("金额不能为空！");
            return;
        }
        // Amounts below one fen are rejected. For example, "0." parses to 0.0 and stops here.
        if (Double.parseDouble(payMoney) < 0.01) {
            showShortToast("最小金额不能低于0.01元！");
            return;
        }
        List<String> strList = new ArrayList<>();
        List<String> strFinal = new ArrayList<>();
        strFinal.clear();
        strList.clear();
        if (jsonExistPayInterface == null) {
            showShortToast("连接失败,请稍后再试!");
            return;
        }
        for (JsonExistPayInterface.ReturnMapBean.AndroidThresholdsBean bean : jsonExistPayInterface.getReturnMap().getAndroid_thresholds()) {
            // Threshold balances are compared in fen: "50" becomes 5000.0 and matches every
            // threshold whose balance is 5000 or less.
            if ((Double.valueOf(payMoney) * 100) >= bean.getBalance()) {
                Utils.out("最大值（符合）", bean.getBalance() + "");
                strList.add(bean.getMessage());
                // strList's first entry is the first matching message, and that is what strFinal
                // gains on each match. Collections.max, which compares strings lexicographically,
                // therefore returns that first message.
                if (strList.size() > 0) {
                    strFinal.add(strList.get(0));
                }
            }
        }
        // Any matching threshold routes through the confirm dialog first; either way the checked
        // method (WeChat, yangchengtong or Alipay) pays.
        if (strFinal.size() != 0) {
            max = Collections.max(strFinal);
            Utils.out("最大值list", max + "");
            ShowPop();
        } else {
            if (isPayForWX) {
                startWeChatPay(payMoney);
            } else if (rb_pay_yct.isChecked()) {
                getYctPayOrder(payMoney);
            } else {
                //支付宝
                getAliPayOrder(payMoney);
            }

        }
    }



    /**
     * Shows max with confirm and cancel buttons. Confirm repeats payMoney's direct dispatch using
     * the payMoney field; cancel does nothing, so no order is created.
     */
    private void ShowPop() {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showPayMsg(this, max + "", "确定", "再想想");
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                if (isPayForWX) {
                    startWeChatPay(payMoney);
                } else if (rb_pay_yct.isChecked()) {
                    //羊城通支付
                    getYctPayOrder(payMoney);
                } else {
                    getAliPayOrder(payMoney);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 获取羊城通支付的订单号
     *
     * @param paymoney
     */
    private void getYctPayOrder(String paymoney) {
        // Requests a yangchengtong order and, on failReason 0, sends the returned signing fields
        // as a WeChat PayReq through api.
        double parseDouble = Double.parseDouble(paymoney);
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        // The amount is sent in whole fen, so "50" becomes 5000.
        object.addProperty("totalFee", Math.round(parseDouble * 100));
        object.addProperty("sellerNo", Constants.SELLERNO);
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.yangchengtongOrder).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取羊城通订单失败", "");
                    showShortToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取支羊城通订单成功", result);
                try {
                    LoadUtils.dissmissWaitProgress();
                    if (result != null) {
                        // The reply is parsed as JsonPay. The appId of the request is fixed here
                        // instead of being read from the reply, unlike startWeChatPay.
                        JsonPay wxPayInfo = new Gson().fromJson(result.trim().toString(), new TypeToken<JsonPay>() {
                        }.getType());
                        if (wxPayInfo.getFailReason() == 0) {
                            // Saved before the SDK call so that a later failure report can refer
                            // to this order.
                            orderNo = wxPayInfo.getOrderNo();
                            //调起微信支付
                            PayReq req = new PayReq();
                            req.appId = "YOUR_WECHAT_APP_ID";
                            //微信支付分配的商户号
                            req.partnerId = wxPayInfo.getPartnerId();
                            //微信返回的支付交易会话ID
                            req.prepayId = wxPayInfo.getPrepayId();
                            //暂时填写固定值Sign=WXPay
                            req.packageValue = "Sign=WXPay";
                            //随机字符串，用于签名
                            req.nonceStr = wxPayInfo.getNonceStr();
                            //时间戳，用于签名
                            req.timeStamp = wxPayInfo.getTimeStamp();
                            //签名
                            req.sign = wxPayInfo.getSign();
                            showShortToast("正在支付，请稍后...");
                            api.sendReq(req);
                        } else {
                            showShortToast(wxPayInfo.getMessage() + "");
                        }
                    } else {
                        showShortToast("当前数据为空,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);

    }

    /**
     * 请求商户服务支付支付宝(服务器返回支付宝的支付密串)
     *
     * @param money
     */
    private void getAliPayOrder(String money) {
        // Requests an Alipay order whose "price" is in fen: "12.34" becomes 1234. The signed order
        // string in the reply goes to startAliPay.
        double parseDouble = Double.parseDouble(money);
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("price", Math.round(parseDouble * 100));
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.aliPay).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取支付宝订单失败", "");
                    showShortToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取支付宝订单成功", result);
                try {
                    LoadUtils.dissmissWaitProgress();
                    // The reply is read with org.json. A missing key or non-JSON text throws, and
                    // the exception is caught and only printed.
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("failReason") == 0) {
                        //签名串
                        String signOrderStr = jsonObject.getString("signOrderStr");
                        // Saved before the SDK call so that queryRechargeAudit can refer to this
                        // order if payment fails.
                        orderNo = jsonObject.getString("orderNo");
                        //启动支付宝支付
                        startAliPay(signOrderStr);
                    } else if (jsonObject.getInt("failReason") == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(PayActivity.this);
                    } else if (jsonObject.getInt("failReason") == 50204) {
                        showShortToast("商家未配置支付信息!");
                    } else if (jsonObject.getInt("failReason") == 50241) {
                        showShortToast("商家未启用支付宝支付!");
                    } else {
                        showShortToast("请求支付失败,请稍后再试!");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);


    }

    /**
     * 支付宝支付业务
     *
     * @param payInfo 支付信息
     */
    private void startAliPay(final String payInfo) {
        Utils.out("支付宝支付payInfo", payInfo);
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and returns
        // its result string as a Message.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                //得到返回的支付结果
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the result to mHandler, which processes it on the main thread where the UI
                // may be touched.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付最底层的请求，发送给微信服务器，拉起微信支付，用户完成支付
     *
     * @param money
     */
    private void startWeChatPay(String money) {
        // Checked before any order request, so no server order is created when WeChat is absent.
        if (!isWXAppInstalledAndSupported()) {
            showShortToast("请先安装微信客户端");
            return;
        }
        double parseDouble = Double.parseDouble(money);
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        // "totalFee" is in fen: "20" becomes 2000.
        object.addProperty("totalFee", Math.round(parseDouble * 100));
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.unifiedOrder).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取微信订单失败", "");
                    showShortToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取微信订单成功", result);
                try {
                    LoadUtils.dissmissWaitProgress();
                    Gson gson = new Gson();
                    // Unlike the yangchengtong path, appId comes from the reply. The failReason
                    // branches mirror the Alipay ones, except that the final branch shows the
                    // server's message.
                    WxPayInfo wxPayInfo = gson.fromJson(result, WxPayInfo.class);
                    if (wxPayInfo.failReason == 0) {
                        //调起微信支付
                        orderNo = wxPayInfo.orderNo;
                        PayReq req = new PayReq();
                        req.appId = wxPayInfo.appId;
                        //微信支付分配的商户号
                        req.partnerId = wxPayInfo.partnerId;
                        //微信返回的支付交易会话ID
                        req.prepayId = wxPayInfo.prepayId;
                        //暂时填写固定值Sign=WXPay
                        req.packageValue = "Sign=WXPay";
                        //随机字符串，用于签名
                        req.nonceStr = wxPayInfo.nonceStr;
                        //时间戳，用于签名
                        req.timeStamp = wxPayInfo.timestamp;
                        //签名
                        req.sign = wxPayInfo.sign;
                        // Hands the request to WeChat. The outcome arrives later as a
                        // FinishActivityEvent, which onFinishActivityEvent handles.
                        api.sendReq(req);
                        Utils.out("appId:", wxPayInfo.appId + "partnerId:" + wxPayInfo.partnerId
                                + "prepayId:" + wxPayInfo.prepayId + "wxPay.prepayId:" + wxPayInfo.prepayId
                                + "nonceStr:" + wxPayInfo.nonceStr + "timestamp:" + wxPayInfo.timestamp);
                        showShortToast("正在支付，请稍后...");
                    } else if (wxPayInfo.failReason == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(PayActivity.this);
                    } else if (wxPayInfo.failReason == 50204) {
                        showShortToast("商家未设置支付信息!");
                    } else if (wxPayInfo.failReason == 50241) {
                        showShortToast("商家未启用微信支付!");
                    } else {
                        showShortToast(wxPayInfo.message + "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);


    }

    /**
     * 支付宝支付 回调
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // The Handler is created as a field initializer while the activity is constructed on the
        // main thread, so this runs on the main thread and may show toasts and finish the screen.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。
                     * 同步通知参数中的resultStatus和memo结果仅供参考，
                     * 请参考支付的同步返回结果更新订单状态
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    //resultStatus=支付结果状态码
                    System.out.println("=======resultInfo===" + resultInfo + "=====resultStatus====" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showShortToast("支付成功");
                        // The event carries the payMoney field, which is the amount this payment
                        // used.
                        EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                        finishActivity();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showShortToast("支付结果确认中");

                    } else {
                        // 该笔订单支付失败
                        showShortToast("支付失败");
                        // Resetting total to 0 gives this report one retry in queryRechargeAudit.
                        auditopinion = "支付宝支付失败";
                        total = 0;
                        queryRechargeAudit();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Each payment option checks its own radio, unchecks the other two and sets isPayForWX. When
     * isPayForWX is false, yangchengtong and Alipay are told apart later by
     * rb_pay_yct.isChecked().
     */
    @OnClick({R.id.ll_pay_zfb, R.id.rb_pay_zfb, R.id.ll_pay_weixin, R.id.rb_pay_we_chat, R.id.btn_pay, R.id.ll_yct_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reached through titleBar.setBackOnClick(this) rather than through the annotation.
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                payMoney();
                break;
            case R.id.ll_pay_zfb:
                mRbPayZfb.setChecked(true);
                mRbPayWeChat.setChecked(false);
                rb_pay_yct.setChecked(false);
                isPayForWX = false;
                break;
            case R.id.rb_pay_zfb:
                mRbPayZfb.setChecked(true);
                mRbPayWeChat.setChecked(false);
                rb_pay_yct.setChecked(false);
                isPayForWX = false;
                break;
            case R.id.ll_pay_weixin:
                mRbPayWeChat.setChecked(true);
                mRbPayZfb.setChecked(false);
                rb_pay_yct.setChecked(false);
                isPayForWX = true;
                break;
            case R.id.rb_pay_we_chat:
                mRbPayWeChat.setChecked(true);
                mRbPayZfb.setChecked(false);
                rb_pay_yct.setChecked(false);
                isPayForWX = true;
                break;
            case R.id.ll_yct_pay:
                rb_pay_yct.setChecked(true);
                mRbPayWeChat.setChecked(false);
                mRbPayZfb.setChecked(false);
                isPayForWX = false;
                break;
            case R.id.rb_pay_yct:
                rb_pay_yct.setChecked(true);
                mRbPayWeChat.setChecked(false);
                mRbPayZfb.setChecked(false);
                isPayForWX = false;
                break;

        }
    }


    /**
     * 判断微信是否已安装
     */
    private boolean isWXAppInstalledAndSupported() {
        // Only reports whether WeChat is installed; it does not check the supported API level.
        return api.isWXAppInstalled();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the finished screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityEvent(FinishActivityEvent event) {
        if (event.isFinish()) {
            int code = event.getCode();
            if (code == 0) {//成功
                // Same success event as the Alipay path, using the payMoney field from the last
                // payMoney call.
                EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                finish();
            } else if (code == -1) {
                showShortToast("支付失败!");
                auditopinion = "微信支付失败";
                // Each failure report starts with total at 0, so it gets exactly one retry.
                total = 0;
                queryRechargeAudit();
            } else if (code == -2) {
                showShortToast("取消支付!");
                auditopinion = "微信支付取消";
                total = 0;
                queryRechargeAudit();
            }
        }
    }

    // 通知后台时的重试标记
    private int total = 0;

    /**
     * 知会后台支付状态
     */
    private void queryRechargeAudit() {
        // Reports a failed or cancelled payment for the saved orderNo together with auditopinion.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("orderNo", orderNo);
        object.addProperty("code", 1);
        object.addProperty("auditopinion", auditopinion);
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryRechargeAudit).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("通知后台支付失败gg", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("通知后台支付失败成功", result);
                LoadUtils.dissmissWaitProgress();
                try {
                    JSONObject object = new JSONObject(result);
                    // On 50006 the report is resent once: total becomes 1 before the call, so a
                    // second 50006 stops the retries. Every other reply is ignored.
                    if (object.getInt("failReason") == 50006) {
                        if (total == 0) {
                            total = 1;
                            queryRechargeAudit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);

    }
}
