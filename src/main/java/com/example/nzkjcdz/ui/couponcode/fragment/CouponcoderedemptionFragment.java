/*
 * Lets the user type or scan a redemption code, check it with the server, then redeem it, in two
 * steps driven by onClick. Both network calls post the same kind of JSON body to the
 * electricCardsExchange interface and differ only in iVirtualCardExchangeType, "1" to verify and
 * "2" to redeem. The verify response sets isVerification, which decides whether the redeem button
 * goes ahead, and on success fills the card preview views. A scanned code returned through
 * onActivityResult is written into the text field and verified at once.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.json.JsonCouponcodeerdemption;
import com.example.nzkjcdz.ui.couponcode.json.JsonOktoUse;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;

public class CouponcoderedemptionFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_qrcode)
    EditText et_qrcode;
    @BindView(R.id.ll_Verify_redemption_code)
    LinearLayout ll_Verify_redemption_code;
    @BindView(R.id.ll_card_Details)
    LinearLayout ll_card_Details;
    @BindView(R.id.ll_card_item)
    LinearLayout ll_card_item;
    @BindView(R.id.ll_card_item_two)
    LinearLayout ll_card_item_two;
    @BindView(R.id.tv_cardname)
    TextView tv_card_name;
    @BindView(R.id.tv_card_money)
    TextView tv_card_money;
    @BindView(R.id.tv_card_number)
    TextView tv_card_number;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.ll_qr_code)
    LinearLayout ll_qr_code;
    /**
     * Time of the current click, compared with mLastClickTime to drop taps that come too close
     * together.
     */
    private long nowTime;
    /**
     * Shared by the verify and the redeem buttons, so an accepted tap on one also blocks the other
     * for TIME_INTERVAL ms.
     */
    private long mLastClickTime = 0;
    /**
     * Verification state: "2" means no verify has been done yet, "0" the last verify succeeded and
     * "1" it failed; only "0" lets redeem run.
     */
    private String isVerification = "2";
    // 时间间隔
    public static final long TIME_INTERVAL = 1000;


    @Override
    protected void initData() {
        titleBar.setTitle("兑换中心");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_couponcoderedemption;
    }


    @Override
    @OnClick({R.id.iv_qr_code, R.id.ll_Verify_redemption_code, R.id.ll_qr_code})
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_back is not in the @OnClick list, so this case is reached only through another
            // listener, such as the fragment handed to the title bar in initData.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_qr_code:
                Intent intent = new Intent();
                // Request code 2 here must match the check in onActivityResult, or the scanned
                // code is never picked up.
                intent.putExtra("mark", "0");
                intent.setClass(getContext(), ScanActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_qr_code:
                nowTime = System.currentTimeMillis();
                // The gap must be strictly above 1000 ms: with the last accepted tap at 5000, a
                // tap at 5800 is ignored and one at 6001 goes through.
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    // The time is stored before the empty check, so a tap with an empty field
                    // still starts a new 1000 ms window.
                    mLastClickTime = nowTime;
                    if (et_qrcode.getText().toString().equals("")) {
                        showToast("兑换码不能为空!");
                        return;
                    }
                    // Redeem runs only after a successful verify; the other two states just prompt
                    // the user to verify, or to verify again.
                    if (isVerification.equals("0")) {
                        OKtoUse();
                    } else if (isVerification.equals("1")) {
                        showToast("请重新验证兑换码!");
                    } else if (isVerification.equals("2")) {
                        showToast("请先验证兑换码!");
                    }
                }
                break;
            case R.id.ll_Verify_redemption_code:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (et_qrcode.getText().toString().equals("")) {
                        showToast("兑换码不能为空!");
                        return;
                    }
                    getll_Verify_redemption_code();
                }
                break;
        }
    }

    // 使用电卡接口
    private void OKtoUse() {
        // The progress dialog is shown before the request and dismissed first thing in both
        // callbacks, so it closes whether the call succeeds or fails.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject object = new JsonObject();
        object.addProperty("sellerNo", "YM");
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("exchangeCode", et_qrcode.getText().toString());
        // Type "2" asks the exchange interface to redeem the code, where the verify call sends "1"
        // to the same interface.
        object.addProperty("iVirtualCardExchangeType", "2");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsExchange)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String str) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   使用电卡的返回结果    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            JsonOktoUse json = gson.fromJson(str.trim().toString(), new TypeToken<JsonOktoUse>() {
                            }.getType());
                            // A failReason of 0 means the card was redeemed and the screen closes;
                            // getActivity is checked because the fragment may be detached by the
                            // time the response arrives.
                            if (json.getFailReason() == 0) {
                                showToast("" + json.getMessage());
                                if (getActivity() != null) getActivity().finish();
                            } else {
                                showToast("" + json.getMessage());
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }
                }).star(httpSocket);
    }

    // 验证兑换码接口
    private void getll_Verify_redemption_code() {
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject object = new JsonObject();
        object.addProperty("sellerNo", "YM");
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("exchangeCode", et_qrcode.getText().toString());
        // Type "1" only checks the code; the outcome is kept in isVerification for the later
        // redeem tap.
        object.addProperty("iVirtualCardExchangeType", "1");
        Utils.out("验证兑换上传的参数", "YM");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsExchange)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String str) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   兑换成功    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            final JsonCouponcodeerdemption json = gson.fromJson(str.trim().toString(), new TypeToken<JsonCouponcodeerdemption>() {

                            }.getType());
                            if (json.getFailReason() == 0) {
                                // Set before the card check below, so redeem is allowed even when
                                // the response carries no card config to preview.
                                isVerification = "0";
                                showToast("" + json.getMessage());
                                if (json.getMapData().getVirtualCard().getVirtualCardConfigDto() != null) {
                                    if (getActivity() == null) return;
                                    // The view changes are posted to the activity's UI thread, so
                                    // they run on the main thread whatever thread delivers the
                                    // response.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_card_item.setVisibility(View.VISIBLE);
                                            ll_card_item_two.setVisibility(View.VISIBLE);
                                            tv_card_name.setText(json.getMapData().getVirtualCard().getVirtualCardConfigDto().getName() + "");
                                            tv_card_number.setText("No." + json.getMapData().getVirtualCard().getNumber());
                                            // The balance is divided by 100 and shown with two
                                            // decimals, so a balance of 1250 is shown as "12.50".
                                            String account = new DecimalFormat("0.00").format(Double.valueOf(json.getMapData().getVirtualCard().getBalance()) / 100);
                                            tv_card_money.setText(account);
                                            // The card background is swapped once the details are
                                            // filled in, marking the card as valid.
                                            ll_card_Details.setBackground(getActivity().getResources().getDrawable(R.mipmap.validcard_bg));
                                        }
                                    });
                                }
                            } else {
                                showToast("" + json.getMessage());
                                // A failed check blocks redeem until the code is verified again
                                // with success.
                                isVerification = "1";
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }
                }).star(httpSocket);
    }

    //Activity回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the scan started with request code 2 and returned with result code 1
        // are used; an empty or missing result string is ignored.
        if (requestCode == 2) {
            if (resultCode == 1) {
                String resultStr = data.getStringExtra("result");
                if (resultStr != null && !resultStr.equals("")) {
                    et_qrcode.setText(resultStr);
                    // Verifies straight away, without the tap interval check used by the buttons.
                    getll_Verify_redemption_code();
                }
            }
        }
        // Every result, handled above or not, is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
