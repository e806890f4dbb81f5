/*
 * Edits one saved invoice title: initData fills the form from the hosting activity's intent
 * extras, the radio buttons switch between personal and company titles, and the confirm button
 * validates the input before posting it to the server. The selected title type lives in msg and
 * the default flag lives in checked, and both are sent in the request. On a success reply it posts
 * two IsCharing events and closes the activity. On a failure reply or a network failure it shows a
 * toast and leaves the form open.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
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
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

public class EditinvoiceFragment extends BaseFragment{
    /**
     * Boolean mirror of checked, kept in step with the switch; the request uses checked, not this
     * field.
     */
    private Boolean IsChecked;
    /**
     * Server id of the invoice title being edited, read from the intent and sent back unchanged.
     */
    private String id;

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.bt_ok)
    Button bt_ok;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.tv_switch)
    Switch tv_switch;
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    /**
     * initData sets this to 1 or 2 in both branches, so the 0 check in Editinvoice only matters if
     * validation runs before initData.
     */
    private int msg = 0;//0未选择,1企业,2个人
    /**
     * Trimmed form values captured by Editinvoice and read by Modifyinvoice, so Modifyinvoice must
     * only run after Editinvoice has filled them.
     */
    private String InvoiceRise;
    private String dutyParagraph;
    /**
     * Tax number as received from the intent, kept apart from dutyParagraph so switching back to a
     * company title can restore it after the personal option cleared the field.
     */
    private String DutyParagraph;
    private String Email;
    /**
     * 1 when the default switch is on, 0 otherwise; sent as the numeric isDefault value.
     */
    private int checked;

    @Override
    protected int getLayoutResource() {
        return R.layout.etitinvoice_fragment;
    }

    @Override
    protected void initData() {
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("修改发票信息");
        titleBar.setBackOnClick(this);
        // Every value comes from the intent of the activity hosting this fragment as a string
        // extra; InvoiceRiseType and IsDefault must be present, since both are dereferenced below.
        Intent intent = getActivity().getIntent();
        id = intent.getStringExtra("id");
        String InvoiceRiseType = intent.getStringExtra("InvoiceRiseType");
        String IsDefault = intent.getStringExtra("IsDefault");
        String invoiceRise = intent.getStringExtra("InvoiceRise");
        DutyParagraph = intent.getStringExtra("DutyParagraph");
        String email = intent.getStringExtra("Email");
        // A missing or empty value leaves the field as laid out rather than writing an empty
        // string into it.
        if(invoiceRise!=null&& !invoiceRise.equals("")){
            etInvoiceRise.setText(""+ invoiceRise);
        }
        if(DutyParagraph!=null&& !DutyParagraph.equals("")){
            etDutyParagraph.setText(""+ DutyParagraph);
        }
        if(email!=null&& !email.equals("")){
            etEmail.setText(""+ email);
        }
        // Only the exact string GeRen selects the personal form; any other type shows the tax
        // number section and sets msg to 1.
        if (InvoiceRiseType.equals("GeRen")) {
            //个人
            enterpriseLayout.setVisibility(View.GONE);
            rbMyself.setChecked(true);
            msg = 2;
        } else {
            enterpriseLayout.setVisibility(View.VISIBLE);
            rbInvoiceRise.setChecked(true);
            msg = 1;
        }
        // Only the exact string true turns the default switch on; any other value turns it off.
        if (IsDefault.equals("true")) {
            tv_switch.setChecked(true);
            IsChecked = true;
            checked=1;
        }else  {
            tv_switch.setChecked(false);
            IsChecked = false;
            checked=0;
        }
        // The listener is attached after the initial setChecked calls, and both branches above
        // already set IsChecked and checked directly for the starting state.
        tv_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsChecked = true;
                    checked=1;
                } else {
                    IsChecked = false;
                    checked=0;
                }
            }
        });

    }

    /**
     * Handles the title bar's back arrow through setBackOnClick(this) as well as the annotated
     * views; enterprise_layout has no case, so a tap on it does nothing here.
     */
    @Override
    @OnClick({R.id.enterprise_layout, R.id.bt_ok, R.id.rb_myself, R.id.rb_invoiceRise, R.id.bt_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_cancel:
                //清空
                etInvoiceRise.setText("");
                etDutyParagraph.setText("");
                etEmail.setText("");

                break;
            case R.id.bt_ok:
                Editinvoice();
                break;
            case R.id.rb_myself:
                //个人
                msg = 2;
                enterpriseLayout.setVisibility(View.GONE);
                // Clearing the tax number means a personal title is sent with an empty
                // dutyParagraph.
                etDutyParagraph.setText("");
                break;
            case R.id.rb_invoiceRise:
                //单位或组织
                msg = 1;
                enterpriseLayout.setVisibility(View.VISIBLE);
                // Restores the tax number from the intent, not what the user last typed, so any
                // edit to it is lost after switching to personal and back.
                if(DutyParagraph!=null&& !DutyParagraph.equals("")){
                    etDutyParagraph.setText(""+DutyParagraph);
                }

                break;
        }
    }

    /**
     * Checks in order: title type, then title, then the tax number for company titles, then email
     * presence and then email format; the first failure shows its toast and stops. Only input that
     * passes every check reaches Modifyinvoice. For example, a personal title with title A and
     * email x passes the title checks and fails only on email format.
     */
    private void Editinvoice() {
        InvoiceRise = etInvoiceRise.getText().toString().trim();
        dutyParagraph = etDutyParagraph.getText().toString().trim();
        Email = etEmail.getText().toString().trim();
        if (msg == 0) {
            showToast("请选择抬头类型");
        } else if (InvoiceRise.length() == 0) {
            showToast("发票抬头不能为空，请重新填写");
        } else {
            if (msg == 1) {
                if (dutyParagraph.length() == 0) {
                    showToast("企业纳税人识别号不能为空，请重新填写");
                } else {
                    if (Email.length() == 0) {
                        showToast("电子邮箱不能为空，请重新填写");
                    } else {
                        if(!Utils.isEmail(Email)){
                            showToast("电子邮箱格式不正确，请重新填写");
                        }else{
                            Modifyinvoice();
                        }
                    }

                }
            } else {
                if (Email.length() == 0) {
                    showToast("电子邮箱不能为空，请重新填写");
                } else {
                    if(!Utils.isEmail(Email)){
                        showToast("电子邮箱格式不正确，请重新填写");
                    }else{
                        Modifyinvoice();
                    }
                }

            }
        }
    }

    /**
     * Builds the JSON body from the values Editinvoice captured and posts it to modifyInvoiceTitle
     * behind a wait dialog that both callbacks dismiss. msg is sent as a string such as "2", while
     * isDefault is sent as the number 0 or 1.
     */
    private void Modifyinvoice() {
        LoadUtils.showWaitProgress(getContext(), "正在修改发票,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("invoiceRiseTypeEnum", "" + msg);
        jsonObject.addProperty("invoiceRise", "" + InvoiceRise);
        jsonObject.addProperty("id", id);
        if (!dutyParagraph.equals("")&& dutyParagraph!=null) {
            jsonObject.addProperty("dutyParagraph", "" + dutyParagraph);
        }  else{
            jsonObject.addProperty("dutyParagraph", "" );
        }
        jsonObject.addProperty("email", "" + Email);
        jsonObject.addProperty("isDefault", checked);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.modifyInvoiceTitle)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String result) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("修改发票成功!", result);
                        // A null reply is handled like a connection failure.
                        if (result != null) {
                            JsonDeleteInvoice deleteInvoice = new Gson().fromJson(result.trim().toString(), new TypeToken<JsonDeleteInvoice>() {
                            }.getType());
                            // failReason 0 means success; any other value shows the server's
                            // message and keeps the form open for correction.
                            if (deleteInvoice.getFailReason() == 0) {
                                // The two IsCharing events, with codes 105 and 106, announce the
                                // change to any EventBus subscribers before the activity closes.
                                EventBus.getDefault().post(new IsCharing("105"));
                                EventBus.getDefault().post(new IsCharing("106"));
                                showToast("" + deleteInvoice.getMessage());
                                // The reply can arrive after the fragment has left its activity,
                                // so finish is skipped when getActivity returns null.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            } else {
                                showToast("" + deleteInvoice.getMessage());
                            }
                        } else {
                            showToast("连接失败,请稍后再试!");
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("修改失败,请稍后再试!");
                    }
                })
                .star(httpSocket);
    }
}
