/*
 * One option in the sort popup: a display name plus whether it is the current choice.
 */
package com.example.nzkjcdz.utils.popupwindow;

/**
 * 排序弹窗的一项
 */
public class ListSortInfo {
    public String name;
    public boolean isChecked;

    public ListSortInfo(String name, boolean isChecked) {
        this.name = name;
        this.isChecked = isChecked;
    }
}
