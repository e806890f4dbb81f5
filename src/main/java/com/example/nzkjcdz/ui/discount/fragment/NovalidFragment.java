/*
 * Shows the list of coupons fetched with status value 3. onCreateView inflates the layout and
 * InitView binds InvalidCouponAdapter to couponDataBeanList, which getData later refills in place.
 * Leaguer accounts get a fixed notice and no request. Other accounts load at once, and
 * pull-to-refresh calls getData again. Each response is parsed into JsonCoupon and decides whether
 * the list, the server message or an empty placeholder is shown. Adapter refreshes go through the
 * handlers Handler.
 */
package com.example.nzkjcdz.ui.discount.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.discount.adapter.InvalidCouponAdapter;
import com.example.nzkjcdz.ui.discount.adapter.discountAdapter;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:无效卷列表
 */
public class NovalidFragment extends Fragment {

    private ListView stlist;
    private TextView loading;
    private SmartRefreshLayout refreshLayout;
    private discountAdapter disadapter;
    private InvalidCouponAdapter invalidCouponAdapter;
    private Gson gson = new Gson();
    private List<dislistBean> quan = new ArrayList<dislistBean>();
    /**
     * The adapter holds this same list object, so getData must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private List<JsonCoupon.CouponListBean.CouponDataBean> couponDataBeanList = new ArrayList<JsonCoupon.CouponListBean.CouponDataBean>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_discount, container,false);
        stlist =  (ListView) view.findViewById(R.id.yhqlist);
        loading = (TextView) view.findViewById(R.id.loading);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        InitView();
        return view;
    }
    private void InitView() {
        // The adapter is bound to the still-empty list before any request runs, so the list starts
        // blank.
        invalidCouponAdapter = new InvalidCouponAdapter(getContext(),couponDataBeanList);
        stlist.setAdapter(invalidCouponAdapter);
        // For leaguer accounts only the notice is shown: no request is sent and no refresh
        // listener is set, so pulling down loads nothing.
        if (App.getInstance().getPersonInfo().izLeaguer){
            loading.setVisibility(View.VISIBLE);
            loading.setText("此功能暂未开放!");
            loading.setTextSize(18);
        }else {
            getData();
            //禁止上拉刷新
            refreshLayout.setEnableLoadMore(false);
            // Each pull-to-refresh sends a new request, and the callbacks end the refresh
            // animation.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    getData();
                }
            });
        }


    }
    private void getData() {
        JsonObject jsonObject = new JsonObject();
        // The request body carries status 3 plus the session token from App.
        jsonObject.addProperty("status", 3);
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket hs = new HttpSocket();
        // The builder calls set the endpoint, body and callback, and star(hs) starts the request.
        hs.setInterfaceName(RequestURL.youhuiquan).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // On a network failure the list is hidden and a retry message shows in its place.
                stlist.setVisibility(View.GONE);
                loading.setText("请求失败,请稍后再试!");
                loading.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                //传入false表示刷新失败
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onPostResponse(String response) {
                Log.d("dev0001","   无效    "+response);
                // The refresh animation is ended before the body is parsed, so it stops whatever
                // the outcome.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                Gson gson = new Gson();
                // The body is trimmed and parsed into JsonCoupon.
                JsonCoupon json =gson.fromJson(response.trim().toString(), new TypeToken<JsonCoupon>() {}.getType());
                // Any non-zero failReason shows the server's message in place of the list.
                if (json.getFailReason() != 0) {
                    stlist.setVisibility(View.GONE);
                    loading.setText(json.getMessage());
                    loading.setVisibility(View.VISIBLE);
                } else {
                    // When the data list is empty, the list is hidden and the empty-list text is
                    // shown. couponDataBeanList is not cleared on this path.
                    if (json.getCouponList().getCouponData().size() == 0) {
                        stlist.setVisibility(View.GONE);
                        loading.setText("暂无无效券！");
                        loading.setVisibility(View.VISIBLE);
                    }else {
                        // Clearing first makes a refresh replace the earlier entries instead of
                        // appending duplicates.
                        couponDataBeanList.clear();
                        stlist.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        for (final JsonCoupon.CouponListBean.CouponDataBean bean : json.getCouponList().getCouponData()) {
                            couponDataBeanList.add(bean);
                            // A what=1 message is sent for each added coupon, so 3 coupons cause 3
                            // adapter notifications.
                            Message message = new Message();
                            message.what = 1;
                            handlers.sendMessage(message);
                        }

                    }

                }
            }

        }).star(hs);
    }
    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler handlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is acted on, and it redraws the list from couponDataBeanList.
            if (msg.what == 1){
                invalidCouponAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
