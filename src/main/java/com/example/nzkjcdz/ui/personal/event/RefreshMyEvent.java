/*
 * Event carrying one flag that is set at construction and read through isRefresh.
 * ModifyNameFragment posts it with true.
 */
package com.example.nzkjcdz.ui.personal.event;

/**
 * 通知“我的”页面重新获取会员信息
 */
public class RefreshMyEvent {
    private boolean refresh;

    public RefreshMyEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
