/*
 * Parsed role-list reply holding a failure code and the available roles. Each role implements
 * Serializable, so it can be placed in an Intent or a Bundle.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

/**
 * updateRoleList 回复：可切换的身份
 */
public class UpdateRoleInfo {
    public int failReason;
    public ArrayList<RoleInfoList> roleInfoList;

    public static class RoleInfoList implements java.io.Serializable {
        public String id;
        public boolean izLeaguer;
        public String memberNo;
        public String teamName;
    }
}
