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
import com.loopj.android.http.s;
import com.nostra13.universalimageloader.b.g;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.f;
import com.welsatix.mingtehui.api.ApiClient;
import com.welsatix.mingtehui.model.GoodClassVO;
import com.welsatix.mingtehui.model.HttpResultVO;
import com.welsatix.mingtehui.model.UserInfoVO;
import com.welsatix.mingtehui.util.DatabaseHelper;
import com.welsatix.mingtehui.util.ValidationUtil;
import com.umeng.analytics.b;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Application subclass keeping process-wide state in statics. They are set in onCreate, so
 * anything read before it runs is null.
 */
public class MainApp extends Application {
    public static BDLocation location = null;
    public static UserInfoVO userInfo = null;
    public static List<GoodClassVO> goodClasses = null;
    public static MainApp instance;
    public static File cacheDir;
    public static SharedPreferences prefs;
    public static String sessionId;
    /**
     * Counts every location callback in this process. AppLocationListener compares it with 3.
     */
    int locateCount = 0;
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new AppLocationListener(this);

    @Override
    public void onCreate() {
        super.onCreate();
        SDKInitializer.initialize(this);
        // Must come before the next line, because getAppContext dereferences instance.
        instance = this;
        prefs = getAppContext().getSharedPreferences("mingtehui", Context.MODE_PRIVATE);
        // Set before initImageLoader, whose disk cache is built on cacheDir.
        cacheDir = g.b(this, "mingtehui/imageloader/Cache");

        b.e(false);

        // JPush.
        JPushInterface.init(MainApp.this);
        JPushInterface.setDebugMode(false);
        JPushInterface.setLatestNotificationNumber(MainApp.this, 3);

        com.thinkland.sdk.android.c.a(getApplicationContext());
        this.initImageLoader();
        // Restores the single stored user. On SQLException, userInfo stays null.
        try {
            //加载登陆用户信息
            userInfo = DatabaseHelper.getInstance(instance).getDao(UserInfoVO.class).queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs after prefs is set, because it reads the stored session id.
        loadSessionId();
    }

    /**
     * The downloader below uses a 5,000 ms connect timeout and a 30,000 ms read timeout.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MainApp.instance)
                .a(480, 800)
                .a(3)
                .b(3)
                .a()
                .c(2 * 1024 * 1024)
                .f(50 * 1024 * 1024)
                .b(new com.nostra13.universalimageloader.a.a.b.c())
                .b(new com.nostra13.universalimageloader.a.a.a.c(cacheDir))
                .a(QueueProcessingType.LIFO)
                .h(100)
                .a(d_2.t())
                .a(new BaseImageDownloader(MainApp.instance, 5 * 1000, 30 * 1000))
                .c();
        f.a().a(config);
    }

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
     * Deleting all rows before create keeps at most one row, which onCreate reads back with
     * queryForFirst. The static is set first, so it holds ui even if the database write fails.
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

    public static void setGoodClasses(List<GoodClassVO> gcs) {
        goodClasses = gcs;
    }

    /**
     * Looks for the session id in memory, then in prefs, then asks the server. The request is
     * asynchronous, so sessionId can still be empty when this returns. Another call before the
     * reply sends another request.
     */
    public static void loadSessionId() {
        if (ValidationUtil.isEmpty(sessionId)) {
            String strid = prefs.getString("session_id", "");
            if (!ValidationUtil.isEmpty(strid)) {
                sessionId = strid;
            } else {
                ApiClient.getWithHandler("app_user/get_session_id", new RequestParams(), new s() {
                    @Override
                    public void a(int statusCode, Header[] headers, JSONObject response) {
                        if (statusCode == HttpStatus.SC_OK) {
                            Type resultType = new TypeToken<HttpResultVO>() {
                            }.getType();
                            Gson gson = new Gson();
                            HttpResultVO result = gson.fromJson(response.toString(), resultType);
                            // Only status "1" with a non-empty session_id changes anything. Any
                            // other reply leaves sessionId empty and stores nothing.
                            if (!ValidationUtil.isNull(result) && result.getStatus().equals("1")) {
                                LinkedTreeMap data = (LinkedTreeMap) result.getData();
                                if (!ValidationUtil.isEmptyMap(data)) {
                                    String strid = (String) data.get("session_id");
                                    if (!ValidationUtil.isEmpty(strid)) {
                                        sessionId = strid;
                                        // Saved so later launches find it in prefs and skip the
                                        // request. commit() writes synchronously.
                                        prefs.edit().putString("session_id", strid).commit();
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
