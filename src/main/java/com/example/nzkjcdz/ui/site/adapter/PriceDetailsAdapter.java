/*
 * Binds one charging gun per row: a pile-and-gun label, a nested list of the day's price periods
 * and an icon for the gun's status. Each bind builds a fresh PriceDetailsSubAdapter for the row's
 * ScrollListView. It feeds that adapter periods rebuilt from model.chargingStage, where each
 * entry's start time is joined to the next entry's start time to form a range.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;
import com.example.nzkjcdz.view.ScrollListView;

import java.util.ArrayList;

/**
 * @ 功能描述：   -- 电价详情 外层
 */

public class PriceDetailsAdapter extends BGARecyclerViewAdapter<PriceDetailsInfo.Pilelist> {
    public PriceDetailsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public PriceDetailsAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    /**
     * Expects gunno, chargingStage and gunStatus to be non-null, since each is dereferenced
     * without a check.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, final int position, PriceDetailsInfo.Pilelist model) {
        String pilenumberName = model.pileno;
        String pile_gunnumber = model.gunno;
        // Gun numbers "0" to "25" become the letters A to Z, e.g. pileno 12 with gunno "3" shows
        // 12桩-D枪. Any other gunno, such as "26", is shown as given.
        if(pile_gunnumber.equals("0")){
            pile_gunnumber = "A";
        }else if(pile_gunnumber.equals("1")){
            pile_gunnumber = "B";
        }else if(pile_gunnumber.equals("2")){
            pile_gunnumber = "C";
        }else if(pile_gunnumber.equals("3")){
            pile_gunnumber = "D";
        }else if(pile_gunnumber.equals("4")){
            pile_gunnumber = "E";
        }else if(pile_gunnumber.equals("5")){
            pile_gunnumber = "F";
        }else if(pile_gunnumber.equals("6")){
            pile_gunnumber = "G";
        }else if(pile_gunnumber.equals("7")){
            pile_gunnumber = "H";
        }else if(pile_gunnumber.equals("8")){
            pile_gunnumber = "I";
        }else if(pile_gunnumber.equals("9")){
            pile_gunnumber = "J";
        }else if(pile_gunnumber.equals("10")){
            pile_gunnumber = "K";
        }else if(pile_gunnumber.equals("11")){
            pile_gunnumber = "L";
        }else if(pile_gunnumber.equals("12")){
            pile_gunnumber = "M";
        }else if(pile_gunnumber.equals("13")){
            pile_gunnumber = "N";
        }else if(pile_gunnumber.equals("14")){
            pile_gunnumber = "O";
        }else if(pile_gunnumber.equals("15")){
            pile_gunnumber = "P";
        }else if(pile_gunnumber.equals("16")){
            pile_gunnumber = "Q";
        }else if(pile_gunnumber.equals("17")){
            pile_gunnumber = "R";
        }else if(pile_gunnumber.equals("18")){
            pile_gunnumber = "S";
        }else if(pile_gunnumber.equals("19")){
            pile_gunnumber = "T";
        }else if(pile_gunnumber.equals("20")){
            pile_gunnumber = "U";
        }else if(pile_gunnumber.equals("21")){
            pile_gunnumber = "V";
        }else if(pile_gunnumber.equals("22")){
            pile_gunnumber = "W";
        }else if(pile_gunnumber.equals("23")){
            pile_gunnumber = "X";
        }else if(pile_gunnumber.equals("24")){
            pile_gunnumber = "Y";
        }else if(pile_gunnumber.equals("25")){
            pile_gunnumber = "Z";
        }
        helper.setText(R.id.tv_item_select_site_number, pilenumberName + "桩" + "-" + pile_gunnumber + "枪");
        // A null, empty or non-numeric reservationcost leaves this value null, and the rest of
        // the row is still bound.
        Double reservationcost = null;
        if (model.reservationcost != null) {
            try {
                reservationcost = Double.parseDouble(model.reservationcost);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        ScrollListView listView = helper.getView(R.id.listView);
        //childs就是二级Bean
        ArrayList<PriceDetailsInfo.Pilelist.ChargingStage> childs = model.chargingStage;
        // Holds new display copies, so the model's stages keep their single start times and
        // binding the same row again yields the same ranges.
        ArrayList<PriceDetailsInfo.Pilelist.ChargingStage> childs1 = new ArrayList<>();
        // Each stage's time is read as a start time: an entry runs to the next entry's start, and
        // the last runs to 24:00. For example, 00:00, 08:00 and 22:00 give 00:00-08:00,
        // 08:00-22:00 and 22:00-24:00. An empty chargingStage gives an empty sub-list.
        for (int i = 0; i <childs.size(); i++){
            if(i==(childs.size()-1)){
                PriceDetailsInfo.Pilelist.ChargingStage chargingStage = new PriceDetailsInfo.Pilelist.ChargingStage();
                PriceDetailsInfo.Pilelist.ChargingStage chargingStage1 = childs.get(i);
                chargingStage.stageEnum = chargingStage1.stageEnum;
                chargingStage.powerprice = chargingStage1.powerprice;
                chargingStage.time = chargingStage1.time+"-24:00";
                childs1.add(chargingStage);
            }else{
                PriceDetailsInfo.Pilelist.ChargingStage chargingStage = new PriceDetailsInfo.Pilelist.ChargingStage();
                PriceDetailsInfo.Pilelist.ChargingStage chargingStage1 = childs.get(i);
                PriceDetailsInfo.Pilelist.ChargingStage chargingStage2 = childs.get(i+1);
                chargingStage.stageEnum = chargingStage1.stageEnum;
                chargingStage.powerprice = chargingStage1.powerprice;
                chargingStage.time = chargingStage1.time+"-"+chargingStage2.time;
                childs1.add(chargingStage);
                // Writes to standard output only; it has no effect on the rows.
                System.out.print("原来的list:"+chargingStage2.time+"新的list"+childs1.size());
            }
        }
        // A new sub-adapter is made on every bind, so a recycled row never shows another gun's
        // periods.
        PriceDetailsSubAdapter parkinglockListAdapter = new PriceDetailsSubAdapter(App.getInstance(), R.layout.item_price_details_detail);
        listView.setAdapter(parkinglockListAdapter);
        parkinglockListAdapter.setData(childs1);
        //状态
        if(model.ascription != null){
            String pile_state = model.ascription;
        }
        ImageView iv_item_select_state = helper.getView(R.id.iv_item_select_state);
        String state = model.gunStatus;
        // gunStatus is matched exactly and case-sensitively; a value outside these eight leaves
        // the icon's background unchanged.
        if(state.equals("FREE")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_free);
        }else if(state.equals("CHARGEPREPARE")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_ready);
        }else if(state.equals("CHARGING")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_busy);
        }else  if(state.equals("CHARGEFINISH")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_complete);
        }else if(state.equals("Problem")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_error);
        }else if(state.equals("OFFLINE")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_off);
        }else if(state.equals("CHARGELOCK")){
            iv_item_select_state.setBackgroundResource(R.mipmap.site_locking);
        }else if(state.equals("BESPEAK")){
            iv_item_select_state.setBackgroundResource(R.mipmap.yuyue);
        }
    }

}
