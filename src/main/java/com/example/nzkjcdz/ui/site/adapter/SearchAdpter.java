/*
 * Fills search results into a RecyclerView. Rows with type 1 hide the distance line and show the
 * name in green, followed by "附近的站点". All other rows show the plain name and a green "距离您…km"
 * distance line.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.SearchInfo;

public class SearchAdpter extends BGARecyclerViewAdapter<SearchInfo> {

    public SearchAdpter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }



    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchInfo searchInfo) {
        TextView textView = helper.getView(R.id.tv_name);
        TextView textDistance = helper.getTextView(R.id.tv_distance);

        // Visibility is set in both branches because RecyclerView reuses row views.
        if (searchInfo.type==1){
            textDistance.setVisibility(View.GONE);
            // Html.fromHtml turns the font tag into a colour span, so only the name part is green.
            String phoneName = "<span>" + "<font color=\"#41CE85\">"+searchInfo.name+ "</span>";
            Spanned html = Html.fromHtml(phoneName + " " + "附近的站点");
            textView.setText(html);

        }else {
            textDistance.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_name, searchInfo.name);
            // The distance is put in as it is, so a distance of 2.5 shows "距离您2.5km".
            String phoneName = "<span>" + "<font color=\"#41CE85\">距离您" + searchInfo.distance+ "km" + "</span>";
            Spanned html = Html.fromHtml(phoneName);

            textDistance.setText(html);
        }
    }
}
