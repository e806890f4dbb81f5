/*
 * Lists ThemeTypeList entries as rows with a checked or unchecked look. The adapter keeps the
 * caller's list itself, so changes to an entry's isChecked appear once the list view redraws.
 * getView uses the view-holder pattern: it inflates list_view_item only when no recycled view is
 * passed in, and caches the three child views in the view's tag.
 */
package com.example.nzkjcdz.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.community.bean.TypeInfo.ThemeTypeList;

import java.util.ArrayList;

/**
 * 类型适配器
 */
public class TypeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ThemeTypeList> list;

    public TypeAdapter(Context context, ArrayList<ThemeTypeList> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids are not stable across changes to the list
        // order.
        return position;
    }

    /**
     * The annotation marks the API 16 requirement of View.setBackground(Drawable), used for the
     * radio icon.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh view is inflated and its holder stored as the tag. Recycled views instead reuse
        // the holder from getTag, which skips repeated findViewById lookups.
        if (convertView == null) {
            convertView=View.inflate(mContext, R.layout.list_view_item,null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.iv_radio = (ImageView) convertView.findViewById(R.id.iv_radio);
            viewHolder.iv_yes = (ImageView) convertView.findViewById(R.id.iv_yes);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //判断是否选中
        ThemeTypeList themeTypeList=list.get(position);
        // A null entry is skipped, and the row's views are left as they were.
        if(themeTypeList!=null){
            String type=themeTypeList.name;
            // A null name is shown as empty text.
            viewHolder.tv_name.setText(type==null?"":type);
            boolean isChecked=themeTypeList.isChecked;
            // Each branch sets the text color, the radio background and the tick visibility, so a
            // recycled row is fully reset. Checked rows use mainStartColor, check_yes and a
            // visible iv_yes. Unchecked rows use gray #757575, checkbox_no and a hidden iv_yes.
            if(isChecked){
                viewHolder.tv_name.setTextColor(mContext.getResources().getColor(R.color.mainStartColor));
                viewHolder.iv_radio.setBackground(mContext.getResources().getDrawable(R.mipmap.check_yes));
                viewHolder.iv_yes.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_name.setTextColor(Color.parseColor("#757575"));
                viewHolder.iv_radio.setBackground(mContext.getResources().getDrawable(R.mipmap.checkbox_no));
                viewHolder.iv_yes.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the three child views of one row and is stored as that row's tag.
     */
    private class ViewHolder {
        private TextView tv_name;
        private ImageView iv_radio,iv_yes;
    }
}
