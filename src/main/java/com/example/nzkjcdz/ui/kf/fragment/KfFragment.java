/*
 * Customer-service screen with a dial button, a QQ chat button, a seller-provided description and
 * image, and a set of rows that each open a help activity. getNetworkRequest posts the seller
 * number to sellerBaseConfigResult. Its callback stores the QQ number in the qq field and fills
 * tv_qq, tv_appServiceDesc and iv_appServiceImg. The QQ button depends on that field, so it only
 * works after a successful reply. Until then, or after a failure, it shows a "no QQ" toast. The
 * back icon finishes the whole hosting activity, since KfActivity holds nothing but this fragment.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.kf.bean.JsonsellerBaseConfig;
import com.example.nzkjcdz.ui.question.activity.BillActivity;
import com.example.nzkjcdz.ui.question.activity.ChargecalculationActivity;
import com.example.nzkjcdz.ui.question.activity.ChargingchargeActivity;
import com.example.nzkjcdz.ui.question.activity.Chargingrecord;
import com.example.nzkjcdz.ui.question.activity.DevelopmentsiteActivity;
import com.example.nzkjcdz.ui.question.activity.IsCharingActivity;
import com.example.nzkjcdz.ui.question.activity.JdtActivity;
import com.example.nzkjcdz.ui.question.activity.JumpGunActivity;
import com.example.nzkjcdz.ui.question.activity.LookGunActivity;
import com.example.nzkjcdz.ui.question.activity.NewWeChatActivity;
import com.example.nzkjcdz.ui.question.activity.NoCodeActivity;
import com.example.nzkjcdz.ui.question.activity.NonetworkActivity;
import com.example.nzkjcdz.ui.question.activity.NotChargingActivity;
import com.example.nzkjcdz.ui.question.activity.NotaccountActivity;
import com.example.nzkjcdz.ui.question.activity.OfferActivity;
import com.example.nzkjcdz.ui.question.activity.OpeninghoursActivity;
import com.example.nzkjcdz.ui.question.activity.RequestrefundActivity;
import com.example.nzkjcdz.ui.question.activity.StopChargingActivity;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 客服中心：客服电话、客服 QQ、商家客服说明，以及充电疑难问答
 */
public class KfFragment extends BaseFragment {
    TitleBarLayout titleBar;
    TextView tv_qq;
    TextView tv_appServiceDesc;
    LinearLayout ll_kf_call;
    RelativeLayout rl_one;
    RelativeLayout rl_jumpgun;
    RelativeLayout rl_Lockgun;
    RelativeLayout rl_Stopcharging;
    RelativeLayout rl_nocode;
    RelativeLayout rl_Nonetwork;
    RelativeLayout rl_Requestrefund;
    RelativeLayout rl_bill;
    RelativeLayout rl_Notaccount;
    RelativeLayout rl_Chargingrecord;
    RelativeLayout rl_newwechat;
    RelativeLayout rl_Chargingcharge;
    RelativeLayout rl_Chargecalculation;
    RelativeLayout rl_Developmentsite;
    RelativeLayout rl_Openinghours;
    RelativeLayout rl_ischarging;
    RelativeLayout rl_Offer;
    RelativeLayout rl_jdt;
    ListView lv_technical_problem;
    ListView lv_platform_problem;
    ImageView iv_appServiceImg;

