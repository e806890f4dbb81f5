/*
 * A serializable search result whose natural order puts lower type values first, keeps type 1
 * entries at equal rank, and ranks all other entries by their distance text read as a number.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;

/**
 * 搜索结果: type 1 地点 (x 纬度, y 经度), type 2 站点
 */
public class SearchInfo implements Serializable, Comparable<SearchInfo> {
    public String name;
    public int type;
    public String id;
    public String amOpenTime;
    public String amCloseTime;
    public String pmOpenTime;
    public String pmCloseTime;
    public boolean izHaveVendingMachine;
    public String distance;
    public double x;
    public double y;

    /**
     * A distance that is null or not a plain number, such as "1.2km", throws and becomes
     * Double.MAX_VALUE, so it sorts after ordinary numeric distances.
     */
    private double distanceValue() {
        try {
            return Double.parseDouble(distance);
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    @Override
    public int compareTo(SearchInfo o) {
        if (type != o.type) {
            return type < o.type ? -1 : 1;
        }
        if (type == 1) {
            return 0;
        }
        return Double.compare(distanceValue(), o.distanceValue());
    }
}
