/*
 * Shows an invite-friends screen whose button starts a WeChat authorization request through the
 * open SDK. initData registers the app with the SDK and sets up the title bar. onClick sends the
 * button to wxLogin when a user token exists and to LoginActivity otherwise, and the back arrow
 * finishes the host activity. The api field is created in initData and must exist before wxLogin
 * runs.
 */
package com.example.nzkjcdz.ui.charging.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class FriendFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.button)
    Button button;
    private IWXAPI api;

    @Override
    protected void initData() {
        registToWX();
        mTitleBar.setTitle("邀请好友");
        // Back-arrow clicks arrive at onClick with the iv_back id, which finishes the activity.
        mTitleBar.setBackOnClick(this);
        mTitleBar.setBackVisibility(View.VISIBLE);
    }

    private void registToWX() {
        //微信开放平台上的AppID
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    @OnClick(R.id.button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button:

                // A null token means nobody is signed in, so the user is sent to log in before any
                // authorization is requested.
                if (App.getInstance().getToken() != null) {
                    wxLogin();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }


    private void wxLogin() {
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (!isWXAppInstalled) {
            Toast.makeText(getContext(), "请先安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            // sendReq only hands this request to the installed client; the authorization result is
            // not returned to this method.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            api.sendReq(req);

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_charging;
    }
}
