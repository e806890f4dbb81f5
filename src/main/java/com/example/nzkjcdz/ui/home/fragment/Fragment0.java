/*
 * Registers a new member by phone number: it requests an SMS code, then submits the number and
 * code to the registration interface, and on success leads to LoginActivity. Views are found by id
 * in onCreateView, and InitView wires their listeners. At creation the fragment also fetches the
 * seller's base configuration and keeps its logOnProtocol text in Protocol for the user-agreement
 * screen. A 60-second MyCountDownTimer, created in InitView and cancelled and nulled in
 * onDestroyView, locks the get-code view while it counts. Every server reply is judged by an
 * integer failReason, where 0 means success.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.AgreeActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.kf.bean.JsonsellerBaseConfig;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class Fragment0 extends Fragment {


    private EditText mEtRegisterTel;
    private EditText mEtRegisterCode;
    private CheckBox mCheckBox;
    private Button mBtnRegister;
    private TextView mBtnGetCode;
    private TextView mTvRegisterUseAgree;
    private MyCountDownTimer timer;
    /**
     * Agreement text from the seller configuration; it stays null until that request succeeds.
     */
    private String  Protocol;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it.
        View view= inflater.inflate(R.layout.fragment_registertwo, container,false);
        mEtRegisterTel = (EditText) view.findViewById(R.id.et_register_tel);
        mEtRegisterCode = (EditText) view.findViewById(R.id.et_register_code);
        mBtnGetCode = (TextView) view.findViewById(R.id.btn_get_code);
        mCheckBox = (CheckBox) view.findViewById(R.id.cb_checkBox);
        mTvRegisterUseAgree = (TextView) view.findViewById(R.id.tv_register_use_agree);
        mBtnRegister = (Button) view.findViewById(R.id.btn_register);
        // InitView must run after the findViewById calls because it sets listeners on those
        // fields.
        InitView();
        getsellerBaseConfigResult();
        return view;
        
    }

    private void getsellerBaseConfigResult() {
        JsonObject jsonObject = new JsonObject();
        // Constants.SELLERNO selects which seller's configuration the server returns.
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.sellerBaseConfigResult).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String s) {
                Utils.out("获取商家配置", s);
                LoadUtils.dissmissWaitProgress();
                if (!TextUtils.isEmpty(s)) {
                    Gson ss = new Gson();
                    // The trimmed reply is parsed into JsonsellerBaseConfig with Gson; the
                    // protocol is copied only when failReason is 0, so on any other result
                    // Protocol keeps its previous value.
                    JsonsellerBaseConfig qq = ss.fromJson(s.trim().toString(), new TypeToken<JsonsellerBaseConfig>() {
                    }.getType());
                    if (qq.getFailReason() == 0) {
                        Protocol = qq.getSellerBaseConfigDto().getLogOnProtocol();

                    }
                }
            }
        }).star(httpSocket);
    }


    private void InitView() {
        timer = new MyCountDownTimer(60000, 1000);
        // The keyboard is hidden once, when the views are set up, rather than on each click.
        Utils.hideSoftKeyBoard(mEtRegisterTel, getActivity());
        mBtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is attempted only when the agreement box is ticked; otherwise a
                // toast asks the user to agree first.
                if (mCheckBox.isChecked()) {
                    //点击注册
                    Register();

                } else {
                    //必须同意用户协议
                    showToast("必须同意用户协议才允许被注册!");
                }
            }

        });

        mBtnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取验证码
                String tel = mEtRegisterTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showToast("手机号码不能为空");
                } else {
                    // Same 11-character rule as the reset flow. busType Regist below is what
                    // separates this request from the reset one, which sends ResetPassword to the
                    // same RequestURL.idCode interface.
                    if (tel.length() == 11) {

                        LoadUtils.showWaitProgress(Fragment0.this.getActivity(), "获取验证码中");
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("memberNo", tel);
                        // vcode is built the same way as in the reset flow: the MD5 of nzkj joined
                        // to the phone number.
                        jsonObject.addProperty("vcode", Md5Security.getMD5("nzkj" + tel));
                        jsonObject.addProperty("busType", "Regist");

                        HttpSocket httpSocket = new HttpSocket();
                        httpSocket.setInterfaceName(RequestURL.idCode).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
                            @Override
                            public void onPostFailure() {
                                showToast("获取验证码失败,请稍后再试!");
                                LoadUtils.dissmissWaitProgress();
                                // timer is null after onDestroyView, so the failure path checks it
                                // before cancelling.
                                if (timer != null) {
                                    timer.cancel();
                                }
                            }

                            @Override
                            public void onPostResponse(String s) {
                                System.out.println("=======获取验证码成功==" + s);
                                try {
                                    LoadUtils.dissmissWaitProgress();
                                    if (timer == null) return;
                                    if (s != null) {
                                        JSONObject jsonObject2 = new JSONObject(s);
                                        // Only failReason 0 starts the countdown; 40705, 50705 and
                                        // any other value cancel it and each show their own
                                        // message.
                                        if (jsonObject2.getInt("failReason") == 0) {
                                            showToast("获取验证码成功,请注意查收!");
                                            timer.start();
                                        } else if (jsonObject2.getInt("failReason") == 40705) {
                                            showToast("该手机已注册会员,无需再注册!");
                                            timer.cancel();
                                        } else if (jsonObject2.getInt("failReason") == 50705) {
                                            showToast("账户已存在,无需再注册!");
                                            timer.cancel();
                                        } else {
                                            showToast("获取验证码失败,请稍后再试!");
                                            timer.cancel();
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    timer.cancel();
                                }
                            }
                        }).star(httpSocket);
                    } else {
                        showToast("手机号码不正确");
                    }
                }

            }
        });

        mTvRegisterUseAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击用户协议
                Intent intent = new Intent(getActivity(), AgreeActivity.class);
                // Concatenating with an empty string turns a null Protocol into the text "null",
                // which is what is sent if the configuration request has not yet succeeded.
                intent.putExtra("Protocol", "" + Protocol);
                startActivity(intent);
            }
        });
    }

    /**
     * 注册
     */
    private void Register() {
        String tel = mEtRegisterTel.getText().toString().trim();
        String ps = mEtRegisterCode.getText().toString().trim();

        // Both trimmed fields must be non-empty; the code field is sent to the server as idcode.
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(ps)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("memberNo", tel);//手机号
            jsonObject.addProperty("password", Md5Security.getMD5(""));
            jsonObject.addProperty("idcode", ps);
            // memberType GeRen and an empty remark are sent unchanged on every registration.
            jsonObject.addProperty("memberType", "GeRen");
            jsonObject.addProperty("remark", "");
            LoadUtils.showWaitProgress(getActivity(), "注册中,请稍后。。。");
            HttpSocket httpSocket = new HttpSocket();
            httpSocket.setContentJson(jsonObject.toString()).setInterfaceName(RequestURL.regist).setPostCallback(new HttpSocket.SocketPostCallback() {
                @Override
                public void onPostFailure() {
                    showToast("注册失败,请稍后再试!");
                    LoadUtils.dissmissWaitProgress();
                    if (timer != null) {
                        timer.cancel();
                    }
                }

                @Override
                public void onPostResponse(String s) {
                    Utils.out("注册成功?", s);
                    LoadUtils.dissmissWaitProgress();
                    try {
                        JSONObject jsonObject2 = new JSONObject(s);
                        // failReason 0 cancels the countdown and shows the success dialog; 40705,
                        // 40041 and other values only show a toast and leave the countdown as it
                        // is.
                        if (jsonObject2.getInt("failReason") == 0) {
                            timer.cancel();
                            showRegister();
                        } else if (jsonObject2.getInt("failReason") == 40705) {
                            showToast("该账号已注册!");
                        } else if (jsonObject2.getInt("failReason") == 40041) {
                            showToast("验证码校验失败!");
                        } else {
                            showToast("注册失败,请稍后再试!");
                        }

                    } catch (Exception e) {
                        // A reply that does not parse is only logged; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }).star(httpSocket);

        } else {
            showToast("用户名、短信验证码不能为空");
        }
    }

    /**
     * 注册成功
     */
    private void showRegister() {
        final DialogUtils utils = new DialogUtils();
        // Only onSave acts: it opens LoginActivity and finishes the host activity, while onCancel
        // does nothing and leaves the user on this screen.
        utils.showDialog2(getActivity(), "注册成功", "恭喜您,注册成功!", "确定", null);
        utils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    private void showToast(String s) {
        // Uses the application instance rather than the activity as the context, and centres the
        // toast on screen.
        Toast t = Toast.makeText(App.getInstance(), s, Toast.LENGTH_SHORT);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks on the discarded view, and the null lets pending network
        // callbacks detect that the view is gone.
        timer.cancel();
        timer = null;
    }

    //倒计时类
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mBtnGetCode != null) {
                mBtnGetCode.setText("获取验证码");
                mBtnGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnGetCode != null) {
                // Integer division shows whole seconds left, so 30999 ms displays 30; each tick
                // sets clickable to false until onFinish restores it.
                mBtnGetCode.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                mBtnGetCode.setClickable(false);
            }
        }
    }

}
