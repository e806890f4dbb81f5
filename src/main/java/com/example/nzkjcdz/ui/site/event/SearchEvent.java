/*
 * EventBus message carrying the keyword for a place search.
 */
package com.example.nzkjcdz.ui.site.event;

/**
 * 地点搜索关键字
 */
public class SearchEvent {
    private String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
