/*
 * EventBus message posted by SiteDetailsFragment once the station detail has loaded, carrying the
 * parsed SiteDetailInfo.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;

/**
 * 站点详情已加载
 */
public class StakeEvent {
    private SiteDetailInfo info;

    public StakeEvent(SiteDetailInfo info) {
        this.info = info;
    }

    public SiteDetailInfo getInfo() {
        return info;
    }
}
