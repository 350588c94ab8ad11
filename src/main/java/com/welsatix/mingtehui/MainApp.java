/*
 * Application class that sets up the push, analytics, map and image-loading libraries at startup
 * and restores the saved user. It keeps app-wide state in static fields that other code reads
 * directly or through the setters. onCreate must run before the static helpers, because instance,
 * prefs and cacheDir are set there and getAppContext, loadSessionId and initImageLoader
 * dereference them. setUserInfo replaces the user table contents with one row, and onCreate reads
 * that row back. The session id is cached in memory and shared preferences, and is requested from
 * the server only when neither has one.
 */
package com.welsatix.mingtehui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.ValidationUtil;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class MainApp extends Application {
    public static BDLocation location = null;
    public static UserInfoVO userInfo = null;
    public static List<GoodClassVO> goodClasses = null;
    public static MainApp instance;
    public static File cacheDir;
    public static SharedPreferences prefs;
    public static String sessionId;
    public static Boolean marketPriceAccess = null;
    /**
     * Counts location callbacks; AppLocationListener increments it, and nothing in this class
     * resets it.
     */
    int locateCount = 0;
    /**
     * Not created in this class; AppLocationListener calls start() on it after a null fix, so it
     * must be assigned before location callbacks arrive.
     */
    public LocationClient locationClient = null;
    /**
     * Built during field initialization with this instance, so it exists before onCreate runs.
     */
    public BDLocationListener locationListener = new AppLocationListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        // Must be set before the next line, since getAppContext reads instance.
        instance = this;
        prefs = getAppContext().getSharedPreferences("mingtehui", Context.MODE_PRIVATE);
        // Must be set before initImageLoader, which hands it to the disk cache.
        cacheDir = StorageUtils.getOwnCacheDirectory(this, "mingtehui/imageloader/Cache");

        MobclickAgent.setDebugMode(false);

        // JPush.
        JPushInterface.init(MainApp.this);
        JPushInterface.setDebugMode(false);
        // Limits JPush to keeping the 3 most recent notifications on display.
        JPushInterface.setLatestNotificationNumber(MainApp.this, 3);

        com.thinkland.sdk.android.c.a(getApplicationContext());
        this.initImageLoader();
        try {
            //加载登陆用户信息
            userInfo = (UserInfoVO) DatabaseHelper.getInstance(instance).getDao(UserInfoVO.class).queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs last because it reads prefs and may start a network request.
        loadSessionId();
    }

    private void initImageLoader() {
        // LIFO order loads the most recently requested images first, and downloads use 5 s connect
        // and 30 s read timeouts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MainApp.instance)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(MainApp.instance, 5 * 1000, 30 * 1000))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getAppContext() {
        return MainApp.instance.getApplicationContext();
    }

    public static void setLocation(BDLocation loc) {
        location = loc;
    }

    public static BDLocation getLocation() {
        return location;
    }

    /**
     * Sets memory first, then deletes every stored UserInfoVO row and inserts ui, so the next
     * launch restores this user. If the insert fails after the delete, the table is left empty
     * while memory still holds ui, and the error is only logged.
     */
    public static void setUserInfo(UserInfoVO ui) {
        userInfo = ui;
        try {
            //保存登陆用户信息
            DatabaseHelper.getInstance(MainApp.instance).getDao(UserInfoVO.class).deleteBuilder().delete();
            DatabaseHelper.getInstance(MainApp.instance).getDao(UserInfoVO.class).create(ui);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Market (member) prices are shown only to a logged-in user.
     */
    public static void loadMarketPriceAccess() {
        // Stays null until first called and is not refreshed by setUserInfo, so it must be called
        // again after login or logout.
        marketPriceAccess = !ValidationUtil.isNull(userInfo);
    }

    public static void setGoodClasses(List<GoodClassVO> gcs) {
        goodClasses = gcs;
    }

    /**
     * Looks for the id first in memory, then in the "session_id" preference, then on the server.
     * The server call is asynchronous, so sessionId can still be empty when this returns.
     */
    public static void loadSessionId() {
        if (ValidationUtil.isEmpty(sessionId)) {
            String storedId = prefs.getString("session_id", "");
            if (!ValidationUtil.isEmpty(storedId)) {
                sessionId = storedId;
            } else {
                ApiClient.getWithHandler("app_user/get_session_id", new RequestParams(), new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        if (statusCode == HttpStatus.SC_OK) {
                            Type resultType = new TypeToken<HttpResultVO>() {
                            }.getType();
                            Gson gson = new Gson();
                            HttpResultVO result = gson.fromJson(response.toString(), resultType);
                            // The payload is used only when it parses and its status string equals
                            // "1"; the data is read as a Gson map holding a "session_id" string.
                            if (!ValidationUtil.isNull(result) && result.getStatus().equals("1")) {
                                LinkedTreeMap data = (LinkedTreeMap) result.getData();
                                if (!ValidationUtil.isEmptyMap(data)) {
                                    String newId = (String) data.get("session_id");
                                    if (!ValidationUtil.isEmpty(newId)) {
                                        sessionId = newId;
                                        // Persisted so later launches reuse it without a request;
                                        // commit() writes synchronously.
                                        prefs.edit().putString("session_id", newId).commit();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
