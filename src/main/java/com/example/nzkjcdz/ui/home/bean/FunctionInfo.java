/*
 * Immutable description of one home grid cell: a label, an id and the drawable resource that
 * FunctionAdapter shows.
 */
package com.example.nzkjcdz.ui.home.bean;

/**
 * 首页功能格子
 */
public class FunctionInfo {
    private String name;
    private int id;
    private int imageRes;
    private boolean display;

    public FunctionInfo(String name, int id, int imageRes, boolean display) {
        this.name = name;
        this.id = id;
        this.imageRes = imageRes;
        this.display = display;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }
}
