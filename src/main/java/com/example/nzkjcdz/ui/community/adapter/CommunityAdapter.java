/*
 * Binds one community topic per RecyclerView row: it fills the text fields, shows the topic's
 * replies in a nested ListView through CommunitySubAdapter, picks the like icon from
 * isCommentLike, and loads the avatar and the first photo with Universal Image Loader.
 * setItemChildListener registers which child views report clicks, and fillData runs on every bind.
 * Rows are recycled, so each branch in fillData sets its view state fully rather than relying on
 * what the previous bind left behind.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommunityAdapter extends BGARecyclerViewAdapter<CommunityInfo.TopicList> {

    public CommunityAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Taps on these five child views go to the item-child click listener attached to this
        // adapter, with the view and position. The like icon and its container are registered
        // separately, so either one triggers the like action.
        helper.setItemChildClickListener(R.id.iv_comment);
        helper.setItemChildClickListener(R.id.iv_likeSum);
        helper.setItemChildClickListener(R.id.ll_likeSum);
        helper.setItemChildClickListener(R.id.iv_imageView);
        helper.setItemChildClickListener(R.id.iv_head);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper helper, int position, final CommunityInfo.TopicList model) {
        // A null memberName falls back to a fixed placeholder name, so the view never receives
        // null.
        helper.setText(R.id.tv_name,model.memberName==null?"匿名":model.memberName);
        helper.setText(R.id.tv_time,model.time);
        helper.setText(R.id.tv_comment_content,model.content);
        // The counts are turned into Strings so the text overload is used, since a bare int could
        // be taken as a string resource id.
        helper.setText(R.id.tv_likeSum,model.likeSum+"");
        helper.setText(R.id.tv_replyCount,model.replyCount+"");
        helper.setText(R.id.tv_topicTypeName,model.topicTypeName);

        ListView listView= (ListView) helper.getView(R.id.listView);
        // A new sub-adapter is built on every bind. When replys is null, the list's
        // adapter is cleared.
        if(model.replys!=null){
            // The application context from App inflates the reply rows, not the RecyclerView's
            // context.
            CommunitySubAdapter communitySubAdapter=new CommunitySubAdapter(App.getInstance(), R.layout.item_sub_comment);
            listView.setAdapter(communitySubAdapter);
            communitySubAdapter.setData(model.replys);
        }else {
            listView.setAdapter(null);
        }

        //判断点赞
        ImageView iv_likeSum=(ImageView)helper.getView(R.id.iv_likeSum);
        // Both branches set an image, so a recycled row never keeps the like state of the topic it
        // showed before.
        if(model.isCommentLike){//已点赞
            iv_likeSum.setImageResource(R.mipmap.up_pess_two);
        }else {
            iv_likeSum.setImageResource(R.mipmap.community_up_two);
        }

        ImageView imageView=(ImageView)helper.getView(R.id.iv_imageView);
        ImageView iv_head=(ImageView)helper.getView(R.id.iv_head);
        //加载用户头像
        String imageUrl = model.icon;
        // The avatar uses the round display options, while the photo below uses the normal options
        // with a fallback image.
        ImageLoader.getInstance().displayImage(imageUrl, iv_head, ImageLoadUtils.getRoundnessOptions());

        //加载图片
        ArrayList<String> photos=model.photos;
        // Only the first photo is shown. For example, a list of three URLs loads only
        // photos.get(0), while a null or empty list hides the view with GONE so the row takes no
        // space.
        if (photos!=null&&photos.size()>0){
            String url=photos.get(0);
            //加载图片
            ImageLoader.getInstance().displayImage(url, imageView, ImageLoadUtils.getNormalOptions(R.mipmap.service_imag));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }
}
