/*
 * Settings screen that shows the app version and, only while the App instance holds a token, the
 * change-password row and the logout button. onCreateView inflates the layout, binds the four
 * views and then runs initData to wire clicks and fill in the version. onResume and
 * onHiddenChanged re-check the token each time the screen comes back. Logout asks for confirmation
 * through DialogUtils and posts the token over HttpSocket; on any server response it clears the
 * user status and finishes the activity.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;

/**
 * 设置：修改密码、版本号、退出登录
 */
public class SetFragment extends BaseFragment {
    private TitleBarLayout titleBar;
    private RelativeLayout rl_modify_pwd;
    private TextView tv_version;
    private Button btn_logout;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("设置");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        rl_modify_pwd.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        // If the package lookup throws, the version text is left empty and the screen still opens.
        // A versionName of 1.2.0 is shown as V1.2.0.
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            tv_version.setText("V" + info.versionName);
        } catch (Exception e) {
            tv_version.setText("");
        }
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        rl_modify_pwd = view.findViewById(R.id.rl_modify_pwd);
        tv_version = view.findViewById(R.id.tv_version);
        btn_logout = view.findViewById(R.id.btn_logout);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        btn_logout.setVisibility(App.getInstance().getToken() != null ? View.VISIBLE : View.GONE);
        rl_modify_pwd.setVisibility(App.getInstance().getToken() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment again with show() does not call onResume, so the token check
        // is run here when the fragment becomes visible.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back click arrives with id iv_back and finishes the whole host activity instead
            // of popping this fragment.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_modify_pwd:
                switchContentAndAddToBackStack(new ModifyPwdFragment(), "ModifyPwdFragment");
                break;
            case R.id.btn_logout:
                // logout runs only from the dialog's confirm callback; cancel does nothing.
                final DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showDialog(getActivity(), "退出登录", "确定要退出当前账号吗?", "退出", "取消");
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Shows a wait dialog, then posts {"token": current token} to RequestURL.logout. Both
     * callbacks dismiss the dialog.
     */
    private void logout() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.logout).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("退出登录", s);
                        UserUtils.clearUserStatus();
                        showToast("已退出登录");
                        // The response can arrive after the fragment has been detached, when
                        // getActivity returns null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).star(httpSocket);
    }
}
