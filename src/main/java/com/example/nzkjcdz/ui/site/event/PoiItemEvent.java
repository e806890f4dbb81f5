/*
 * EventBus message carrying the AMap search tips found for a place query; the list reference is
 * passed on as is.
 */
package com.example.nzkjcdz.ui.site.event;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;

/**
 * 地点搜索结果
 */
public class PoiItemEvent {
    private ArrayList<Tip> poiList;

    public PoiItemEvent(ArrayList<Tip> poiList) {
        this.poiList = poiList;
    }

    public ArrayList<Tip> getPoiList() {
        return poiList;
    }
}
