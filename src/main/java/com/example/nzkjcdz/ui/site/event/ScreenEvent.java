/*
 * EventBus message with the filtered stations; AMapFragment1 redraws all its markers from this
 * list whenever one is posted.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.util.List;

/**
 * 筛选后的站点 (地图标注)
 */
public class ScreenEvent {
    private List<SiteInfo> list;

    public ScreenEvent(List<SiteInfo> list) {
        this.list = list;
    }

    public List<SiteInfo> getList() {
        return list;
    }
}
