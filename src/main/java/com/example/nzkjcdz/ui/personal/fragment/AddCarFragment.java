/*
 * Collects a new vehicle's brand and model, plate number, production year-month and range mileage,
 * checks them on the device and posts them to the car import interface through HttpSocket. Brand
 * and model arrive asynchronously: tapping the type field pushes CarTypeFrament, and a CarEvent
 * received later on the main thread fills the four id and name fields and loads the model picture.
 * initData registers with EventBus and onDestroyView unregisters, so events arrive only while the
 * view exists. On a success reply the fragment posts refresh events and finishes its activity,
 * while an expired token clears the user state and shows a dialog.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.wheelpicker.picker.DatePicker;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AddCarFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_car_type)
    MaterialEditText et_car_type;
    @BindView(R.id.et_car_phone)
    MaterialEditText et_car_phone;
    @BindView(R.id.et_car_yer)
    MaterialEditText et_car_yer;
    @BindView(R.id.et_car_mileage)
    EditText et_car_mileage;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    /**
     * Brand and model chosen in CarTypeFrament and set only by onCarEvent; saveCar requires
     * brandId to be non-empty but sends the other three as they are, so they may be null.
     */
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;
    /**
     * True while the mileage text holds a decimal point. The watcher uses it to swap the input
     * filter only when that state changes, so the dot key is removed after one dot is typed and
     * allowed again once that dot is deleted.
     */
    private boolean isDian = false;


    protected int getLayoutResource() {
        return R.layout.fragment_add_car;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("添加车辆");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        //续航里程
        char[] array0 = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
        // At first only digits and the decimal point may be typed.
        EditFilterUtils.onFilterAddSubtract(et_car_mileage, array0);
        et_car_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    if (!isDian) {
                        isDian = true;
                        char[] array = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, array);
                    }
                } else {
                    if (isDian) {
                        isDian = false;
                        char[] array = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, array);
                    }
                }
                // Keeps at most one digit after the point. For "12.34", indexOf is 2 and 5-1-2 = 2
                // > 1, so the text is cut to subSequence(0, 4) = "12.3" and the cursor moves to
                // its end. setText calls this watcher again, but the shortened text passes the
                // check, so the recursion stops.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2);
                        et_car_mileage.setText(s);
                        et_car_mileage.setSelection(s.length());
                    }
                }
                //第一个为.则改为0.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_car_mileage.setText(s);
                    et_car_mileage.setSelection(2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_car_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only at 7 or 8 characters, the lengths saveCar accepts, and only warns;
                // saveCar repeats the checks before it sends anything.
                if (s.toString().length() == 7 || s.toString().length() == 8) {
                    if (!Utils.isCarNo(s.toString())) {
                        showToast("请输入正确的车牌!");
                    }
                }
            }
        });
    }


    @OnClick({R.id.et_car_type, R.id.ll_car_type, R.id.ll_car_yer, R.id.et_car_yer, R.id.btn_saveCar, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.et_car_type://车辆信息
            case R.id.ll_car_type://车辆信息
                // Hides the keyboard and then pushes the model selector; the chosen model comes
                // back through onCarEvent, not as a return value.
                Utils.hideSoftKeyBoard(et_car_type, getActivity());
                switchContentAndAddToBackStack(new CarTypeFrament(), "CarTypeFrament");
                break;
            case R.id.ll_car_yer://生产年月
            case R.id.et_car_yer://生产年月
                Utils.hideSoftKeyBoard(et_car_phone, getActivity());
                // The picker runs from January 1990 to the current year and month and opens on the
                // current month; the year and month are read as formatted strings and then parsed
                // to ints.
                String year = DateUtils.getSimpleDate("yyyy");
                String month = DateUtils.getSimpleDate("MM");
                DatePicker picker = new DatePicker(getActivity(), 1);
                picker.setRangeStart(1990, 1, 1);//年月日
                picker.setRangeEnd(Integer.parseInt(year), Integer.parseInt(month), 12);//年月日
                picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        Utils.out(year, year);
                        Utils.out(month, month);
                        // Stored as year-month text, which saveCar sends unchanged as
                        // productionTime.
                        et_car_yer.setText(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case R.id.btn_saveCar:
                saveCar();//保存车辆
                break;
        }
    }

    /**
     * 保存车辆
     */
    private void saveCar() {
        // The checks run in order and stop at the first failure with a toast: brand, plate
        // present, plate length 7 to 8, plate format, production time, mileage present, mileage
        // above zero.
        String productionTime = et_car_yer.getText().toString().trim();
        String plateNo = et_car_phone.getText().toString().trim();
        String mileage = et_car_mileage.getText().toString().trim();

        if (TextUtils.isEmpty(brandId)) {
            showToast("请选择汽车品牌!");
            return;
        }
        if (TextUtils.isEmpty(plateNo)) {
            showToast("请填写车牌号码!");
            return;
        }

        if (plateNo.length() < 7 || plateNo.length() > 8) {
            showToast("请输入正确的车牌!");
            return;
        }
        if (!Utils.isCarNo(plateNo)) {
            showToast("请输入正确的车牌!");
            return;
        }


        if (TextUtils.isEmpty(productionTime)) {
            showToast("请选择生产年份!");
            return;
        }
        if (TextUtils.isEmpty(mileage)) {
            showToast("请填写续航里程!");
            return;
        }
        // An entry such as "0." (what the watcher makes of a lone dot) parses to 0.0 and is
        // rejected here.
        if (Double.parseDouble(mileage) <= 0) {
            showToast("里程数必须大于0!");
            return;
        }
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("plateno", plateNo);
        jsonObject.addProperty("brandId", brandId);
        jsonObject.addProperty("brandName", brandName);
        jsonObject.addProperty("carTypeId", carTypeId);
        jsonObject.addProperty("carTypeName", carTypeName);
        jsonObject.addProperty("productionTime", productionTime);
        // Sends the parsed number, so "15" goes out as "15.0" and "15.3" stays "15.3".
        jsonObject.addProperty("mileage", "" + Double.parseDouble(mileage));
        // Both callbacks dismiss this wait dialog.
        LoadUtils.showWaitProgress(getActivity(), "");
        //保存车辆
        final HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.carImport)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("保存车辆失败", "");
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("保存车辆成功", json);
                        LoadUtils.dissmissWaitProgress();
                        // Only a failReason of 0 counts as success. A null body leaves the screen
                        // open with no message, and a body without failReason throws inside the
                        // try, where the error is only printed.
                        if (json != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(json);
                                int failReason = jsonObject1.getInt("failReason");
                                if (failReason == 0) {
                                    //通知我的车辆刷新
                                    EventBus.getDefault().post(new RefreshMyEvent(true));
                                    EventBus.getDefault().post(new IsCharing("204"));
                                    showToast("添加车辆成功!");
                                    getActivity().finish();
                                } else if (failReason == 40102) {//token失效
                                    LoadUtils.dissmissWaitProgress();
                                    // Clears the stored user status before the dialog from
                                    // DialogUtils is shown.
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else if (failReason == 41306) {//车牌号已存在
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("添加车辆失败,该车牌号已存在!");
                                } else {
                                    showToast("添加车辆失败,请稍后再试!");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).star(httpSocket);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(CarEvent event) {
        // Saves the ids and names that saveCar will send and shows brand and model joined by '-'.
        // It then loads a picture named after carTypeId from the server's car-type picture folder,
        // using display options from ImageLoadUtils.getNormalOptions.
        brandId = event.brandId;
        brandName = event.brandName;
        carTypeId = event.carTypeId;
        carTypeName = event.carTypeName;
        et_car_type.setText(event.brandName + "-" + event.carTypeName);
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + carTypeId + ".jpg";
        ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initData. Without it, a second initData would make EventBus
        // throw because the fragment is already registered.
        EventBus.getDefault().unregister(this);
    }

}
