/*
 * Shows a form for booking a test drive of the car model passed in the fragment's arguments, and
 * sends the booking to the server. initData fills the title bar and the car-type label and styles
 * the consent text. onClick dispatches by view id to going back, a date picker that writes into
 * tv_time, the privacy-terms screen, or reservationDrive. reservationDrive validates the name,
 * phone and date, posts them with the login token through HttpSocket, and handles the reply by its
 * failReason code.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.carrenting.bean.AppointmentCarInfo;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.wheelpicker.picker.DatePicker;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sflin.csstextview.CSSTextView;

import org.json.JSONObject;

/**
 * 预约试驾
 */
public class AppointmentCarDetailsFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_contract)
    CSSTextView tv_contract;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    /**
     * Name and phone inputs; reservationDrive validates and sends their trimmed text.
     */
    @BindView(R.id.tv_name)
    MaterialEditText tv_name;
    @BindView(R.id.tv_phone)
    MaterialEditText tv_phone;
    /**
     * The date picker in onClick writes into this field, and reservationDrive sends whatever text
     * it holds as subscribeDate.
     */
    @BindView(R.id.tv_time)
    MaterialEditText tv_time; //预约试驾时间

    /**
     * Read from the arguments in initData; its name is shown on screen and sent as carType.
     */
    private AppointmentCarInfo appointmentCarInfo; //当前选择的车型

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_appointment_car_details;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("预约试驾");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

        appointmentCarInfo = (AppointmentCarInfo) getArguments().getSerializable("appointmentCarInfo");
        tv_carType.setText("已选车型:"+appointmentCarInfo.name);

        EditFilterUtils.onFilter(tv_phone);

        //隐私条例点击和点击文字文字颜色处理
        tv_contract.setText("我已阅读并同意示例出行隐私条款,填写提交后,同意由专业客服安排你到最近试驾点,进行试驾体验服务。");
        tv_contract.setTextSize(14);
        tv_contract.setTextColor(Color.BLACK);
        // Colours the phrase 隐私条款 blue inside the sentence set above.
        tv_contract.setTextArrColor("隐私条款", Color.BLUE);
        tv_contract.setTextArrSize("一个", 18);
        // tv_contract is not in the @OnClick list, so its clicks reach onClick only through this
        // listener.
        tv_contract.setOnClickListener(this);
    }

    @Override
    @OnClick({R.id.tv_time, R.id.bt_confirm})
    public void onClick(View v) {
        // tv_time and bt_confirm arrive through the Butter Knife binding, while iv_back and
        // tv_contract arrive through the listeners handed over in initData.
        switch (v.getId()) {
            case R.id.iv_back: //返回
                finishFragment();
                break;

            case R.id.tv_time: //选择试驾时间
                // Today's year, month and day are read as separate strings and parsed, so the
                // picker opens on today and its range starts there.
                String timeYear = DateUtils.getSimpleDate("yyyy");
                String timeMonth = DateUtils.getSimpleDate("MM");
                String timeDay = DateUtils.getSimpleDate("dd");
                DatePicker picker = new DatePicker(getActivity(), 0);
                picker.setRangeStart(Integer.parseInt(timeYear), Integer.parseInt(timeMonth), Integer.parseInt(timeDay));//开始范围
                // The range ends ten years ahead, in the current month, on day 12. For example,
                // with today in year Y and month M, the last date that can be picked is Y+10, M,
                // 12.
                picker.setRangeEnd(Integer.parseInt(timeYear)+10, Integer.parseInt(timeMonth), 12);//结束范围
                picker.setSelectedItem(Integer.parseInt(timeYear), Integer.parseInt(timeMonth), Integer.parseInt(timeDay));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The strings the picker supplies are joined with hyphens, in year, month,
                        // day order.
                        tv_time.setText(year+"-"+month+"-"+day);
                    }
                });
                picker.show();
                break;

            case R.id.tv_contract: //隐私条例
                switchContentAndAddToBackStack(new PrivacyTreatiesFragment(),"PrivacyTreatiesFragment");
                break;

            case R.id.bt_confirm: //确认预约试驾
                reservationDrive();
                break;
        }
    }

    /**
     * 预约试驾确认
     */
    private void reservationDrive(){
        // Each field is trimmed first, so input made only of spaces counts as empty. The checks
        // run in order, and the first one that fails shows a toast and returns before any request
        // is sent.
        final String name = tv_name.getText().toString().trim();
        final String phone = tv_phone.getText().toString().trim();
        final String time = tv_time.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话!");
            return;
        }
        // The format check runs only after the emptiness check, so an empty phone gets the more
        // specific prompt.
        if(!Utils.isMobelPhone(phone)){
            showToast("请输入正确的手机号码!");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            showToast("请选择预约试驾时间!");
            return;
        }

        // The wait dialog is dismissed at the start of both callbacks, before any parsing, so a
        // bad response cannot leave it showing.
        LoadUtils.showWaitProgress(getActivity(),"正在申请,请稍后");
        JsonObject object = new JsonObject();
        // The body keys are the server's field names; carType carries the model's display name.
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("name", name);
        object.addProperty("telephone", phone);
        object.addProperty("subscribeDate", time);
        object.addProperty("carType", appointmentCarInfo.name);

        HttpSocket socket = new HttpSocket();
        // The request is sent only when the chain ends with star(socket), and the callbacks run
        // later.
        socket.setInterfaceName(RequestURL.reservationDrive)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        Utils.out("预约试驾失败","");
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("预约试驾成功",response);
                        LoadUtils.dissmissWaitProgress();
                        try{
                            JSONObject j1 = new JSONObject(response);
                            // failReason decides the outcome: 0 shows a success dialog whose
                            // confirm button closes this fragment, 40102 clears the stored user
                            // state, and any other code only shows a toast.
                            if(j1.getInt("failReason") == 0 ){ //返回成功

                                final DialogUtils utils = new DialogUtils();
                                utils.showDialog(getActivity(),"预约成功","恭喜您预约试驾成功,请等待客服安排您试驾,谢谢!","确认",null);
                                // The listener is set after showDialog is called; confirming calls
                                // finishFragment, and cancelling leaves the form as it is.
                                utils.setListener(new DialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onSave() {
                                        finishFragment();
                                    }
                                    @Override
                                    public void onCancel() {

                                    }
                                });

                            }else if(j1.getInt("failReason") == 40102){
                                // 40102 清除登录状态并提示重新登录
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            }else{
                                showToast("请求失败,请稍后再试!");
                            }
                        }catch (Exception e) {
                            // A body that is not JSON, or a missing or non-integer failReason,
                            // lands here and is only printed, so the user sees no message.
                            e.printStackTrace();
                        }
                    }

                })
                .star(socket);
    }

}
