/*
 * EventBus message carrying the Areas entry the user picked as the city.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.Areas;

/**
 * 选择城市
 */
public class CityEvent {
    private Areas info;

    public CityEvent(Areas info) {
        this.info = info;
    }

    public Areas getInfo() {
        return info;
    }
}
