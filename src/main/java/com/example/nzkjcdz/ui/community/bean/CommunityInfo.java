/*
 * Holder types for community posts. Each TopicList is one topic with its author, time, text, type
 * name, like and reply counts, the isCommentLike flag, photo strings and its Replys, and each
 * reply holds an author name and text.
 */
package com.example.nzkjcdz.ui.community.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Community topics with their replies.
 */
public class CommunityInfo {

    public static class TopicList {
        public String memberName;
        public String time;
        public String content;
        public String topicTypeName;
        /** Avatar url. */
        public String icon;
        public int likeSum;
        public int replyCount;
        public boolean isCommentLike;
        public ArrayList<String> photos;
        public List<Replys> replys;

        public static class Replys {
            public String memberName;
            public String content;
        }
    }
}
