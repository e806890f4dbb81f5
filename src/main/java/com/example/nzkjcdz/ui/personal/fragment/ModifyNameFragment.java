/*
 * Edits the member's name: the field starts with the cached name, save trims and checks the input,
 * then posts it with the session token to the updateMemberInfo interface. On success the cached
 * PersonInfo is updated in place, a RefreshMyEvent is posted so the "my" page refetches member
 * info, and the fragment closes. A session-expiry code clears the user status and shows a dialog;
 * other codes only show a toast.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改姓名（updateMemberInfo）
 */
public class ModifyNameFragment extends BaseFragment {
    private TitleBarLayout titleBar;
    private EditText et_name;
    private Button btn_save_name;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData is called here, after the views are found, since it uses titleBar, et_name and
        // btn_save_name.
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        et_name = view.findViewById(R.id.et_name);
        btn_save_name = view.findViewById(R.id.btn_save_name);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("修改姓名");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // The fragment itself handles the save button, so its clicks arrive in onClick alongside
        // the back button.
        btn_save_name.setOnClickListener(this);
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        // Both checks avoid a null PersonInfo or name; when either is missing the field stays
        // empty.
        if (personInfo != null && personInfo.name != null) {
            et_name.setText(personInfo.name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.btn_save_name:
                // The keyboard is hidden before saving so it does not cover the progress dialog
                // and toast.
                Utils.hideSoftKeyBoard(et_name, getActivity());
                save();
                break;
        }
    }

    private void save() {
        // Trimming means input made only of spaces counts as empty, e.g. "  " triggers the
        // empty-name toast and no request is sent.
        final String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        // The token comes from App each time, so the request uses whatever session is current when
        // save is pressed.
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("name", name);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.updateMemberInfo).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("修改姓名", s);
                        try {
                            // Only the failReason field of the reply is read. A missing field or
                            // non-JSON text throws, which is caught below, leaving the progress
                            // dismissed and the screen open.
                            int failReason = new JSONObject(s).getInt("failReason");
                            if (failReason == 0) {
                                // The cached PersonInfo is changed locally with the same trimmed
                                // name that was sent, so other screens reading it see the new name
                                // without a refetch.
                                PersonInfo personInfo = App.getInstance().getPersonInfo();
                                if (personInfo != null) {
                                    personInfo.name = name;
                                }
                                // The event is posted before the fragment closes, so the "my" page
                                // can reload its member info.
                                EventBus.getDefault().post(new RefreshMyEvent(true));
                                showToast("修改成功!");
                                finishFragment();
                            } else if (failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("修改失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }
}
