/*
 * Fragment screen for adding an invoice title: the user picks a personal or enterprise type, fills
 * in the title, tax number and email, and toggles whether it is the default. Clicks reach onClick,
 * which records the type in msg and shows or hides the enterprise block. bt_ok runs AddInvoice to
 * validate the inputs, then Addinvoice to post them through HttpSocket. When the reply has
 * failReason 0, it posts two IsCharing events on EventBus, shows the server message and closes the
 * host activity.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.record.bean.JsonDeleteInvoice;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

public class AddInvoiceFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.tv_switch)
    Switch tv_switch;
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    /**
     * IsChecked and checked mirror the default switch; both start as on, so isDefault is sent as 1
     * until the switch reports a change.
     */
    private Boolean IsChecked = true;
    private String InvoiceRise, dutyParagraph, Email;
    /**
     * Title type chosen by the radio buttons: 0 for none yet, 1 for enterprise (rb_invoiceRise), 2
     * for personal (rb_myself). It is sent as invoiceRiseTypeEnum.
     */
    private int msg = 0;
    private int checked = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.addinvoice_fragment;
    }

    @Override
    protected void initData() {
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("新增发票信息");
        titleBar.setBackOnClick(this);
        // The listener fires only on a change, so if the user never touches the switch, checked
        // keeps its initial 1.
        tv_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                if (checked) {
                    IsChecked = true;
                    // Qualified with AddInvoiceFragment.this because the callback parameter named
                    // checked shadows the field.
                    AddInvoiceFragment.this.checked = 1;
                } else {
                    IsChecked = false;
                    AddInvoiceFragment.this.checked = 0;
                }
            }
        });
    }

    @OnClick({R.id.bt_ok, R.id.rb_myself,R.id.rb_invoiceRise,R.id.enterprise_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes the host activity when a click from a view with id iv_back reaches this
            // method.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rb_invoiceRise:
                msg = 1;
                // Enterprise type needs the tax number, so its input block is shown; the personal
                // case below hides it again.
                enterpriseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_myself:
                msg =2;
                enterpriseLayout.setVisibility(View.GONE);
                break;
            case R.id.bt_ok:
                AddInvoice();
                break;

        }
    }

    /**
     * Reads and trims the three inputs into fields that Addinvoice later sends, then checks them
     * in order and stops at the first failure with a toast. The order is: type chosen, title
     * non-empty, tax number non-empty (enterprise only), email non-empty, email format via
     * Utils.isEmail. For example, an enterprise entry with an empty title and an empty email shows
     * only the title toast.
     */
    private void AddInvoice() {
        InvoiceRise = etInvoiceRise.getText().toString().trim();
        dutyParagraph = etDutyParagraph.getText().toString().trim();
        Email = etEmail.getText().toString().trim();
        if (msg == 0) {
            showToast("请选择抬头类型");

        } else if (msg==2){
            if (InvoiceRise.length() == 0) {
                showToast( "发票抬头不能为空，请重新填写");
            } else if (Email.length() == 0) {
                showToast("电子邮箱不能为空，请重新填写");
            } else if (!Utils.isEmail(Email)) {
                showToast( "电子邮箱格式不正确，请重新填写");
            } else {
                // 添加
                Addinvoice();
            }
        }else{
            // msg == 1 (enterprise): the same checks as the personal branch, plus the tax number
            // check.
            if (InvoiceRise.length() == 0) {
                showToast( "发票抬头不能为空，请重新填写");
            } else if (dutyParagraph.length() == 0) {
                showToast( "企业纳税人识别号不能为空，请重新填写");
            } else if (Email.length() == 0) {
                showToast("电子邮箱不能为空，请重新填写");
            } else if (!Utils.isEmail(Email)) {
                showToast( "电子邮箱格式不正确，请重新填写");
            } else {
                // 添加
                Addinvoice();
            }
        }
    }

    /**
     * Must run after AddInvoice, which fills InvoiceRise, dutyParagraph and Email. It shows a wait
     * dialog that both callbacks dismiss.
     */
    private void Addinvoice() {
        LoadUtils.showWaitProgress(getContext(), "新增发票中,请稍后...");
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("token", App.getInstance().getToken());
        mJsonObject.addProperty("sellerNo", Constants.SELLERNO);
        // msg is appended to an empty string, so the type goes out as the text "1" or "2", while
        // isDefault below goes out as the number 1 or 0.
        mJsonObject.addProperty("invoiceRiseTypeEnum", msg + "");
        mJsonObject.addProperty("invoiceRise", InvoiceRise + "");
        // A blank tax number is sent as an empty string rather than left out of the body.
        if (dutyParagraph.equals("") || dutyParagraph == null) {
            mJsonObject.addProperty("dutyParagraph", "");
        } else {
            mJsonObject.addProperty("dutyParagraph", dutyParagraph + "");
        }
        mJsonObject.addProperty("email", Email + "");
        mJsonObject.addProperty("isDefault", checked);

        HttpSocket mSocket = new HttpSocket();
        // Sets the endpoint, the JSON body and the callback on the socket, then passes the socket
        // to star.
        mSocket.setInterfaceName(RequestURL.addInvoiceTitle)
                .setContentJson(mJsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("新增失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        // Dismissed first so that every exit path below leaves the dialog closed.
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("新增发票成功!", response);
                        if (response != null) {
                            Gson gson = new Gson();
                            //创建要返回的类对象，只是一个类对象
                            Type type = new TypeToken<JsonDeleteInvoice>() {
                            }.getType();
                            //去掉两边的空字符串，再转换
                            JsonDeleteInvoice list = null;
                            // A malformed body is caught here and leaves list null, which is then
                            // reported the same way as a null response.
                            try {
                                list = gson.fromJson(response.trim().toString(), type);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                            if (list == null) {
                                showToast("连接失败,请稍后再试!");
                                return;
                            }
                            if (list.getFailReason() == 0) {
                                // Posts IsCharing("105") and then IsCharing("106") while this
                                // screen is still open, before the activity finishes.
                                EventBus.getDefault().post(new IsCharing("105"));
                                EventBus.getDefault().post(new IsCharing("106"));
                                showToast("" + list.getMessage());
                                // The reply can arrive after the fragment is detached, when
                                // getActivity() returns null.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                // A non-zero failReason shows the server's message and keeps the
                                // screen open so the user can correct the input.
                                showToast("" + list.getMessage());
                            }
                        } else {
                            showToast("连接失败,请稍后再试!");
                        }
                    }
                })
                .star(mSocket);
    }
}
