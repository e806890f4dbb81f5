/*
 * Shows the signing page whose address the previous screen passed in the "url" extra, in a WebView
 * with JavaScript and zoom turned on. Leaving through the title bar's back button posts
 * IsCharing("201") and finishes the host, the same as the host's back key.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;

public class ActivationauthorizationFragment extends BaseFragment{
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.web_view)
    WebView wvTask;


    private String Url;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_activationauthorizationfragment;
    }

    @Override
    protected void initData() {
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("申请授权");
        titleBar.setBackOnClick(this);
        // Read from the host activity's intent; AuthorizeFragment fills it from the signing
        // response.
        Url=getActivity().getIntent().getStringExtra("url");
        // Both file-URL access setters exist from API 16 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 16) {
            wvTask.getSettings().setAllowUniversalAccessFromFileURLs(false);
            wvTask.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        //普通设置
        wvTask.getSettings().setJavaScriptEnabled(true);
        wvTask.getSettings().setSupportZoom(true);
        wvTask.getSettings().setDisplayZoomControls(true);
        wvTask.getSettings().setBlockNetworkImage(false);
        wvTask.getSettings().setLoadsImagesAutomatically(true);
        wvTask.getSettings().setDefaultTextEncodingName("utf-8");

        // With a missing or empty extra the WebView stays blank.
        if (!TextUtils.isEmpty(Url)) {
            wvTask.loadUrl(Url);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back control is handled; the event is posted before the host finishes.
        if (v.getId() == R.id.iv_back) {
            EventBus.getDefault().post(new IsCharing("201"));
            getActivity().finish();
        }
    }
}
