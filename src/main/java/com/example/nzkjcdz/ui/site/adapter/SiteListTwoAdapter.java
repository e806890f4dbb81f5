/*
 * Binds each SiteInfo record to one row of a RecyclerView list of charging sites, using the BGA
 * adapter base class, which calls setItemChildListener when a holder is created and fillData for
 * every bind. fillData turns the record's strings into labels, visibility flags, star rating,
 * prices, opening-hours text, icon and an estimated travel time. It also stores some of the bound
 * row's views in instance fields. When a record's guide flag is false, those fields feed the
 * two-step highlight guide built by getLayer0 and getLayer1. Because every bind overwrites those
 * fields, the guide always points at the row bound most recently.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.util.DisplayUtils;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.github.easyguide.EasyGuideManager;
import com.github.easyguide.client.ILayerController;
import com.github.easyguide.layer.AbsGuideLayer;
import com.github.easyguide.layer.CommonGuideLayer;
import com.github.easyguide.layer.Location;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/***
 * 站点下面的item
 */
public class SiteListTwoAdapter extends BGARecyclerViewAdapter<SiteInfo> {
    /**
     * Keeps at least one integer digit and four or five fraction digits, so 12345 / 10000 prints
     * "1.2345" and 15000 / 10000 prints "1.5000".
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");
    /**
     * Reassigned on every fillData call, so it holds the reservation label of the last bound row.
     */
    private TextView tv_reservation;
    /**
     * Last bound row's reservation container; getLayer1 highlights it in the guide.
     */
    private RelativeLayout rl_reservation;
    /**
     * Last bound row's layouts, overwritten on each bind; getLayer0 highlights ll_item.
     */
    private LinearLayout ll_item,ll_site;
    private Context context;

    /**
     * Passes the list and item layout to the base adapter and keeps the given context in the
     * field. Binding code reads the inherited mContext instead.
     */
    public SiteListTwoAdapter(Context context, RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
        this.context = context;
    }

