/*
 * Changes the password in two steps on one screen: ll_code takes the phone number and an SMS code,
 * and ll_pass takes the new password twice. getCode requests an SMS code and starts a 60-second
 * countdown on its button. The commit button only checks that phone and code are filled in, stores
 * them in tel and code, and switches to the password step. savePassword sends the stored values
 * with the hashed new password. Back and an expired-code reply both return from the password step
 * to the code step, and the timer is cancelled when the view is destroyed.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

/**
 * 修改密码：先验证手机号与短信验证码（ll_code），再输入两次新密码（ll_pass）
 */
public class ModifyPwdFragment extends BaseFragment {
    TitleBarLayout mTitleBar;
    MaterialEditText et_find_tel;
    MaterialEditText et_find_code;
    Button btn_get_code;
    MaterialEditText et_modify_pwd_ok;
    MaterialEditText et_modify_pwd_new;
    LinearLayout ll_code;
    LinearLayout ll_pass;

    /**
     * Created in initData and started only after a successful code request. onDestroyView cancels
     * it and sets it to null, so callbacks that arrive later skip starting it.
     */
    private CountDownTimer timer;
    /**
     * tel and code are captured when the first step is committed and are only read by
     * savePassword, so they keep the values from the last commit even if the fields change
     * afterwards.
     */
    private String tel;
    private String code;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("修改密码");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        ll_code.setVisibility(View.VISIBLE);
        ll_pass.setVisibility(View.GONE);
        // The timer runs 60000 ms with a tick every 1000 ms, and the button stays unclickable for
        // the whole countdown.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_get_code != null) {
                    // Integer division floors the seconds; e.g. 59400 ms left shows "倒计时(59)".
                    btn_get_code.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                    btn_get_code.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                // The null checks let a late tick or finish do nothing when the button reference
                // is null.
                if (btn_get_code != null) {
                    btn_get_code.setText("获取验证码");
                    btn_get_code.setClickable(true);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back in the password step returns to the code step, keeping the entered phone
                // and code. Only back in the code step leaves the fragment.
                if (ll_pass.getVisibility() == View.VISIBLE) {
                    ll_pass.setVisibility(View.GONE);
                    ll_code.setVisibility(View.VISIBLE);
                } else {
                    finishFragment();
                }
                break;
            case R.id.btn_get_code:
                Utils.hideSoftKeyBoard(et_find_tel, getActivity());
                getCode();
                break;
            case R.id.btn_find_commit:
                Utils.hideSoftKeyBoard(et_find_code, getActivity());
                tel = et_find_tel.getText().toString().trim();
                code = et_find_code.getText().toString().trim();
                // The SMS code is not checked with the server here; it is sent together with the
                // new password in savePassword, and an expired code is reported by that request.
                if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(code)) {
                    showToast("手机号或短信验证码不能为空");
                } else {
                    ll_code.setVisibility(View.GONE);
                    ll_pass.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_modify_pwd_save:
                Utils.hideSoftKeyBoard(et_modify_pwd_ok, getActivity());
                savePassword();
                break;
        }
    }

    private void getCode() {
        String phone = et_find_tel.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        }
        // The number must be exactly 11 characters; e.g. a 10-digit entry gets the
        // incorrect-number toast and no request is sent.
        if (phone.length() != 11) {
            showToast("手机号码不正确");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "正在获取验证码");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberNo", phone);
        // vcode is the MD5 of a fixed prefix joined with the phone number. busType tells the
        // idCode interface which flow the code is for.
        jsonObject.addProperty("vcode", Md5Security.getMD5("nzkj" + phone));
        jsonObject.addProperty("busType", "ResetPassword");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.idCode).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("获取验证码失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("获取验证码", s);
                        try {
                            // Only a zero failReason starts the countdown. 50741 and 50206 get
                            // their own toasts, and every other code gets the generic failure
                            // toast.
                            int failReason = new JSONObject(s).getInt("failReason");
                            if (failReason == 0) {
                                showToast("获取验证码成功,请注意查收!");
                                if (timer != null) {
                                    timer.start();
                                }
                            } else if (failReason == 50741) {
                                showToast("会员还未注册,请先注册!");
                            } else if (failReason == 50206) {
                                showToast("会员不属于该商家!");
                            } else {
                                showToast("获取验证码失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    private void savePassword() {
        String newPwd = et_modify_pwd_new.getText().toString().trim();
        String okPwd = et_modify_pwd_ok.getText().toString().trim();
        // Both entries are trimmed before checking, so leading and trailing spaces are not part of
        // the password.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(okPwd)) {
            showToast("密码不能为空");
            return;
        }
        // The length check runs on the new password only; the confirm entry must then equal it,
        // e.g. "abc123" and "abc124" give the mismatch toast.
        if (newPwd.length() < 6) {
            showToast("密码长度不能少于6位");
            return;
        }
        if (!newPwd.equals(okPwd)) {
            showToast("两次输入的密码不一致");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        // memberNo and idcode come from the stored first-step values, not from the fields as they
        // are now.
        jsonObject.addProperty("memberNo", tel);
        jsonObject.addProperty("idcode", code);
        // Only the MD5 of the new password is sent, never the plain text.
        jsonObject.addProperty("password", Md5Security.getMD5(newPwd));
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.passWordModify).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("修改密码", s);
                        try {
                            int failReason = new JSONObject(s).getInt("failReason");
                            if (failReason == 0) {
                                showToast("修改密码成功!");
                                finishFragment();
                            } else if (failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else if (failReason == 40904) {
                                showToast("验证码过期,请重新获取!");
                                ll_pass.setVisibility(View.GONE);
                                ll_code.setVisibility(View.VISIBLE);
                            } else {
                                showToast("修改密码失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks from touching the destroyed view. Setting the field to null
        // makes a late code reply skip timer.start.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }
}
