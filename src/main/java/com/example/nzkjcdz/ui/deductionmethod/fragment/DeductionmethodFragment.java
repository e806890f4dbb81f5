/*
 * Shows the fee-deduction screen. On setup it binds the title bar, registers for EventBus events
 * and asks the server, over HttpSocket, for the current sign/cancel result, sending the stored
 * login token. The reply is parsed into JsonDeductionmenthod, and only a non-zero failure reason
 * reaches the user, as a toast. Tapping the pay row opens AuthorizeActivity, and an IsCharing
 * event with message "201" runs the same query again. Registration in initData is undone in
 * onDestroyView, so the two calls must stay paired.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.deductionmethod.activity.AuthorizeActivity;
import com.example.nzkjcdz.ui.deductionmethod.bean.JsonDeductionmenthod;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeductionmethodFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;//签约解约
    @BindView(R.id.switch_card)
    Switch switch_card;

    @BindView(R.id.tv_sites_Number)
    TextView tv_sites_Number;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_deductionmethod;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so this depends on onDestroyView
        // unregistering before initData runs again.
        EventBus.getDefault().register(this);
        titleBar.setTitle("扣费方式");
        titleBar.setBackVisibility(View.VISIBLE);
        // The fragment is handed to the title bar as its back listener; in onClick the iv_back
        // case closes the hosting activity.
        titleBar.setBackOnClick(this);


        getDatas();
        //switch的点击事件
        switch_card.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    /**
     * Sends one query for the sign/cancel result. The wait dialog it opens is dismissed in both
     * the failure callback and the response callback, so every outcome closes it.
     */
    private void getDatas() {
        LoadUtils.showWaitProgress(getContext(),"");
        // 请求查询签约解约的结果
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.terminationResult)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后重试!");
                        Utils.out("查询签约解约的结果失败!", "");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String json) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("查询签约解约的结果成功！", json);
                        // An empty body gets its own toast. A non-empty body is parsed, and only a
                        // failReason other than 0 shows the server message; 0 falls through with
                        // no change to the screen.
                        if (!TextUtils.isEmpty(json)) {
                            JsonDeductionmenthod jsonCar = new Gson().fromJson(json.trim().toString(), new TypeToken<JsonDeductionmenthod>() {
                            }.getType());
                            if (jsonCar.getFailReason() != 0) {
                                showToast(jsonCar.message + "");
                                return;
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }
                }).star(socket);
    }


    @Override
    @OnClick(R.id.ll_pay)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_pay:
                startActivity(new Intent(getActivity(), AuthorizeActivity.class));
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Subscribe
    public void onEventMainThread(IsCharing e) {
        // Only a message of exactly "201" starts a refresh; any other IsCharing message is
        // ignored.
        if (e.getMsg().equals("201")) {
            getDatas();
        }
    }

    @Override
    public void onDestroyView() {
        // Ends event delivery when the view is destroyed, which balances the registration made in
        // initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
