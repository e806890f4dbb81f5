/*
 * Immutable event that carries the tab as a string, not an int as BackEvent does.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 切换首页底部标签（"0" 切到找桩）
 */
public class Switch {
    private String item;

    public Switch(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
