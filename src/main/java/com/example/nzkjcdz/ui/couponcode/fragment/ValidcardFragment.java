/*
 * Lists the member's valid electric cards. onCreateView builds the list with ValidcardAdapter over
 * a list the fragment owns, shows the wait dialog and calls getDatas, and pull-to-refresh calls
 * getDatas again. getDatas posts sellerNo and token to electricCardsPackage through HttpSocket. On
 * a reply it refills that same list in place and notifies the adapter, so the adapter and the
 * fragment always share one list object. Tapping a row opens ElectricCardDetailsActivity for that
 * card.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.activity.ElectricCardDetailsActivity;
import com.example.nzkjcdz.ui.couponcode.adapter.ValidcardAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonValidcard;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 有效电卡: the valid cards of electricCardsPackage, the sibling tab of InvalidcardFragment.
 */
public class ValidcardFragment extends Fragment {
    private SmartRefreshLayout refreshLayout;
    private ListView yhqlist;
    private LinearLayout ll_show;
    private ValidcardAdapter validcardAdapter;
    /**
     * Handed to the adapter once. getDatas clears and refills this list rather than replacing it,
     * so the adapter keeps showing the current rows.
     */
    private List<JsonValidcard.MapDataBean.VirtualCardEffectiveBean> virtualCardEffectiveBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validcard, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        yhqlist = (ListView) view.findViewById(R.id.yhqlist);
        ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
        validcardAdapter = new ValidcardAdapter(getContext(), virtualCardEffectiveBeans);
        yhqlist.setAdapter(validcardAdapter);
        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ElectricCardDetailsActivity.class);
                // The cardtype extra tells the details screen that the card came from the valid
                // tab.
                intent.putExtra("cardtype", "有效卡");
                // position indexes the same list the adapter draws, so the id sent belongs to the
                // row that was tapped. The int id is sent as a String, so id 42 travels as "42".
                intent.putExtra("cardId", virtualCardEffectiveBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
        // Only pull-down refresh is used, because each reply replaces the whole list; load-more is
        // switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
        // The wait dialog is shown only for the first load, while refreshes use the refresh
        // header. Both callbacks dismiss the dialog whatever the outcome.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
        return view;
    }

    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "YM");
        // The token is read from App on every call, so a refresh always sends the current
        // session's token.
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.electricCardsPackage)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        if (refreshLayout != null) {
                            // finishRefresh(false) ends the pull animation as a failed refresh.
                            // The null check skips this when the view was never built.
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("有效卡列表", response);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // When the response or ll_show is null, the method returns and the rows
                        // already shown stay as they were.
                        if (response == null || ll_show == null) {
                            return;
                        }
                        JsonValidcard jsonValidcard = new Gson().fromJson(response.trim(), JsonValidcard.class);
                        // Any non-zero failReason counts as an error: its message is shown in a
                        // toast and the current rows stay untouched. The + "" turns a null message
                        // into the text "null" instead of passing null.
                        if (jsonValidcard.getFailReason() != 0) {
                            showToast(jsonValidcard.getMessage() + "");
                            return;
                        }
                        // The list is cleared before the null checks. A successful reply that
                        // lacks mapData or virtualCardEffective therefore empties the list, and
                        // ll_show then shows the empty view.
                        virtualCardEffectiveBeans.clear();
                        if (jsonValidcard.getMapData() != null && jsonValidcard.getMapData().getVirtualCardEffective() != null) {
                            virtualCardEffectiveBeans.addAll(jsonValidcard.getMapData().getVirtualCardEffective());
                        }
                        // ll_show is the empty-state view: it is visible when there are 0 cards
                        // and hidden otherwise, so a reply with 3 cards hides it.
                        ll_show.setVisibility(virtualCardEffectiveBeans.size() == 0 ? View.VISIBLE : View.GONE);
                        validcardAdapter.notifyDataSetChanged();
                    }
                }).star(httpSocket);
    }

    private void showToast(String msg) {
        // Uses the application context rather than getActivity(), so the toast does not depend on
        // the fragment still being attached when the reply arrives.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
