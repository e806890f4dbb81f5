/*
 * Lets a user who has lost a password request an SMS verification code for a phone number, then
 * ask the server to reset the password. Both requests build a small JSON body, send it through
 * HttpSocket and handle the reply in callbacks. Each callback closes the wait dialog and reads an
 * integer failReason, where 0 means success. A single 60-second MyCountDownTimer locks the
 * get-code button while it counts down: initData creates it, and onDestroyView cancels it and sets
 * it to null, so callbacks that arrive later see the null and return early. A successful reset
 * shows a dialog whose buttons both close the fragment.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

/**
 * 找回密码
 */

public class FindBackPwdFragment extends BaseFragment {


    /**
     * The view fields below are filled by FindBackPwdFragment_ViewBinding when the layout is
     * bound, and set back to null when it is unbound.
     */
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.et_find_tel)
    MaterialEditText mEtFindTel;
    @BindView(R.id.et_find_code)
    MaterialEditText mEtFindCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_find_commit)
    Button mBtnFindCommit;
    /**
     * Shared by the get-code callbacks and onDestroyView; it is null once the view is destroyed,
     * and the callbacks check for that before using it.
     */
    private MyCountDownTimer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_back_pwd;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("找回密码");
        mTitleBar.setBackOnClick(this);
        // 60000 ms in total with 1000 ms ticks gives about one tick per second for a minute before
        // onFinish re-enables the button.
        timer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    @OnClick({R.id.btn_get_code, R.id.btn_find_commit})
    public void onClick(View v) {
        // The keyboard is hidden on every click, including back, before the click is dispatched.
        Utils.hideSoftKeyBoard(mEtFindTel, getActivity());
        switch (v.getId()) {
            // iv_back is not in the @OnClick list; this case is reached through the title bar,
            // which initData gives this fragment via setBackOnClick(this).
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.btn_get_code:
                getCodeFromServer();
                break;
            case R.id.btn_find_commit:
                commit();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void commit() {
        String tel = mEtFindTel.getText().toString().trim();
        String code = mEtFindCode.getText().toString().trim();

        // Both trimmed fields must be non-empty; the phone length is not checked here, unlike in
        // getCodeFromServer.
        if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
            LoadUtils.showWaitProgress(getActivity(), "");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("memberNo", tel);
            jsonObject.addProperty("idCode", code);

            HttpSocket httpSocket = new HttpSocket();
            // The chained setters configure the request and star(httpSocket) sends it; exactly one
            // of the two callbacks below handles the outcome.
            httpSocket.setInterfaceName("resetPassword").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
                @Override
                public void onPostFailure() {
                    showToast("连接失败,请稍后再试!");
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("重置密码失败", "");
                }

                @Override
                public void onPostResponse(String s) {
                    Utils.out("重置密码成功", s);
                    try {
                        // The wait dialog is closed before parsing, so it closes even if the reply
                        // is not valid JSON; a parse error or a missing failReason is only logged.
                        LoadUtils.dissmissWaitProgress();
                        JSONObject jsonObject = new JSONObject(s);
                        // Only failReason 0 counts as success and opens the prompt; every other
                        // value shows a generic failure toast.
                        if (jsonObject.getInt("failReason") == 0) {
                            showPrompt();
                        } else {
                            showToast("重置密码失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).star(httpSocket);
        } else {
            showToast("手机号或短信验证码不能为空");
        }
    }

    /**
     * 获取验证码(timer开始计时)
     */
    private void getCodeFromServer() {
        String tel = mEtFindTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("手机号码不能为空");
        } else {
            // Only exactly 11 characters pass; for example, a 10-digit entry gets the "incorrect
            // number" toast and no request is sent.
            if (tel.length() == 11) {
                LoadUtils.showWaitProgress(getActivity(), "正在获取验证码");
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("memberNo", tel);
                // vcode is the MD5 of the fixed prefix nzkj joined to the number; for tel
                // 12345678901 the hashed text is nzkj12345678901.
                jsonObject.addProperty("vcode", Md5Security.getMD5("nzkj" + tel));
                jsonObject.addProperty("busType", "ResetPassword");

                HttpSocket httpSocket = new HttpSocket();
                httpSocket.setInterfaceName(RequestURL.idCode).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        // A null timer means onDestroyView has already run, so the callback stops
                        // before touching the view.
                        if (timer == null) return;
                        timer.cancel();
                        showToast("获取验证码失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        System.out.println("=======获取验证码成功==" + s);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (timer == null) return;
                            if (s != null) {
                                JSONObject jsonObject2 = new JSONObject(s);
                                // failReason 0, 50741 and 50206 each show their own message and
                                // all start the countdown; any other value cancels it and shows a
                                // generic failure.
                                if (jsonObject2.getInt("failReason") == 0) {
                                    showToast("获取验证码成功,请注意查收!");
                                    timer.start();
                                } else if (jsonObject2.getInt("failReason") == 50741) {
                                    showToast("会员还未注册,请先注册!");
                                    timer.start();
                                } else if (jsonObject2.getInt("failReason") == 50206) {
                                    showToast("会员不属于该商家!");
                                    timer.start();
                                } else {
                                    timer.cancel();
                                    showToast("获取验证码失败,请稍后再试!");
                                }
                            }
                        } catch (Exception e) {
                            // A reply that does not parse cancels the countdown; a null reply does
                            // nothing beyond closing the dialog.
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

    /**
     * 重置密码提示
     */
    private void showPrompt() {
        final DialogUtils dialogUtils = new DialogUtils();
        // The message tells the user the new password is built from the last six digits of the
        // phone number; the confirm and cancel callbacks both close the fragment.
        dialogUtils.showDialog(getActivity(), "重置密码", "重置后的密码为手机号后6位,建议登录后在个人中心修改", "确定", null);
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                finishFragment();
            }

            @Override
            public void onCancel() {
                finishFragment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks on the soon-unbound button, and the null lets late
        // network callbacks detect that the view is gone.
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
            // mBtnGetCode is null after unbind, so a finish that arrives then is ignored.
            if (mBtnGetCode != null) {
                mBtnGetCode.setText("获取验证码");
                mBtnGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnGetCode != null) {
                // Integer division shows whole seconds left, so 45500 ms displays 45; each tick
                // sets clickable to false, which keeps the button locked until onFinish.
                mBtnGetCode.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                mBtnGetCode.setClickable(false);
            }
        }
    }
}
