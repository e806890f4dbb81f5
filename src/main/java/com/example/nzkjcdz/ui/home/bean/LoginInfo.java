/*
 * Serializable so it can travel in a Bundle; IdentitySelectFragment reads it from its arguments
 * under "loginInfo", and also builds it with Gson from the roleList reply, filling the public
 * fields by name.
 */
package com.example.nzkjcdz.ui.home.bean;

import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录回复(loginTwo、vcodeLogin、roleList)
 */
public class LoginInfo implements Serializable {
    public String token;
    public String memberno;
    public String memberName;
    public String memberLevel;
    /** 头像相对路径，调用处补上 "http://"+URL */
    public String photoPath;
    /** 余额，单位分 */
    public String accbalance;
    public String memberintegral;
    public String consumeIntegral;
    public String collectionnum;
    public boolean signIn;
    /** failReason 40799(多重身份)时可选的身份 */
    public ArrayList<UpdateRoleInfo.RoleInfoList> roleInfoList;
}
