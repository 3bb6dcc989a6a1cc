/*
 * Builds a version-1 database file by hand with raw SQLite, then opens it through AppDatabase so
 * that Room has to bring it up to the current schema. The test checks that the old rows survive
 * and that the columns and tables added later read back as expected. TestDatabase.delete runs
 * first so that no earlier AppDatabase instance or file is reused. The hand-made file is closed
 * before getInstance opens it. Most reads go through the DAOs, but ScoreResultEntity's added
 * columns are read with a raw cursor.
 */
package com.welrora.xzwy.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.room.entity.PenEntity;
import com.welrora.xzwy.room.entity.ScoreTokenEntity;
import com.welrora.xzwy.room.entity.UserEntity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A "platform.db" left at schema version 1 opens at version 9 through the eight migrations, rows kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseMigrationTest {

    @Test
    public void versionOneDatabaseMigratesToNineWithItsRows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Without this step, a singleton left open by an earlier test would be returned by
        // getInstance and this file would never be read. Deleting also removes any earlier
        // platform.db, so openOrCreateDatabase below starts from an empty file.
        TestDatabase.delete(context);
        File file = context.getDatabasePath("platform.db");
        // The databases directory is created first so that the raw open below has somewhere to put
        // the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The three tables are given as the version-1 schema had them. Column order matters here
        // because the INSERTs below pass their values by position.
        old.execSQL("CREATE TABLE UserEntity (userId TEXT NOT NULL, token TEXT, refreshToken TEXT, name TEXT, head TEXT, birthday TEXT, gender INTEGER NOT NULL, phone TEXT, thirdKey TEXT, status INTEGER NOT NULL, PRIMARY KEY(userId))");
        old.execSQL("CREATE TABLE PenEntity (userPenId TEXT NOT NULL, penName TEXT NOT NULL, mac TEXT NOT NULL, PRIMARY KEY(userPenId))");
        old.execSQL("CREATE TABLE ScoreResultEntity (userId TEXT NOT NULL, bookId INTEGER NOT NULL, pageId INTEGER NOT NULL, rectId INTEGER NOT NULL, rect TEXT NOT NULL, standardFilePath TEXT NOT NULL, rectFilePath TEXT NOT NULL, recognitionResultBean TEXT, penMac TEXT NOT NULL, id TEXT NOT NULL, PRIMARY KEY(id))");
        // The token "tok" and gender 2 are checked after the migration; thirdKey is left null.
        old.execSQL("INSERT INTO UserEntity VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[] {"u1", "tok", "ref", "Li", "", "0", 2, "13800000000", null, 0});
        old.execSQL("INSERT INTO PenEntity VALUES (?,?,?)", new Object[] {"p1", "Pen", "AA:BB"});
        // rectId 7 and this id are read back by the raw query below. The row has no time or
        // workType column, because version 1 has neither.
        old.execSQL("INSERT INTO ScoreResultEntity VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[] {"u1", 46, 3, 7, "{}", "/s", "/r", null, "AA:BB", "46-3-u1-7-0"});
        // Stamping version 1 is what sends Room through the migration path. close releases the
        // file before Room opens it.
        old.setVersion(1);
        old.close();

        AppDatabase db = AppDatabase.Companion.getInstance(context);
        List<UserEntity> users = db.userDao().getAll();
        assertEquals(1, users.size());
        assertEquals("tok", users.get(0).getToken());
        assertEquals(2, users.get(0).getGender());
        // account did not exist in version 1, so the migrated row has no value for it and reads as
        // null.
        assertNull(users.get(0).getAccount());
        PenEntity pen = db.penDao().getPenByMacAddress("AA:BB");
        assertEquals("p1", pen.getUserPenId());
        // penUsableState is also absent in version 1, yet the migrated pen row is expected to read
        // 1 for it.
        assertEquals(1, pen.getPenUsableState());
        assertEquals(9, db.getOpenHelper().getReadableDatabase().getVersion());
        // A raw query is used because the test reads these columns without going through a DAO.
        android.database.Cursor c = db.getOpenHelper().getReadableDatabase()
                .query("SELECT rectId, time, workType FROM ScoreResultEntity WHERE id = '46-3-u1-7-0'");
        c.moveToFirst();
        assertEquals(7, c.getInt(0));
        // Both columns added since version 1, time and workType, read back as 0 for the old row.
        assertEquals(0, c.getLong(1));
        assertEquals(0, c.getInt(2));
        c.close();

        // ScoreTokenEntity's table is not among the three created above, so this insert and read
        // show that the migrations created it.
        db.scoreTokenDao().insert(new ScoreTokenEntity("u1", "st", "99"));
        assertEquals("st", db.scoreTokenDao().queryByUserId("u1").getToken());
        db.userDao().clearTable();
        assertEquals(0, db.userDao().getAll().size());
    }
}
