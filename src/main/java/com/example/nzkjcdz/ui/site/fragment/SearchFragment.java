/*
 * Shows a search screen for stations and map places. A keyword submitted from the keyboard search
 * action or the search button does three things: it clears the result list, posts a SearchEvent on
 * EventBus, and requests the station list for the current city, keeping only stations whose name
 * contains the keyword. Place tips arrive separately as PoiItemEvents on the main thread and are
 * appended to the same list, which is sorted and handed to the adapter each time. Tapping a
 * station opens SiteDetailActivity, sometimes after a delay set by its opening-hours status, while
 * tapping a place pushes SearchListFragment.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.SearchAdpter;
import com.example.nzkjcdz.ui.site.bean.AllSiteInfo;
import com.example.nzkjcdz.ui.site.bean.SearchInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.PoiItemEvent;
import com.example.nzkjcdz.ui.site.event.SearchEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own item click listener for the result RecyclerView, branching on each item's type.
 */
public class SearchFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.bt_back)
    TextView bt_back;
    @BindView(R.id.et_list_key)
    EditText et_list_key;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    /**
     * Shared result list: cleared by search(), filled by the station response and by
     * onPoiItemEvent, and indexed by position in onRVItemClick, so it must stay in the order the
     * adapter shows.
     */
    private ArrayList<SearchInfo> list = new ArrayList<>();
    private SearchAdpter adpter;
    /**
     * Checked in onPoiItemEvent; when true, the incoming tips and all current results are dropped
     * and an empty list is shown.
     */
    private boolean isClear = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; onPoiItemEvent only receives events while
        // this registration holds.
        EventBus.getDefault().register(this);
        adpter = new SearchAdpter(recyclerView, R.layout.itme_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adpter);
        adpter.setOnRVItemClickListener(this);
        // Returning true only for IME_ACTION_SEARCH consumes that action; any other action returns
        // false and gets the editor's default handling.
        et_list_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean hasDebug = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hasDebug = true;
                        String s = et_list_key.getText().toString().trim();
                        // Empty or whitespace-only input only shows a toast, so no progress dialog
                        // is opened and no request is sent.
                        if (s.equals("")) {
                            showToast("请输入需要搜索的内容!");
                        } else {
                            // The wait progress opened here is closed by the HTTP callbacks or by
                            // onPoiItemEvent, whichever runs.
                            LoadUtils.showWaitProgress(getActivity(), "");
                            Utils.hideSoftKeyBoard(et_list_key, getActivity());
                            // The keyword goes to other EventBus subscribers before the station
                            // request starts.
                            EventBus.getDefault().post(new SearchEvent(s));
                            search(s);
                        }

                        break;
                    default:

                        break;
                }

                return hasDebug;
            }
        });


    }

    /**
     * Empties both the list and the adapter first, so old results are not shown while the new
     * response is pending.
     */
    private void search(String s) {
        list.clear();
        adpter.setData(list);
        getDatas(s);
    }

    /**
     * Only the position is sent to the server; the keyword is applied locally to the returned
     * station names, so every station for that position is fetched on each search.
     */
    private void getDatas(String mKeyWord) {

        JsonObject object = new JsonObject();
        // The nationwide value is swapped for the country name: cityName "全国" sends position "中国",
        // and any other city name is sent as is.
        if (App.getInstance().cityName.equals("全国")) {
            object.addProperty("position", "中国");
        } else {
            object.addProperty("position", App.getInstance().cityName);
        }
        // RequestURL.isBoss picks which of the two global search endpoints is called.
        String requestString = RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch;
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(requestString)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On failure only the progress is closed; the list stays as search() left
                        // it, empty.
                        try {
                            LoadUtils.dissmissWaitProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("站点列表", response);
                        try {
                            // Closed first so the dialog goes away even if the parsing below
                            // throws.
                            LoadUtils.dissmissWaitProgress();
                            LogUtils.logjson(response);
                            if (response != null) {
                                AllSiteInfo info = new Gson().fromJson(response, AllSiteInfo.class);
                                // Stations are read only when failReason is "0"; otherwise none
                                // are added, but the list is still sorted and set below.
                                if (info.failReason.equals("0")) {
                                    ll_position.setVisibility(View.VISIBLE);
                                    for (SiteInfo siteInfo : info.stations) {
                                        String stationName = siteInfo.name;
                                        // Missing coordinates default to "0", so a station without
                                        // x or y still parses and gets a distance from the point
                                        // (0, 0).
                                        String yText = siteInfo.y == null ? "0" : siteInfo.y;
                                        String xText = siteInfo.x == null ? "0" : siteInfo.x;
                                        // x is passed as latitude and y as longitude;
                                        // Utils.getDistance turns this point into the distance
                                        // text stored on the item.
                                        LatLng latLng = new LatLng(Double.valueOf(xText).doubleValue(), Double.valueOf(yText).doubleValue());
                                        double d = Double.valueOf(xText);
                                        double d1 = Double.valueOf(yText);
                                        LatLng latLng1 = new LatLng(d, d1);
                                        String distance = com.example.nzkjcdz.utils.Utils.getDistance(latLng);

                                        // Case-sensitive substring match: keyword "Park" keeps
                                        // "East Park" but drops "east park".
                                        if (stationName.contains(mKeyWord)) {
                                            SearchInfo info1 = new SearchInfo();
                                            info1.name = stationName;
                                            // Type 2 marks a station; onRVItemClick opens station
                                            // details only for this type.
                                            info1.type = 2;
                                            info1.id = siteInfo.id;
                                            info1.amCloseTime = siteInfo.amCloseTime;
                                            info1.amOpenTime = siteInfo.amOpenTime;
                                            info1.pmCloseTime = siteInfo.pmCloseTime;
                                            info1.pmOpenTime = siteInfo.pmOpenTime;
                                            info1.izHaveVendingMachine = siteInfo.izHaveVendingMachine;
                                            info1.distance = distance;
                                            list.add(info1);
                                        }
                                    }
                                }
                                // Sorting by SearchInfo's own ordering keeps the combined list in
                                // that order, whether stations or place tips arrive first.
                                Collections.sort(list);
                                adpter.setData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(socket);

    }


    @OnClick({R.id.bt_back, R.id.tv_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                getActivity().finish();
                break;

            case R.id.tv_search:
                String s = et_list_key.getText().toString().trim();
                if (s.equals("")) {
                    showToast("请输入需要搜索的内容!");
                } else {
                    LoadUtils.showWaitProgress(getActivity(), "");
                    Utils.hideSoftKeyBoard(et_list_key, getActivity());
                    EventBus.getDefault().post(new SearchEvent(s));
                    search(s);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending delayed launches posted in onRVItemClick, so they don't start an
        // activity after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiItemEvent(PoiItemEvent event) {
        // Tips are appended to whatever station results list already holds; they do not replace
        // them.
        LoadUtils.dissmissWaitProgress();
        Utils.out("isClear111111", isClear + "----" + event.getPoiList());
        //接收到搜索地理位置后的处理
        ArrayList<Tip> datas = event.getPoiList();
        if (datas != null) {
            // At most three tips are kept: 5 tips add the first 3, 2 tips add both, and a null
            // list adds nothing.
            if (datas.size() > 3) {
                for (int j = 0; j < 3; j++) {
                    SearchInfo info = new SearchInfo();
                    Tip tip = datas.get(j);
                    info.name = tip.getName();
                    // Type 1 marks a place; its latitude is stored in x and its longitude in y.
                    info.type = 1;
                    double d = tip.getPoint().getLatitude();
                    double d1 = tip.getPoint().getLongitude();
                    info.x = d;
                    info.y = d1;
                    list.add(info);
                }
            } else {
                for (Tip tip : datas) {
                    SearchInfo info = new SearchInfo();
                    info.name = tip.getName();
                    info.type = 1;
                    double d = tip.getPoint().getLatitude();
                    double d1 = tip.getPoint().getLongitude();
                    info.x = d;
                    info.y = d1;
                    list.add(info);
                }
            }
        }
        Collections.sort(list);
        Utils.out("isClear", "" + isClear);
        // When isClear is set, the station results are emptied as well, not shown.
        if (isClear) {
            list.clear();
            adpter.setData(list);
        } else {
            adpter.setData(list);
            adpter.notifyDataSetChangedWrapper();
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Utils.hideSoftKeyBoard(et_list_key, getActivity());
        SearchInfo info = list.get(position);
        // Copies into a SiteInfo the fields that Utils.isAllTimeOpen and the detail screen read.
        final SiteInfo finalData = new SiteInfo();
        finalData.id = info.id;
        finalData.name = info.name;
        finalData.amCloseTime = info.amCloseTime;
        finalData.amOpenTime = info.amOpenTime;
        finalData.pmCloseTime = info.pmCloseTime;
        finalData.pmOpenTime = info.pmOpenTime;
        finalData.izHaveVendingMachine = info.izHaveVendingMachine;
        if (info.type == 2) {

            if (finalData != null) {
                // The status tag decides the launch: tags 0 and 3 open details at once. Tag 1
                // shows an upgrade toast and opens after 500 ms with an extra "tag" of "1". Tag 2
                // shows the opening hours and opens after 3000 ms. Any other tag does nothing. The
                // status is recomputed for each comparison.
                if (Utils.isAllTimeOpen(finalData).tag == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(finalData.id));
                    bundle.putString("name", finalData.name);
                    bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else if (Utils.isAllTimeOpen(finalData).tag == 1) {
                    showLongToast("站点升级中，请选择其他站点");
                    // Kept in mHandler so onDestroyView can cancel this delayed launch.
                    mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            // Only this path passes a "tag" extra to SiteDetailActivity.
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 500);
                } else if (Utils.isAllTimeOpen(finalData).tag == 2) {
                    mHandler = new Handler();
                    showLongToast("未在站点运营时间，运营时间为" + Utils.isAllTimeOpen(finalData).allopentime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 3000);
                } else if (Utils.isAllTimeOpen(finalData).tag == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(finalData.id));
                    bundle.putString("name", finalData.name);
                    bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        } else {
            // Place entries go to SearchListFragment with the whole SearchInfo; the back stack
            // entry lets back return to this search screen.
            SearchListFragment fragment = new SearchListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SearchInfo", info);
            fragment.setArguments(bundle);
            switchContentAndAddToBackStack(fragment, "SearchListFragment");
        }


    }


}
