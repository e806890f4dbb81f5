/*
 * Sends one HttpSocket request as a blocking POST and hands the outcome to the socket's callback
 * on the main thread. post builds the address from the socket's URL and PORT, writes getPostString
 * as UTF-8 and reads the body on HTTP 200. On any other status or an I/O error the reply stays
 * null. deliver then maps a non-null reply to onPostResponse and null to onPostFailure; goPost and
 * goPost1 both lead to the same post.
 */
package com.example.nzkjcdz.http.httpsocket;

import android.os.Handler;
import android.os.Looper;

import com.example.nzkjcdz.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发送 HttpSocket 拼好的报文，并在主线程回调结果
 */
public class RequestDispatcher {
    /**
     * The 15 s limit applies separately to the connect and to each read; a timeout is an
     * IOException and ends as onPostFailure.
     */
    private static final int TIMEOUT = 15000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void goPost(HttpSocket socket) {
        post(socket);
    }

    public void goPost1(HttpSocket socket) {
        post(socket);
    }

    private void post(HttpSocket socket) {
        String reply = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://" + socket.getURL() + ":" + socket.getPORT() + "/");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The length is counted in bytes, not characters: a two-character Chinese string is 6
            // bytes in UTF-8, and a mismatched fixed length makes the write fail.
            byte[] body = socket.getPostString().getBytes("UTF-8");
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            // An HTTP 200 with an empty body gives a reply of "" rather than null, so it still
            // reaches onPostResponse.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                reply = readAll(conn.getInputStream());
            } else {
                Utils.out("请求失败", socket.getInterfaceName() + " HTTP " + conn.getResponseCode());
            }
        } catch (IOException e) {
            Utils.out("请求失败", socket.getInterfaceName() + " " + e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        deliver(socket.getPostCallback(), reply);
    }

    private static void deliver(final HttpSocket.SocketPostCallback callback, final String reply) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (reply != null) {
                    Utils.out("返回结果", reply);
                    callback.onPostResponse(reply);
                } else {
                    callback.onPostFailure();
                }
            }
        });
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only once at the end, so a multi-byte character split across
            // two 4096-byte reads stays intact.
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
