/*
 * Implements the abstract AppDatabase on Room: it declares six tables, checks their layout on open
 * and hands out one DAO per table. createOpenHelper wires a RoomOpenHelper delegate for schema
 * version 9 into the configured SQLite helper factory. Room then calls createAllTables on a new
 * file, onPreMigrate and dropAllTables around version changes, onValidateSchema to compare the
 * stored layout with the expected one, and onOpen to keep the database and start invalidation
 * tracking. Each DAO getter builds its implementation on first call and caches it in a volatile
 * field shared across threads. clearAllTables empties all six tables in one transaction and then
 * compacts the file.
 */
package com.welrora.xzwy.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welrora.xzwy.room.dao.BookConfigDao;
import com.welrora.xzwy.room.dao.BookConfigDao_Impl;
import com.welrora.xzwy.room.dao.PenDao;
import com.welrora.xzwy.room.dao.PenDao_Impl;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.dao.ScoreResultDao_Impl;
import com.welrora.xzwy.room.dao.ScoreTokenDao;
import com.welrora.xzwy.room.dao.ScoreTokenDao_Impl;
import com.welrora.xzwy.room.dao.StandardWordDao;
import com.welrora.xzwy.room.dao.StandardWordDao_Impl;
import com.welrora.xzwy.room.dao.UserDao;
import com.welrora.xzwy.room.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * DAO caches stay null until first requested; volatile lets the unlocked fast path in each
     * getter see a fully built instance published by another thread.
     */
    private volatile BookConfigDao _bookConfigDao;
    private volatile PenDao _penDao;
    private volatile ScoreResultDao _scoreResultDao;
    private volatile ScoreTokenDao _scoreTokenDao;
    private volatile StandardWordDao _standardWordDao;
    private volatile UserDao _userDao;

    @Override
    public BookConfigDao bookConfigDao() {
        // Fast path with no lock once the DAO exists, which covers every call after the first.
        if (this._bookConfigDao != null) {
            return this._bookConfigDao;
        }
        // Locks on the database object and checks again, so two threads racing on the first call
        // still create only one BookConfigDao_Impl.
        synchronized (this) {
            if (this._bookConfigDao == null) {
                this._bookConfigDao = new BookConfigDao_Impl(this);
            }
            return this._bookConfigDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room's main-thread check runs first, so a bulk delete cannot block the UI thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six deletes share one transaction, so either every table is emptied or, on an
            // exception, none are.
            super.beginTransaction();
            db.execSQL("DELETE FROM `UserEntity`");
            db.execSQL("DELETE FROM `PenEntity`");
            db.execSQL("DELETE FROM `ScoreResultEntity`");
            db.execSQL("DELETE FROM `StandardWordEntity`");
            db.execSQL("DELETE FROM `BookConfigEntity`");
            db.execSQL("DELETE FROM `ScoreTokenEntity`");
            // Without this mark, endTransaction in the finally block rolls back every delete
            // above.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in the finally block even after a failed delete; a full checkpoint writes the
            // write-ahead log back into the main file, and the cursor is closed at once because no
            // rows are needed.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped when the caller still
            // holds an outer transaction around this call.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The tracker watches the six tables by name; the two empty maps mean there are no shadow
        // tables and no views to track.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "UserEntity", "PenEntity", "ScoreResultEntity", "StandardWordEntity", "BookConfigEntity", "ScoreTokenEntity");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 9 is the schema version; when the stored version differs, Room runs migrations or, if
        // allowed, drops and recreates the tables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // userId is the only primary key and the one required text column; gender and
                // status are the non-null integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`userId` TEXT NOT NULL, `token` TEXT, `refreshToken` TEXT, `name` TEXT, `head` TEXT, `birthday` TEXT, `gender` INTEGER NOT NULL, `phone` TEXT, `thirdKey` TEXT, `status` INTEGER NOT NULL, `account` TEXT, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PenEntity` (`userPenId` TEXT NOT NULL, `penName` TEXT NOT NULL, `mac` TEXT NOT NULL, `penUsableState` INTEGER NOT NULL, `latestRequestDate` TEXT NOT NULL, PRIMARY KEY(`userPenId`))");
                // The primary key is the text column id, not userId, so one user can own many
                // result rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScoreResultEntity` (`userId` TEXT NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `rectId` INTEGER NOT NULL, `rect` TEXT NOT NULL, `standardFilePath` TEXT NOT NULL, `rectFilePath` TEXT NOT NULL, `recognitionResultBean` TEXT, `penMac` TEXT NOT NULL, `workType` INTEGER NOT NULL, `id` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `StandardWordEntity` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `BookConfigEntity` (`bookId` TEXT NOT NULL, `bookConfigPath` TEXT NOT NULL, `updateTime` TEXT NOT NULL, PRIMARY KEY(`bookId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ScoreTokenEntity` (`userId` TEXT NOT NULL, `token` TEXT NOT NULL, `expired` TEXT NOT NULL, PRIMARY KEY(`userId`))");
                // room_master_table holds a single row that records which schema layout created
                // this file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the hash passed to the
                // RoomOpenHelper constructor; if a schema change keeps version 9 but alters the
                // hash, Room rejects the file on open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91111ba218356ce2afdf20b86d9ff357')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops the tables in the same order they are created; Room uses this when it
                // recreates the database instead of migrating it.
                db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                db.execSQL("DROP TABLE IF EXISTS `PenEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ScoreResultEntity`");
                db.execSQL("DROP TABLE IF EXISTS `StandardWordEntity`");
                db.execSQL("DROP TABLE IF EXISTS `BookConfigEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ScoreTokenEntity`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database reference is stored before the tracker is set up, because
                // invalidation tracking works on this open connection.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).getClass();
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            // No work is needed after a migration.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            // Drops leftover FTS content sync triggers before migrating.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                Intrinsics.checkNotNullParameter(db, "db");
                kotlin.collections.builders.ListBuilder<String> triggers = new kotlin.collections.builders.ListBuilder<>();
                // Trigger names are first collected into a list and the cursor is closed, and only
                // then are triggers dropped, so sqlite_master is not changed while it is still
                // being read.
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                try {
                    while (cursor.moveToNext()) {
                        triggers.add(cursor.getString(0));
                    }
                } catch (Throwable e) {
                    // Passing the caught exception lets a failure while closing be attached to it
                    // instead of replacing it; the original error is rethrown.
                    kotlin.io.CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                kotlin.io.CloseableKt.closeFinally(cursor, null);
                Iterator iterator = triggers.build().iterator();
                while (iterator.hasNext()) {
                    String triggerName = (String) iterator.next();
                    Intrinsics.checkNotNullExpressionValue(triggerName, "triggerName");
                    // Case-sensitive prefix match (false means ignoreCase is off): a trigger named
                    // room_fts_content_sync_Note_BEFORE_UPDATE is dropped, while one named
                    // Room_fts_... or any other name is kept.
                    if (StringsKt.startsWith(triggerName, "room_fts_content_sync_", false)) {
                        db.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
            }

            // Compares each table as found on disk against the layout below, in the order the
            // tables are created, and stops at the first mismatch; Room treats a false result as a
            // failed open.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap userColumns = new HashMap(11);
                // Column arguments are name, declared type, not-null flag, primary key position
                // and default value; position 1 marks the first key column and 0 marks a column
                // outside the key.
                userColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                userColumns.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
                userColumns.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, 1));
                userColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                userColumns.put("head", new TableInfo.Column("head", "TEXT", false, 0, null, 1));
                userColumns.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
                userColumns.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
                userColumns.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                userColumns.put("thirdKey", new TableInfo.Column("thirdKey", "TEXT", false, 0, null, 1));
                userColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                userColumns.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected for this
                // table.
                TableInfo userExpected = new TableInfo("UserEntity", userColumns, new HashSet(0), new HashSet(0));
                TableInfo userFound = TableInfo.read(db, "UserEntity");
                // Any difference fails here; for example, a file whose UserEntity lacks the
                // account column, or has gender as nullable, returns false with both layouts in
                // the message.
                if (!userExpected.equals(userFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.welrora.xzwy.room.entity.UserEntity).\n Expected:\n" + userExpected + "\n Found:\n" + userFound);
                }
                HashMap penColumns = new HashMap(5);
                penColumns.put("userPenId", new TableInfo.Column("userPenId", "TEXT", true, 1, null, 1));
                penColumns.put("penName", new TableInfo.Column("penName", "TEXT", true, 0, null, 1));
                penColumns.put("mac", new TableInfo.Column("mac", "TEXT", true, 0, null, 1));
                penColumns.put("penUsableState", new TableInfo.Column("penUsableState", "INTEGER", true, 0, null, 1));
                penColumns.put("latestRequestDate", new TableInfo.Column("latestRequestDate", "TEXT", true, 0, null, 1));
                TableInfo penExpected = new TableInfo("PenEntity", penColumns, new HashSet(0), new HashSet(0));
                TableInfo penFound = TableInfo.read(db, "PenEntity");
                if (!penExpected.equals(penFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "PenEntity(com.welrora.xzwy.room.entity.PenEntity).\n Expected:\n" + penExpected + "\n Found:\n" + penFound);
                }
                HashMap scoreResultColumns = new HashMap(12);
                // userId has key position 0 here, unlike in UserEntity, matching the table's id
                // key at the entry for id.
                scoreResultColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                scoreResultColumns.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, 1));
                scoreResultColumns.put("pageId", new TableInfo.Column("pageId", "INTEGER", true, 0, null, 1));
                scoreResultColumns.put("rectId", new TableInfo.Column("rectId", "INTEGER", true, 0, null, 1));
                scoreResultColumns.put("rect", new TableInfo.Column("rect", "TEXT", true, 0, null, 1));
                scoreResultColumns.put("standardFilePath", new TableInfo.Column("standardFilePath", "TEXT", true, 0, null, 1));
                scoreResultColumns.put("rectFilePath", new TableInfo.Column("rectFilePath", "TEXT", true, 0, null, 1));
                scoreResultColumns.put("recognitionResultBean", new TableInfo.Column("recognitionResultBean", "TEXT", false, 0, null, 1));
                scoreResultColumns.put("penMac", new TableInfo.Column("penMac", "TEXT", true, 0, null, 1));
                scoreResultColumns.put("workType", new TableInfo.Column("workType", "INTEGER", true, 0, null, 1));
                scoreResultColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                scoreResultColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                TableInfo scoreResultExpected = new TableInfo("ScoreResultEntity", scoreResultColumns, new HashSet(0), new HashSet(0));
                TableInfo scoreResultFound = TableInfo.read(db, "ScoreResultEntity");
                if (!scoreResultExpected.equals(scoreResultFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScoreResultEntity(com.welrora.xzwy.room.entity.ScoreResultEntity).\n Expected:\n" + scoreResultExpected + "\n Found:\n" + scoreResultFound);
                }
                HashMap standardWordColumns = new HashMap(2);
                standardWordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                standardWordColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                TableInfo standardWordExpected = new TableInfo("StandardWordEntity", standardWordColumns, new HashSet(0), new HashSet(0));
                TableInfo standardWordFound = TableInfo.read(db, "StandardWordEntity");
                if (!standardWordExpected.equals(standardWordFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "StandardWordEntity(com.welrora.xzwy.room.entity.StandardWordEntity).\n Expected:\n" + standardWordExpected + "\n Found:\n" + standardWordFound);
                }
                HashMap bookConfigColumns = new HashMap(3);
                // bookId is a TEXT key in this table, while ScoreResultEntity stores bookId as
                // INTEGER, so values move between them only through conversion.
                bookConfigColumns.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, 1));
                bookConfigColumns.put("bookConfigPath", new TableInfo.Column("bookConfigPath", "TEXT", true, 0, null, 1));
                bookConfigColumns.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, 1));
                TableInfo bookConfigExpected = new TableInfo("BookConfigEntity", bookConfigColumns, new HashSet(0), new HashSet(0));
                TableInfo bookConfigFound = TableInfo.read(db, "BookConfigEntity");
                if (!bookConfigExpected.equals(bookConfigFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookConfigEntity(com.welrora.xzwy.room.entity.BookConfigEntity).\n Expected:\n" + bookConfigExpected + "\n Found:\n" + bookConfigFound);
                }
                HashMap scoreTokenColumns = new HashMap(3);
                // One token row per user: userId is the whole primary key, so saving a second
                // token for the same user must replace the first row.
                scoreTokenColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                scoreTokenColumns.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                scoreTokenColumns.put("expired", new TableInfo.Column("expired", "TEXT", true, 0, null, 1));
                TableInfo scoreTokenExpected = new TableInfo("ScoreTokenEntity", scoreTokenColumns, new HashSet(0), new HashSet(0));
                TableInfo scoreTokenFound = TableInfo.read(db, "ScoreTokenEntity");
                if (!scoreTokenExpected.equals(scoreTokenFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ScoreTokenEntity(com.welrora.xzwy.room.entity.ScoreTokenEntity).\n Expected:\n" + scoreTokenExpected + "\n Found:\n" + scoreTokenFound);
                }
                // Reached only when all six tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "91111ba218356ce2afdf20b86d9ff357", "91111ba218356ce2afdf20b86d9ff357");
        // Kotlin's null check throws at once if the configuration has no context, before any
        // helper is built.
        Context context = configuration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // Wraps the RoomOpenHelper above as the callback, so every create, upgrade, validate and
        // open event passes through the delegate; the name comes straight from the Room
        // configuration.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.name, _openCallback, false, false);
        // The factory from the configuration builds the real helper, so the SQLite implementation
        // is chosen by whoever built the configuration and not here.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared; version changes rely on migrations supplied when
        // the database is built.
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation asks for, so Room
        // can check that every required converter was supplied.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PenDao.class, PenDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ScoreResultDao.class, ScoreResultDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StandardWordDao.class, StandardWordDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BookConfigDao.class, BookConfigDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ScoreTokenDao.class, ScoreTokenDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public PenDao penDao() {
        // Same lazy, double-checked pattern as bookConfigDao, caching a single PenDao_Impl.
        if (this._penDao != null) {
            return this._penDao;
        }
        synchronized (this) {
            if (this._penDao == null) {
                this._penDao = new PenDao_Impl(this);
            }
            return this._penDao;
        }
    }

    @Override
    public ScoreResultDao scoreResultDao() {
        // Same lazy, double-checked pattern, caching a single ScoreResultDao_Impl.
        if (this._scoreResultDao != null) {
            return this._scoreResultDao;
        }
        synchronized (this) {
            if (this._scoreResultDao == null) {
                this._scoreResultDao = new ScoreResultDao_Impl(this);
            }
            return this._scoreResultDao;
        }
    }

    @Override
    public ScoreTokenDao scoreTokenDao() {
        // Same lazy, double-checked pattern, caching a single ScoreTokenDao_Impl.
        if (this._scoreTokenDao != null) {
            return this._scoreTokenDao;
        }
        synchronized (this) {
            if (this._scoreTokenDao == null) {
                this._scoreTokenDao = new ScoreTokenDao_Impl(this);
            }
            return this._scoreTokenDao;
        }
    }

    @Override
    public StandardWordDao standardWordDao() {
        // Same lazy, double-checked pattern, caching a single StandardWordDao_Impl.
        if (this._standardWordDao != null) {
            return this._standardWordDao;
        }
        synchronized (this) {
            if (this._standardWordDao == null) {
                this._standardWordDao = new StandardWordDao_Impl(this);
            }
            return this._standardWordDao;
        }
    }

    @Override
    public UserDao userDao() {
        // Same lazy, double-checked pattern, caching a single UserDao_Impl.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDao_Impl(this);
            }
            return this._userDao;
        }
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new empty set on each call, since no automatic migration needs a spec class.
        return new HashSet<>();
    }
}