    /**
     * Same as the other constructor, but leaves the context field null.
     */
    public SiteListTwoAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);

    }

    /**
     * Registers these four child ids with the helper so that taps on the navigation and
     * reservation views go to the adapter's item-child click callback, not to the whole row.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        helper.setItemChildClickListener(R.id.tv_item_list_nav);
        helper.setItemChildClickListener(R.id.tv_reservation);
        helper.setItemChildClickListener(R.id.rl_navigation);
        helper.setItemChildClickListener(R.id.rl_reservation);
    }


    /**
     * Fills one row from siteInfo. Any exception inside the try block is printed and stops the
     * rest of that row's binding. The guide check after the block still runs. Views from a
     * recycled row keep their old values wherever the binding stops early.
     */
    @SuppressLint("ResourceType")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SiteInfo siteInfo) {
        Log.d("wxc1130", siteInfo.toString());
        try {
            TextView tv_site_name = helper.getView(R.id.tv_site_name);
            TextView tv_distance = helper.getView(R.id.tv_distance);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_fast_number = helper.getView(R.id.tv_fast_number);
            TextView tv_fast_all_number = helper.getView(R.id.tv_fast_all_number);
            TextView tv_slow_number = helper.getView(R.id.tv_slow_number);
            TextView tv_address = helper.getView(R.id.tv_address);
            TextView tv_parking = helper.getView(R.id.tv_parking);
            TextView tv_time_am = helper.getView(R.id.tv_time_am);
            TextView tv_time_pm = helper.getView(R.id.tv_time_pm);
            TextView tv_operator = helper.getView(R.id.tv_operator);
            TextView tv_item_subsidy = helper.getView(R.id.tv_item_subsidy);
            RatingBar rb_rating_bar = helper.getView(R.id.rb_rating_bar);
            LinearLayout ll_site12 = helper.getView(R.id.ll_site12);

            LinearLayout lay_tehui = helper.getView(R.id.lay_tehui);
            TextView txt_time = helper.getView(R.id.txt_time);
            LinearLayout lay_youhui = helper.getView(R.id.lay_youhui);
            TextView txt_youhui_tip = helper.getView(R.id.txt_youhui_tip);
            TextView txt_youhui_old = helper.getView(R.id.txt_youhui_old);

            LinearLayout tv_hulianhutong = helper.getView(R.id.tv_hulianhutong);
            LinearLayout ll_label = helper.getView(R.id.ll_label);
            ImageView iv_yh = helper.getView(R.id.iv_yh);
            LinearLayout ll_am = helper.getView(R.id.ll_am);
            LinearLayout ll_pm = helper.getView(R.id.ll_pm);
            TextView tv_tehui = helper.getView(R.id.tv_tehui);
            TextView tv_item_list_nav = helper.getView(R.id.tv_item_list_nav);
            TextView tv_Traveltime = helper.getTextView(R.id.tv_Traveltime);
            tv_reservation =helper.getTextView(R.id.tv_reservation);
            TextView tv_navigation = helper.getTextView(R.id.tv_navigation);
            TextView tv_tag01 = helper.getTextView(R.id.tv_tag01);
            TextView tv_tag02 = helper.getTextView(R.id.tv_tag02);
            rl_reservation = helper.getView(R.id.rl_reservation);
            LinearLayout ll_discount = helper.getView(R.id.ll_discount);
            TextView tv_discount = helper.getTextView(R.id.tv_discount);
            ll_item =helper.getView(R.id.ll_item);
            ll_site =helper.getView(R.id.ll_site);
            // A tag is shown only when it is non-null and non-empty. Otherwise it is set GONE so a
            // recycled row does not keep a stale tag.
            if (siteInfo.tag1 != null&&!siteInfo.tag1.equals("")){
                tv_tag01.setVisibility(View.VISIBLE);
                tv_tag01.setText(siteInfo.tag1+"");
            }else {
                tv_tag01.setVisibility(View.GONE);
            }
            if (siteInfo.tag2 != null&&!siteInfo.tag2.equals("")) {
                tv_tag02.setVisibility(View.VISIBLE);
                tv_tag02.setText(siteInfo.tag2+"");
            }else {
                tv_tag02.setVisibility(View.GONE);
            }
            //判断是否可预约
            if (siteInfo.appointAble ){

                rl_reservation.setEnabled(true);
                rl_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.reservation_shape));
                tv_reservation.setTextColor(Color.parseColor("#FFFFFF"));
                tv_reservation.setText("预约");
                tv_Traveltime.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                tv_reservation.setText("预约");
                rl_reservation.setEnabled(false);
                rl_reservation.setBackground(mContext.getResources().getDrawable(R.drawable.unreservationtwo_shape));
                tv_reservation.setTextColor(Color.parseColor("#ABABAB"));
                tv_Traveltime.setTextColor(Color.parseColor("#ABABAB"));
            }

            if (siteInfo.izHaveVendingMachine) {
                helper.setVisibility(R.id.tv_vending_machine, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tv_vending_machine, View.GONE);
            }
            // A null subsidy is treated as empty, and an empty value hides the subsidy line.
            String sb = "";
            if (siteInfo.subsidy == null) {
                sb = "";
            } else {
                sb = siteInfo.subsidy;
            }

            if (sb.equals("")) {
                tv_item_subsidy.setVisibility(View.GONE);
            } else {
                tv_item_subsidy.setText("充电优惠：" + sb);
                tv_item_subsidy.setVisibility(View.VISIBLE);
            }


            tv_site_name.setText(siteInfo.name);
            tv_distance.setText(siteInfo.distance + " km");
            tv_address.setText(siteInfo.stationAddress);
            // Marks up the free/total fast-charger counts in two colours. With fastFreeCount 3 and
            // fastTotalCount 8 the text reads "闲3/共8".
            tv_fast_number.setText(Html.fromHtml("<span><font color=\"#21C44F\">闲"
                    + siteInfo.fastFreeCount + "</span><span><font color=\"#666666\">/共" + siteInfo.fastTotalCount + "</span>"));
            tv_slow_number.setText(siteInfo.slowFreeCount);

            // Missing, empty or literal "null" scores fall back to a full five-star rating. Any
            // other value must parse as a float, or the exception ends the bind here.
            if(siteInfo.score==null||siteInfo.score.equals("")||siteInfo.score.equals("null")){
                // 默认设置为5颗星
                rb_rating_bar.setRating(5);
            }else {
                rb_rating_bar.setRating(Float.parseFloat(siteInfo.score == null ? "0" : siteInfo.score));
            }


            // Null price strings count as 0. The row price is the service and electricity values
            // added together, then divided by 10000 when formatted.
            double basicOilPrice = Double.parseDouble(siteInfo.servicePrice == null ? "0" : siteInfo.servicePrice);
            double driffPrice = Double.parseDouble(siteInfo.eletrPrice == null ? "0" : siteInfo.eletrPrice);
            double total = basicOilPrice + driffPrice;


            // With a discount, the price line depends on priceDiff: the free-service marker, a
            // "优惠…元" amount, or empty (the full total).
            if (siteInfo.hasDiscount) {
                ll_discount.setVisibility(View.VISIBLE);

                iv_yh.setVisibility(View.GONE);

                // For the free-service case only the electricity part is shown as the price, and
                // the service part appears as the discount. With servicePrice 5000 and eletrPrice
                // 10000, the price is "1.0000" and the discount is " ￥0.5000".
                if (siteInfo.priceDiff.equals("免服务费")){
                    tv_price.setText(df.format(driffPrice / 10000.00));
                    tv_discount.setText(" ￥"+df.format(basicOilPrice / 10000.00));
                }else if (!TextUtils.isEmpty(siteInfo.priceDiff)){
                    // Removes the "优惠" and "元" text so the rest parses as a number. For "优惠0.3元"
                    // with a total of 15000, the price is (15000 − 3000) / 10000 = "1.2000" and
                    // the discount is " ￥0.3000". Text that still fails to parse throws and ends
                    // the bind.
                    String tehui = siteInfo.priceDiff.replace("优惠","").replace("元","");
                    double price = Double.parseDouble(tehui);
                    tv_price.setText(df.format((total - price*10000.00) / 10000.00));
                    tv_discount.setText(" ￥"+df.format(price));
                }else {
                    tv_price.setText(df.format(total / 10000.00));
                }
                lay_tehui.setVisibility(View.VISIBLE);
                txt_youhui_old.setText(" ￥" + df.format(total / 10000.00) + "元/度");
                txt_youhui_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ll_site12.setVisibility(View.VISIBLE);
                tv_tehui.setVisibility(View.VISIBLE);
                txt_youhui_old.setVisibility(View.GONE);
                txt_time.setText("优惠日期:" + siteInfo.discountTime);
                txt_youhui_tip.setText(siteInfo.priceDiff);


            } else {
                ll_discount.setVisibility(View.GONE);
                iv_yh.setVisibility(View.GONE);
                ll_site12.setVisibility(View.GONE);
                tv_tehui.setVisibility(View.GONE);
                txt_youhui_old.setVisibility(View.GONE);
                tv_price.setText(df.format(total / 10000.00));
                lay_tehui.setVisibility(View.GONE);
            }


            // The parking label is hidden only when parkingFlag is set and parkingPrice / 100 is
            // above 0. For example, "500" gives 5.0 and hides it. A zero, null or unset flag shows
            // it.
            if (siteInfo.parkingFlag) {
                double b = (Double.parseDouble(siteInfo.parkingPrice == null ? "0" : siteInfo.parkingPrice)) / 100.00;
                String value = siteInfo.startingRestriction + b + "元";
                if (b > 0) {
                    tv_parking.setVisibility(View.GONE);
                } else {
                    tv_parking.setVisibility(View.VISIBLE);
                }
            } else {
                tv_parking.setVisibility(View.VISIBLE);
            }

            //0点用0:00，24点用24:00
            String am_start_time = "";
            String am_end_time = "";
            String pm_start_time = "";
            String pm_end_time = "";
            // Null times become "0" so the equality tests below never meet null. All four null
            // gives two empty ranges, which are shown as closed all day.
            if (siteInfo.amOpenTime == null) {
                am_start_time = "0";
            } else {
                am_start_time = siteInfo.amOpenTime;
            }
            if (siteInfo.amCloseTime == null) {
                am_end_time = "0";
            } else {
                am_end_time = siteInfo.amCloseTime;
            }
            if (siteInfo.pmOpenTime == null) {
                pm_start_time = "0";
            } else {
                pm_start_time = siteInfo.pmOpenTime;
            }
            if (siteInfo.pmCloseTime == null) {
                pm_end_time = "0";
            } else {
                pm_end_time = siteInfo.pmCloseTime;
            }

            // Joins the morning and afternoon ranges at 12:00 when they meet at one minute apart,
            // so the contiguous-day test below can match them.
            if (am_end_time.equals("11:59") && pm_start_time.equals("12:00")) {
                am_end_time = "12:00";
            }

            if (am_end_time.equals("12:00") && pm_start_time.equals("12:01")) {
                pm_start_time = "12:00";
            }


            // Counts 23:59 as end of day. Morning 00:00-11:59 plus afternoon 12:00-23:59 becomes
            // 00:00-12:00 and 12:00-24:00, which prints "全天开放" (open all day).
            if (pm_end_time.equals("23:59")) {
                pm_end_time = "24:00";
            }

            ll_am.setVisibility(View.VISIBLE);
            // Both ranges empty (start equals end) means closed all day. Only the morning line is
            // used for that text.
            if (am_start_time.equals(am_end_time) && pm_start_time.equals(pm_end_time)) {
                tv_time_am.setText("全天不开放");
                tv_time_am.setVisibility(View.VISIBLE);
                ll_pm.setVisibility(View.GONE);
            } else if (am_end_time.equals(pm_start_time)) {
                if (am_start_time.equals(pm_end_time)) {
                    tv_time_am.setText("全天不开放");
                    tv_time_am.setVisibility(View.VISIBLE);
                    ll_pm.setVisibility(View.GONE);
                } else {

                    if (am_start_time.equals("00:00") && pm_end_time.equals("24:00")) {
                        tv_time_am.setText("全天开放");
                    } else if (am_start_time.equals("00:00") && pm_end_time.equals("23:59")) {
                        tv_time_am.setText("全天开放");
                    } else {
                        tv_time_am.setText(am_start_time + "-" + pm_end_time);
                    }
                    tv_time_am.setVisibility(View.VISIBLE);
                    ll_pm.setVisibility(View.GONE);
                }
            } else {
                // Separate ranges: each empty one is hidden and each non-empty one is shown. For
                // example, 08:00-11:00 and 14:00-18:00 give two lines.
                if (!am_start_time.equals(am_end_time)) {
                    tv_time_am.setText(am_start_time + "-" + am_end_time);
                    tv_time_am.setVisibility(View.VISIBLE);
                } else {
                    tv_time_am.setVisibility(View.GONE);
                    ll_am.setVisibility(View.GONE);
                }
                if (!pm_start_time.equals(pm_end_time)) {
                    tv_time_pm.setText(pm_start_time + "-" + pm_end_time);
                    ll_pm.setVisibility(View.VISIBLE);
                } else {
                    ll_pm.setVisibility(View.GONE);
                }
            }


            // Only run type "4" shows the operator notice that charging must be paid through a
            // particular payment channel. A null stationRunType throws here.
            if (siteInfo.stationRunType.equals("4")) {
                tv_operator.setVisibility(View.VISIBLE);
                tv_operator.setText("仅支持捷电通支付充电");
            } else {
                tv_operator.setVisibility(View.GONE);
            }

            ImageView iv_site = helper.getView(R.id.iv_site);

            if (siteInfo.icon.contains("http://") || siteInfo.icon.contains("https://")) {
                String imagePath = siteInfo.icon;
                ImageLoader.getInstance().displayImage(imagePath,
                        iv_site, ImageLoadUtils.getSiteListItemIcon());
            } else {
                String imagePath = "http://" + RequestURL.URL + siteInfo.icon;
                ImageLoader.getInstance().displayImage(imagePath,
                        iv_site, ImageLoadUtils.getSiteListItemIcon());
            }
            //通过距离算时间
            //30公里/小时
            double or = siteInfo.distance / 30.0 * 60.0;
            // Minutes at 30 km/h, rounded half-up to one decimal place. A distance of 2.5 gives
            // 2.5 / 30 × 60 = 5.0, shown as "(约5.0 min)".
            BigDecimal b   =   new   BigDecimal(or);
            float f1 = b.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            DecimalFormat decimalFormat=new DecimalFormat("0");
            tv_Traveltime.setText("(约"+String.valueOf(f1)+" min)");
        }catch (Exception e){
            e.printStackTrace();
        }
        //首次进入listview
        if (!siteInfo.guide) {
            showNextKnownTipView();
        }
    }

    /**
     * Chains the row highlight and then the reservation highlight into one guide. mContext must be
     * an Activity, or the cast throws.
     */
    private void showNextKnownTipView() {
        new EasyGuideManager((Activity) mContext).addLayer(getLayer0()).addLayer(getLayer1()).show();
    }

    /**
     * Highlights the last bound row's ll_item. The tip layout is placed below it, left-aligned,
     * with offsets of 0 and 25dp converted to pixels.
     */
    private AbsGuideLayer getLayer0() {
        CommonGuideLayer rectLayer = new CommonGuideLayer(mContext).addHighlightTarget(ll_item)
                .withExtraView(LayoutInflater.from(mContext).inflate(R.layout.layer_multi_1, null),
                        0,(int) DisplayUtils.dp2px(mContext,25), Location.TO_BOTTOM, Location.ALIGN_LEFT);
        rectLayer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
            @Override
            public void onClick(int pos, @NonNull ILayerController layerController) {
                // Only a click reported with position 0 moves the guide to its next layer. Other
                // positions leave the layer showing.
                if (pos == 0) {
                    layerController.goNext();
                }
            }
        });
        rectLayer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {

            @Override
            public void onDraw(int pos, @NonNull Rect highLightRect, @NonNull Canvas canvas, @NonNull Paint paint) {
                // Draws the cut-out as a rectangle with 10-pixel rounded corners instead of the
                // plain highlight bounds.
                canvas.drawRoundRect(new RectF(highLightRect), 10, 10, paint);
            }
        });
        return rectLayer;
    }

    /**
     * Highlights the last bound row's reservation container. The tip is placed below it,
     * right-aligned, with no extra vertical offset. Position 0 again advances the guide.
     */
    private AbsGuideLayer getLayer1() {
        CommonGuideLayer rectLayer = new CommonGuideLayer(mContext).addHighlightTarget(rl_reservation)
                .withExtraView(LayoutInflater.from(mContext).inflate(R.layout.layer_item02, null),
                        0, (int)DisplayUtils.dp2px(mContext,0), Location.TO_BOTTOM, Location.ALIGN_RIGHT);
        rectLayer.setOnLayerClickListener(new CommonGuideLayer.OnLayerClickListener() {
            @Override
            public void onClick(int pos, @NonNull ILayerController layerController) {
                if (pos == 0) {
                    layerController.goNext();
                }
            }
        });
        rectLayer.setOnHighLightDrawListener(new CommonGuideLayer.OnHighLightDrawListener() {

            @Override
            public void onDraw(int pos, @NonNull Rect highLightRect, @NonNull Canvas canvas, @NonNull Paint paint) {
                canvas.drawRoundRect(new RectF(highLightRect), 10, 10, paint);
            }
        });
        return rectLayer;
    }
}
