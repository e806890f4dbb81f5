/*
 * Exercises HttpSocket twice: once with a request the platform server answers, and once aimed at a
 * port with nothing listening. Through socket()'s callback, each test records which thread ran the
 * callback and what arrived. Both tests require that thread to be the main looper's.
 */
package com.example.nzkjcdz.http.httpsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.utils.Md5Security;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpSocketTest {
    /**
     * One-element arrays let the anonymous callback store results that the test reads afterwards;
     * they are fields, and JUnit makes a new instance for each test, so every test starts with
     * them empty.
     */
    private final String[] reply = new String[1];
    private final boolean[] failed = new boolean[1];
    private final Thread[] thread = new Thread[1];

    private HttpSocket socket() {
        HttpSocket socket = new HttpSocket();
        socket.setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostResponse(String msg) {
                thread[0] = Thread.currentThread();
                reply[0] = msg;
            }

            @Override
            public void onPostFailure() {
                thread[0] = Thread.currentThread();
                failed[0] = true;
            }
        });
        return socket;
    }

    @Test
    public void requestReachesServerAndReplyComesBackOnMainThread() throws Exception {
        String phone = "13800138000";
        HttpSocket socket = socket().setInterfaceName("idCodeTwo")
                .setContentJson("{\"memberNo\":\"" + phone + "\",\"vcode\":\"" + Md5Security.getMD5("nzkj" + phone)
                        + "\",\"busType\":\"LOGIN\"}");
        socket.star(socket);
        TestApp.await(() -> reply[0] != null);
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        assertEquals(0, new JSONObject(reply[0]).getInt("failReason"));
        // The server keeps the last verification code it issued for this phone; a 6-character code
        // shows that the LOGIN request created one.
        assertEquals(6, TestApp.server.lastCode(phone).length());
    }

    @Test
    public void unreachableServerEndsInFailure() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a local port that has nothing
        // listening on it right afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        HttpSocket socket = socket().setInterfaceName("getMemberInfo").setContentJson("{\"token\":\"x\"}");
        socket.setPORT(closedPort);
        socket.star(socket);
        TestApp.await(() -> failed[0]);
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        // A failed connection reaches onPostFailure and leaves reply unset, so onPostResponse was
        // not called.
        assertTrue(reply[0] == null);
    }
}
