/*
 * Distance filter option: a display label and a selected flag.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * 距离筛选项
 */
public class DistanceInfo {
    public String name;
    public boolean isSelect;
}
