/*
 * Lists the member's appointments and opens a row's details. onResume reloads the list on every
 * return, so changes made on the details page show up without extra wiring. getBespeakList sends
 * the token and sellerNo, and its callback refills the same list object that the adapter and click
 * listener read, then updates tv_show. Because the callback touches views, it has to arrive on the
 * main thread.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.adapter.AppintmentListAdapter;
import com.example.nzkjcdz.ui.bespeak.bean.JsonAppointmentList;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约：the member's appointments (bespeakList); a row opens its details.
 */
public class MyBespeakActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView tv_show;
    /**
     * One list instance is shared by the adapter and the item listener; it is cleared and refilled
     * in place, not replaced, so the adapter keeps seeing it.
     */
    private List<JsonAppointmentList.AppointBillListBean> list = new ArrayList<>();
    private AppintmentListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mybespeak;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("我的预约");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_show = findViewById(R.id.tv_show);
        ListView lv_bespeak = findViewById(R.id.lv_bespeak);
        adapter = new AppintmentListAdapter(this, list);
        lv_bespeak.setAdapter(adapter);
        lv_bespeak.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonAppointmentList.AppointBillListBean bean = list.get(position);
                Intent intent = new Intent(MyBespeakActivity.this, BespeakDetailsActivity.class);
                // Both extras are turned into strings by concatenating with "", so an id of 12 is
                // sent as "12".
                intent.putExtra("appointBillId", bean.getId() + "");
                intent.putExtra("AppointStatusEnum", bean.getAppointStatusEnum() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBespeakList();
    }

    /**
     * 预约记录列表
     */
    private void getBespeakList() {
        // Shown on each onResume; both callback paths dismiss it.
        LoadUtils.showWaitProgress(this, "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.bespeakList).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showShortToast("连接失败,请稍后再试!");
                // The list is not cleared on failure, so rows from an earlier load stay under the
                // message.
                tv_show.setVisibility(View.VISIBLE);
                tv_show.setText("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("预约记录", responMsg);
                LoadUtils.dissmissWaitProgress();
                try {
                    JsonAppointmentList info = new Gson().fromJson(responMsg, JsonAppointmentList.class);
                    // failReason 0 is success: an empty or null appointment list clears the rows
                    // and shows tv_show with the empty text, while three items hide it. 40102
                    // clears the stored user status and shows the dialog. Any other code shows the
                    // server message, or "null" if there is none.
                    if (info.getFailReason() == 0) {
                        list.clear();
                        if (info.getAppointBillList() != null) {
                            list.addAll(info.getAppointBillList());
                        }
                        adapter.notifyDataSetChanged();
                        tv_show.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        tv_show.setText("暂无预约记录!");
                    } else if (info.getFailReason() == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(MyBespeakActivity.this);
                    } else {
                        showShortToast(info.getMessage() + "");
                    }
                } catch (Exception e) {
                    // This also catches a null result: Gson returns null for an empty reply, and
                    // info.getFailReason() then throws.
                    showShortToast("请求失败,请稍后再试!");
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Calls finish() directly, so the slide animation of finishActivity is not applied
            // here.
            finish();
        }
    }
}
