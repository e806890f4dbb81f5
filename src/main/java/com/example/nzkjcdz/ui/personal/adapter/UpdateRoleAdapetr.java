/*
 * Binds each switchable role to a list row whose tv_name shows a prefix, marking a team member or
 * an individual, followed by a name.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

/**
 * 切换身份弹窗的列表：每行一个身份，点击整行选择
 */
public class UpdateRoleAdapetr extends BGAAdapterViewAdapter<UpdateRoleInfo.RoleInfoList> {

    public UpdateRoleAdapetr(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Registers tv_name as a clickable child, so a tap on the text reaches whatever item-child
        // click listener the adapter is given.
        helper.setItemChildClickListener(R.id.tv_name);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UpdateRoleInfo.RoleInfoList model) {
        // Falls back to memberNo when teamName is null or empty; e.g. izLeaguer false with an
        // empty teamName shows the individual prefix plus the member number.
        String name = model.teamName == null || model.teamName.equals("") ? model.memberNo : model.teamName;
        helper.setText(R.id.tv_name, (model.izLeaguer ? "团体成员：" : "个人：") + name);
    }
}
