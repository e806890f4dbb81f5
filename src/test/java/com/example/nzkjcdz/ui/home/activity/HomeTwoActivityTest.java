/*
 * Checks how the home screen restores a stored session, reacts to an unknown token and offers an
 * app update. Session tests wait for the member profile to load, then read the my-page fields or
 * the re-login dialog. Update tests grant storage permission first, accept the version dialog, and
 * compare the saved file with the bytes the test server serves.
 */
package com.example.nzkjcdz.ui.home.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class HomeTwoActivityTest {

    private static String text(HomeTwoActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aStoredTokenRestoresTheSessionAndTheMyPageShowsTheMember() {
        TestApp.login("13800138000");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        // The profile is fetched after setup, so it is awaited before its icon is read.
        TestApp.await(() -> App.getInstance().getPersonInfo() != null);
        // The icon address is built from the member's phone number.
        assertEquals("http://127.0.0.1/upload/head/13800138000.png", App.getInstance().getPersonInfo().icon);
        home.findViewById(R.id.ll_personal).performClick();
        TestApp.await(() -> "张三".equals(text(home, R.id.tv_suerName)));
        assertEquals("金卡会员", text(home, R.id.tv_memberLevel));
        assertEquals("250.00", text(home, R.id.tv_balance));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownTokenClearsTheUserAndAsksToLogInAgain() {
        // Stores a token the server does not know, without any login.
        SPUtils.setSharedStringData(App.getInstance(), "token", "no-such-token");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_personal).performClick();
        TestApp.await(() -> LoginActivityTest.shows("登录失效"));
        // The rejected token is cleared and the my-page falls back to the logged-out name.
        assertNull(App.getInstance().getToken());
        assertEquals("未登录", text(home, R.id.tv_suerName));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsTheNamedFile() throws Exception {
        // Without this permission the download cannot write to external storage.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.login("13800138000");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        TestApp.await(() -> LoginActivityTest.shows("发现新版本 V1.0.1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_install).isShown());
        // Fetches the file straight from the test server to have the expected bytes.
        byte[] served = Okio.buffer(Okio.source(new URL("http://127.0.0.1:" + TestApp.server.getPort()
                + "/download/nzkj-1.0.1.apk").openStream())).readByteArray();
        assertEquals(4096, served.length);
        // The file is saved as "nzkj.apk" whatever name it is served under.
        assertArrayEquals(served, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "nzkj.apk").toPath()));
        // the download thread shows the install button, then starts the installer
        TestApp.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void versionsAreComparedPartByPart() {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestApp.login("13800138000");
        // Setting the served version to "1.1" must still raise the update offer.
        TestApp.server.state.seller.getAsJsonObject("appVersion").addProperty("version", "1.1");
        Robolectric.buildActivity(HomeTwoActivity.class).setup();
        TestApp.await(() -> LoginActivityTest.shows("发现新版本 V1.1"));
    }
}
