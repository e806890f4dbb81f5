/*
 * Shows the current city's stations ranked by straight-line distance from a place passed in as a
 * SearchInfo argument, and opens a station's detail screen on a tap. initData reads the place, and
 * onViewCreated uses its name for the title. getNetworkRequest posts the city query, and a
 * successful reply goes to showStations. showStations rebuilds the shared row list, sorts it and
 * hands it to the adapter. onRVItemClick reads rows from that same list by position, so the list
 * and the adapter's data are set together in showStations.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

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
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 地点附近的站点: the city's stations ordered by distance from the chosen place (arg SearchInfo)
 */
public class SearchListFragment extends BaseFragment implements BGAOnRVItemClickListener {
    /**
     * The chosen place; its x and y are passed to km as latitude and longitude.
     */
    private SearchInfo place;
    private TextView tv_empty;
    private SearchAdpter adapter;
    /**
     * Backs both the adapter and item clicks; it is cleared and refilled on each successful reply.
     */
    private ArrayList<SearchInfo> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initData() {
        // getArguments() is null when none were set, so the fragment must be created with a
        // "SearchInfo" argument or this line throws.
        place = (SearchInfo) getArguments().getSerializable("SearchInfo");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarLayout titleBar = (TitleBarLayout) view.findViewById(R.id.titleBar);
        titleBar.setTitle(place.name + " 附近的站点");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        adapter = new SearchAdpter(recyclerView, R.layout.itme_search);
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject object = new JsonObject();
        // The token is sent only when one is stored, so a logged-out user still gets the list.
        if (!TextUtils.isEmpty(App.getInstance().getToken())) {
            object.addProperty("token", App.getInstance().getToken());
        }
        // The nationwide choice "全国" is sent as "中国"; any other city name is sent unchanged.
        object.addProperty("position", "全国".equals(App.getInstance().cityName) ? "中国" : App.getInstance().cityName);
        HttpSocket socket = new HttpSocket();
        // RequestURL.isBoss chooses the query for all stations instead of the regular one.
        socket.setInterfaceName(RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("附近站点", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            AllSiteInfo info = new Gson().fromJson(s, AllSiteInfo.class);
                            // Any failReason other than "0", including a missing one, counts as an
                            // error; its message is toasted and no list is shown.
                            if (!"0".equals(info.failReason)) {
                                showToast("" + info.message);
                                return;
                            }
                            showStations(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("请求失败,请稍后再试!");
                        }
                    }
                }).star(socket);
    }

    private void showStations(AllSiteInfo info) {
        list.clear();
        // Keys are the row objects themselves; SearchInfo does not override equals or hashCode, so
        // each row is its own key even when two stations share a name.
        final HashMap<SearchInfo, Double> fromPlace = new HashMap<>();
        for (SiteInfo site : info.stations) {
            // Stations with an empty or null coordinate are left out, since no distance from the
            // place can be measured for them.
            if (TextUtils.isEmpty(site.x) || TextUtils.isEmpty(site.y)) {
                continue;
            }
            double lat = Double.parseDouble(site.x);
            double lng = Double.parseDouble(site.y);
            SearchInfo row = new SearchInfo();
            row.type = 2;
            row.id = site.id;
            row.name = site.name;
            row.amOpenTime = site.amOpenTime;
            row.amCloseTime = site.amCloseTime;
            row.pmOpenTime = site.pmOpenTime;
            row.pmCloseTime = site.pmCloseTime;
            row.izHaveVendingMachine = site.izHaveVendingMachine;
            row.x = lat;
            row.y = lng;
            // distance keeps the string from Utils.getDistance for display; the ordering below
            // uses the km from the place instead.
            row.distance = Utils.getDistance(new LatLng(lat, lng));
            fromPlace.put(row, km(place.x, place.y, lat, lng));
            list.add(row);
        }
        // Sorts by kilometres from the place rather than by SearchInfo's natural order, which
        // would compare the distance strings.
        Collections.sort(list, new Comparator<SearchInfo>() {
            @Override
            public int compare(SearchInfo a, SearchInfo b) {
                return Double.compare(fromPlace.get(a), fromPlace.get(b));
            }
        });
        adapter.setData(list);
        // The empty label shows when the city has no stations, or none with coordinates.
        tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Haversine great-circle distance in km on a sphere of radius 6371 km, with degrees as input.
     * Example: two points 0.01° of latitude apart on one meridian give dLat ≈ 0.0001745 rad and a
     * ≈ 7.6e-9, so the central angle is ≈ 0.0001745 and the result is about 1.11 km.
     */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        SearchInfo row = list.get(position);
        // A SiteInfo carrying just the four hour fields is built so that Utils.isAllTimeOpen can
        // judge this row.
        SiteInfo site = new SiteInfo();
        site.amOpenTime = row.amOpenTime;
        site.amCloseTime = row.amCloseTime;
        site.pmOpenTime = row.pmOpenTime;
        site.pmCloseTime = row.pmCloseTime;
        Utils.OpenInfo open = Utils.isAllTimeOpen(site);
        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
        intent.putExtra("siteId", String.valueOf(row.id));
        intent.putExtra("name", row.name);
        intent.putExtra("izHaveVendingMachine", row.izHaveVendingMachine);
        // Tag 1 shows the upgrading notice and marks the intent with tag "1". Tag 2 shows the
        // opening hours. Any other tag opens the detail with no toast. The detail screen starts in
        // every case.
        if (open.tag == 1) {
            showLongToast("站点升级中，请选择其他站点");
            intent.putExtra("tag", "1");
        } else if (open.tag == 2) {
            showLongToast("未在站点运营时间，运营时间为" + open.allopentime);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back icon is handled; it closes this fragment.
        if (v.getId() == R.id.iv_back) {
            finishFragment();
        }
    }
}
