package com.example.nzkjcdz.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 用户协议：extra "Protocol" 为协议网址或正文(未取到时为 "null")
 */
public class AgreeActivity extends BaseActivity {
    private TitleBarLayout titleBar;

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("用户协议");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        WebView webView = (WebView) findViewById(R.id.webView);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        String protocol = getIntent().getStringExtra("Protocol");
        // isEmpty covers a missing or empty extra, and the literal "null" covers text built from a
        // null value. In both cases the fallback text is shown instead.
        if (TextUtils.isEmpty(protocol) || protocol.equals("null")) {
            protocol = "暂无用户协议,请稍后再试!";
        }
        // Only these two schemes count as addresses; any other text, the fallback message
        // included, is rendered as HTML.
        if (protocol.startsWith("http://") || protocol.startsWith("https://")) {
            webView.loadUrl(protocol);
        } else {
            // With a null base URL the text is rendered on its own, so <p>条款</p> shows as one
            // paragraph.
            webView.loadDataWithBaseURL(null, protocol, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }
}
