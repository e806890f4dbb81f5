/*
 * Holds the parsed queryMyDynamics reply: a failure code and the user's own topics, which reuse
 * the community topic entry type.
 */
package com.example.nzkjcdz.ui.mydynamic.bean;

import com.example.nzkjcdz.ui.community.bean.CommunityInfo;

import java.util.ArrayList;

/**
 * queryMyDynamics 回复：我发布的话题
 */
public class MyDynamicsInfo {
    public int failReason;
    public ArrayList<CommunityInfo.TopicList> topicList;
}
