/*
 * Sends a request the user builds on screen. The interface name and up to six key/value pairs are
 * read from the form, put together with the token and seller number into one JSON object, and
 * posted through HttpSocket. The raw reply text is then shown in the text view on the UI thread,
 * while a failure only shows a toast. Each tap on the OK button sends a new request with a fresh
 * HttpSocket.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;

public class CustomrRequestFragment extends BaseFragment{
    @BindView(R.id.et_InterfaceName)
    EditText et_InterfaceName;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.et_key_one)
    EditText et_key_one;
    @BindView(R.id.et_value_one)
    EditText et_value_one;
    @BindView(R.id.et_key_two)
    EditText et_key_two;
    @BindView(R.id.et_value_two)
    EditText et_value_two;
    @BindView(R.id.et_key_three)
    EditText et_key_three;
    @BindView(R.id.et_value_three)
    EditText et_value_three;
    @BindView(R.id.et_key_four)
    EditText et_key_four;
    @BindView(R.id.et_value_four)
    EditText et_value_four;
    @BindView(R.id.et_key_five)
    EditText et_key_five;
    @BindView(R.id.et_value_five)
    EditText et_value_five;
    @BindView(R.id.et_key_six)
    EditText et_key_six;
    @BindView(R.id.et_value_six)
    EditText et_value_six;
    /**
     * Copies of the key and value fields, read again on every getDatas call.
     */
    private String key_one;
    private String key_two;
    private String key_three;
    private String key_four;
    private String key_five;
    private String key_six;
    private String valur_one;
    private String value_two;
    private String value_three;
    private String value_four;
    private String value_five;
    private String value_six;

    @Override
    protected int getLayoutResource() {
        return R.layout.customrrequesr_fragment;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("自定义请求");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
    }


    @OnClick(R.id.bt_ok)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_ok:
                getDatas();
                break;
        }
    }

    private void getDatas() {
        // Reads all twelve fields at send time, so each request uses the form as it is at that
        // moment.
        key_one = et_key_one.getText().toString();
        key_two = et_key_two.getText().toString();
        key_three = et_key_three.getText().toString();
        key_four = et_key_four.getText().toString();
        key_five = et_key_five.getText().toString();
        key_six = et_key_six.getText().toString();
        valur_one = et_value_one.getText().toString();
        value_two = et_value_two.getText().toString();
        value_three = et_value_three.getText().toString();
        value_four = et_value_four.getText().toString();
        value_five = et_value_five.getText().toString();
        value_six = et_value_six.getText().toString();
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();

        String token = App.getInstance().getToken();
        // token and sellerNo are added first. The pairs follow in order one to six, and
        // JsonObject.addProperty replaces an earlier entry with the same name, so a pair using the
        // key "token", or a key repeated in a later pair, overrides the earlier value.
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        if (key_one != null && valur_one != null) {
            jsonObject.addProperty(key_one, valur_one);
        }
        if (key_two != null && value_two != null) {
            jsonObject.addProperty(key_two, value_two);
        }
        if (key_three != null && value_three != null) {
            jsonObject.addProperty(key_three, value_three);
        }
        if (key_four != null && value_four != null) {
            jsonObject.addProperty(key_four, value_four);
        }
        if (key_five != null && value_five != null) {
            jsonObject.addProperty(key_five, value_five);
        }
        if (key_six != null && value_six != null) {
            jsonObject.addProperty(key_six, value_six);
        }
        HttpSocket httpSocket = new HttpSocket();
        // The interface name is taken from the screen as typed.
        httpSocket.setInterfaceName(et_InterfaceName.getText().toString()).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败");
                    }

                    @Override
                    public void onPostResponse(final String json) {
                        // Dismisses the dialog before the activity check, so it closes even if the
                        // fragment is detached.
                        LoadUtils.dissmissWaitProgress();
                        // getActivity() is null once the fragment is detached; returning here
                        // keeps the view from being touched.
                        if (getActivity() == null) return;
                        // Posts to the main thread so the text view is updated there, whatever
                        // thread delivers the reply.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Joining with "" shows a null reply as the text "null".
                                text.setText(""+json);
                            }
                        });


                    }
                }).star(httpSocket);
    }

}
