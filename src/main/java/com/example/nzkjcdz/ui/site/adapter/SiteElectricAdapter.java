/*
 * Fills each charging gun of a site into a RecyclerView card. The card shows the pile name with a
 * letter for the gun, the charging mode, the price per kWh, the charge time, SOC, remaining time,
 * voltage, current and power. gunStatus is mapped to an int state. That state sets the circular
 * progress bar's label, colour and fill, the status icon, and whether the bespeak button shows.
 * The lock button's text comes from gunStatus, the state's pile text and lockStatus, in that
 * order. Taps on the bespeak text go to the callback set through OnBespeak(...). Taps on tv_unlock
 * are passed on as item-child clicks.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.interfaces.OnBespeak;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;
import com.example.nzkjcdz.view.CustomCircleProgressBar;

import java.text.DecimalFormat;

public class SiteElectricAdapter extends BGARecyclerViewAdapter<SiteElectricInfo.Spilelist> {
    /**
     * This may be null, and the click handler checks for that before calling it.
     */
    private OnBespeak onBespeak;

    /**
     * The bespeak click handler reads this field only when clicked, so setting it after rows are
     * bound still takes effect.
     */
    public void OnBespeak(OnBespeak onBespeak) {
        this.onBespeak = onBespeak;
    }

    public SiteElectricAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // The call to super keeps the base registrations; tv_unlock is then added so its taps
        // arrive as item-child clicks.
        super.setItemChildListener(helper, viewType);

        helper.setItemChildClickListener(R.id.tv_unlock);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SiteElectricInfo.Spilelist model) {
        // The pattern keeps at least one integer digit and 4 to 5 fraction digits, so 0.85 shows
        // "0.8500" and 1.234567 shows "1.23457".
        DecimalFormat df = new DecimalFormat("######0.0000#");
        ImageView ivItemSelectHomeSiteNumber = helper.getView(R.id.iv_item_select_state);
        TextView tvItemSelectSiteNumber = helper.getView(R.id.tv_item_select_site_number);
        TextView tvItemSelectHomeKw = helper.getView(R.id.tv_type);
        TextView tvItemSelectHomePower = helper.getView(R.id.tv_kw);
        TextView tvItemSelectHomePrice= helper.getView(R.id.tv_price);
        //充电时间
        TextView tvItemSelectHomeTime = helper.getView(R.id.tv_time);
        TextView tvItemSelectHomeBespeak = helper.getView(R.id.tv_bespeak);
        TextView tv_surplus_time = helper.getView(R.id.tv_remain_time);
        TextView percentage = helper.getView(R.id.tv_percentage);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        CustomCircleProgressBar progressbar = helper.getView(R.id.am_progressbar_two);

        LinearLayout lltime = helper.getView(R.id.ll_time);
        //soc
        LinearLayout llsoc = helper.getView(R.id.ll_soc);
        //电压
        LinearLayout llvoltage = helper.getView(R.id.ll_voltage);

        TextView tvUnlock = helper.getView(R.id.tv_unlock);
        //剩余时间
        TextView tv_surplus_Time = helper.getView(R.id.tv_surplus_time);
        //电压
        TextView tv_voltage = helper.getView(R.id.tv_voltage);
        //电流
        TextView tv_current = helper.getView(R.id.tv_current);
        //第几号枪
        String gunno = model.gunno;
        // Gun numbers "0" to "25" map to the letters "A" to "Z", so "2" shows as "C枪". Any other
        // value, such as "26", is shown unchanged.
        if (gunno.equals("0")){
            gunno = "A";
        }else if (gunno.equals("1")){
            gunno = "B";
        }else if (gunno.equals("2")){
            gunno = "C";
        }else if (gunno.equals("3")){
            gunno = "D";
        }else if (gunno.equals("4")){
            gunno = "E";
        }else if (gunno.equals("5")){
            gunno = "F";
        }else if (gunno.equals("6")){
            gunno = "G";
        }else if (gunno.equals("7")){
            gunno = "H";
        }else if (gunno.equals("8")){
            gunno = "I";
        }else if (gunno.equals("9")){
            gunno = "J";
        }else if (gunno.equals("10")){
            gunno = "K";
        }else if (gunno.equals("11")){
            gunno = "L";
        }else if (gunno.equals("12")){
            gunno = "M";
        }else if (gunno.equals("13")){
            gunno = "N";
        }else if (gunno.equals("14")){
            gunno = "O";
        }else if (gunno.equals("15")){
            gunno = "P";
        }else if (gunno.equals("16")){
            gunno = "Q";
        }else if (gunno.equals("17")){
            gunno = "R";
        }else if (gunno.equals("18")){
            gunno = "S";
        }else if (gunno.equals("19")){
            gunno = "T";
        }else if (gunno.equals("20")){
            gunno = "U";
        }else if (gunno.equals("21")){
            gunno = "V";
        }else if (gunno.equals("22")){
            gunno = "W";
        }else if (gunno.equals("23")){
            gunno = "X";
        }else if (gunno.equals("24")){
            gunno = "Y";
        }else if (gunno.equals("25")){
            gunno = "Z";
        }

        tvItemSelectSiteNumber.setText("电桩号:" + model.pilename + " - " +gunno+"枪");

        //充电方式
        tvItemSelectHomeKw.setText(model.currentMode);
        // electPrice must parse as a double and is divided by 100; for example, "85" gives 0.85,
        // shown as "0.8500元/度".
        double v = Double.parseDouble(model.electPrice);
        double i = v / 100;
        tvItemSelectHomePrice.setText(df.format(i)+"元/度");
        //充电时间
        String chargeTime = model.chargeTime == null ? "0" : model.chargeTime;
        tvItemSelectHomeTime.setText(chargeTime+"分钟");
        // soc must be an integer string; "45" fills the horizontal bar to 45 out of its default
        // maximum of 100 and shows "45%".
        progressBar.setProgress(Integer.parseInt(model.soc));
        percentage.setText(model.soc+ "%");
        //剩余时间
        String timeRemaining =model.remainTime == null ? "0" : model.remainTime;
        tv_surplus_Time.setText(timeRemaining+"分钟");
        //电压
        String voltage = model.voltage == null ? "0" : model.voltage;
        tv_voltage.setText("" + voltage+"V");
        //电流
        String current = model.current == null ? "0" : model.current;
        // current, or "0" when null, is parsed to a double and formatted with the save_two string
        // resource; then "A" is added.
        String save_two = App.getContext().getResources().getString(R.string.save_two);
        String format = String.format(save_two, Double.parseDouble(current));
        tv_current.setText(format + "A");

        // The time and voltage blocks are hidden on every bind, and only state 3 (CHARGING) shows
        // them again, so reused cards do not keep them visible.
        lltime.setVisibility(View.GONE);
        llvoltage.setVisibility(View.GONE);
        //充电功率

        String gunStatus = model.gunStatus;

        // A gunStatus that no case below matches keeps -1. The second switch then runs no case,
        // and the ring, icon and bespeak button keep what the reused view had.
        int state = -1;
        // Pile fault, offline or locked text for the lock button; null for other states.
        String pileStatus = null;
        // Only while charging is live power shown; every other status shows ratedPower, and a null
        // ratedPower shows "0".
        if (gunStatus.equals("CHARGING")){
            tvItemSelectHomePower.setText("充电功率:"+model.power+"kw");
        }else {
            String ratedPower = model.ratedPower == null ? "0" : model.ratedPower;
            tvItemSelectHomePower.setText("额定功率:"+ratedPower+"kw");
        }
        // String switch matching is exact and case-sensitive, so only "Problem" with a capital P
        // reaches the fault case.
        switch (gunStatus) {

            case "CHARGING":
                //充电中
                state=3;
                break;
            case "BESPEAK":
                //已预约
                state=1;
                break;
            case "CHARGEFINISH":
                //充电完成
                state=4;

                break;
            case "OFFLINE":
                //桩离线
                state=6;
                break;
            case "CHARGELOCK":
                //桩锁定
                state=7;

                break;
            case "FREE":
                //空闲
                state=0;
                break;
            case "CHARGEPREPARE":
                //充电准备
                state=2;

                break;
            case "Problem":
                //桩故障
                state=5;
                break;
        }
        // Every case sets the ring label, size, colour and status icon; cases 0, 1, 2, 4, 5 and 7
        // also fill the ring to 100.
        switch (state) {
            case 0:

                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_free);
                progressbar.setTagText("空闲");
                progressbar.setTagTextSize(30);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.kx));
                progressbar.setProgress(100);

                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.kx));
                // Bespeak is offered only for a free gun whose model reports isBespeakOpen(). The
                // click listener is attached again on each bind, so it holds the model of the
                // current position.
                if (model.isBespeakOpen()) {
                        tvItemSelectHomeBespeak.setVisibility(View.VISIBLE);

                    tvItemSelectHomeBespeak.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (onBespeak != null) {

                                onBespeak.OnbespeakListener(model);

                            }

                        }
                    });
                }else {
                    tvItemSelectHomeBespeak.setVisibility(View.GONE);
                }
                break;
            case 1:
                //"设备状态 0:空闲 1:以预约 2:准备充电 3:充电 4:充电完成 5:故障 6:离线 7:锁定";
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                progressbar.setTagText("已预约");
                progressbar.setTagTextSize(30);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.yyy));
                progressbar.setProgress(100);

                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.yyy));
                //已预约置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_yyy);
                break;
            case 2:
                progressbar.setTagText("充电准备");
                progressbar.setTagTextSize(30);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.yellow));
                progressbar.setProgress(100);
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.yellow));
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                //充电准备置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_ready);
                break;
            case 3:

                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_busy);

                //充电中置位
                lltime.setVisibility(View.VISIBLE);
                llvoltage.setVisibility(View.VISIBLE);

                tvItemSelectHomeBespeak.setVisibility(View.GONE);

                // Only while charging does the ring show the real SOC instead of a full ring.
                progressbar.setProgress(Integer.parseInt(model.soc));
                progressbar.setTagText("充电中");
                progressbar.setTagTextSize(30);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.cdz));
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.cdz));

                break;
            case 4:
                progressbar.setTagText("完成");
                progressbar.setTagTextSize(30);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.blue));
                progressbar.setProgress(100);
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.blue));
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                //充电完成置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_complete);

                break;
            case 5:
                progressbar.setTagText("故障");
                progressbar.setTagTextSize(30);
                progressbar.setProgress(100);
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.gz));
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.gz));
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                // Kept in a local so the lockStatus on the model stays as received.
                pileStatus = "桩故障";
                //故障置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_error);

                break;
            case 6:
                //桩 离线
                progressbar.setTagText("离线");
                progressbar.setTagTextSize(30);
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.lx));
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.lx));
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                pileStatus = "桩离线";
                //离线置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_off);
                break;

            case 7:
                //桩 锁定
                progressbar.setTagText("充电锁定");
                progressbar.setTagTextSize(30);
                progressbar.setProgress(100);
                progressbar.setTagTextColor(mContext.getResources().getColor(R.color.cdsd));
                progressbar.setOutsideColor(mContext.getResources().getColor(R.color.cdsd));
                tvItemSelectHomeBespeak.setVisibility(View.GONE);
                pileStatus = "桩锁定";
                //锁定置位
                ivItemSelectHomeSiteNumber.setBackgroundResource(R.mipmap.site_locking);
                break;


        }
        // When ifLock is true, the lock button is always shown. Its text is chosen in this order:
        // the gun being in use comes first, then the pile fault, offline or locked text, then the
        // lock's own status.
        if (model.ifLock) {

            tvUnlock.setVisibility(View.VISIBLE);

            // A lockStatus not listed below leaves the button's text and background as they were
            // on the reused view.
            String status = model.lockStatus;
            if (gunStatus.equals("CHARGEPREPARE") || gunStatus.equals("CHARGING")) {
                tvUnlock.setText("车位使用中");
                tvUnlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);

            } else if (pileStatus != null) {
                tvUnlock.setText(pileStatus);
                tvUnlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);
            } else {
                // These four statuses offer lowering the lock and the next two offer raising it.
                // Both use selector_btn_bg, while the texts that only report a status use the
                // disabled or yellow shapes.
                if (status.equals("LOCKED") || status.equals("UPFAIL") || status.equals("LOCKEDBERIGHT") || status.equals("LOCKEDBELEFT")) {
                    tvUnlock.setText("降下车位锁");
                    tvUnlock.setBackgroundResource(R.drawable.selector_btn_bg);

                } else if (status.equals("UNLOCK") || status.equals("DOWNFAIL") ) {
                    tvUnlock.setText("升起车位锁");
                    tvUnlock.setBackgroundResource(R.drawable.selector_btn_bg);

                } else if (status.equals("UNKNOWSTATE") || status.equals("problem") ){
                    //车位锁 故障
                    tvUnlock.setText("车位锁故障");
                    tvUnlock.setBackgroundResource(R.drawable.shape_btn_bg_yellow);
                }else if (status.equals("OFFLINE") ){
                    //车位锁 离线
                    tvUnlock.setText("车位锁离线");
                    tvUnlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);

                }else if (status.equals("UNLOCKANDCAR") ){
                    //车位使用中
                    tvUnlock.setText("车位使用中");
                    tvUnlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);

                }
            }


        }else {
            // Without a lock the button is hidden, so a reused card cannot show another gun's lock
            // state.
            tvUnlock.setVisibility(View.GONE);
        }

    }
}
