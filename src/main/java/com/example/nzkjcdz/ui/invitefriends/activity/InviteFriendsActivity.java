/*
 * Shows an invitation page inside a WebView and lets the page's script start shares to WeChat
 * chats, WeChat Moments, QQ friends and Qzone. initData first sends the checkInvitationActivity
 * request, then sets up the WebView and exposes an AndroidtoJss instance to script. A successful
 * response loads the page on the UI thread from RequestURL.URL plus the returned path. Each bridge
 * method asks the page for getUrl(), strips the surrounding quotes into new_ShareUrl, registers
 * with the matching SDK and sends a share request that reads new_ShareUrl. The share paths pass
 * the URL through these activity fields rather than through return values.
 */
package com.example.nzkjcdz.ui.invitefriends.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invitefriends.bean.Jsoninvityfriendsbean;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/*
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity {

    private String ActivityUrl;
    /**
     * Raw getUrl() result as evaluateJavascript hands it back, still wrapped in JSON quotes.
     */
    private String shareurl;
    /**
     * shareurl with its first and last characters removed; every share request takes its target
     * URL from here.
     */
    private String new_ShareUrl;

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;

    /**
     * Returning null gives the base class no title bar view from here; the title bar is configured
     * directly in initData instead.
     */
    @Override
    protected View getTitleBar() {
        return null;
    }

    /**
     * RequiresApi only marks the KitKat requirement for lint; nothing here checks it at runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initData() {
        // Starts the request before the views are set up; the response reaches webView only
        // through runOnUiThread.
        getDatas();
        TitleBarLayout layout = (TitleBarLayout) findViewById(R.id.titleBar);
        // Assigns the field explicitly; the same view is also bound through @BindView further
        // down.
        webView = (WebView) findViewById(R.id.web_view);
        layout.setTitle("邀请好友");
        layout.setBackOnClick(this);
        layout.setBackVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes the bridge to page script as window.android; only its @JavascriptInterface
        // methods are callable, and they run on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new AndroidtoJss(this), "android");
    }


    @BindView(R.id.web_view)
    WebView webView;


    /**
     * Only the back icon finishes the activity; other clicks are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitefriends;
    }

    /**
     * 接口请求
     */
    private void getDatas() {

        // The wait dialog is dismissed in both callbacks: before parsing on success, and after the
        // toast on failure.
        LoadUtils.showWaitProgress(this, "加载中,请稍后...");
        // Request body is a JSON object with the user token and the seller number, sent to the
        // interface named below.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        String name = "checkInvitationActivity";
        httpSocket.setInterfaceName(name).setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("邀请好友成功", result);
                        LoadUtils.dissmissWaitProgress();
                        Gson gson = new Gson();
                        // The whole response is parsed into Jsoninvityfriendsbean after trimming
                        // surrounding whitespace.
                        Jsoninvityfriendsbean jsoninvityfriendsbean = gson.fromJson(result.trim().toString(),
                                new TypeToken<Jsoninvityfriendsbean>() {
                                }.getType());
                        // A failReason of 0 means success; any other value is shown to the user as
                        // the error code.
                        if (jsoninvityfriendsbean.getFailReason() == 0) {
                            ActivityUrl = jsoninvityfriendsbean.getActiveUrl();
                            // A null activeUrl leaves the WebView empty and shows no message.
                            if (ActivityUrl != null) {
                                //在Http协议中“http://”是可以省略的，但是在WebView中不可以。
                                runOnUiThread(new Runnable() {
                                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                    @Override
                                    public void run() {
                                        // loadUrl is issued through runOnUiThread because the
                                        // socket callback is not guaranteed to run on the UI
                                        // thread.
                                        webView.loadUrl("http://" + RequestURL.URL + ActivityUrl);
                                    }
                                });
                            }
                        } else {
                            showShortToast("连接失败,错误码为：" + jsoninvityfriendsbean.getFailReason());
                        }

                    }

                    @Override
                    public void onPostFailure() {
                        Utils.out("'邀请好友失败", "");
                        showShortToast("连接失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                    }
                }).star(httpSocket);
    }



    /**
     * Bridge object exposed to page script; it holds the WeChat and QQ SDK handles, which are
     * created anew on each share call rather than once.
     */
    public class AndroidtoJss {
        /**
         * Set by regToWx; null until the first WeChat share.
         */
        private IWXAPI api;
        private String WX_APPID = "YOUR_WX_APP_ID";//微信appid
        private Context context;
        private String QQ_APPID = "";//QQappid
        /**
         * Set by regToQQ; null until the first QQ share.
         */
        private Tencent mTencent;

        /**
         * Keeps the activity as a Context; the QQ paths cast it back to Activity for the SDK
         * calls.
         */
        public AndroidtoJss(InviteFriendsActivity context) {
            super();
            this.context = context;
        }



        /**
         * Called from page script as android.WeChatconversationlist(); sends the invite link to a
         * WeChat chat.
         */
        @JavascriptInterface
        public void WeChatconversationlist() {
            // evaluateJavascript must run on the WebView's thread, so the call is posted from the
            // bridge thread.
            webView.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    //参数一为wenURL已定义的js函数名
                    //参数二对应onReceiveValue方法 ，onReceiveValue方法是异步,不会等webview网页有返回值才进行回调,所以返回值不可用
                    webView.evaluateJavascript("getUrl()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            //value  含引号 所以需要substring()创建新字符串(去掉引号) 例如:“\"Value\""
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rejects null, empty and the literal "null", which
                                    // evaluateJavascript returns when getUrl() yields null or
                                    // undefined.
                                    if (value != null && !value.equals("") && !value.equals("null")) {
                                        shareurl = value;
                                        String new_ShareUrl_shareurl = shareurl.substring(1);//去掉第一个引号
                                        new_ShareUrl_shareurl = new_ShareUrl_shareurl.substring(0, new_ShareUrl_shareurl.length() - 1);
                                        new_ShareUrl = new_ShareUrl_shareurl;

                                    } else {
                                        showShortToast("分享失败,Url为空!");
                                    }

                                }
                            });
                        }
                    });

                }
            });

            // Creates and registers the API handle that sendReq below depends on.
            regToWx();

            //创建一个Bitmap，这里改为资源图片的形式
            BitmapFactory.decodeResource(getResources(), R.mipmap.nz_qr);
            //初始化WXWebpageObject，填写url
            WXWebpageObject webpage = new WXWebpageObject();
            // Takes whatever new_ShareUrl holds when this line runs; the getUrl() callback above
            // updates the field asynchronously on the UI thread.
            webpage.webpageUrl = new_ShareUrl;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "畅行邀请你充电了 ";
            msg.description = "畅行充电现在开始";

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current millisecond count, so ids
            // repeat only if two requests fall in the same millisecond.
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // WXSceneSession targets a chat; the Moments method below differs only in the scene it
            // sets.
            req.scene = SendMessageToWX.Req.WXSceneSession;//设置为会话
            api.sendReq(req);
        }


        /**
         * Same flow as WeChatconversationlist, except the request targets WXSceneTimeline.
         */
        @JavascriptInterface
        public void GoWeChatCircle() {
            webView.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    //参数一为wenURL已定义的js函数名
                    //参数二对应onReceiveValue方法 ，onReceiveValue方法是异步,不会等webview网页有返回值才进行回调,所以返回值不可用
                    webView.evaluateJavascript("getUrl()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            //value  含引号 所以需要substring()创建新字符串(去掉引号) 例如:“\"Value\""
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (value != null && !value.equals("") && !value.equals("null")) {
                                        shareurl = value;
                                        String new_ShareUrl_shareurl = shareurl.substring(1);//去掉第一个引号
                                        new_ShareUrl_shareurl = new_ShareUrl_shareurl.substring(0, new_ShareUrl_shareurl.length() - 1);
                                        new_ShareUrl = new_ShareUrl_shareurl;
                                    } else {
                                        showShortToast("分享失败,Url为空!");
                                    }

                                }
                            });
                        }
                    });

                }
            });


            // Registers again on every call, replacing the api handle created by any earlier
            // share.
            regToWx();

            //创建一个Bitmap，这里改为资源图片的形式
            BitmapFactory.decodeResource(getResources(), R.mipmap.nz_qr);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = new_ShareUrl;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = "畅行邀请你充电了 ";
            msg.description = "畅行充电现在开始";

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;//设置为朋友圈
            api.sendReq(req);
        }

        /**
         * Shares to Qzone through the QQ SDK; the request itself is sent from a new background
         * thread.
         */
        @JavascriptInterface
        public void GoQQSpace() {
            webView.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    //参数一为wenURL已定义的js函数名
                    //参数二对应onReceiveValue方法 ，onReceiveValue方法是异步,不会等webview网页有返回值才进行回调,所以返回值不可用
                    webView.evaluateJavascript("getUrl()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            //value  含引号 所以需要substring()创建新字符串(去掉引号) 例如:“\"Value\""
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (value != null && !value.equals("") && !value.equals("null")) {
                                        shareurl = value;
                                        String new_ShareUrl_shareurl = shareurl.substring(1);//去掉第一个引号
                                        new_ShareUrl_shareurl = new_ShareUrl_shareurl.substring(0, new_ShareUrl_shareurl.length() - 1);
                                        new_ShareUrl = new_ShareUrl_shareurl;
                                    } else {
                                        showShortToast("分享失败,Url为空!");
                                    }
                                }
                            });
                        }
                    });
                }
            });

            // mTencent must exist before the thread below calls shareToQzone.
            regToQQ();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Looper.prepare gives this worker a message queue, and Looper.loop at the
                        // end keeps the thread alive after the share call.
                        Looper.prepare();
                        Thread.sleep(1000);
                        Bundle params = new Bundle();
                        params.putInt("req_type", 0);
                        params.putString("title", "畅行邀请你充电了");
                        params.putString("summary", "畅行充电现在开始");
                        // targetUrl is read after the one-second sleep, so it reflects
                        // new_ShareUrl at that moment.
                        params.putString("targetUrl", new_ShareUrl);
                        params.putStringArrayList("imageUrl",
                                new ArrayList<String>());
                        // The listener callbacks only show toasts for cancel, success and error.
                        mTencent.shareToQzone((Activity) context, params, new IUiListener() {

                            @Override
                            public void onCancel() {
                                showShortToast("用户取消了分享!");
                            }

                            @Override
                            public void onComplete(Object obj) {
                                showShortToast("分享到QQ空间成功!");
                            }

                            @Override
                            public void onError(UiError arg0) {
                                showShortToast("分享到QQ空间失败!");
                            }

                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Reached after the share call or after an interrupted sleep; loop() blocks
                    // for the rest of the thread's life, since nothing here calls quit.
                    Looper.loop();

                }
            }).start();


        }


        /**
         * QQ friends variant; unlike GoQQSpace, its thread prepares no Looper and ends once
         * shareToQQ returns.
         */
        @JavascriptInterface
        public void ShareToQQFriends() {
            webView.post(new Runnable() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void run() {
                    //参数一为wenURL已定义的js函数名
                    //参数二对应onReceiveValue方法 ，onReceiveValue方法是异步,不会等webview网页有返回值才进行回调,所以返回值不可用
                    webView.evaluateJavascript("getUrl()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            //value  含引号 所以需要substring()创建新字符串(去掉引号) 例如:“\"Value\""
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (value != null && !value.equals("") && !value.equals("null")) {
                                        shareurl = value;
                                        String new_ShareUrl_shareurl = shareurl.substring(1);//去掉第一个引号
                                        new_ShareUrl_shareurl = new_ShareUrl_shareurl.substring(0, new_ShareUrl_shareurl.length() - 1);
                                        new_ShareUrl = new_ShareUrl_shareurl;
                                    } else {
                                        showShortToast("分享失败,Url为空!");
                                    }
                                }
                            });
                        }
                    });

                }
            });

            regToQQ();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        Bundle params = new Bundle();
                        // Sends req_type 1 with an empty appName and no image list, unlike the
                        // Qzone request.
                        params.putInt("req_type", 1);
                        params.putString("title", "畅行邀请你充电了");
                        params.putString("summary", "畅行充电现在开始");
                        params.putString("targetUrl", new_ShareUrl);
                        params.putString("appName", "");

                        mTencent.shareToQQ((Activity) context, params, new IUiListener() {

                            @Override
                            public void onCancel() {
                                showShortToast("用户取消了分享!");
                            }

                            @Override
                            public void onComplete(Object obj) {
                                showShortToast("分享到QQ好友成功!");

                            }

                            @Override
                            public void onError(UiError arg0) {
                                showShortToast("分享到QQ好友失败!");

                            }

                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }


        /**
         * Returns the type followed by the current millisecond count, or just the count when the
         * type is null; every caller here passes "webpage".
         */
        private String buildTransaction(final String type) {
            return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        }

        /**
         * Runs on every WeChat share, so each call creates a new API handle and registers one more
         * receiver.
         */
        private void regToWx() {
            api = WXAPIFactory.createWXAPI(context, WX_APPID, true);
            api.registerApp(WX_APPID);//这个方法的作用是将app注册到微信

            // Registers the app again with WeChat whenever this refresh action is broadcast.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(WX_APPID);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }

        /**
         * Replaces mTencent with a new instance on each QQ share.
         */
        private void regToQQ() {
            //实例化QQ对象
            mTencent = Tencent.createInstance(QQ_APPID, context);

        }


    }

}
