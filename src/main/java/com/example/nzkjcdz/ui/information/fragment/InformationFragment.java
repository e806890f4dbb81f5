/*
 * Shows a pull-to-refresh list of activity items fetched from the server and opens a detail screen
 * when an item is tapped. The first load and each pull-down both call getData. getData posts a
 * JSON body to the queryDynamicsActivity interface through HttpSocket and parses the reply into
 * BroadcastInfo with Gson. It then refills the dynamicsactivityNewS field and passes it to the
 * adapter. The click listener reads that same field by row position.
 */
package com.example.nzkjcdz.ui.information.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;

public class InformationFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_information)
    ListView lv_information;


    /**
     * Created in initData and filled only by the success branch of getData's response callback.
     */
    private InformationAdapter advertisementAdapter;
    /**
     * Cleared and refilled on every successful response; the click listener indexes it by adapter
     * position, so it must match what the adapter was last given.
     */
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityNewS = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_imformation;
    }

    @Override
    protected void getNetworkRequest() {
        // The initial load uses exactly the same request as pull-to-refresh.
        getData();

    }

    @Override
    protected void initData() {
        titleBar.setTitle("资讯");
        titleBar.setBackOnClick(this);
        //设置上下拉刷新控件
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);


            }
        });

        //关闭加载更多功能
        mRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout1) {
                getData();
            }
        });

        advertisementAdapter = new InformationAdapter(getActivity(), R.layout.item_advertisementtwo);
        lv_information.setAdapter(advertisementAdapter);

        advertisementAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                // The adapter position indexes the fragment's own list directly, which matches the
                // rows because this list was passed to setData.
                BroadcastInfo.DynamicsActivity item = dynamicsactivityNewS.get(position);

                // Only a null linkpath selects the image viewer; any non-null value, even an empty
                // string, opens EventActivity with it as the url.
                if (item.linkpath != null) {
                    Intent intent = new Intent(App.getInstance(), EventActivity.class);
                    intent.putExtra("url", item.linkpath);
                    intent.putExtra("title", item.title);
                    startActivity(intent);
                } else {
                    // The viewer gets a one-element list with index 0, so it opens just this
                    // item's photo.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(item.photopath);
                    Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", list);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }


            }
        });

    }

    /**
     * Title bar clicks are routed here by setBackOnClick(this), but the body is empty.
     */
    @Override
    public void onClick(View v) {

    }

    private void getData() {
        HttpSocket socket = new HttpSocket();
        JsonObject object = new JsonObject();
        // The address is a constant, so every request body is identical.
        object.addProperty("address", "广州市");
        socket
                .setInterfaceName(RequestURL.queryDynamicsActivity)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // Only the failure path dismisses the wait progress.
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("获首页轮播图失败", "");
                        // The field can be null here because the view binding's unbind clears it,
                        // and the callback may arrive after that.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishRefresh(false);
                        }

                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("获首页轮播图成功11111", s);
                        // A null or empty body skips parsing and leaves the list unchanged, but
                        // the refresh is still finished below.
                        if (s != null && !s.equals("")) {
                            Gson gson = new Gson();

                            BroadcastInfo broadcastInfo = gson.fromJson(s, BroadcastInfo.class);
                            // A failReason of 0 is the only branch that updates the list; any
                            // other value except 40102 leaves the displayed items untouched.
                            if (broadcastInfo.failReason == 0) {
                                // Clearing before refilling stops repeated refreshes from
                                // duplicating rows; a missing or empty server list leaves the
                                // screen empty.
                                dynamicsactivityNewS.clear();
                                if (broadcastInfo.dynamicsactivityNewS != null && broadcastInfo.dynamicsactivityNewS.size() > 0) {
                                    for (BroadcastInfo.DynamicsActivity item : broadcastInfo.dynamicsactivityNewS) {
                                        dynamicsactivityNewS.add(item);
                                    }
                                }
                                advertisementAdapter.setData(dynamicsactivityNewS);
                            } else if (broadcastInfo.failReason == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            }
                        }
                        // This runs on every response, whatever its content, so the refresh header
                        // always stops.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }
                }).star(socket);
    }


}
