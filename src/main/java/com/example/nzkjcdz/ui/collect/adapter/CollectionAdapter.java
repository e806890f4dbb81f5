/*
 * Fills each row of the favorites list with a collected station's name, category, address, icon
 * and a unit price. The price is the service price plus the electricity price, divided by 10000.
 * When the discount text marks free service, the electricity price alone is used. Otherwise the
 * discount amount parsed from the text is subtracted first.
 */
package com.example.nzkjcdz.ui.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.collect.bean.CollectionInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

/**
 * df prints at least one integer digit and four to five decimals, so 0.8 shows as 0.8000.
 */
public class CollectionAdapter extends BGARecyclerViewAdapter<CollectionInfo.ChargeCollect> {
    //设置小数显示的位数格式
    private DecimalFormat df = new DecimalFormat("######0.0000#");

    public CollectionAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectionInfo.ChargeCollect model) {

        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvType = helper.getView(R.id.tv_type);
        ImageView ivImageview = helper.getView(R.id.iv_imageView);
        TextView tv_address = helper.getTextView(R.id.tv_address);
        TextView tv_price = helper.getTextView(R.id.tv_price);

        tvName.setText(model.station.name);
        tvType.setText(model.category);
        tv_address.setText(model.station.stationAddress);

        ImageLoader.getInstance().displayImage(model.station.icon, ivImageview, ImageLoadUtils.getSiteListItemIcon());

        // A null price string counts as 0. For example, service "4000" plus electricity "6000"
        // gives price 10000, which prints as 1.0000.
        double servicePrice = Double.parseDouble(model.station.servicePrice == null ? "0" : model.station.servicePrice);//服务费单价
        double elePrice = Double.parseDouble(model.station.eletrPrice == null ? "0" : model.station.eletrPrice);//电费单价
        double price;//总的单价
        Double disCount;
        price = servicePrice + elePrice;
        // With a discount, the text "免服务费" shows electricity only, so 6000 gives 0.6000. Any other
        // text is stripped of 优惠 and 元 and scaled by 10000: price 10000 with "优惠0.2元" gives (10000
        // - 2000) / 10000 = 0.8000.
        if (model.station.hasDiscount) {//优惠情况
            //1.免服务费
            if (model.station.priceDiff.equals("免服务费")) {
                tv_price.setText(df.format(elePrice / 10000));
            } else {
                //2.已设置优惠    标的-优惠/10000
                disCount = (price - Double.parseDouble(model.station.priceDiff.replace("优惠", "").replace("元", "")) * 10000) / 10000;
                tv_price.setText(df.format(disCount));
            }
        } else {
            //无优惠的情况   price/10000
            tv_price.setText(df.format(price / 10000));
        }
    }
}
