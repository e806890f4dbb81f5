/*
 * Shows the exclusive offers for one card in a list. initData reads cardId from the hosting
 * activity's intent and, when it is present, posts sellerNo, token and cardId to the
 * electricCardsDetails interface. The response refills the list the adapter was built on and
 * notifies the adapter, sets the description text, or shows the ll_show view when the response has
 * no map data. A click on the back view closes the activity.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.adapter.ExclusiveoffersAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonExclusiveoffers;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ExclusiveoffersFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_des)
    TextView tv_des;
    /**
     * The adapter holds this same list instance, so the response handler changes its contents in
     * place instead of replacing it.
     */
    private List<JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean> virtualCardConfigDtoBeans = new ArrayList<>();
    private String cardId;
    private ExclusiveoffersAdapter exclusiveoffersAdapter;

    @Override
    protected void initData() {
        mTitleBar.setTitle("专享优惠");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        // 获取ID
        cardId = getActivity().getIntent().getStringExtra("cardId");
        // Without a cardId no request is made and the list stays empty.
        if (cardId != null) {
            getDatas();
        }
        // The adapter is given the shared list, which getDatas fills when the response comes back.
        exclusiveoffersAdapter = new ExclusiveoffersAdapter(getContext(), virtualCardConfigDtoBeans);
        yhqlist.setAdapter(exclusiveoffersAdapter);
    }

    // 获取数据
    private void getDatas() {
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject object = new JsonObject();
        object.addProperty("sellerNo", "YM");
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("cardId", cardId);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsDetails)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String str) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   专享优惠    " + str);
                        if (str != null) {
                            Gson gson = new Gson();
                            final JsonExclusiveoffers json = gson.fromJson(str.trim().toString(), new TypeToken<JsonExclusiveoffers>() {
                            }.getType());
                            if (json.getFailReason() == 0) {
                                if (json.getMapData() != null) {
                                    // ll_show is hidden here and shown only when the response has
                                    // no map data.
                                    ll_show.setVisibility(View.GONE);
                                    // 清空上一次的数据
                                    virtualCardConfigDtoBeans.clear();
                                    // Each offer is copied into the shared list; an empty offer
                                    // list leaves the ListView empty while ll_show stays hidden.
                                    for (JsonExclusiveoffers.MapDataBean.ExclusiveOffersBean virtualCardConfigDtoBean :
                                            json.getMapData().getExclusiveOffers()) {
                                        virtualCardConfigDtoBeans.add(virtualCardConfigDtoBean);
                                    }
                                    // The description comes from the card config nested in
                                    // virtualCardList, not from any of the offers.
                                    tv_des.setText("" + json.getMapData().getVirtualCardList().getVirtualCardConfigDto().getDesc());
                                    if (getActivity() == null) return;
                                    // Only the adapter notification is posted to the UI thread;
                                    // the list itself was already changed above.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            exclusiveoffersAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    ll_show.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A nonzero failReason shows the server message and leaves the
                                // list as it was.
                                showToast("" + json.getMessage());
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }
                }).star(httpSocket);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_exclusiveoffers;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        if (v.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }
}