    /**
     * Null until a successful config reply arrives; it is read by the btn_kf_qq click.
     */
    private String qq;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_kf;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("客服中心");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
    }

    @Override
    protected void getNetworkRequest() {
        // The only request parameter is the seller number from Constants.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.sellerBaseConfigResult).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // A failure is only logged, so the QQ and description views keep their
                        // layout defaults.
                        Utils.out("获取客服配置失败", "");
                    }

                    @Override
                    public void onPostResponse(String s) {
                        Utils.out("获取客服配置", s);
                        // An empty reply, or a missing tv_qq view, drops the reply before any
                        // parsing or view update.
                        if (TextUtils.isEmpty(s) || tv_qq == null) {
                            return;
                        }
                        try {
                            // The reply is trimmed before parsing. Any parse error falls into the
                            // catch below and leaves the views unchanged.
                            JsonsellerBaseConfig config = new Gson().fromJson(s.trim(), JsonsellerBaseConfig.class);
                            // Only failReason 0 together with a present dto updates anything. Any
                            // other code is ignored silently.
                            if (config.getFailReason() == 0 && config.getSellerBaseConfigDto() != null) {
                                JsonsellerBaseConfig.SellerBaseConfigDtoBean dto = config.getSellerBaseConfigDto();
                                qq = dto.getQq();
                                // An empty QQ clears any old text instead of leaving it. qq stays
                                // empty, so the button then shows the toast.
                                tv_qq.setText(TextUtils.isEmpty(qq) ? "" : qq);
                                // The description is only replaced when the server sends one;
                                // otherwise the layout text stays.
                                if (!TextUtils.isEmpty(dto.getAppServiceDesc())) {
                                    tv_appServiceDesc.setText(dto.getAppServiceDesc());
                                }
                                if (!TextUtils.isEmpty(dto.getAppServiceImg())) {
                                    ImageLoader.getInstance().displayImage("http://" + RequestURL.URL + dto.getAppServiceImg(),
                                            iv_appServiceImg, ImageLoadUtils.getNormalOptions(R.mipmap.kf_service));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // This finishes the activity, not just the fragment, which closes KfActivity.
                getActivity().finish();
                break;
            case R.id.ll_kf_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // presses call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.TELEPHONE)));
                break;
            case R.id.btn_kf_qq:
                // This check guards both the "not loaded yet" and the "server gave none" cases.
                if (TextUtils.isEmpty(qq)) {
                    showToast("暂无客服QQ");
                    break;
                }
                try {
                    // startActivity throws when no app handles the mqqwpa scheme. The catch turns
                    // that into the install-QQ toast instead of a crash.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
                } catch (Exception e) {
                    showToast("请先安装QQ");
                }
                break;
            // Each help row opens its own activity with a plain Intent. No extras are passed, and
            // the fragment stays underneath.
            case R.id.rl_one:
                startActivity(new Intent(getActivity(), NotChargingActivity.class));
                break;
            case R.id.rl_jumpgun:
                startActivity(new Intent(getActivity(), JumpGunActivity.class));
                break;
            case R.id.rl_Lockgun:
                startActivity(new Intent(getActivity(), LookGunActivity.class));
                break;
            case R.id.rl_Stopcharging:
                startActivity(new Intent(getActivity(), StopChargingActivity.class));
                break;
            case R.id.rl_nocode:
                startActivity(new Intent(getActivity(), NoCodeActivity.class));
                break;
            case R.id.rl_Nonetwork:
                startActivity(new Intent(getActivity(), NonetworkActivity.class));
                break;
            case R.id.rl_Requestrefund:
                startActivity(new Intent(getActivity(), RequestrefundActivity.class));
                break;
            case R.id.rl_bill:
                startActivity(new Intent(getActivity(), BillActivity.class));
                break;
            case R.id.rl_Notaccount:
                startActivity(new Intent(getActivity(), NotaccountActivity.class));
                break;
            case R.id.rl_Chargingrecord:
                startActivity(new Intent(getActivity(), Chargingrecord.class));
                break;
            case R.id.rl_newwechat:
                startActivity(new Intent(getActivity(), NewWeChatActivity.class));
                break;
            case R.id.rl_Chargingcharge:
                startActivity(new Intent(getActivity(), ChargingchargeActivity.class));
                break;
            case R.id.rl_Chargecalculation:
                startActivity(new Intent(getActivity(), ChargecalculationActivity.class));
                break;
            case R.id.rl_Developmentsite:
                startActivity(new Intent(getActivity(), DevelopmentsiteActivity.class));
                break;
            case R.id.rl_Openinghours:
                startActivity(new Intent(getActivity(), OpeninghoursActivity.class));
                break;
            case R.id.rl_ischarging:
                startActivity(new Intent(getActivity(), IsCharingActivity.class));
                break;
            case R.id.rl_Offer:
                startActivity(new Intent(getActivity(), OfferActivity.class));
                break;
            case R.id.rl_jdt:
                startActivity(new Intent(getActivity(), JdtActivity.class));
                break;
        }
    }
}
