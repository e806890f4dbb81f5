/*
 * Loads the city list once from the cityList interface, shows the names in a ListView, and sends
 * the tapped area back through EventBus before closing. Two lists are kept side by side: cities
 * holds the Areas objects and the ArrayAdapter holds only their names, in the same order. Because
 * of this, a row position indexes straight into cities.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.CityInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择城市: cityList, a tap posts CityEvent (isHome from the intent) and closes
 */
public class CityPickerActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private ListView lv_city;
    private TextView tv_empty;
    /**
     * Has the same order and size as the adapter's names; both are rebuilt together on each
     * successful load.
     */
    private ArrayList<Areas> cities = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Read from the intent once, default false, and stamped on whichever Areas is picked.
     */
    private boolean isHome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        isHome = getIntent().getBooleanExtra("isHome", false);
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("选择城市");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        lv_city = (ListView) findViewById(R.id.lv_city);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        // Starts empty with its own list; the names come in later through add.
        adapter = new ArrayAdapter<>(this, R.layout.item_city, R.id.tv_name, new ArrayList<String>());
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into cities because both lists were filled in one pass.
                Areas areas = cities.get(position);
                // Writes into the shared Areas object itself, not into a copy.
                areas.isHome = isHome;
                EventBus.getDefault().post(new CityEvent(areas));
                finish();
            }
        });
        getCityList();
    }

    private void getCityList() {
        // The wait dialog closes on both failure and response, before any parsing.
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.cityList)
                .setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showShortToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("城市列表", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            CityInfo info = new Gson().fromJson(s, CityInfo.class);
                            // A missing maplist is treated like a failure code, and the previous
                            // list stays as it was.
                            if (info.failReason == 0 && info.maplist != null) {
                                // Cleared before the refill, so repeated loads never duplicate
                                // entries.
                                cities.clear();
                                cities.addAll(info.maplist);
                                adapter.clear();
                                for (Areas areas : cities) {
                                    adapter.add(areas.name);
                                }
                                // The empty hint appears only after a successful load that
                                // returned no cities.
                                tv_empty.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
                            } else {
                                showShortToast("获取城市列表失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast("获取城市列表失败,请稍后再试!");
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
