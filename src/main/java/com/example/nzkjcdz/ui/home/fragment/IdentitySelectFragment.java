/*
 * Lists the account's roles from the LoginInfo passed in the "loginInfo" argument and, on a tap,
 * sends the chosen role to roleList. A successful reply is parsed into a new LoginInfo and stored
 * in App, its token is also saved through SPUtils, LoginEvent(true) is posted and the hosting
 * activity finishes. Known failure codes map to centred toasts, and any other code gets a generic
 * one. The back button pops the fragment back stack.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.personal.adapter.UpdateRoleAdapetr;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

/**
 * 一个账号有多个身份时(登录回复 40799)选择以哪个身份登录。Fragment1 把它当作自己的下一页
 * (switchContentAndAddToBackStack 中与 this 比较)，所以继承 Fragment1，只换掉页面内容。
 */
public class IdentitySelectFragment extends Fragment1 {
    /**
     * Starts empty so that the list shows no rows when the arguments are missing; when they are
     * present, the field refers to the argument's own list.
     */
    private ArrayList<UpdateRoleInfo.RoleInfoList> roleInfoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identity_select, container, false);
        TitleBarLayout titleBar = (TitleBarLayout) view.findViewById(R.id.titleBar);
        titleBar.setTitle("选择身份");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        // Missing arguments, or a reply without a role list, keep the empty default instead of
        // throwing.
        LoginInfo loginInfo = getArguments() == null ? null : (LoginInfo) getArguments().getSerializable("loginInfo");
        if (loginInfo != null && loginInfo.roleInfoList != null) {
            roleInfoList = loginInfo.roleInfoList;
        }
        ListView lv_identity = (ListView) view.findViewById(R.id.lv_identity);
        UpdateRoleAdapetr adapter = new UpdateRoleAdapetr(getActivity(), R.layout.list_view_item);
        lv_identity.setAdapter(adapter);
        adapter.setData(roleInfoList);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The position indexes roleInfoList, the same list that was handed to the adapter,
                // so the tap maps to the row shown.
                loginAs(roleInfoList.get(position));
            }
        });
        return view;
    }

    /**
     * 以选中的身份登录
     */
    private void loginAs(UpdateRoleInfo.RoleInfoList info) {
        // The progress dialog shown here is dismissed at the start of both callbacks, including on
        // a null response.
        LoadUtils.showWaitProgress(getActivity(), "正在登录,请稍后...");
        JsonObject jo = new JsonObject();
        jo.addProperty("id", info.id);
        jo.addProperty("izLeaguer", info.izLeaguer);
        jo.addProperty("memberNo", info.memberNo);
        jo.addProperty("teamName", info.teamName);
        jo.addProperty("clientFlag", "1");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.roleList)
                .setContentJson(jo.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        toast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        // A null response only closes the dialog; no message is shown.
                        if (response == null) {
                            return;
                        }
                        try {
                            // failReason is read first with org.json, so only a successful reply
                            // goes through Gson. A missing key or malformed JSON throws into the
                            // catch below, which only prints the stack trace, so the user sees no
                            // message.
                            int failReason = new JSONObject(response).getInt("failReason");
                            Utils.out("选择身份登录结果", String.valueOf(failReason));
                            if (failReason == 0) {
                                LoginInfo loginInfo = new Gson().fromJson(response, LoginInfo.class);
                                // The relative photo path is prefixed with the server address
                                // once, here, so whoever reads the LoginInfo from App gets a full
                                // URL.
                                loginInfo.photoPath = "http://" + RequestURL.URL + loginInfo.photoPath;
                                App.getInstance().setLoginInfo(loginInfo);
                                App.getInstance().setToken(loginInfo.token);
                                App.getInstance().isHard = true;
                                // The token is stored both in App and, through SPUtils, under the
                                // key "token".
                                SPUtils.setSharedStringData(App.getInstance(), "token", loginInfo.token);
                                toast("登录成功");
                                EventBus.getDefault().post(new LoginEvent(true));
                                // The reply can arrive after the fragment has been detached; the
                                // check avoids a crash, and the whole hosting activity is finished
                                // rather than just this page being popped.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else if (failReason == 40702 || failReason == 40742) {
                                toast("该账号不存在,请先注册!");
                            } else if (failReason == 50703) {
                                toast("会员状态异常,请联系客服!");
                            } else if (failReason == 10) {
                                toast("会员账号异常,请联系管理员!");
                            } else {
                                toast("登录失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    private void toast(String msg) {
        // Uses the application context, so the toast can still show after the fragment has lost
        // its activity.
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
