/*
 * Lists the guns of a scanned pile so the user can pick one. initData registers with EventBus,
 * reads the ScanInfo extra, and shows the pile number with one row per gun name. Tapping a row
 * opens TerminalDetailsActivity with the pile id and the raw gun number. A BackScanEvent with its
 * flag set closes the screen, and onDestroy unregisters.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.bean.ScanInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择充电枪：a pile scanned without a gun number (extra scanInfo); the chosen gun opens its details.
 */
public class SelectActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private ScanInfo scanInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the subscriber lives exactly as long
        // as the activity.
        EventBus.getDefault().register(this);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("选择充电枪");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        scanInfo = (ScanInfo) getIntent().getSerializableExtra("scanInfo");
        TextView tv_pile = findViewById(R.id.tv_pile);
        ListView lv_gun = findViewById(R.id.lv_gun);
        // A null gun list becomes empty, so the prompt shows the no-gun message and the list has
        // no rows.
        final List<String> guns = scanInfo.gunNos == null ? new ArrayList<String>() : scanInfo.gunNos;
        tv_pile.setText(guns.isEmpty() ? "电桩" + scanInfo.pileNo + "暂无可用充电枪" : "电桩号:" + scanInfo.pileNo + ",请选择充电枪");
        List<String> names = new ArrayList<>();
        // names is built in the same order as guns, so a row position indexes both lists.
        for (String gun : guns) {
            names.add(gunName(gun) + "枪");
        }
        lv_gun.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lv_gun.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
                intent.putExtra("pileid", scanInfo.pileId);
                // Sends the server's gun string, not the letter shown, so the row "C枪" sends "2".
                intent.putExtra("gunno", guns.get(position));
                startActivity(intent);
            }
        });
    }

    /** 枪号 0..25 显示为 A..Z */
    private static String gunName(String gun) {
        // "2" gives "C" and "25" gives "Z". "26", "-1" or a non-number is shown unchanged, and a
        // non-number is shown only after its parse error is logged.
        try {
            int n = Integer.parseInt(gun);
            if (n >= 0 && n < 26) {
                return String.valueOf((char) ('A' + n));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gun;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // A null event or a false flag leaves the screen open.
        if (event != null && event.isBack()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching the activity as
        // it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
