/*
 * Singleton ORMLite helper for the app's SQLite database at schema version 2. onCreate builds five
 * entity tables, and onUpgrade drops all five and rebuilds them, so any version change discards
 * stored rows. getDao keeps one DAO per simple class name. close releases the connection and
 * empties that cache, so DAOs are fetched again after it.
 */
package com.welsatix.mingtehui.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.welsatix.mingtehui.model.GoodVO;
import com.welsatix.mingtehui.model.GoodsSearchHistoryVO;
import com.welsatix.mingtehui.model.StoreDetailHistoryVO;
import com.welsatix.mingtehui.model.StoreSearchHistoryVO;
import com.welsatix.mingtehui.model.UserInfoVO;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "mingtehui.db"; //db数据库名字
    /**
     * Keyed by getSimpleName, so classes that share a simple name share one entry; access goes
     * through the synchronized getDao.
     */
    private Map<String, Dao> daoCache = new HashMap<>();

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Raising this version number makes the open helper call onUpgrade on existing databases.
        super(context, DB_NAME, null, 2);
    }

    @Override
    public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource) {
        try {
            // A SQLException is printed and swallowed, so the tables after the failing one are not
            // created.
            TableUtils.createTable(connectionSource, GoodsSearchHistoryVO.class);
            TableUtils.createTable(connectionSource, UserInfoVO.class);
            TableUtils.createTable(connectionSource, GoodVO.class);
            TableUtils.createTable(connectionSource, StoreSearchHistoryVO.class);
            TableUtils.createTable(connectionSource, StoreDetailHistoryVO.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final ConnectionSource connectionSource,
                          final int oldVersion, final int newVersion) {
        try {
            // With ignoreErrors set to true, a missing table is skipped instead of aborting the
            // drop sequence.
            TableUtils.dropTable(connectionSource, GoodsSearchHistoryVO.class, true);
            TableUtils.dropTable(connectionSource, UserInfoVO.class, true);
            TableUtils.dropTable(connectionSource, GoodVO.class, true);
            TableUtils.dropTable(connectionSource, StoreSearchHistoryVO.class, true);
            TableUtils.dropTable(connectionSource, StoreDetailHistoryVO.class, true);
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static synchronized DatabaseHelper getInstance(Context context) {

        // Only the application context is kept, and only on the first call; the contexts of later
        // callers are ignored.
        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(applicationContext);
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            // On a miss, the DAO is fetched from the superclass and stored for later calls.
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    /**
     * 释放资源
     */
    @Override
    public void close() {
        super.close();
        daoCache.clear();
    }

}
