/*
 * Lazily builds one greenDAO DaoMaster over the writable database file named by DB_NAME, then one
 * DaoSession from it, and keeps both in static fields shared by every caller. getDatebase and
 * getSQLiteDatabase call getDaoSession first, so the master always exists before they use it.
 * Opening the file goes through the nested helper, whose onUpgrade first migrates the listed
 * tables and then applies two patch steps. Unit tests can replace the cached master and session
 * with injectTestDB before anything else asks for them.
 */
package com.zenvetia.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetia.core.utils.AppUtils;
import com.melsanor.zikao.xintiku.ChatMessageEntityDao;
import com.melsanor.zikao.xintiku.ConsultSessionEntityDao;
import com.melsanor.zikao.xintiku.DaoMaster;
import com.melsanor.zikao.xintiku.DaoSession;
import com.melsanor.zikao.xintiku.DownloadCoursewareEntityDao;
import com.melsanor.zikao.xintiku.DownloadIndexEntityDao;
import com.melsanor.zikao.xintiku.ExamAnswerStoreEntityDao;
import com.melsanor.zikao.xintiku.GroupEntityDao;
import com.melsanor.zikao.xintiku.GroupMemberEntityDao;
import com.melsanor.zikao.xintiku.MessageEntityDao;
import com.melsanor.zikao.xintiku.MessageExtraEntityDao;
import com.melsanor.zikao.xintiku.MessageWarnEntityDao;
import com.melsanor.zikao.xintiku.OffLineEntityDao;
import com.melsanor.zikao.xintiku.SessionEntityDao;
import com.melsanor.zikao.xintiku.UserInfoEntityDao;
import com.melsanor.zikao.xintiku.VideoPlayDataEntityDao;
import com.melsanor.zikao.xintiku.VodDownLoadMyEntityDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库管理类
 */
public class DaoUtil {
    /**
     * The name of the database file; changing it makes the app open a different, empty file.
     */
    public static final String DB_NAME = "ZenvetiaApp.db";
    /**
     * Null until getDatebase runs, which refreshes it from the current master on every call.
     */
    public static Database db;
    /**
     * Dao的Master对象
     */
    private static DaoMaster daoMaster;
    /**
     * Dao的Session对象
     */
    private static DaoSession daoSession;

    /**
     * 获得DaoMaster
     */
    public static DaoMaster getDaoMaster(Context context) {
        // Only the first call opens the database; later calls return the cached master and ignore
        // their context.
        if (daoMaster == null) {
            //使用SQLite数据库
            DatabaseOpenHelper openHelper = new ZenvetiaOpenHelper(context, DaoUtil.DB_NAME, null);

            // getWritableDb opens or creates the file and, when the schema version changed, runs
            // onUpgrade before this assignment completes.
            daoMaster = new DaoMaster(openHelper.getWritableDb());
        }
        return daoMaster;
    }

    /**
     * Creates the master if needed and then the session once; the debug check below still runs on
     * every call.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }

        // When the app is debuggable, the static greenDAO QueryBuilder flags turn on SQL and
        // argument logging for all queries; nothing here ever sets them back to false.
        boolean dbDebug = AppUtils.isDebuggable(context);

        // 调试时输出SQL语句及参数
        if(dbDebug){
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }

        return daoSession;
    }

    /**
     * getDaoSession guarantees daoMaster is set, so the database can be taken from it and cached
     * in db.
     */
    public static Database getDatebase(Context context) {
        getDaoSession(context);
        db = daoMaster.getDatabase();
        return db;
    }

    public static SQLiteDatabase getSQLiteDatabase(Context context) {
        getDaoSession(context);
        // The cast depends on the helper giving the standard wrapper whose raw database is the
        // Android SQLiteDatabase.
        return (SQLiteDatabase) daoMaster.getDatabase().getRawDatabase();
    }

    /**
     * Keeps the table creation it inherits from DaoMaster.OpenHelper and replaces only the upgrade
     * path.
     */
    private static class ZenvetiaOpenHelper extends DaoMaster.OpenHelper {
        ZenvetiaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            MigrationHelper.getInstance().migrate(db,
                    VodDownLoadMyEntityDao.class,
                    DownloadIndexEntityDao.class,
                    VideoPlayDataEntityDao.class,
                    DownloadCoursewareEntityDao.class,
                    ExamAnswerStoreEntityDao.class,

                    SessionEntityDao.class,
                    ConsultSessionEntityDao.class,
                    ChatMessageEntityDao.class,
                    MessageEntityDao.class,
                    MessageExtraEntityDao.class,
                    GroupMemberEntityDao.class,
                    UserInfoEntityDao.class,
                    MessageWarnEntityDao.class,
                    OffLineEntityDao.class,
                    GroupEntityDao.class
                    );

            // Each patch gets a fresh DaoMaster over the database being upgraded, because the
            // static daoMaster is not assigned until getWritableDb returns.
            MigrationTablePatchHelper.getInstance().migMessageEntity(new DaoMaster(db).newSession(), oldVersion, newVersion);
            MigrationTablePatchHelper.getInstance().migSessionEntity(new DaoMaster(db).newSession(), oldVersion, newVersion);
        }
    }

    /**
     * 给单元测试 注入测试的DaoMaster
     */
    public static void injectTestDB(DaoMaster daoMaster,DaoSession daoSession){
        // Replaces both cached objects, so later getters return these without opening DB_NAME, and
        // getDatebase returns the injected master's database.
        DaoUtil.daoMaster = daoMaster;
        DaoUtil.daoSession = daoSession;
    }
}
