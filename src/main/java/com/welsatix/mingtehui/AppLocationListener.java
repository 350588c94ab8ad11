/*
 * Receives location fixes for MainApp. Each callback counts an attempt and stores a non-null fix
 * in MainApp. On a null fix it restarts the client, and clears the stored location when the count
 * reaches exactly 3.
 */
package com.welsatix.mingtehui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.welsatix.mingtehui.util.ValidationUtil;

/*
 * 定位监听类
 */
public class AppLocationListener implements BDLocationListener {
    final MainApp app;

    public AppLocationListener(MainApp app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        app.locateCount++;
        if (!ValidationUtil.isNull(bdLocation)) {
            //保存location到MainApp中
            MainApp.setLocation(bdLocation);
        } else {
            app.locationClient.start();
            if (app.locateCount == 3)
                MainApp.setLocation(null);
        }
    }
}
