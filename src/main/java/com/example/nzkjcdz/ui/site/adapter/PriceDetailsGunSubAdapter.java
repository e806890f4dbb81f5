/*
 * Binds one price period of a gun: its time text, the raw powerprice string, and a per-kWh total
 * computed from powerprice. stageEnum picks the icon and the time colour, with Gu, Ping, Feng and
 * Jian each having their own.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceDetailsGunSubAdapter extends BGAAdapterViewAdapter<PriceDetailsGunInfo.ChargingStage> {

    public PriceDetailsGunSubAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsGunInfo.ChargingStage model) {
        String model_enum = model.time;
        String model_price = model.powerprice;
        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(""+model_enum);
        helper.setText(R.id.tv_prices, model_price);
        TextView tv_money_total= helper.getView(R.id.tv_money_total);
        // powerprice holds comma-separated parts, and a missing second part counts as zero. The
        // first number of each part, whole like "1" or decimal, is added, so "0.80,0.60" shows
        // "1.40元/度".
        if(model_price!=null){
            String[] strings = model_price.split("\\,");
            String s1 = strings[0];
            String s2 = strings.length > 1 ? strings[1] : "0";
            // Takes the first run of digits with an optional fraction, so a part like "0.80元"
            // yields 0.80. A part with no digits makes group() throw IllegalStateException.
            String money1="\\d+(\\.\\d+)?";
            Pattern pattern1=Pattern.compile(money1);
            Matcher matcher1 = pattern1.matcher(s1);
            Matcher matcher2 = pattern1.matcher(s2);
            matcher1.find();
            matcher2.find();
            String s3 = matcher1.group();
            String s4 = matcher2.group();
            Double r1 = Double.parseDouble(s3);
            Double r2 = Double.parseDouble(s4);
            Double pay = r1+r2;
            // Always prints two decimals, e.g. a sum of 2 shows as 2.00.
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            tv_money_total.setText(decimalFormat.format(pay)+"元/度");
        }
        ImageView iv_imageView = helper.getView(R.id.iv_imageView);
        // stageEnum must be non-null; any value other than the four leaves the icon and colour as
        // an earlier binding of the view set them.
        if(model.stageEnum.equals("Gu")){
            iv_imageView.setImageResource(R.mipmap.price_gu);
            tv_time.setTextColor(0xFF00BB00);
        }else if(model.stageEnum.equals("Ping")){
            iv_imageView.setImageResource(R.mipmap.price_ping);
            tv_time.setTextColor(0xFF08C1CF);
        }else if(model.stageEnum.equals("Feng")){
            iv_imageView.setImageResource(R.mipmap.price_feng);
            tv_time.setTextColor(0xFFF3AC1F);
        }else  if(model.stageEnum.equals("Jian")){
            iv_imageView.setImageResource(R.mipmap.pricejian);
            tv_time.setTextColor(0xFFFE4D16);
        }
    }

}
