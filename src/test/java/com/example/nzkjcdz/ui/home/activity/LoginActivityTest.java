/*
 * Walks the login screen's register, SMS-login, password-login, role-pick and password-reset flows
 * against the test server. A test opens the screen with open(), which records it in act so the
 * helpers can type, tap and read toasts on it. Each toast check resets the toast record first and
 * awaits the reply, because every submit goes to the server. Password flows set the static
 * RequestURL.isBoss flag, which the after-test hook clears again.
 */
package com.example.nzkjcdz.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.fragment.IdentitySelectFragment;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Set only by open(); the helpers fail with NullPointerException if called before it.
     */
    private Activity act;

    @After
    public void tearDown() {
        // The flag is static, so it is reset so that password mode does not carry into later
        // tests.
        RequestURL.isBoss = false;
    }

    private LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        act = login;
        return login;
    }

    private void type(int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        act.findViewById(id).performClick();
        // Awaits a condition that is already true, so it returns as soon as await's first check
        // runs.
        TestApp.await(() -> true);
    }

    /** Taps and waits for the reply's toast. */
    private String tapForToast(int id) {
        // Clears any earlier toast, so an old message is never taken for this tap's reply.
        ShadowToast.reset();
        act.findViewById(id).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog is showing with this title. */
    public static boolean shows(String title) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Yields false when there is no dialog, when it is dismissed, or when it has no title
        // TextView.
        View t = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_dialog_title);
        return t instanceof TextView && title.equals(((TextView) t).getText().toString());
    }

    private void okOfLatestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.bt_dialog_ok).performClick();
    }

    @Test
    public void registerWithAnSmsCodeThenGoesToTheLoginScreen() {
        open();
        tap(R.id.tv_register);
        String protocol = TestApp.server.state.seller.get("logOnProtocol").getAsString();
        // The protocol text may not have reached the screen yet, so the tap on the agreement link
        // is repeated until the started page carries it; each round consumes the intent it
        // started.
        TestApp.await(() -> {
            act.findViewById(R.id.tv_register_use_agree).performClick();
            Intent agree = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(AgreeActivity.class.getName(), agree.getComponent().getClassName());
            return protocol.equals(agree.getStringExtra("Protocol"));
        });
        // Register checks run in order: agreement box first, then empty phone or code, then an
        // already-registered phone.
        assertEquals("必须同意用户协议才允许被注册!", tapForToast(R.id.btn_register));
        ((CheckBox) act.findViewById(R.id.cb_checkBox)).setChecked(true);
        assertEquals("用户名、短信验证码不能为空", tapForToast(R.id.btn_register));
        type(R.id.et_register_tel, "13800138000");
        assertEquals("该手机已注册会员,无需再注册!", tapForToast(R.id.btn_get_code));

        type(R.id.et_register_tel, "13700137000");
        assertEquals("获取验证码成功,请注意查收!", tapForToast(R.id.btn_get_code));
        // Chooses a code that surely differs from the one the server sent, so the check must fail.
        type(R.id.et_register_code, "000000".equals(TestApp.server.lastCode("13700137000")) ? "111111" : "000000");
        assertEquals("验证码校验失败!", tapForToast(R.id.btn_register));
        type(R.id.et_register_code, TestApp.server.lastCode("13700137000"));
        act.findViewById(R.id.btn_register).performClick();
        // Waits for both the new member on the server and the success dialog.
        TestApp.await(() -> TestApp.server.state.members.containsKey("13700137000") && shows("注册成功"));
        okOfLatestDialog();
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void logInWithAnSmsCodeStoresTheSessionAndRefreshesTheMyPage() {
        // The home screen is opened first so the test can see its my-page refresh after login.
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_personal).performClick();
        TestApp.await(() -> true);
        assertEquals("未登录", ((TextView) home.findViewById(R.id.tv_suerName)).getText().toString());

        open();
        assertEquals(act.getString(R.string.string_login_empty_toast), tapForToast(R.id.btn_login));
        // A 10-digit number fails the format check.
        type(R.id.et_login_tel, "1380013800");
        assertEquals(act.getString(R.string.string_number_error), tapForToast(R.id.btn_login));
        assertEquals("手机号码不正确", tapForToast(R.id.tv_get_code));
        type(R.id.et_login_tel, "13600136000");
        assertEquals("该手机还未注册,请先注册!", tapForToast(R.id.tv_get_code));
        type(R.id.et_login_tel, "13800138000");
        assertEquals("验证码不能为空!", tapForToast(R.id.btn_login));
        assertEquals("获取验证码成功,请注意查收!", tapForToast(R.id.tv_get_code));
        type(R.id.et_code, TestApp.server.lastCode("13800138000"));
        assertEquals("登录成功", tapForToast(R.id.btn_login));

        String token = App.getInstance().getToken();
        assertNotNull(token);
        // The session is persisted under "token" and "account" as well as kept in memory.
        assertEquals(token, SPUtils.getSharedStringData(App.getInstance(), "token"));
        assertEquals("13800138000", SPUtils.getSharedStringData(App.getInstance(), "account"));
        assertTrue(act.isFinishing());
        TestApp.await(() -> "张三".equals(((TextView) home.findViewById(R.id.tv_suerName)).getText().toString()));
    }

    @Test
    public void logInWithAPasswordWhenBossAndPickARoleWhenSeveral() {
        RequestURL.isBoss = true;
        open();
        type(R.id.et_login_tel, "13800138000");
        assertEquals("登录密码不能为空!", tapForToast(R.id.btn_login));
        type(R.id.et_login_pwd, "12345");
        // "12345" is rejected by length before any request; "654321" reaches the server and is
        // refused.
        assertEquals(act.getString(R.string.string_pass_word_error), tapForToast(R.id.btn_login));
        type(R.id.et_login_pwd, "654321");
        assertEquals("账号或密码有误!", tapForToast(R.id.btn_login));
        type(R.id.et_login_tel, "13600136000");
        type(R.id.et_login_pwd, "123456");
        assertEquals("该账号不存在,请先注册!", tapForToast(R.id.btn_login));

        // This account has several roles, so login stops at the role picker instead of finishing.
        type(R.id.et_login_tel, "13900139000");
        type(R.id.et_login_pwd, "123456");
        act.findViewById(R.id.btn_login).performClick();
        TestApp.await(() -> ((LoginActivity) act).getSupportFragmentManager().findFragmentByTag("IdentitySelectFragment") != null);
        IdentitySelectFragment pick = (IdentitySelectFragment) ((LoginActivity) act).getSupportFragmentManager().findFragmentByTag("IdentitySelectFragment");
        ListView list = (ListView) pick.getView().findViewById(R.id.lv_identity);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("团体成员：如约车队", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // No token is stored until a role is picked.
        assertNull(App.getInstance().getToken());
        ShadowToast.reset();
        row.findViewById(R.id.tv_name).performClick();
        TestApp.await(() -> App.getInstance().getToken() != null);
        // Picking the group-member row gives a token the server marks izLeaguer.
        assertTrue(TestApp.server.state.tokens.get(App.getInstance().getToken()).izLeaguer);
        assertTrue(act.isFinishing());
    }

    @Test
    public void resetAForgottenPasswordToThePhonesLastSixDigitsAndLogInWithIt() {
        RequestURL.isBoss = true;
        open();
        tap(R.id.tv_forget_pwd);
        assertEquals("手机号或短信验证码不能为空", tapForToast(R.id.btn_find_commit));
        type(R.id.et_find_tel, "13600136000");
        // The code request is refused for an unregistered phone.
        assertEquals("会员还未注册,请先注册!", tapForToast(R.id.btn_get_code));
        type(R.id.et_find_tel, "13800138000");
        tapForToast(R.id.btn_get_code);
        type(R.id.et_find_code, TestApp.server.lastCode("13800138000"));
        act.findViewById(R.id.btn_find_commit).performClick();
        TestApp.await(() -> shows("重置密码"));
        okOfLatestDialog();
        // Confirming the reset dialog brings back the login form.
        TestApp.await(() -> act.findViewById(R.id.btn_login) != null && act.findViewById(R.id.btn_login).isShown());

        type(R.id.et_login_tel, "13800138000");
        // The reset password is the phone's last six digits: 13800138000 gives 138000.
        type(R.id.et_login_pwd, "138000");
        assertEquals("登录成功", tapForToast(R.id.btn_login));
        assertFalse(App.getInstance().getToken().isEmpty());
    }

    @Test
    public void leavingTheResetScreenBeforeTheCodeArrives() {
        RequestURL.isBoss = true;
        open();
        tap(R.id.tv_forget_pwd);
        type(R.id.et_find_tel, "13800138000");
        act.findViewById(R.id.btn_get_code).performClick();
        // Leaving right after the code request; the reply must still land and its dialog must not
        // stay showing.
        act.onBackPressed();
        TestApp.await(() -> TestApp.server.lastCode("13800138000") != null && !ShadowDialog.getLatestDialog().isShowing());
        // Back from the reset form returns to the login form.
        assertTrue(act.findViewById(R.id.btn_login).isShown());
    }
}
