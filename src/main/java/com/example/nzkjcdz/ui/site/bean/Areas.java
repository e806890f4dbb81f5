/*
 * Plain city record: a name, two coordinates held as text, and an isHome flag.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * 城市 (cityList): x 经度, y 纬度
 */
public class Areas {
    public boolean isHome;
    public String name;
    public String x;
    public String y;
}
