/*
 * Shows one account-statement row per MoneyInfo.Money in a RecyclerView: a type label, a signed
 * and coloured amount, a balance and the date. blance and evelentblance arrive as numeric strings
 * and are divided by 100 before display. The sign and colour of the amount depend on operate, and
 * for FenPeiShiJian also on display.
 */
package com.example.nzkjcdz.ui.money.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.MoneyInfo;

import java.math.BigDecimal;

public class MoneyAdapter extends BGARecyclerViewAdapter<MoneyInfo.Money> {

    /**
     * id is passed to the superclass as the row layout used for each item.
     */
    public MoneyAdapter(RecyclerView recyclerView,int id) {
        super(recyclerView,id);
    }

    /**
     * Every branch sets the label as "【type】display" and sets both the text and the colour of the
     * amount, and the balance and time are set after the branches, so a reused row keeps no stale
     * values; operate, display, blance and evelentblance must be non-null because equals is called
     * on them.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MoneyInfo.Money model) {
        TextView tv_item_type=helper.getView(R.id.tv_item_type);
        TextView tv_item_money=helper.getView(R.id.tv_item_money);
        TextView tv_item_balance=helper.getView(R.id.tv_item_balance);
        TextView tv_item_time=helper.getView(R.id.tv_item_time);
        double moeny_d=0;
        BigDecimal big = null;


        // Empty strings become "0" so parsing does not throw; text that is not numeric still
        // throws NumberFormatException.
        String blance= model.blance.equals("") ? "0":model.blance;
        String evelentblance= model.evelentblance.equals("") ? "0":model.evelentblance;
        // Plain double division printed with the default double format, so "1250" gives 12.5 and
        // "100" gives 1.0, never two fixed decimals.
        moeny_d=Double.parseDouble(blance)/100;
         // Exact decimal division kept to two places with half-up rounding, so "1255" gives 12.55,
         // "5" gives 0.05 and "100.5" gives 1.01.
         big =new BigDecimal(evelentblance).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
        String operate=model.operate;
        // Bill and ShoppingBill put "-" in front of the amount whatever its sign, e.g. "1250"
        // shows as "-12.5元" in red.
        if(operate.equals("Bill")){
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setText("-"+moeny_d+"元");
            tv_item_money.setTextColor(Color.parseColor("#D22C16"));
        }else if(operate.equals("ShoppingBill")){
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setText("-"+moeny_d+"元");
            tv_item_money.setTextColor(Color.parseColor("#D22C16"));
        }else if(operate.equals("Recharge")){
            tv_item_type.setText("【"+model.type+"】"+model.display);
            if(moeny_d>=0){
                tv_item_money.setText("+"+moeny_d+"元");
            }else {
                tv_item_money.setText(""+moeny_d+"元");
            }
            tv_item_money.setTextColor(Color.parseColor("#60B52F"));
        }else if(operate.equals("TransferAccounts")){
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setTextColor(Color.parseColor("#D22C16"));
            if(moeny_d>=0){
                tv_item_money.setText("+"+moeny_d+"元");
            }else {
                tv_item_money.setText(""+moeny_d+"元");
            }
        }else if(operate.equals("BoundTransferAccounts")){
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setTextColor(Color.parseColor("#D22C16"));
            if(moeny_d>=0){
                tv_item_money.setText("+"+moeny_d+"元");
            }else {
                tv_item_money.setText(""+moeny_d+"元");
            }
        }else if(operate.equals("FenPeiShiJian")){
            // The sub-case is chosen by display: the first and third values are green with the
            // sign rule, the second always takes "-" in red, and any other value uses #ff3d3d with
            // the sign rule.
            if(model.display.equals("分配收入")){
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setTextColor(Color.parseColor("#13B32D"));//绿色
                if(moeny_d>=0){
                    tv_item_money.setText("+"+moeny_d+"元");
                }else {
                    tv_item_money.setText(""+moeny_d+"元");
                }

            }else if(model.display.equals("分配支出")){
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setText("-"+moeny_d+"元");
                tv_item_money.setTextColor(Color.parseColor("#D22C16"));
            }else if(model.display.equals("车队分配")){
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setTextColor(Color.parseColor("#13B32D"));//绿色
                if(moeny_d>=0){
                    tv_item_money.setText("+"+moeny_d+"元");
                }else {
                    tv_item_money.setText(""+moeny_d+"元");
                }
            }else{
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setTextColor(Color.parseColor("#ff3d3d"));
                if(moeny_d>=0){
                    tv_item_money.setText("+"+moeny_d+"元");
                }else {
                    tv_item_money.setText(""+moeny_d+"元");
                }
            }
        } else  if(operate.equals("REFUND")){//退款
            // Only a strictly positive refund gets "-"; zero shows as "0.0元" and a negative keeps
            // its own minus.
            if(moeny_d>0){
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setTextColor(Color.parseColor("#D22C16"));
                tv_item_money.setText("-"+moeny_d+"元");
            }else {
                tv_item_type.setText("【"+model.type+"】"+model.display);
                tv_item_money.setTextColor(Color.parseColor("#D22C16"));
                tv_item_money.setText(""+moeny_d+"元");
            }
        }
         else  if(operate.equals("APPOINT")){//预约金额
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setTextColor(Color.parseColor("#D22C16"));
            tv_item_money.setText("-"+moeny_d+"元");
        } else  if(operate.equals("APPOINTREFUND")){//退款
            tv_item_type.setText("【"+model.type+"】"+model.display);
            tv_item_money.setTextColor(Color.parseColor("#60B52F"));
            tv_item_money.setText("+"+moeny_d+"元");
        }
        else {
            tv_item_type.setText("【"+model.type+"】"+model.display);
            if(moeny_d>=0){
                if(moeny_d==0){
                    tv_item_money.setText("-"+moeny_d+"元");
                    tv_item_money.setTextColor(Color.parseColor("#D22C16"));
                }else {
                    tv_item_money.setText("+"+moeny_d+"元");
                    tv_item_money.setTextColor(Color.parseColor("#60B52F"));
                }
            }else {
                tv_item_money.setTextColor(Color.parseColor("#D22C16"));
                tv_item_money.setText(""+moeny_d+"元");
            }
        }

        // The balance shows the two-place value from evelentblance, e.g. "1255" as "12.55", with
        // no currency suffix.
        tv_item_balance.setText(big.toString());
        tv_item_time.setText(model.date);
    }
}
