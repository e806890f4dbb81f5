/*
 * Fills one charging-stage row of a price list in an AdapterView, called by the base adapter for
 * each item. It shows the stage's time and its raw price string, then adds the two numbers found
 * in the comma-separated price into a per-kWh total with two decimals. Last, it picks the row icon
 * and the time text's colour from stageEnum.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceDetailsSubAdapter extends BGAAdapterViewAdapter<PriceDetailsInfo.Pilelist.ChargingStage> {

    public PriceDetailsSubAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsInfo.Pilelist.ChargingStage item) {
        String name = item.time;
        String price = item.powerprice;
        TextView textPrices = helper.getView(R.id.tv_prices);
        // Joining with "" makes a null price show as the text "null" instead of throwing; the same
        // applies to the time on the next lines.
        textPrices.setText(price + "");
        TextView textPeak = helper.getView(R.id.tv_peak);
        textPeak.setText(name + "");
        //获得总价格
        TextView textMoneyTotal = helper.getView(R.id.tv_money_total);

        if (price != null) {
            // A missing second part counts as zero; whole numbers like "1" match the pattern too.
            String[] split = price.split("\\,");
            // For example, "1.2,0.35" gives s = "1.2" and s1 = "0.35".
            String s = split[0];
            String s1 = split.length > 1 ? split[1] : "0";

            //定义正则表达式，提取小数值
            Pattern compile = Pattern.compile("\\d+(\\.\\d+)?");
            Matcher matcher = compile.matcher(s);
            Matcher matcher1 = compile.matcher(s1);

            //查找
            matcher.find();
            matcher1.find();

            String group = matcher.group();
            String group1 = matcher1.group();

            double serviceFee = Double.parseDouble(group);
            double proportion = Double.parseDouble(group1);

            // Tracing the example above: 1.2 + 0.35 = 1.55, shown as "1.55元/度".
            double totalPrives = serviceFee + proportion;

            // The "0.00" pattern always prints two decimals, so a total of 1.5 shows as "1.50".
            DecimalFormat df = new DecimalFormat("0.00");
            textMoneyTotal.setText(df.format(totalPrives) + "元/度");
        }
        ImageView imageView = helper.getView(R.id.iv_imageView);

        // Any other stageEnum value leaves the icon and text colour as they were on the reused row
        // view.
        if (item.stageEnum.equals("Gu")) {
            imageView.setImageResource(R.mipmap.price_gu);
            textPeak.setTextColor(0xFF00BB00);
        } else if (item.stageEnum.equals("Ping")) {
            imageView.setImageResource(R.mipmap.price_ping);
            textPeak.setTextColor(0xFF08C1CF);
        } else if (item.stageEnum.equals("Feng")) {
            imageView.setImageResource(R.mipmap.price_feng);
            textPeak.setTextColor(0xFFF3AC1F);
        } else if (item.stageEnum.equals("Jian")) {
            imageView.setImageResource(R.mipmap.pricejian);
            textPeak.setTextColor(0xFFFE4D16);
        }
    }
}
