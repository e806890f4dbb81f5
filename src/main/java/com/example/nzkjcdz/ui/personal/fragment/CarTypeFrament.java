/*
 * Runs a two-step picker in a single list: first the car brands, then the car types of the chosen
 * brand. The same list, adapter and load method serve both steps, and the brand field records
 * which step is active. Picking a type posts a CarEvent with both choices and closes the fragment.
 * Back during the type step returns to the brand list instead of closing. Every load replaces the
 * list contents from the server reply and shows an empty hint when nothing comes back.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.bean.CarBrandInfo;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车辆品牌，再选择该品牌的车型；选定后发出 CarEvent 并返回
 */
public class CarTypeFrament extends BaseFragment {
    private TitleBarLayout titleBar;
    private ListView lv_car_type;
    private TextView tv_car_empty;
    /**
     * items and names are parallel lists: names holds only the display text for the ArrayAdapter,
     * and a row position indexes both, so they are always cleared and filled together.
     */
    private final List<CarBrandInfo.Item> items = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * null means the brand step is active; non-null means the type step is active and this is the
     * chosen brand.
     */
    private CarBrandInfo.Item brand;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs here, after the views are found, because it uses titleBar and lv_car_type
        // directly.
        View view = inflater.inflate(getLayoutResource(), container, false);
        titleBar = view.findViewById(R.id.titleBar);
        lv_car_type = view.findViewById(R.id.lv_car_type);
        tv_car_empty = view.findViewById(R.id.tv_car_empty);
        initData();
        return view;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("选择品牌");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // The adapter is bound to the names list instance itself, so later clear and add calls
        // followed by notifyDataSetChanged refresh the rows without a new adapter.
        adapter = new ArrayAdapter<>(getActivity(), R.layout.item_car_type, R.id.tv_car_name, names);
        lv_car_type.setAdapter(adapter);
        lv_car_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // At this point items holds whichever step's list was loaded last, so the same
                // position means a brand in the first step and a car type in the second.
                CarBrandInfo.Item item = items.get(position);
                // The first pick stores the brand and reloads the list with its types. The second
                // pick sends the stored brand together with the chosen type, e.g. brand id "3" and
                // type id "12" yield CarEvent("3", name, "12", name).
                if (brand == null) {
                    brand = item;
                    titleBar.setTitle("选择车型");
                    load(item.id);
                } else {
                    EventBus.getDefault().post(new CarEvent(brand.id, brand.name, item.id, item.name));
                    finishFragment();
                }
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // The first load passes null, which requests the brand list.
        load(null);
    }

    /** brandId 为 null 时查询品牌，否则查询该品牌的车型 */
    private void load(final String brandId) {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        // brandId is only added for the type query; its presence also chooses the carTypeBrand
        // interface name and, in the reply, the carTypeList field.
        if (brandId != null) {
            jsonObject.addProperty("brandId", brandId);
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(brandId == null ? RequestURL.carBrand : RequestURL.carBrandType)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("车辆品牌/车型", s);
                        // A null reply or a null view field ends the handling before any list or
                        // view is touched.
                        if (s == null || lv_car_type == null) {
                            return;
                        }
                        try {
                            CarBrandInfo info = new Gson().fromJson(s.trim(), CarBrandInfo.class);
                            if (info.failReason == 0) {
                                // The brandId captured by this request decides which reply list is
                                // read. A missing list simply leaves the rows empty.
                                List<CarBrandInfo.Item> list = brandId == null ? info.brandList : info.carTypeList;
                                // Both lists are cleared even when the new list is null, so the
                                // previous step's entries never stay on screen.
                                items.clear();
                                names.clear();
                                if (list != null) {
                                    for (CarBrandInfo.Item item : list) {
                                        items.add(item);
                                        names.add(item.name);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The empty hint is shown exactly when the loaded list had no
                                // entries.
                                tv_car_empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                            } else if (info.failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is only logged, and the list keeps its
                            // previous contents.
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // Back during the type step clears the chosen brand, restores the title and reloads
            // brands. Back during the brand step closes the fragment.
            if (brand != null) {
                brand = null;
                titleBar.setTitle("选择品牌");
                load(null);
            } else {
                finishFragment();
            }
        }
    }
}
