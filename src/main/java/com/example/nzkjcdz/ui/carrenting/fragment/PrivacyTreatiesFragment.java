/*
 * Shows the seller's log-on protocol as formatted text. Views are found in onViewCreated, which
 * BaseFragment's life cycle runs before onActivityCreated triggers getNetworkRequest, so
 * tv_content is set by the time the request is sent. The request carries only sellerNo, and the
 * reply's HTML is rendered with Html.fromHtml.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.kf.bean.JsonsellerBaseConfig;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 隐私条款: the seller's protocol text
 */
public class PrivacyTreatiesFragment extends BaseFragment {
    private TextView tv_content;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_privacy_treaties;
    }

    /**
     * Left empty because all view lookups happen in onViewCreated.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TitleBarLayout titleBar = (TitleBarLayout) view.findViewById(R.id.titleBar);
        titleBar.setTitle("隐私条款");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void getNetworkRequest() {
        // Dismissed near the start of both callbacks, before the reply is parsed.
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject content = new JsonObject();
        content.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.sellerBaseConfigResult)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("隐私条款", s);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JsonsellerBaseConfig config = new Gson().fromJson(s, JsonsellerBaseConfig.class);
                            String protocol = config.getSellerBaseConfigDto() == null ? null : config.getSellerBaseConfigDto().getLogOnProtocol();
                            // Text is set only when all four conditions hold: failReason 0, a
                            // non-null config dto, a non-empty protocol and a found tv_content. A
                            // reply with failReason 0 but an empty protocol still ends in the
                            // failure toast.
                            if (config.getFailReason() == 0 && !TextUtils.isEmpty(protocol) && tv_content != null) {
                                tv_content.setText(Html.fromHtml(protocol));
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            // This also catches a null config: Gson returns null for an empty
                            // reply.
                            e.printStackTrace();
                            showToast("请求失败,请稍后再试!");
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onClick(View v) {
        // finishFragment pops a back-stack entry if one exists and otherwise finishes the host
        // activity.
        if (v.getId() == R.id.iv_back) {
            finishFragment();
        }
    }
}
