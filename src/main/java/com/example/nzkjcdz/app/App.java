/*
 * Sets up process-wide services once, then holds state that every screen shares. onCreate stores
 * the singleton first, applies the saved server settings, configures the image loader, opens the
 * greenDAO session and starts tracking the resumed activity. Screens reach login data, the
 * location fields and daoSession through getInstance, so they all see the same values while the
 * process lives.
 */
package com.example.nzkjcdz.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.DaoMaster;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 应用入口：登录状态、位置、数据库与图片加载
 */
public class App extends Application {
    /**
     * Set at the start of onCreate; before that, getInstance returns null and getContext throws
     * NullPointerException.
     */
    private static App instance;

    private String token;
    private LoginInfo loginInfo;
    private PersonInfo personInfo;
    private Activity topActivity;

    public DaoSession daoSession;
    /** 当前定位 */
    public NaviLatLng whereLocation;
    /** 选中城市的中心点 */
    public NaviLatLng userLocation;
    public String cityName;
    public boolean isFirstLoc = true;
    /** 头像需要重新加载 */
    public boolean isHard = true;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs first, before any screen can send a request, so the overridden RequestURL and
        // Constants values are already in place.
        applyServerSetting();
        initImageLoader();
        initDatabase();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                // Paused or stopped activities stay recorded, so the value can be a background
                // activity until it is destroyed.
                topActivity = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityDestroyed(Activity activity) {
                // Example: B opens over A; when B finishes, A resumes first and becomes
                // topActivity, so B's later destroy leaves it alone.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /** 当前在前台的 Activity，用于只拿到 Application 时弹框 */
    public Activity getTopActivity() {
        return topActivity;
    }

    /** 隐藏设置页(SetIP)保存的服务器地址、端口、商家号 */
    private void applyServerSetting() {
        String url = SPUtils.getSharedStringData(this, "url");
        String port = SPUtils.getSharedStringData(this, "port");
        String sellerno = SPUtils.getSharedStringData(this, "sellerno");
        // TextUtils.isEmpty treats null and "" alike, so an unset key keeps the built-in default.
        if (!TextUtils.isEmpty(url)) {
            RequestURL.URL = url.trim();
        }
        if (!TextUtils.isEmpty(port)) {
            // A saved " 8080 " becomes 8080; a value such as "80a" is only logged, and PORT keeps
            // its default.
            try {
                RequestURL.PORT = Integer.parseInt(port.trim());
            } catch (NumberFormatException e) {
                Utils.out("端口号无效", port);
            }
        }
        if (!TextUtils.isEmpty(sellerno)) {
            Constants.SELLERNO = sellerno.trim();
        }
    }

    private void initImageLoader() {
        // Must run before any ImageLoader display call. Loads run at priority 3 and only one
        // decoded size per image is kept in memory. Disk files are named by the MD5 of the URI in
        // a 50 MiB cache, and LIFO serves the newest request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initDatabase() {
        // Opens nzkjcdz.db writable once; every caller shares the resulting daoSession.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "nzkjcdz.db", null);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }
}
