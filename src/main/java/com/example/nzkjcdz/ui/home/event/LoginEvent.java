/*
 * Immutable event; IdentitySelectFragment posts it with true on EventBus after a successful login.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 登录状态变化
 */
public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
