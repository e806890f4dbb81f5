/*
 * Gives every screen one start-up order: hide the action bar, set the layout from getLayoutId,
 * bind ButterKnife fields, then run initView and initData. It unbinds on destroy and offers a
 * toast that can be called from any thread and a close with a slide animation.
 */
package com.example.nzkjcdz.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.example.nzkjcdz.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有 Activity 的基类：setContentView(getLayoutId())、绑定控件、initView、initData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /** 标题栏，可为 null */
    protected abstract View getTitleBar();

    protected abstract void initData();

    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Binding and both init hooks depend on the content view, so this order must stay;
        // subclasses here call findViewById inside initData.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    public abstract void onClick(View v);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // 已解除绑定
            }
            unbinder = null;
        }
    }

    protected void showShortToast(final String msg) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so the toast does not hold this activity.
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // Off the main thread, the toast is posted to the main looper instead of being shown
        // directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** 关闭当前页面 */
    public void finishActivity() {
        finish();
        // Called right after finish so the slide_in_right/slide_out_right pair replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
