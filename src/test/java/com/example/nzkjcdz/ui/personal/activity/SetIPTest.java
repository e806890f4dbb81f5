/*
 * Tests the server-settings screen SetIP and the custom-request tool it opens. The first test
 * starts a second PlatformServer, saves its address and the seller number QT, and runs App's
 * applyServerSetting by reflection so that later screens use the saved values. It then checks that
 * requests reach the new server and carry the new seller. tearDown resets Constants.SELLERNO to YM
 * and stops the extra server, because a changed static would carry into later tests.
 */
package com.example.nzkjcdz.ui.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SetIPTest {
    private PlatformServer other;

    @After
    public void tearDown() {
        Constants.SELLERNO = "YM";
        if (other != null) {
            other.stop();
        }
    }

    @Test
    public void theSavedServerAndSellerAreWhatTheAppUsesAtItsNextStart() throws Exception {
        // Port 0 makes the server bind any free port, which getPort then reports for the port
        // field.
        other = new PlatformServer(0);
        other.start();
        SetIP set = Robolectric.buildActivity(SetIP.class).setup().get();
        ((TextView) set.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((TextView) set.findViewById(R.id.et_port)).setText(String.valueOf(other.getPort()));
        ((TextView) set.findViewById(R.id.et_sellerno)).setText("QT");
        set.findViewById(R.id.btn_save_login_out).performClick();
        assertTrue(set.isFinishing());

        // Calls the private applyServerSetting method, which reads the saved address and seller;
        // until it runs, SELLERNO is unchanged.
        ReflectionHelpers.callInstanceMethod(App.class, App.getInstance(), "applyServerSetting");
        assertEquals("QT", Constants.SELLERNO);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_login_tel)).setText("13800138000");
        login.findViewById(R.id.tv_get_code).performClick();
        TestApp.await(() -> other.lastCode("13800138000") != null);
        // The code request reached the new server and never the default one.
        assertNull(TestApp.server.lastCode("13800138000"));
        login.findViewById(R.id.tv_forget_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) login.findViewById(R.id.et_find_tel)).setText("13800138000");
        ShadowToast.reset();
        login.findViewById(R.id.btn_get_code).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The new server refuses the forget-password code because the member does not belong to
        // seller QT, which shows that the saved seller number is sent.
        assertEquals("会员不属于该商家!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCustomRequestSendsWhatIsTypedAndShowsTheReply() {
        SetIP set = Robolectric.buildActivity(SetIP.class).setup().get();
        // With no one logged in, the menu sends the user to LoginActivity instead of the
        // custom-request tool.
        set.findViewById(R.id.tv_menu).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());

        TestApp.login("13800138000");
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.tv_menu).performClick();
        Intent custom = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(CustomrRequestActivity.class.getName(), custom.getComponent().getClassName());
        CustomrRequestActivity req = Robolectric.buildActivity(CustomrRequestActivity.class, custom).setup().get();
        ((TextView) req.findViewById(R.id.et_InterfaceName)).setText("getMemberInfo");
        req.findViewById(R.id.bt_ok).performClick();
        TextView text = (TextView) req.findViewById(R.id.text);
        TestApp.await(() -> text.getText().toString().contains("张三"));
        assertTrue(text.getText().toString().contains("\"failReason\":0"));
    }
}
