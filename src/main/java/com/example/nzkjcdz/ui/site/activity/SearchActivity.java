/*
 * Bridges the search screen and the AMap input-tips service over EventBus. SearchFragment posts a
 * SearchEvent, this activity queries tips for the keyword and the current city name, and the
 * filtered results go back as a PoiItemEvent. Registration lasts from initData to onDestroy.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.event.PoiItemEvent;
import com.example.nzkjcdz.ui.site.event.SearchEvent;
import com.example.nzkjcdz.ui.site.fragment.SearchFragment;
import com.example.nzkjcdz.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索: hosts SearchFragment and runs the place-tip search for its SearchEvent
 */
public class SearchActivity extends BaseActivity implements Inputtips.InputtipsListener {
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // replace drops any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new SearchFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Each SearchEvent starts a new async request, and earlier requests are not cancelled.
        InputtipsQuery query = new InputtipsQuery(event.getKeyword(), App.getInstance().cityName);
        Inputtips inputtips = new Inputtips(this, query);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int code) {
        // The result code is only logged, never checked; the list alone decides what is posted.
        Utils.out("地点搜索", code + "");
        ArrayList<Tip> tips = new ArrayList<>();
        if (list != null) {
            for (Tip tip : list) {
                // 只保留有坐标的地点
                if (tip.getPoint() != null) {
                    tips.add(tip);
                }
            }
        }
        // Posted even when nothing matched, so the search screen always gets a reply, possibly an
        // empty one.
        EventBus.getDefault().post(new PoiItemEvent(tips));
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
