/*
 * Exercises the greenDAO layer against BackendTest's fake backend. Video play records written
 * through VideoPlayDataEntityDaoUtil survive reopening the database. Per-user tables come back
 * empty when a different account signs in. MigrationHelper rebuilds a table that has an older
 * column set without losing its rows.
 */
package com.zenvetia.core.greendao.dao;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.google.gson.Gson;
import com.melsanor.zikao.xintiku.VideoPlayDataEntityDao;
import com.melsanor.zikao.xintiku.ui.BackendTest;
import com.melsanor.zikao.xintiku.server.BackendState;
import com.zenvetia.core.greendao.daoutils.VideoPlayDataEntityDaoUtil;
import com.zenvetia.core.utils.AccountUtils;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoUtilTest extends BackendTest {

    @Before
    public void freshDatabase() {
        // Runs before each test so DaoUtil works on a database opened for this test; the first
        // test calls it again partway through to reopen the same data.
        DaoUtil.injectTestDB(null, null);
    }

    /**
     * Builds an unsaved play record holding only the three fields the tests compare; the id stays
     * unset for the DAO to assign.
     */
    private static VideoPlayDataEntity play(String courseId, long position, long watchTime) {
        VideoPlayDataEntity e = new VideoPlayDataEntity();
        e.setCourseId(courseId);
        e.setPlayPosition(position);
        e.setWatchTime(watchTime);
        return e;
    }

    private static void login(BackendState.User user) throws Exception {
        // Gson serializes what toJson returns so org.json can parse it into the JSONObject that
        // loginFromJson takes, the way a server answer would arrive.
        AccountUtils.loginFromJson(app(), new JSONObject(new Gson().toJson(user.toJson(false, "UA"))), user.mobile);
        ShadowLooper.idleMainLooper(); // the login state it posts
    }

    @Test
    public void playPositionsRoundTripThroughTheDatabase() {
        VideoPlayDataEntityDaoUtil util = new VideoPlayDataEntityDaoUtil(app());
        util.addEntity(play("c1", 100, 1000));
        util.addEntity(play("c2", 200, 3000));
        util.addEntity(play("c1", 150, 5000)); // same course: updated, not added

        DaoUtil.injectTestDB(null, null); // read back through a newly opened database
        List<VideoPlayDataEntity> rows = new VideoPlayDataEntityDaoUtil(app()).getAllList();
        // The two rows expected are c1 (position 150, watch time 5000) and c2 (200, 3000), so
        // ordering by watch time puts c1 first.
        assertEquals(2, rows.size());
        assertEquals("c1", rows.get(0).getCourseId()); // latest watched first
        assertEquals(150, rows.get(0).getPlayPosition());
        // getLimitList(1, 1) is expected to start at the second row of that order, which is c2.
        assertEquals("c2", new VideoPlayDataEntityDaoUtil(app()).getLimitList(1, 1).get(0).getCourseId());
    }

    @Test
    public void anotherUserSigningInFindsNoneOfTheLastUsersRows() throws Exception {
        BackendState.User first = backend.state().createUser("13800000011");
        BackendState.User second = backend.state().createUser("13800000012");
        // The first user leaves one row in each of three tables: wrong questions and notes belong
        // to the account, and the play record belongs to the device.
        login(first);
        DaoUtil.getDaoSession(app()).getWrongQuestionDao().insert(new WrongQuestion());
        DaoUtil.getDaoSession(app()).getNoteDao().insert(new Note());
        new VideoPlayDataEntityDaoUtil(app()).addEntity(play("c1", 1, 1));

        AccountUtils.logoutAndGoHome(app());
        // Runs what logout posted to the main thread, so the signed-out state is in place before
        // the next login starts.
        ShadowLooper.idleMainLooper();
        login(first); // the same user again keeps the rows
        assertEquals(1, DaoUtil.getDaoSession(app()).getWrongQuestionDao().count());

        AccountUtils.logoutAndGoHome(app());
        ShadowLooper.idleMainLooper();
        login(second);
        assertEquals(0, DaoUtil.getDaoSession(app()).getWrongQuestionDao().count());
        assertEquals(0, DaoUtil.getDaoSession(app()).getNoteDao().count());
        assertEquals(1, DaoUtil.getDaoSession(app()).getVideoPlayDataEntityDao().count()); // the device's, not the user's
    }

    @Test
    public void migrationKeepsTheRowsAndFillsAddedColumns() {
        Database db = DaoUtil.getDatebase(app());
        // Replaces the current table with an older layout that lacks WATCH_TIME and holds one row
        // with id 7, so the migration has an outdated table to convert.
        VideoPlayDataEntityDao.dropTable(db, true);
        db.execSQL("CREATE TABLE \"VIDEO_PLAY_DATA_ENTITY\" (\"_id\" INTEGER PRIMARY KEY, \"COURSE_ID\" TEXT, \"PLAY_POSITION\" INTEGER NOT NULL)");
        db.execSQL("INSERT INTO \"VIDEO_PLAY_DATA_ENTITY\" VALUES (7, 'c7', 42)");

        // migrate is expected to copy the rows into a table rebuilt to match the current entity,
        // filling in the column the old layout lacked.
        MigrationHelper.getInstance().migrate(db, VideoPlayDataEntityDao.class);

        VideoPlayDataEntity row = DaoUtil.getDaoSession(app()).getVideoPlayDataEntityDao().load(7L);
        assertEquals("c7", row.getCourseId());
        assertEquals(42, row.getPlayPosition());
        // The old row had no WATCH_TIME, so it reads back as 0 after the migration.
        assertEquals(0, row.getWatchTime());
        // The migration's working copies carry a _TEMP suffix in SQLite's temporary schema, and
        // none may be left once it finishes.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_temp_master WHERE name LIKE '%_TEMP'", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
