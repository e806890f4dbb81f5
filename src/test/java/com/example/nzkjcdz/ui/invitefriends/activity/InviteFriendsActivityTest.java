/*
 * Checks InviteFriendsActivity. It loads the invitation page for the logged-in member into its
 * WebView and exposes a JavaScript bridge named "android". Before sharing, the bridge evaluates
 * getUrl() in the page and acts on the returned value. The second test removes invitationPage from
 * the server's seller state, so the page cannot be fetched and a toast shows the server's error
 * code.
 */
package com.example.nzkjcdz.ui.invitefriends.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsActivityTest {

    @Test
    public void inviteLoadsTheMembersPageAndItsSharesAnswer() throws Exception {
        TestApp.login("13800138000");
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.web_view));
        TestApp.await(() -> web.getLastLoadedUrl() != null);
        assertEquals("http://127.0.0.1/activity/invite.html?memberNo=13800138000", web.getLastLoadedUrl());

        // The bridge is taken from the shadow's registry of interfaces, so its methods can be
        // called as the page script would call them.
        InviteFriendsActivity.AndroidtoJss page = (InviteFriendsActivity.AndroidtoJss) web.getJavascriptInterface("android");
        page.WeChatconversationlist();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("getUrl()", web.getLastEvaluatedJavascript());
        // Passing "null" to the evaluation callback means the page gave no link, which ends in the
        // empty-URL toast instead of a share.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败,Url为空!", ShadowToast.getTextOfLatestToast());

        page.ShareToQQFriends();
        // The QQ share reports failure through a toast that appears later, so the test awaits it
        // instead of asserting at once.
        TestApp.await(() -> "分享到QQ好友失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noInvitationRunningShowsTheErrorCode() {
        TestApp.server.state.seller.remove("invitationPage");
        TestApp.login("13800138000");
        Robolectric.buildActivity(InviteFriendsActivity.class).setup();
        TestApp.await(() -> "连接失败,错误码为：40001".equals(ShadowToast.getTextOfLatestToast()));
    }
}
