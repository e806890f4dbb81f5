/*
 * Logs the user out locally by clearing the login state held in App and the saved token.
 */
package com.example.nzkjcdz.utils;

import com.example.nzkjcdz.app.App;

/**
 * 用户登录状态
 */
public class UserUtils {

    /** 本地退出登录：清除 token 与用户信息 */
    public static void clearUserStatus() {
        App app = App.getInstance();
        app.setToken(null);
        app.setLoginInfo(null);
        app.setPersonInfo(null);
        app.isHard = true;
        // Writes an empty token instead of removing the key; readers see the same value either
        // way, because a missing key also reads as "".
        SPUtils.setSharedStringData(app, "token", "");
    }
}
