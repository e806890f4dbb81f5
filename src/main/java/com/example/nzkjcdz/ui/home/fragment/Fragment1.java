/*
 * Runs a phone-number login screen that signs in either with an SMS verification code or with a
 * password, chosen once by RequestURL.isBoss. onCreateView binds the views and hands off to
 * InitView, which sets the isCode flag, restores the saved account and password, and attaches the
 * listeners. The get-code button posts a request through HttpSocket and starts a 60-second
 * countdown only when the server returns failReason 0. Loging reads isCode to pick validation,
 * endpoint and payload. On success it stores the LoginInfo in App and shared preferences and posts
 * a LoginEvent; a multi-role reply hands off to IdentitySelectFragment instead.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class Fragment1 extends Fragment {
    private MaterialEditText mEtLoginTel;
    private MaterialEditText mEtLoginPwd;
    private String mUserName;
    private LoginInfo mLoginInfo;
    private String passWord;
    private TextView tv_get_code;
    private EditText et_code;
    private  MyCountDownTimer timer;
    private String mCode;
    private Button btn_login;
    private RelativeLayout rl_pass;
    private RelativeLayout rl_code;
    /**
     * Set by InitView from RequestURL.isBoss and read by Loging for both validation and request
     * fields, so InitView must run before any login click.
     */
    private boolean isCode=true;//是否是验证码登陆
    private TextView tv_code;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every field bound here is used unguarded by InitView and the click handlers, so a
        // missing id in the layout would fail with a NullPointerException there.
        View view = inflater.inflate(R.layout.fragment_logintwo, container, false);
        mEtLoginTel = view.findViewById(R.id.et_login_tel);
        mEtLoginPwd = view.findViewById(R.id.et_login_pwd);
        tv_code = view.findViewById(R.id.tv_code);
        rl_pass = view.findViewById(R.id.rl_pass);
        rl_code = view.findViewById(R.id.rl_code);
        btn_login = view.findViewById(R.id.btn_login);
        et_code = view.findViewById(R.id.et_code);
        tv_get_code = view.findViewById(R.id.tv_get_code);
        InitView();
        return view;
    }

    private void InitView() {
        // Boss mode shows the password row and the tv_code view and hides the code row; otherwise
        // only the code row is shown, and the password field stays hidden but is still read by
        // Loging.
        if (RequestURL.isBoss){
            isCode = false;
            tv_code.setVisibility(View.VISIBLE);
            rl_pass.setVisibility(View.VISIBLE);
            rl_code.setVisibility(View.GONE);
        }else {
            isCode = true;
            tv_code.setVisibility(View.GONE);
            rl_pass.setVisibility(View.GONE);
            rl_code.setVisibility(View.VISIBLE);
        }
         // 60000 ms in 1000 ms steps: onTick relabels the button about once per second for a
         // minute, then onFinish re-enables it.
         timer = new MyCountDownTimer(60000, 1000);

        // The values come from saveUserData after a successful login; "account" is also written on
        // a multi-role reply.
        String account = SPUtils.getSharedStringData(App.getInstance(), "account");
        String passWord = SPUtils.getSharedStringData(App.getInstance(), "passWord");
        mEtLoginTel.setText(account);
        mEtLoginPwd.setText(passWord);
        Utils.setSelection(mEtLoginTel);
        // The watcher is added after the restored text is set, so restoring the account does not
        // wipe the restored password. Later, any edit to the phone number clears the password
        // field, so a remembered password never goes out with a different number.
        mEtLoginTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mEtLoginPwd.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Loging();
            }
        });
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number must be non-empty and exactly 11 characters after trimming; no digit
                // check is made.
                String phoneNum = mEtLoginTel.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    showToast("手机号码不能为空");
                    return;
                } else {
                    if (phoneNum.length() != 11) {
                        showToast("手机号码不正确");
                        return;
                    }
                }

                LoadUtils.showWaitProgress(getActivity(), "获取验证码中");
                JsonObject json = new JsonObject(); //参数列表
                json.addProperty("memberNo", phoneNum);// 用户名
                // The vcode field is the MD5 of a fixed prefix joined to the phone number, so it
                // changes with each number.
                json.addProperty("vcode", Md5Security.getMD5("nzkj" + phoneNum));
                json.addProperty("busType", "LOGIN");
                HttpSocket httpSocket = new HttpSocket();
                // The builder calls only configure the request; nothing is sent until
                // star(httpSocket) runs at the end of the chain.
                httpSocket.setInterfaceName(RequestURL.idCode)
                        .setContentJson(json.toString())
                        .setPostCallback(new HttpSocket.SocketPostCallback() {
                            @Override
                            public void onPostFailure() {
                                showToast("获取验证码失败,请稍后再试!");
                                LoadUtils.dissmissWaitProgress();
                                timer.cancel();
                            }

                            @Override
                            public void onPostResponse(String t) {
                                System.out.println("=======获取验证码成功==" + t);
                                try {
                                    // The progress dialog is dismissed before parsing, so a
                                    // malformed reply that throws below still closes it.
                                    LoadUtils.dissmissWaitProgress();
                                    if (t != null) {
                                        JSONObject jsonObject = new JSONObject(t);
                                        // Only code 0 starts the countdown; every other code, and
                                        // any parse exception, cancels it so the button stays
                                        // usable.
                                        if (jsonObject.getInt("failReason") == 0) {
                                            showToast("获取验证码成功,请注意查收!");
                                            timer.start();//计时开始
                                        } else if (jsonObject.getInt("failReason") == 50741) {
                                            showToast("该手机还未注册,请先注册!");
                                            timer.cancel();
                                        } else if (jsonObject.getInt("failReason") == 40705) {
                                            showToast("该手机已注册会员,无需再注册!");
                                            timer.cancel();
                                        } else if (jsonObject.getInt("failReason") == 50705) {
                                            showToast("账户已存在,无需再注册!");
                                            timer.cancel();
                                        } else if (jsonObject.getInt("failReason") == 50804) {
                                            showToast("获取验证码失败,请稍后再试!");
                                            timer.cancel();
                                        } else if (jsonObject.getInt("failReason") == 50000) {
                                            showToast("未知异常");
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
            }
        });
    }

    private void Loging() {
        // All three inputs are read on every attempt, whichever mode is active, and mUserName and
        // passWord stay in fields for saveUserData to use after the asynchronous reply.
        mUserName = mEtLoginTel.getText().toString().trim();
        passWord = mEtLoginPwd.getText().toString().trim();
        mCode = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            showToast(getString(R.string.string_login_empty_toast));
            return;
        }
        // The phone number must be exactly 11 characters: for example, 10 or 12 characters both
        // fail here.
        if (mUserName.length() > 11 || mUserName.length() < 11) {
            showToast(getString(R.string.string_number_error));
            return;
        }
        String reques_url="";
        if (isCode){//验证码登陆
            if (TextUtils.isEmpty(mCode)){
                showToast("验证码不能为空!");
                return;
            }
            // Code mode checks only that the code is non-empty; its length and format are left to
            // the server.
            reques_url = RequestURL.vcodeLogin;
        }else{
            if (TextUtils.isEmpty(passWord)) {
                showToast("登录密码不能为空!");
                return;
            }
            // Bounds are inclusive: 6 and 16 characters pass, while 5 or 17 are rejected.
            if (passWord.length() < 6 || passWord.length() > 16) {
                showToast(getString(R.string.string_pass_word_error));
                return;
            }
            reques_url = RequestURL.login;
        }

        LoadUtils.showWaitProgress(getActivity(), "正在为您登录，请稍后...");
        JsonObject json = new JsonObject(); //参数列表
        // Both modes send clientFlag and memberNo. Code mode adds loginType and the raw idcode;
        // password mode adds only the MD5 of the trimmed password.
        json.addProperty("clientFlag", "1");//客户端标识
        json.addProperty("memberNo", mUserName);//用户名
        if (isCode){//验证码登陆
            json.addProperty("loginType", "LOGIN");
            json.addProperty("idcode", mCode);
        }else{
            json.addProperty("password", Md5Security.getMD5(passWord));
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(reques_url)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String t) {
                        LoadUtils.dissmissWaitProgress();
                        // A null reply closes the progress dialog and shows nothing else. Parse
                        // errors are only printed, so the user gets no message for them.
                        if (t != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(t);
                                // 不记录完整响应，其中含有登录令牌
                                Utils.out("登录结果", String.valueOf(jsonObject.opt("failReason")));
                                if (jsonObject.getInt("failReason") == 0) {
                                    Gson gson = new Gson();
                                    mLoginInfo = gson.fromJson(t, LoginInfo.class);
                                    // The server returns a relative photo path; it is made
                                    // absolute by prefixing the scheme and the RequestURL.URL
                                    // host.
                                    mLoginInfo.photoPath = "http://" + RequestURL.URL + mLoginInfo.photoPath;
                                    showToast("登录成功");
                                    // saveUserData runs before the LoginEvent is posted, so
                                    // anything reacting to the event can already read the token
                                    // and LoginInfo from App.
                                    saveUserData();
                                    EventBus.getDefault().post(new LoginEvent(true));
                                    getActivity().finish();
                                } else if (jsonObject.getInt("failReason") == 40799) {//多重角色
                                    Gson gson = new Gson();
                                    SPUtils.setSharedStringData(App.getInstance(), "account", mUserName);
                                    mLoginInfo = gson.fromJson(t, LoginInfo.class);
                                    if (mLoginInfo.roleInfoList != null) {
                                        Bundle bd = new Bundle();
                                        // putSerializable requires LoginInfo to be Serializable;
                                        // the whole parsed reply, including its role list, becomes
                                        // the new fragment's argument.
                                        bd.putSerializable("loginInfo", mLoginInfo);
                                        IdentitySelectFragment identitySelectFragment = new IdentitySelectFragment();
                                        identitySelectFragment.setArguments(bd);
                                        switchContentAndAddToBackStack(identitySelectFragment, "IdentitySelectFragment");
                                    }
                                } else if (jsonObject.getInt("failReason") == 40702) {//输入账号不存在
                                    // Codes 40702 and 40742 both lead to the same not-registered
                                    // message. Unlisted codes fall through to a generic failure
                                    // toast.
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40742) {//输入会员不存在
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40741) {//账户密码不对
                                    showToast("账号或密码有误!");
                                } else if (jsonObject.getInt("failReason") == 50703) {//会员状态异常，请联系客服
                                    showToast("会员状态异常,请联系客服!");
                                } else if (jsonObject.getInt("failReason") == 40904) {
                                    showToast("验证码过期,请重新获取!");
                                } else if (jsonObject.getInt("failReason") == 10) {
                                    showToast("会员账号异常,请联系管理员!");
                                } else {
                                    showToast("登录失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * 选择角色
     *
     * @param IdentitySelectFragment
     */
    private void switchContentAndAddToBackStack(IdentitySelectFragment IdentitySelectFragment, String to) {
        // The fragment is added into the R.id.set container while this one is hidden, not
        // replaced. Because the transaction is on the back stack, pressing back shows this
        // fragment again, using the slide_in_right and slide_out_right pop animations.
        if (this != IdentitySelectFragment) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.addToBackStack(to);
            // If the fragment was already added, it is only shown again, because adding the same
            // instance a second time would throw.
            if (!IdentitySelectFragment.isAdded()) {
                transaction.hide(this).add(R.id.set, IdentitySelectFragment, to).commit();
            } else {
                transaction.hide(this).show(IdentitySelectFragment).commit();
            }
        }
    }

    /**
     * Must run only after a failReason 0 reply, because it reads mLoginInfo.token. It stores the
     * raw typed password, not the hash, and InitView puts it back into the password field on the
     * next visit.
     */
    private void saveUserData() {
        App.getInstance().setLoginInfo(mLoginInfo);
        App.getInstance().setToken(mLoginInfo.token);
        SPUtils.setSharedStringData(App.getInstance(), "userName", mUserName);
        SPUtils.setSharedStringData(App.getInstance(), "passWord", passWord);
        SPUtils.setSharedStringData(App.getInstance(), "account", mUserName);
        SPUtils.setSharedStringData(App.getInstance(), "token", mLoginInfo.token);
    }

    private void showToast(String msg) {
        // The application context is used, so the toast can still be built when a network callback
        // arrives after the fragment has detached from its activity.
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * As an inner class it reaches tv_get_code directly. The null checks cover ticks that happen
     * before the view is bound.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tv_get_code!=null){
                tv_get_code.setText("获取验证码");
                tv_get_code.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code!=null){
                // The label shows whole seconds left by integer division: 45300 ms gives 45. The
                // button is kept unclickable on every tick, so a new code cannot be requested
                // mid-countdown.
                tv_get_code.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                tv_get_code.setClickable(false);
            }
        }
    }
}
