/*
 * Lists the charging guns of one station and lets the user book a gun or raise or lower a gun's
 * parking lock. The station id comes from the host activity's intent. getNetworkRequest fills the
 * shared list from the response and hands it to the adapter. The row and child click handlers then
 * read that same list by adapter position. A successful lock request calls getNetworkRequest
 * again, so the new lock status replaces the old row. Requests run through HttpSocket callbacks,
 * and each callback reports failures with a toast.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.interfaces.OnBespeak;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.example.nzkjcdz.ui.site.adapter.SiteElectricAdapter;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 电桩信息 (tab 2 of SiteTwoFragment): the station's guns (queryStationPileDatil), parking locks, booking
 */
public class SiteElectricFragment123 extends BaseFragment implements OnBespeak, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    /**
     * Created in onViewCreated. It renders whatever list the last successful response left, so row
     * positions match indexes in list.
     */
    private SiteElectricAdapter adapter;
    private TextView tv_empty;
    private String siteId;
    /**
     * Holds the guns of the last successful response only. Click handlers index it by adapter
     * position, so it must stay the same list that was passed to adapter.setData.
     */
    private ArrayList<SiteElectricInfo.Spilelist> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_electric;
    }

    @Override
    protected void initData() {
        // Read from the host activity's intent under the key "siteId". It is sent as stationId on
        // every reload.
        siteId = getActivity().getIntent().getStringExtra("siteId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The layout manager takes the application context rather than the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        adapter = new SiteElectricAdapter(recyclerView, R.layout.item_site_electric);
        // The adapter calls back into OnbespeakListener when a row's booking control is pressed.
        adapter.OnBespeak(this);
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        JsonObject content = new JsonObject();
        content.addProperty("stationId", siteId);
        // The token is added only when one is stored, so a guest can still load the gun list.
        if (App.getInstance().getToken() != null) {
            content.addProperty("token", App.getInstance().getToken());
        }
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryStationPileDatil)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("电桩信息", s);
                        try {
                            SiteElectricInfo info = new Gson().fromJson(s, SiteElectricInfo.class);
                            if (info.failReason == 0) {
                                // Clearing before addAll makes a reload replace rows instead of
                                // appending duplicates. A null spilelist leaves the list empty,
                                // and the empty view is shown.
                                list.clear();
                                if (info.spilelist != null) {
                                    list.addAll(info.spilelist);
                                }
                                adapter.setData(list);
                                tv_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                            } else if (info.failReason == 50000) {
                                showToast("服务异常");
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        SiteElectricInfo.Spilelist gun = list.get(position);
        Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
        // These extra keys are the same ones TerminalDetailsFragment.initData reads back from its
        // activity's intent.
        intent.putExtra("pileid", gun.pileid);
        intent.putExtra("gunno", gun.gunno);
        startActivity(intent);
    }

    /** 预约空闲枪: the station booking of the page header */
    @Override
    public void OnbespeakListener(SiteElectricInfo.Spilelist model) {
        // The chosen gun is ignored. Booking is delegated to the reservation view inside the
        // activity's appbar, and nothing happens if the activity has no appbar.
        View header = getActivity().findViewById(R.id.appbar);
        if (header != null) {
            header.findViewById(R.id.rl_Reservation).performClick();
        }
    }

    /** 车位锁: lower a raised lock, raise a lowered one */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the unlock control in a row reacts. Other child clicks fall through silently.
        if (childView.getId() != R.id.tv_unlock) {
            return;
        }
        // A guest is sent to login before any lock request is built, because the request needs a
        // token.
        if (App.getInstance().getToken() == null) {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
            return;
        }
        SiteElectricInfo.Spilelist gun = list.get(position);
        // A null status becomes an empty string so the equals checks cannot throw. An empty or
        // unknown status matches no branch and returns without a request.
        String status = gun.lockStatus == null ? "" : gun.lockStatus;
        String interfaceName;
        // Raised or failed-to-raise states request a lowering. UNLOCK or DOWNFAIL request a raise.
        if (status.equals("LOCKED") || status.equals("UPFAIL") || status.equals("LOCKEDBERIGHT") || status.equals("LOCKEDBELEFT")) {
            interfaceName = RequestURL.toDownLock;
        } else if (status.equals("UNLOCK") || status.equals("DOWNFAIL")) {
            interfaceName = RequestURL.toUpLock;
        } else {
            return;
        }
        // Both callbacks dismiss this progress view before doing anything else, so it cannot stay
        // on screen after a reply.
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        content.addProperty("pileId", gun.pileid);
        content.addProperty("gunNo", gun.gunno);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(interfaceName)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("车位锁", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject obj = new JSONObject(s);
                            int failReason = obj.getInt("failReason");
                            if (failReason == 0) {
                                showToast("操作成功");
                                // After a success, the whole gun list is reloaded so the row shows
                                // the lock's new status.
                                getNetworkRequest();
                            } else if (failReason == 40102) {
                                // Stored user status is cleared before the dialog appears.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                // The server's message is shown when present; otherwise a default
                                // failure text.
                                showToast(obj.optString("message", "操作失败,请稍后再试!"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }
}
