/*
 * Runs a keyword search that merges charging stations from the server with place suggestions from
 * EventBus into one sorted list, then opens a detail screen for the tapped entry. A search can
 * start from the keyboard's search key or from the search button. It clears the shared list, posts
 * a SearchEvent and requests the station list. The station response and each PoiItemEvent both
 * append to that list, sort it and push it to the adapter, in whatever order they arrive. Stations
 * carry type 2 and places type 1, and a tap routes on that type; EventBus delivery lasts from
 * initView until onDestroy.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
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
 * @ 功能描述：   -- 搜索页面
 * 如果没有满足搜索结果 就把相关内容推荐组位置搜索
 * 返回1 位置  2 站点
 */

public class SearchTwoActivity extends AppCompatActivity implements BGAOnRVItemClickListener, View.OnClickListener {
    private EditText et_list_key;
    private TextView bt_back;
    private TextView tv_search;
    private RecyclerView recyclerView;
    /**
     * Shared result list that both the station response and place events fill; only search()
     * empties it, so entries build up until the next search. Adapter row positions index into it
     * when a row is tapped.
     */
    private ArrayList<SearchInfo> list = new ArrayList<>();
    private SearchAdpter adpter;
    private LinearLayout ll_position;
    /**
     * Read only in onPoiItemEvent: when true, that handler empties the list and binds it, so
     * nothing is shown.
     */
    private boolean isClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitytwo_search);
        initView();
    }

    /**
     * Registers with EventBus first so that place events can reach onPoiItemEvent; onDestroy holds
     * the matching unregister.
     */
    private void initView() {
        //注册事件
        EventBus.getDefault().register(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        bt_back = (TextView) findViewById(R.id.bt_back);
        et_list_key = (EditText) findViewById(R.id.et_list_key);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        ll_position = (LinearLayout) findViewById(R.id.ll_position);

        bt_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        adpter = new SearchAdpter(recyclerView, R.layout.itme_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adpter);
        adpter.setOnRVItemClickListener(this);
        // The IME search action and the search button run the same steps; returning true consumes
        // the search action, and any other action falls through to default handling.
        et_list_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //按下搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = et_list_key.getText().toString().trim();
                    // Blank or whitespace-only input only shows a toast, so no request starts and
                    // the list keeps what it holds.
                    if (text.equals("")) {
                        Toast.makeText(SearchTwoActivity.this, "请输入需要搜索的内容!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The wait dialog is closed by whichever comes first: the station
                        // response, a request failure, or a place event.
                        LoadUtils.showWaitProgress(SearchTwoActivity.this, "");
                        //隐藏键盘
                        Utils.hideSoftKeyBoard(et_list_key, SearchTwoActivity.this);
                        //发出事件
                        EventBus.getDefault().post(new SearchEvent(text));
                        // The event goes out before the station request starts; station and place
                        // results then arrive independently and each appends to list.
                        search(text);
                    }
                    return true;
                }
                return false;

            }
        });

    }

    /**
     * @param text 搜索关键字
     *             搜索
     */
    private void search(String text) {
        // This is the one place the list is reset, so the station and place results of the
        // previous search are both dropped.
        list.clear();
        getDatas(text);
    }

    /**
     * Fetches the whole station list for the current area and filters it in the app: the request
     * carries only the area, not mKeyWord. Stations whose names contain mKeyWord become type-2
     * entries.
     */
    private void getDatas(final String mKeyWord) {
        //准备数据
        JsonObject jsonObject = new JsonObject();
        // The city value 全国 is sent as 中国; any other city name is sent unchanged.
        if(App.getInstance().cityName.equals("全国")){
            jsonObject.addProperty("position","中国");//搜索范围
        }else{
            jsonObject.addProperty("position",App.getInstance().cityName);//搜索范围
        }
        //接口
        String querySearchList = RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch;
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(querySearchList)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On failure only the wait dialog is closed; search() has already cleared
                        // the list, and the adapter is not refreshed here.
                        try{
                            LoadUtils.dissmissWaitProgress();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("站点列表",result);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            LogUtils.logjson(result);
                            if (result != null) {
                                Gson gson = new Gson();
                                AllSiteInfo allSiteInfo = gson.fromJson(result, AllSiteInfo.class);
                                // Stations are added only when failReason is "0". For any other
                                // value the list is still sorted and bound again, so place entries
                                // already in it stay visible.
                                if (allSiteInfo.failReason.equals("0")) {
                                    //展示出来
                                    ll_position.setVisibility(View.VISIBLE);
                                    for (SiteInfo siteInfo : allSiteInfo.stations) {
                                        String name = siteInfo.name;
                                        // A case-sensitive substring test against the trimmed
                                        // keyword, e.g. "Park" matches "East Park" but not "east
                                        // park".
                                        if(name.contains(mKeyWord)){
                                            SearchInfo searchInfo = new SearchInfo();
                                            searchInfo.name = name;
                                            // The opening-time fields are copied so that
                                            // onRVItemClick can rebuild a SiteInfo for the
                                            // open-time check without another request.
                                            searchInfo.type = 2;
                                            searchInfo.id = siteInfo.id;
                                            searchInfo.amCloseTime = siteInfo.amCloseTime;
                                            searchInfo.amOpenTime = siteInfo.amOpenTime;
                                            searchInfo.pmCloseTime = siteInfo.pmCloseTime;
                                            searchInfo.pmOpenTime = siteInfo.pmOpenTime;
                                            searchInfo.izHaveVendingMachine = siteInfo.izHaveVendingMachine;
                                            list.add(searchInfo);
                                        }
                                    }
                                }
                                // Sorts by SearchInfo's natural order and covers every entry,
                                // including place entries added before this response.
                                Collections.sort(list);
                                adpter.setData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * Maps the tapped row back through list, so it relies on the adapter showing list in the same
     * order. Both fill paths sort list before setData, which keeps that order.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        //隐藏键盘
        Utils.hideSoftKeyBoard(et_list_key, SearchTwoActivity.this);
        SearchInfo searchInfo = list.get(position);
        Bundle bundle = new Bundle();
        // Final because the delayed Runnables below read it after this method has returned.
        final SiteInfo siteInfo = new SiteInfo();
        siteInfo.id = searchInfo.id;
        siteInfo.name = searchInfo.name;
        siteInfo.amCloseTime = searchInfo.amCloseTime;
        siteInfo.amOpenTime = searchInfo.amOpenTime;
        siteInfo.pmCloseTime = searchInfo.pmCloseTime;
        siteInfo.pmOpenTime = searchInfo.pmOpenTime;
        siteInfo.izHaveVendingMachine = searchInfo.izHaveVendingMachine;
        if (searchInfo.type == 2) {
            if(siteInfo!=null){
                // The tag from Utils.isAllTimeOpen picks the route. Tags 0 and 3 open the detail
                // screen at once. Tag 1 shows an upgrade toast and opens it after 500 ms with an
                // extra "tag" of "1". Tag 2 shows the opening hours and opens it after 3000 ms.
                // Any other tag opens nothing.
                if (Utils.isAllTimeOpen(siteInfo).tag == 0) {
                    bundle.putString("siteId", String.valueOf(siteInfo.id));
                    bundle.putString("name", siteInfo.name);
                    bundle.putBoolean("izHaveVendingMachine",siteInfo.izHaveVendingMachine);
                    Intent intent = new Intent(SearchTwoActivity.this, SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (Utils.isAllTimeOpen(siteInfo).tag == 1) {
                    Toast.makeText(SearchTwoActivity.this, "站点升级中，请选择其他站点", Toast.LENGTH_LONG).show();
                    // The delay lets the toast be read first; the Runnable builds its own Bundle
                    // rather than the outer one.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine",siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(SearchTwoActivity.this, SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }, 500);

                } else if (Utils.isAllTimeOpen(siteInfo).tag == 2) {
                    Handler handler = new Handler();
                    Toast.makeText(SearchTwoActivity.this, "未在站点运营时间，运营时间为" + Utils.isAllTimeOpen(siteInfo).allopentime, Toast.LENGTH_LONG).show();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putBoolean("izHaveVendingMachine",siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(SearchTwoActivity.this, SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }, 3000);

                } else if (Utils.isAllTimeOpen(siteInfo).tag == 3) {
                    bundle.putString("siteId", String.valueOf(siteInfo.id));
                    bundle.putString("name", siteInfo.name);
                    bundle.putBoolean("izHaveVendingMachine",siteInfo.izHaveVendingMachine);
                    Intent intent = new Intent(SearchTwoActivity.this, SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else {
            // Place rows (type 1), and any type other than 2, are passed whole as a Serializable
            // extra under "SearchInfo".
            bundle.putSerializable("SearchInfo", searchInfo);
            Intent intent = new Intent(SearchTwoActivity.this, SearchListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Back finishes the activity; the search button runs the same validation, event post and
     * request as the IME search action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_search:
                String text = et_list_key.getText().toString().trim();
                if (text.equals("")) {
                    Toast.makeText(SearchTwoActivity.this, "请输入需要搜索的内容!", Toast.LENGTH_SHORT).show();
                } else {
                    LoadUtils.showWaitProgress(SearchTwoActivity.this, "");
                    //隐藏键盘
                    Utils.hideSoftKeyBoard(et_list_key, SearchTwoActivity.this);
                    //发出事件
                    EventBus.getDefault().post(new SearchEvent(text));
                    search(text);
                }
                break;
        }
    }

    /**
     * Unregistering matches the register in initView, so EventBus stops delivering events to this
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        //反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    //Pos 位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiItemEvent(PoiItemEvent event) {
        LoadUtils.dissmissWaitProgress();
        Utils.out("isClear111111", isClear + "----" + event.getPoiList());
        ArrayList<Tip> poiList = event.getPoiList();
        if (poiList != null) {
            if (poiList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    SearchInfo searchInfo = new SearchInfo();
                    Tip tip = poiList.get(i);
                    searchInfo.name = tip.getName();
                    searchInfo.type = 1;
                    double x = tip.getPoint().getLatitude();
                    double y = tip.getPoint().getLongitude();
                    // x holds latitude and y longitude; a tapped place row hands them on inside
                    // the serialized SearchInfo.
                    searchInfo.x = x;
                    searchInfo.y = y;
                    list.add(searchInfo);
                }
            } else {
                for (Tip tip : poiList) {
                    SearchInfo searchInfo = new SearchInfo();
                    searchInfo.name = tip.getName();
                    searchInfo.type = 1;
                    double x = tip.getPoint().getLatitude();
                    double y = tip.getPoint().getLongitude();
                    searchInfo.x = x;
                    searchInfo.y = y;
                    list.add(searchInfo);
                }
            }
        }
        Collections.sort(list);
        Utils.out("isClear", isClear + "");
        // With isClear set, the list is emptied and the adapter shows nothing; otherwise the
        // sorted list is bound and notifyDataSetChangedWrapper redraws the rows.
        if (isClear) {
            list.clear();
            adpter.setData(list);
        } else {
            adpter.setData(list);
            adpter.notifyDataSetChangedWrapper();
        }
    }


}
