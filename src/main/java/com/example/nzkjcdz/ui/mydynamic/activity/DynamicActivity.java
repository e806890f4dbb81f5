/*
 * Lists the current member's own topics with CommunityAdapter and a linear RecyclerView. initData
 * builds the list, then getDynamics posts the login token to queryMyDynamics. The reply either
 * signs the user out on code 40102, or replaces the adapter data with the returned topics. An
 * empty-state text shows when the list ends up empty.
 */
package com.example.nzkjcdz.ui.mydynamic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.community.adapter.CommunityAdapter;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;
import com.example.nzkjcdz.ui.mydynamic.bean.MyDynamicsInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 我的动态：当前会员发布的话题(queryMyDynamics)
 */
public class DynamicActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView tv_dynamic_empty;
    private CommunityAdapter adapter;

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("我的动态");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_dynamic_empty = (TextView) findViewById(R.id.tv_dynamic_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the RecyclerView and the row layout. It is the same one the
        // community screen uses, fed with CommunityInfo.TopicList items.
        adapter = new CommunityAdapter(recyclerView, R.layout.item_community);
        recyclerView.setAdapter(adapter);
        getDynamics();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }

    private void getDynamics() {
        LoadUtils.showWaitProgress(this, "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryMyDynamics)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        // On connection failure the adapter and the empty text are left as they
                        // were.
                        showShortToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("我的动态", result);
                        // The list starts empty, so a parse error or a non-zero code still ends up
                        // showing the empty state.
                        ArrayList<CommunityInfo.TopicList> list = new ArrayList<>();
                        try {
                            MyDynamicsInfo info = new Gson().fromJson(result, MyDynamicsInfo.class);
                            if (info != null && info.failReason == 40102) {
                                // Code 40102 clears the stored user status and shows the dialog
                                // from DialogUtils.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(DynamicActivity.this);
                                // Returning here skips the adapter update, so the old rows and
                                // empty text stay behind the dialog.
                                return;
                            }
                            // Only failReason 0 with a non-null list adds rows; any other code
                            // just shows the empty state.
                            if (info != null && info.failReason == 0 && info.topicList != null) {
                                list.addAll(info.topicList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.setData(list);
                        // The empty text shows exactly when no topics were added. For example, a
                        // reply with topicList null gives size 0, which makes it VISIBLE.
                        tv_dynamic_empty.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                })
                .star(httpSocket);
    }
}
