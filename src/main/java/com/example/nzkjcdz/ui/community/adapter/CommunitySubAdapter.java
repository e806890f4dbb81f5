/*
 * Fills each reply row with one styled line: the member name, or a placeholder when it is null, in
 * color #02B541, then ": " and the reply content.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.content.Context;
import android.text.Html;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;

public class CommunitySubAdapter extends BGAAdapterViewAdapter<CommunityInfo.TopicList.Replys> {

    public CommunitySubAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommunityInfo.TopicList.Replys model) {
       String content=model.content;
        // Html.fromHtml parses the built markup into styled text, so any tags inside content are
        // also parsed.
        helper.setText(R.id.tv_sub_comment, Html.fromHtml("<span><font color="+"\"#02B541\">"+ (model.memberName==null?"匿名":model.memberName)+"</span>: "+content));

    }

}
