/*
 * Takes the settings screen through a password change by SMS code and then a logout, against
 * TestApp.server. The code panel (ll_code) and the new-password panel (ll_pass) follow each other.
 * A wrong code still passes the first panel and is refused only when the new password is saved,
 * which sends the user back to the code panel. Logout asks for confirmation, then drops the token
 * in the app and on the platform.
 */
package com.example.nzkjcdz.ui.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    private SetActivity set;

    private void type(int id, String text) {
        ((TextView) set.findViewById(id)).setText(text);
    }

    private String tapForToast(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        set.findViewById(id).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changeThePasswordWithAnSmsCodeThenLogOut() {
        String token = TestApp.login("13800138000");
        State.Member member = TestApp.server.state.members.get("13800138000");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.rl_modify_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        type(R.id.et_find_tel, "13800138000");
        assertEquals("获取验证码成功,请注意查收!", tapForToast(R.id.btn_get_code));
        // 12345 is not the code the platform sent, yet the commit moves on to the password panel.
        type(R.id.et_find_code, "12345");
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.btn_find_commit).performClick();
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_pass).getVisibility());
        type(R.id.et_modify_pwd_new, "abcdef");
        type(R.id.et_modify_pwd_ok, "abcdeg");
        // Two different entries are refused before anything is sent.
        assertEquals("两次输入的密码不一致", tapForToast(R.id.btn_modify_pwd_save));
        type(R.id.et_modify_pwd_ok, "abcdef");
        // Saving with the wrong code is refused by the platform as expired, and the code panel is
        // shown again.
        assertEquals("验证码过期,请重新获取!", tapForToast(R.id.btn_modify_pwd_save));

        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_code).getVisibility());
        // This time the code really sent to the phone is entered, so the save succeeds and the
        // member's stored password field changes.
        type(R.id.et_find_code, TestApp.server.lastCode("13800138000"));
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.btn_find_commit).performClick();
        assertEquals("修改密码成功!", tapForToast(R.id.btn_modify_pwd_save));
        assertEquals("e8d034891255c3290cfb2a369f7cf5a2", member.password);

        // The logout button is only tapped once it is visible again after the password panels
        // close.
        TestApp.await(() -> set.findViewById(R.id.btn_logout).isShown());
        set.findViewById(R.id.btn_logout).performClick();
        assertTrue(LoginActivityTest.shows("退出登录"));
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        TestApp.await(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        // After the confirmed logout, the app holds no token, the platform no longer knows the old
        // one, and the screen finishes.
        assertNull(App.getInstance().getToken());
        assertFalse(TestApp.server.state.tokens.containsKey(token));
        assertTrue(set.isFinishing());
    }
}
