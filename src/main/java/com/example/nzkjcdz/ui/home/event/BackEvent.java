/*
 * Immutable event that carries one tab index; the value is not range-checked.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 切换旧版首页的标签（0 首页，1 找桩）
 */
public class BackEvent {
    private int item;

    public BackEvent(int item) {
        this.item = item;
    }

    public int getItem() {
        return item;
    }
}
