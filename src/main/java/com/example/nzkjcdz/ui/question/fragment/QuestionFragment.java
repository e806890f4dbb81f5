/*
 * Lists the charging help topics as tappable rows and opens a separate activity for each one. The
 * title bar and eighteen RelativeLayout rows are bound by id, and the @OnClick list makes every
 * row's click call onClick. The title bar's back control reaches the same onClick through
 * setBackOnClick(this), so one switch on the view id handles both opening a topic and leaving the
 * screen. Nothing is stored between clicks; each tap builds a fresh explicit Intent with no
 * extras.
 */
package com.example.nzkjcdz.ui.question.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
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
import com.example.nzkjcdz.view.TitleBarLayout;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    /**
     * No method in this class reads the row fields; the binding sets them and later clears them,
     * and clicks arrive through onClick.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;

    @BindView(R.id.rl_jumpgun)
    RelativeLayout rl_jumpgun;

    @BindView(R.id.rl_Lockgun)
    RelativeLayout rl_Lockgun;

    @BindView(R.id.rl_Stopcharging)
    RelativeLayout rl_Stopcharging;

    @BindView(R.id.rl_nocode)
    RelativeLayout rl_nocode;

    @BindView(R.id.rl_Nonetwork)
    RelativeLayout rl_Nonetwork;

    @BindView(R.id.rl_Requestrefund)
    RelativeLayout rl_Requestrefund;

    @BindView(R.id.rl_bill)
    RelativeLayout rl_bill;

    @BindView(R.id.rl_Notaccount)
    RelativeLayout rl_Notaccount;

    @BindView(R.id.rl_Chargingrecord)
    RelativeLayout rl_Chargingrecord;

    @BindView(R.id.rl_newwechat)
    RelativeLayout rl_newwechat;

    @BindView(R.id.rl_Chargingcharge)
    RelativeLayout rl_Chargingcharge;

    @BindView(R.id.rl_Chargecalculation)
    RelativeLayout rl_Chargecalculation;

    @BindView(R.id.rl_Developmentsite)
    RelativeLayout rl_Developmentsite;

    @BindView(R.id.rl_Openinghours)
    RelativeLayout rl_Openinghours;

    @BindView(R.id.rl_ischarging)
    RelativeLayout rl_ischarging;

    @BindView(R.id.rl_Offer)
    RelativeLayout rl_Offer;

    @BindView(R.id.rl_jdt)
            RelativeLayout rl_jdt;

    @Override
    protected void initData() {
        mTitleBar.setTitle("充电疑难问答");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
    }

    /**
     * The id list must match the switch below. An id listed here without a case is silently
     * ignored, and a case whose id is missing here never fires unless another listener calls
     * onClick, as the title bar does for iv_back.
     */
    @OnClick({R.id.rl_one, R.id.rl_jumpgun, R.id.rl_Lockgun,
            R.id.rl_Stopcharging, R.id.rl_nocode, R.id.rl_Nonetwork,
            R.id.rl_Requestrefund,R.id.rl_bill,R.id.rl_Notaccount,
            R.id.rl_Chargingrecord,R.id.rl_newwechat,R.id.rl_Chargingcharge,
            R.id.rl_Chargecalculation,R.id.rl_Developmentsite,R.id.rl_Openinghours,
            R.id.rl_ischarging,R.id.rl_Offer,R.id.rl_jdt})
    @Override
    public void onClick(View v) {
        // Example: tapping the row with id rl_Lockgun reaches the case that starts
        // LookGunActivity. The current activity stays open beneath it because nothing calls
        // finish.
        switch (v.getId()){
            // iv_back is not in the @OnClick list; it arrives here only because initData
            // registered this fragment with the title bar.
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.rl_one:
                // Each case builds an explicit Intent from the host activity, so the target must
                // be declared in the app manifest or startActivity fails.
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
                // This is the last case; a click on any id not listed leaves the screen unchanged.
                case R.id.rl_jdt:
                startActivity(new Intent(getActivity(), JdtActivity.class));
                break;

        }

    }

    /**
     * Supplies the layout, which must contain titleBar and all eighteen row ids bound above.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.question_fragment;
    }


}
