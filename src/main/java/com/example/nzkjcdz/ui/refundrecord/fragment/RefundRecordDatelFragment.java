/*
 * Displays the details of a single refund record taken from the host activity's launch intent.
 * initData sets up the title bar, copies each extra into its text view, maps the check-status code
 * to a coloured label, and hides the remark and refund-business rows when they carry no value.
 * onClick serves the title bar's back button, the refund-rules link and the customer-service link.
 * The rules link opens a dialog with the instruction text saved during initData, and the
 * customer-service link starts KfActivity.
 */
package com.example.nzkjcdz.ui.refundrecord.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.refundrecord.bean.JsonRefundRecordhistory;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 *退款记录详情页
 */

public class RefundRecordDatelFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_Balance)
    TextView tv_Balance;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_AuditOpinion)
    TextView tv_AuditOpinion;
    @BindView(R.id.tv_SerialNumber)
    TextView tv_SerialNumber;
    @BindView(R.id.tv_statu)
    TextView tv_statu;
    @BindView(R.id.tv_Refund_Instructions)
    TextView tv_Refund_Instructions;
    @BindView(R.id.tv_Contact_Customer_Service)
    TextView tv_Contact_Customer_Service;
    @BindView(R.id.tv_refundBus)
    TextView tv_refundBus;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_sm)
    TextView tv_sm;
    @BindView(R.id.ll_refundBus)
    LinearLayout ll_refundBus;

    /**
     * Set in initData and read by ShowRefund, so the rules dialog shows this text only after
     * initData has run.
     */
    private String refundInstruction;

    @Override
    protected int getLayoutResource() {
        return R.layout.refundrecorddatel_fargment;
    }

    private JsonRefundRecordhistory.RefundListsBean refundListsBeans;
    @Override
    protected void initData() {
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        titleBar.setTitle("退款详情");
        titleBar.setBackVisibility(View.VISIBLE);
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        // Unlike the list adapters, this value is not divided by 100 and is shown as passed. A
        // missing key yields 0.0.
        double balance=extras.getDouble("Balance");
        String time=extras.getString("time");
        String AuditOpinion=extras.getString("AuditOpinion");
        String SerialNumber=extras.getString("SerialNumber");
        String Statu=extras.getString("Statu");
        String remark=extras.getString("remark");
        String refundBus = extras.getString("refundBus");
         refundInstruction = extras.getString("refundInstruction");
        tv_Balance.setText(balance+"元");
        // Prefixing with "" means a missing extra is displayed as the text "null".
        tv_time.setText(""+time);
        tv_AuditOpinion.setText(""+AuditOpinion);
        tv_SerialNumber.setText(""+SerialNumber);
        if(Statu!=null){
            if(Statu.equals("Approve")){
                tv_statu.setText("退款成功");
                tv_statu.setTextColor(0xFF59BF26);
            }else if(Statu.equals("DisApprove")){
                tv_statu.setText("退款失败");
                tv_statu.setTextColor(0xFFFE3E3E);
            }else if(Statu.equals("AwaitingApproval")) {
                tv_statu.setText("待审核");
                tv_statu.setTextColor(0xFF00A0E9);
            }else if(Statu.equals("AwaitingReApproval")) {
                tv_statu.setTextColor(0xFFA8A8A8);
                tv_statu.setText("待二审");
            }else if(Statu.equals("HangIn")){
                tv_statu.setText("挂起中");
            }else{
                // An unknown non-null status leaves initData before the remark and refund-business
                // rows are updated, so both keep the layout's own visibility.
                return;
            }
        }

        // The literal string "null" is treated like an absent value, as is an empty string.
        if(remark!=null&&!remark.equals("")&&!remark.equals("null")) {
            ll_remark.setVisibility(View.VISIBLE);
            tv_sm.setText("" + remark);
        }else{
            ll_remark.setVisibility(View.GONE);
        }
        if(refundBus != null && !refundBus.equals("null") && !refundBus.equals("") ){
            ll_refundBus.setVisibility(View.VISIBLE);
            tv_refundBus.setText("" + refundBus);
        }else{
            ll_refundBus.setVisibility(View.GONE);
        }

    }



    @Override
    @OnClick({R.id.tv_Refund_Instructions, R.id.tv_Contact_Customer_Service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_Refund_Instructions:
                ShowRefund();
                break;
            case R.id.tv_Contact_Customer_Service:
                Intent intent=new Intent(getContext(),KfActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void ShowRefund(){
        DialogUtils dialogUtils=new DialogUtils();
        dialogUtils.showRefundMsg(getContext(),"退款规则",""+refundInstruction,"确定");
        // Both callbacks are empty, so pressing a dialog button triggers nothing in this fragment.
        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

}
