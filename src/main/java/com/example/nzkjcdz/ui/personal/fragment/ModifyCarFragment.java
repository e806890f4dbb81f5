/*
 * Edits or deletes one of the user's saved vehicles. initData reads the vehicle from the host
 * activity's intent, fills the form, loads the car-type picture and installs watchers on the
 * mileage and plate fields. Tag "1" means a JsonallVehicles.VehicleDtosBean with int ids, and any
 * other tag means a PersonInfo.VehicleDtos with string ids. A CarEvent received through EventBus
 * replaces the brand and type, so the fragment registers in initData and unregisters in
 * onDestroyView. Saving validates the form before updateCarInfo posts it, deleting needs a
 * confirmed dialog before delCarInfo posts, and success on either posts RefreshMyEvent and
 * IsCharing and finishes the activity.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.site.bean.JsonallVehicles;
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

/**
 * Keeps two parallel sets of vehicle ids, and every method that reads or sends ids branches on tag
 * the same way to pick one set.
 */
public class ModifyCarFragment extends BaseFragment {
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
    @BindView(R.id.btn_saveCar)
    Button btn_saveCar;
    @BindView(R.id.iv_car)
    ImageView iv_car;
    /**
     * Vehicle from the intent when tag is not "1"; its ids are strings.
     */
    private PersonInfo.VehicleDtos vehicleDtos;
    /**
     * String ids and names for the tag-not-"1" path; onCarEvent overwrites them on both paths, and
     * carTypeId drives the picture URL there.
     */
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;
    private boolean isModify = false;
    /**
     * Chooses which bean type and which id fields every later branch uses; it defaults to "2" when
     * the intent carries no tag.
     */
    private String tag;
    /**
     * Vehicle from the intent when tag is "1".
     */
    private JsonallVehicles.VehicleDtosBean vehicleDtosBeans;
    /**
     * Int ids for the tag "1" path, which updateCarInfo sends instead of brandId and carTypeId.
     */
    private int brandIds;
    private int carTypeIds;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_car;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("修改车辆");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // The vehicle comes from the hosting activity's intent, so that activity must be started
        // with a "vehicleDtos" extra of the type the tag implies.
        Intent intent = getActivity().getIntent();
        tag = intent.getStringExtra("tag");
        // Callers that send no "tag" pass a PersonInfo.VehicleDtos, the same as tag "2".
        if (tag == null) tag = "2";
        if (tag.equals("1")) {
            vehicleDtosBeans = (JsonallVehicles.VehicleDtosBean) intent.getSerializableExtra("vehicleDtos");
            // On this path brand and type are joined with no separator, while onCarEvent later
            // joins them with a dash.
            et_car_type.setText(vehicleDtosBeans.getBrandName() + vehicleDtosBeans.getCarTypeName());
            et_car_phone.setText(vehicleDtosBeans.getPlateno() + "");
            et_car_mileage.setText((vehicleDtosBeans.getMileage() / 500) + "");
            et_car_yer.setText(vehicleDtosBeans.getProductionTime() + "");
            brandIds = vehicleDtosBeans.getBrandId();
            brandName = vehicleDtosBeans.getBrandName();
            carTypeIds = vehicleDtosBeans.getCarTypeId();
            carTypeName = vehicleDtosBeans.getCarTypeName();
        } else {
            vehicleDtos = (PersonInfo.VehicleDtos) intent.getSerializableExtra("vehicleDtos");
            et_car_type.setText(vehicleDtos.brandName + vehicleDtos.carTypeName);
            et_car_phone.setText(vehicleDtos.plateno);
            et_car_mileage.setText(vehicleDtos.mileageStr);
            et_car_yer.setText(vehicleDtos.productionTime);
            brandId = vehicleDtos.brandId;
            brandName = vehicleDtos.brandName;
            carTypeId = vehicleDtos.carTypeId;
            carTypeName = vehicleDtos.carTypeName;
        }
        // Both branches build the same picture URL from the car-type id, taking it from the int or
        // string field to match the tag.
        if (tag.equals("1")) {
            String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/"+carTypeIds+".jpg";
            ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));
        } else {
            String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + carTypeId + ".jpg";
            ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));
        }
        // Hands EditFilterUtils the digits plus '.' for the mileage field; the watcher below swaps
        // this for digits only once a point is present.
        char[] c = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
        EditFilterUtils.onFilterAddSubtract(et_car_mileage, c);
        et_car_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // isDian records which character set is installed, so the set is replaced only
                // when a point appears or disappears, not on every keystroke.
                if (charSequence.toString().contains(".")){
                    if (!isDian){
                        isDian = true;
                        char[] c1 = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9','0'};
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, c1);
                    }
                }

                else {
                    if (isDian){
                        isDian = false;
                        char[] c2 = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'};
                        EditFilterUtils.onFilterAddSubtract(et_car_mileage, c2);
                    }
                }
                if (charSequence.toString().contains(".")) {
                    // Keeps one digit after the point: for "12.34" the point is at index 2, and 5
                    // - 1 - 2 = 2 > 1, so the text is cut to subSequence(0, 4) = "12.3" with the
                    // cursor at its end.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 1) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + 2);
                        et_car_mileage.setText(charSequence);
                        et_car_mileage.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the point, and the leading-zero
                // check below then lets it pass because its second character is the point.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    et_car_mileage.setText(charSequence);
                    et_car_mileage.setSelection(2);
                }

                // Forbids leading zeros: "05" has no point at index 1, so it is reset to "0" with
                // the cursor at 1, while "0.5" is kept.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        et_car_mileage.setText(charSequence.subSequence(0, 1));
                        et_car_mileage.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to mileage or plate enables saving, as do a picked date and a
                // CarEvent.
                btn_saveCar.setEnabled(true);

            }
        });

        et_car_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btn_saveCar.setEnabled(true);
            }
        });
    }
    /**
     * True while the mileage field's character set is digits only because the text already holds a
     * point.
     */
    private boolean isDian = false;
    @Override
    @OnClick({R.id.ll_car_type, R.id.et_car_type, R.id.ll_car_yer, R.id.et_car_yer, R.id.btn_saveCar, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_car_type:
            case R.id.et_car_type:
                // Hides the keyboard before CarTypeFrament replaces this fragment on the back
                // stack.
                Utils.hideSoftKeyBoard(et_car_type, getActivity());
                switchContentAndAddToBackStack(new CarTypeFrament(), "CarTypeFrament");
                break;
            case R.id.ll_car_yer:
            case R.id.et_car_yer:
                Utils.hideSoftKeyBoard(et_car_phone, getActivity());
                // The picker spans January 1990 to the current year and month and opens on the
                // current month. y and m come from DateUtils as "yyyy" and "MM" text, so parseInt
                // turns, for example, "07" into 7.
                String y = DateUtils.getSimpleDate("yyyy");
                String m = DateUtils.getSimpleDate("MM");
                DatePicker picker = new DatePicker(getActivity(), 1);
                picker.setRangeStart(1990, 1, 1);
                picker.setRangeEnd(Integer.parseInt(y), Integer.parseInt(m), 12);
                picker.setSelectedItem(Integer.parseInt(y), Integer.parseInt(m));
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        Utils.out(year, year);
                        Utils.out(month, month);
                        btn_saveCar.setEnabled(true);
                        // Production time is kept as "year-month" text, which updateCarInfo sends
                        // unchanged.
                        et_car_yer.setText(year + "-" + month);
                    }
                });
                picker.show();
                break;
            case R.id.iv_delete:
                // Deletion runs only after the user confirms, and onCancel does nothing.
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showDialog(getActivity(), "删除车辆", "确定要删除你的爱车么?", "删除", "取消");
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        delCarInfo();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.btn_saveCar:
                updateCarInfo();


                break;
        }
    }

    /**
     * Posts the token and the vehicle id to RequestURL.delCarInfo while a wait dialog is shown.
     * The id comes from the bean that tag selected, with the int id on tag "1" sent as a string.
     */
    private void delCarInfo() {
        LoadUtils.showWaitProgress(getActivity(), "正在删除");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        if (tag.equals("1")){
            jsonObject.addProperty("id", vehicleDtosBeans.getId() + "");

        }else {
            jsonObject.addProperty("id", vehicleDtos.id);
        }

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.delCarInfo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("删除车辆失败", "");
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String postResponse) {
                Utils.out("删除车辆成功", postResponse);
                LoadUtils.dissmissWaitProgress();

                // The reply must be JSON with an integer failReason; bad JSON or a missing field
                // is caught and only printed, so the screen stays as it was.
                if (postResponse != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(postResponse);
                        int failReason = jsonObject1.getInt("failReason");
                        // On success other screens are told to refresh, IsCharing is posted with
                        // "203" (the update path posts "202"), and the activity closes.
                        if (failReason == 0) {
                            showToast("删除车辆成功!");
                            EventBus.getDefault().post(new RefreshMyEvent(true));
                            EventBus.getDefault().post(new IsCharing("203"));
                            getActivity().finish();
                        } else if (failReason == 40102) {
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        }else {
                            showToast("删除车辆失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).star(httpSocket);

    }

    /**
     * Takes the chosen brand and type on the main thread. The string ids are always updated, and
     * on the tag "1" path they are also parsed into the int ids, so a non-numeric id there throws
     * NumberFormatException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarEvent(CarEvent carEvent) {
        btn_saveCar.setEnabled(true);
        brandId = carEvent.brandId;
        brandName = carEvent.brandName;
        carTypeId = carEvent.carTypeId;
        carTypeName = carEvent.carTypeName;
        if (tag.equals("1")) {
            brandIds = Integer.parseInt(carEvent.brandId);
            carTypeIds = Integer.parseInt(carEvent.carTypeId);
        }
        et_car_type.setText(carEvent.brandName + "-" + carEvent.carTypeName);

        // Uses carTypeId on both paths, which this method has just set, so the picture follows the
        // new choice.
        String url = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" +carTypeId + ".jpg";
        ImageLoader.getInstance().displayImage(url, iv_car, ImageLoadUtils.getNormalOptions(R.mipmap.success_car));

    }

    /**
     * Checks the fields in order and stops with a toast at the first failure, then posts the
     * edited vehicle to RequestURL.updateCarInfo.
     */
    private void updateCarInfo() {
        String product = et_car_yer.getText().toString().trim();
        String license = et_car_phone.getText().toString().trim();
        String distance = et_car_mileage.getText().toString().trim();
        if (tag.equals("1")){
            if (TextUtils.isEmpty(brandIds + "")) {
                showToast("请选择汽车品牌!");
                return;
            }
        }else {
            if (TextUtils.isEmpty(brandId)) {
                showToast("请选择汽车品牌!");
                return;
            }
        }

        if (TextUtils.isEmpty(license)) {
            showToast("请填写车牌号码!");
            return;
        }
        // A plate must be 7 or 8 characters after trimming and must also pass Utils.isCarNo.
        if (license.length() < 7 || license.length() > 8) {
            showToast("请输入正确的车牌!");
            return;
        }
        if (!Utils.isCarNo(license)) {
            showToast("请输入正确的车牌!");
            return;
        }
        if (TextUtils.isEmpty(product)) {
            showToast("请选择生产年份!");
            return;
        }
        if (TextUtils.isEmpty(distance)) {
            showToast("请填写续航里程!");
            return;
        }
        // The input filter limits distance to digits and one point, so it parses as a double. Zero
        // values such as "0" or "0." are rejected here.
        if (Double.parseDouble(distance) <= 0.0) {
            showToast("里程数必须大于0!");
            return;
        }
        Utils.out("Double.parseDouble(mileage)", Double.parseDouble(distance) + "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("plateno", license);
        // The tag "1" path sends the int ids, with brandId as a string and carTypeId as a JSON
        // number, while the other path sends the strings it holds.
        if (tag.equals("1")){
            jsonObject.addProperty("brandId", brandIds + "");
        }else {
            jsonObject.addProperty("brandId", brandId);
        }

        jsonObject.addProperty("brandName", brandName);
        if (tag.equals("1")){
            jsonObject.addProperty("carTypeId", carTypeIds);
        }else {
            jsonObject.addProperty("carTypeId", carTypeId);
        }

        jsonObject.addProperty("carTypeName", carTypeName);
        jsonObject.addProperty("productionTime", product);
        // Mileage goes out as the double's string form, so "12" is sent as "12.0".
        jsonObject.addProperty("mileage", Double.parseDouble(distance) + "");
        if (tag.equals("1")){
            jsonObject.addProperty("id", vehicleDtosBeans.getId() + "");

        }else {
            jsonObject.addProperty("id", vehicleDtos.id);
        }

        LoadUtils.showWaitProgress(getActivity(), "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.updateCarInfo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("修改车辆失败", "");
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String postResponse) {
                Utils.out("修改车辆成功", postResponse);
                LoadUtils.dissmissWaitProgress();

                if (postResponse != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(postResponse);
                        int failReason = jsonObject1.getInt("failReason");
                        if (failReason == 0) {
                            showToast("修改车辆成功!");
                            EventBus.getDefault().post(new RefreshMyEvent(true));
                            // Posts code "202" for an update, where delCarInfo posts "203".
                            EventBus.getDefault().post(new IsCharing("202"));
                            getActivity().finish();
                        } else if (failReason == 40102) {
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else if (failReason == 41306) {
                            LoadUtils.dissmissWaitProgress();
                            showToast("修改车辆失败,该车牌号已存在!");
                        }

                        else {
                            showToast("修改车辆失败,请稍后再试!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).star(httpSocket);


    }

    /**
     * Unregisters from EventBus to match the register call in initData, so no CarEvent reaches a
     * fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


}
