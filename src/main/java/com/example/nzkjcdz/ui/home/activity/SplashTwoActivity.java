/*
 * Shows a full-screen splash without an action bar and, after SPLASH_TIME milliseconds, opens
 * HomeTwoActivity and finishes itself. The delayed runnable is posted to a main-thread handler and
 * removed in onDestroy, so leaving the splash early never starts the home screen afterwards.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.example.nzkjcdz.R;

/**
 * 已看过引导页后启动时的闪屏，停留片刻后进入首页
 */
public class SplashTwoActivity extends AppCompatActivity {
    private static final long SPLASH_TIME = 1500;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mGoHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashTwoActivity.this, HomeTwoActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before super.onCreate and before the content
        // view is installed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_splash_two);
        mHandler.postDelayed(mGoHome, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mGoHome);
        super.onDestroy();
    }
}
