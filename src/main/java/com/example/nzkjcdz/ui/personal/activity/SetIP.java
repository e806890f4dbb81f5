/*
 * Hidden settings screen where the user can overwrite the stored server address, port and seller
 * number, or open a custom-request screen. initData puts the three saved values into the field
 * hints. The save button writes back only the fields the user filled in and then closes. The
 * title-bar menu leads to the custom-request screen when a token exists and to login otherwise.
 * Views are bound in onCreate, and every click goes through the single onClick switch.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetIP extends BaseActivity {
    @BindView(R.id.et_ip)
    EditText etIp;
    @BindView(R.id.et_port)
    EditText etPort;
    @BindView(R.id.btn_save_login_out)
    Button btnSaveLoginOut;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_sellerno)
    EditText etSellerno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the annotated view fields and wires the listed click targets to onClick;
        // those fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_ip;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("隐藏页");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setMenu("自定义请求");
        titleBar.setMenuVisibility(View.VISIBLE);
        titleBar.setOnClickListener(this);
        // Values come from shared preferences under the keys port, url and sellerno. Null means
        // never saved, and the hint is then left as the layout defines it. For example, a saved
        // port 8080 yields a port hint ending in 8080 while the field text stays empty.
        String port = SPUtils.getSharedStringData(App.getInstance(), "port");
        String url = SPUtils.getSharedStringData(App.getInstance(), "url");
        String sellerno = SPUtils.getSharedStringData(App.getInstance(), "sellerno");
        if (port != null) {
            etPort.setHint("请输入端口号，当前端口号为：" + port);
        }
        if (url != null) {
            etIp.setHint("请输入IP，当前 IP 为：" + url);
        }
        if (sellerno != null) {
            etSellerno.setHint("请输入商家号，当前商家号为：" + sellerno);
        }
    }

    @Override
    @OnClick({R.id.et_ip, R.id.et_port, R.id.btn_save_login_out, R.id.tv_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save_login_out:
                // Each value is written only when its field is non-empty, so a blank field keeps
                // its earlier saved value; filling in only the port leaves url and sellerno as
                // they were.
                if (etPort.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "port", etPort.getText().toString());
                }
                if (etIp.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "url", etIp.getText().toString());
                }
                if (etSellerno.getText().toString().length() != 0) {
                    SPUtils.setSharedStringData(App.getInstance(), "sellerno", etSellerno.getText().toString());
                }
                Utils.out("重启app了", "");
                finishActivity();
                break;
            case R.id.tv_menu:
                // A non-null token counts as logged in; without one the user is sent to login
                // instead.
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), CustomrRequestActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
        }
    }
}
