/*
 * Holds the reply as a failReason code plus three lists that share one item type,
 * DynamicsActivity, which the banner and news adapters render; a list that is never assigned stays
 * null.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.util.ArrayList;

/**
 * queryDynamicsActivity 回复：轮播广告、横幅、资讯
 */
public class BroadcastInfo {
    public int failReason;
    public ArrayList<DynamicsActivity> dynamicsactivityGuangGao;
    public ArrayList<DynamicsActivity> dynamicsactivityHenghu;
    public ArrayList<DynamicsActivity> dynamicsactivityNewS;

    public static class DynamicsActivity {
        public String title;
        public String photopath;
        /** 活动链接，为空时点开看大图 */
        public String linkpath;
    }
}
