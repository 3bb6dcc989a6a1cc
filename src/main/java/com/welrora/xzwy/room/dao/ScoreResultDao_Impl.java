/*
 * Stores and queries score result rows in the ScoreResultEntity table of a Room database,
 * implementing the ScoreResultDao interface. Writes go through reusable compiled statements: an
 * insertion adapter, a deletion adapter keyed on id, and four shared statements. Each write runs
 * inside a begin, mark-successful and end transaction, and each shared statement is acquired
 * before binding and released afterward. Reads bind their filters into a pooled RoomSQLiteQuery,
 * walk the cursor, and rebuild each entity through its ten-argument constructor, then set id and
 * time through setters. One RoomTypeConverts instance turns the RectF and ScoreSdkResultBean
 * fields into stored text on insert and back into objects on every read.
 */
package com.welrora.xzwy.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.RoomTypeConverts;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked warnings are suppressed for the whole class. An instance caches compiled statements
 * tied to the one database passed to its constructor, so each instance serves only that database.
 */
@SuppressWarnings("unchecked")
public final class ScoreResultDao_Impl implements ScoreResultDao {
  /**
   * Every transaction, statement and query in this class runs against this database. The
   * constructor also hands it to each adapter and shared statement.
   */
  private final RoomDatabase __db;

  /**
   * One converter is used in both directions. convertRectF and convertScoreSdkResultBean run when
   * binding an insert, and revertRectF and revertScoreSdkResultBean run when reading a row. The
   * read side must understand whatever text the write side stores, including rows written earlier.
   */
  private final RoomTypeConverts __roomTypeConverts = new RoomTypeConverts();

  /**
   * Holds the INSERT OR REPLACE statement and the twelve-slot bind logic that insert feeds each
   * entity through.
   */
  private final EntityInsertionAdapter<ScoreResultEntity> __insertionAdapterOfScoreResultEntity;

  /**
   * Deletes one row matched on its id column. Only delete(entity) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<ScoreResultEntity> __deletionAdapterOfScoreResultEntity;

  /**
   * Reusable DELETE filtered on userId alone, run by deleteByUser.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  /**
   * Reusable DELETE filtered on user, book, page and work type, run by deleteByPager.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPager;

  /**
   * Reusable DELETE with no filter, run by clearTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Reusable UPDATE of penMac for one user, book, page and work type, run by updateMac.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMac;

  /**
   * Only wires the adapters and shared statements to the database; no SQL is executed while
   * constructing.
   */
  public ScoreResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter owns one compiled INSERT that is reused for every entity passed to
    // insert.
    this.__insertionAdapterOfScoreResultEntity = new EntityInsertionAdapter<ScoreResultEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and the placeholders run in the same order, twelve each, so slot 1 is
        // userId and slot 12 is time. Adding or moving a column means changing both this list and
        // every bind index below. With OR REPLACE, a row that breaks a uniqueness constraint of
        // the table is removed and the new row takes its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `ScoreResultEntity` (`userId`,`bookId`,`pageId`,`rectId`,`rect`,`standardFilePath`,`rectFilePath`,`recognitionResultBean`,`penMac`,`workType`,`id`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement slot by slot. Nullable text fields bind SQL NULL when
      // the getter returns null, because bindString does not accept null. The int and long fields
      // are bound directly.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ScoreResultEntity entity) {
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        // bookId, pageId and rectId are ints widened to long for binding, so any int value fits.
        statement.bindLong(2, entity.getBookId());
        statement.bindLong(3, entity.getPageId());
        statement.bindLong(4, entity.getRectId());
        // The RectF is stored in the converter's text form. If the converter returns null, slot 5
        // holds NULL, and revertRectF later receives null for that row.
        final String _tmp = __roomTypeConverts.convertRectF(entity.getRect());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getStandardFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStandardFilePath());
        }
        if (entity.getRectFilePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRectFilePath());
        }
        // The recognition result object is stored the same way in slot 8: as converter text, or as
        // NULL when the converter returns null.
        final String _tmp_1 = __roomTypeConverts.convertScoreSdkResultBean(entity.getRecognitionResultBean());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getPenMac() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPenMac());
        }
        // workType is always bound, so it is never NULL. Several reads compare it against a fixed
        // 0, and others compare it against a value from the caller.
        statement.bindLong(10, entity.getWorkType());
        // The id text goes in slot 11. It is the same column the deletion adapter matches on.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
        // time fills the last slot. The range reads compare against it, and the sorted reads order
        // by it.
        statement.bindLong(12, entity.getTime());
      }
    };
    // The deletion adapter keeps its own compiled DELETE and binds only the id of each entity it
    // is handed.
    this.__deletionAdapterOfScoreResultEntity = new EntityDeletionOrUpdateAdapter<ScoreResultEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching is by id alone. A null id binds NULL, and in SQL id = NULL is never true, so
        // such an entity deletes nothing.
        return "DELETE FROM `ScoreResultEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ScoreResultEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Each SharedSQLiteStatement below wraps one fixed SQL string whose compiled form is shared
    // between calls.
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of one user, across books, pages and work types. A null userId binds
        // NULL, which matches no row, so nothing is removed.
        final String _query = "DELETE FROM ScoreResultEntity WHERE userId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPager = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same four-column filter as getByPager, so it removes exactly the rows that call
        // would return for the same arguments.
        final String _query = "DELETE FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND workType=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed regardless of user.
        final String _query = "DELETE FROM ScoreResultEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMac = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // penMac is the first placeholder because the SET clause comes before WHERE. updateMac
        // therefore binds it to slot 1, even though it is the fourth Java parameter.
        final String _query = "UPDATE ScoreResultEntity SET penMac=? WHERE userId =? AND bookId=? AND pageId=? AND workType=?";
        return _query;
      }
    };
  }

  /**
   * Writes all given entities in one transaction. Either every row lands or, if any insert throws,
   * none do. An empty call inserts nothing and commits an empty transaction.
   */
  @Override
  public void insert(final ScoreResultEntity... array) {
    // Fails fast if the caller is inside a suspending transaction, where this blocking call is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is bound through the insertion adapter's bind method and executed with the
      // same compiled statement.
      __insertionAdapterOfScoreResultEntity.insert(array);
      // Marks the work for commit. If an exception skips this line, endTransaction rolls
      // everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed, committing or rolling back, even
      // when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity's id. The entity's other fields play no part in
   * the match.
   */
  @Override
  public void delete(final ScoreResultEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. Its row count is discarded, so a missing row is
      // not reported to the caller.
      __deletionAdapterOfScoreResultEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows for one user through the shared statement prepared in the constructor.
   */
  @Override
  public void deleteByUser(final String userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The release in the finally block returns it
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    // A null userId is bound as NULL. Since userId = NULL never matches, no rows are deleted.
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Binding happens before the transaction starts; only the execution itself is inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is handed back only once its work is
      // committed or rolled back.
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  /**
   * Deletes the rows for one user, book, page and work type. Arguments bind in the order of the
   * WHERE clause.
   */
  @Override
  public void deleteByPager(final String userId, final int bookId, final int pageId,
      final int workType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPager.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // Example: deleteByPager(u, 3, 12, 1) binds u, 3, 12 and 1 to slots 1 through 4. It removes
    // only rows holding exactly those four values.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pageId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, workType);
    // As in the other writes, a throw before setTransactionSuccessful leaves the delete rolled
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPager.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction, with no arguments bound.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  /**
   * Sets penMac on every row matching user, book, page and work type. Matching rows keep all their
   * other columns.
   */
  @Override
  public void updateMac(final String userId, final int bookId, final int pageId, final String penMac,
      final int workType) {
    __db.assertNotSuspendingTransaction();
    // Slot order follows the SQL, not the Java parameter list.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMac.acquire();
    int _argIndex = 1;
    if (penMac == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, penMac);
    }
    // Example: updateMac(u, 3, 12, m, 0) binds m, u, 3, 12 and 0 to slots 1 through 5. A null
    // penMac stores NULL in the matched rows, while a null userId matches none.
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, pageId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, workType);
    __db.beginTransaction();
    try {
      // All matching rows are updated by this one statement. Zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMac.release(_stmt);
    }
  }

  /**
   * Lists a user's rows in one book, work type 0 only, newest time first.
   */
  @Override
  public List<ScoreResultEntity> getByBookOrderByTime(final String userId, final int bookId) {
    // workType is fixed at 0 in the SQL, so rows of other work types never appear. DESC ordering
    // means rows with times 5, 9 and 7 come back as 9, 7, 5.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND workType=0 ORDER BY time DESC";
    // The pooled query is taken with room for 2 arguments, matching the two placeholders. This
    // count must change whenever the SQL's placeholders do.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    // Checked before the query runs, as in the writes.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is, without first copying it into memory. null means no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A missing column throws here
      // rather than producing wrong data per row.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count so the list does not grow while it fills.
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false at the end.
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        // SQL NULL is kept as Java null rather than read through getString.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        // revertRectF receives null when the rect column is NULL, so what a missing rect becomes
        // is decided by the converter.
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        // The stored recognition text is turned back into an object by the same converter that
        // produced it on insert.
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        // The constructor takes ten values, and id and time are not among them. Both are set from
        // the row afterward, replacing whatever the constructor gave them.
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        // time is read as a long to keep its full range.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // With no matching rows, the result is an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists one page of a book for a user, work type 0 only, newest first.
   */
  @Override
  public List<ScoreResultEntity> getByBookOrderByTime(final String userId, final int bookId,
      final int pageId) {
    // Same filters as the two-argument overload plus pageId. It returns a subset of that
    // overload's rows for the same user and book.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND workType=0 ORDER BY time DESC";
    // Three argument slots are reserved, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      // Every matched row becomes one entity, added in the order the SQL sorted them.
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        // The rect text is reverted per row, so each entity gets its own RectF from the converter.
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // Empty when the page has no work type 0 rows for this user.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SQL text and binding as the three-argument getByBookOrderByTime, so both return
   * identical lists for identical arguments.
   */
  @Override
  public List<ScoreResultEntity> getByPagerOrderByTime(final String userId, final int bookId,
      final int pageId) {
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND workType=0 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    // The cursor walk below matches the other list reads, so a column change must be made in all
    // of them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        // The recognition field may be whatever the converter returns for the stored text,
        // including null for a NULL column.
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // Newest first; empty when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a user's rows on one page whose rectId is above zero, across all work types and
   * without ordering.
   */
  @Override
  public List<ScoreResultEntity> getByPagerWithScore(final String userId, final int bookId,
      final int pageId) {
    // rectId>0 drops rows whose rectId is 0 or negative, so rows with rectId 0, 2 and 5 yield only
    // 2 and 5. There is no ORDER BY, so list order is whatever SQLite produces.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND rectId>0";
    // Three slots for user, book and page. The rectId test has no placeholder because its bound is
    // written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        // Every rectId read back in this method is positive because of the filter.
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the three-argument getByPagerWithScore, but limited to one work type.
   */
  @Override
  public List<ScoreResultEntity> getByPagerWithScore(final String userId, final int bookId,
      final int pageId, final int workType) {
    // Four placeholders are bound in order: user, book, page and work type. rectId>0 still
    // excludes rows whose rectId is 0 or below.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND workType=? AND rectId>0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 4;
    // workType comes from the caller here, unlike the reads that fix it at 0.
    _statement.bindLong(_argIndex, workType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for one user, book, page and work type, with no rectId filter and no
   * ordering.
   */
  @Override
  public List<ScoreResultEntity> getByPager(final String userId, final int bookId, final int pageId,
      final int workType) {
    // Compared with the four-argument getByPagerWithScore, this also returns rows whose rectId is
    // 0 or negative.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND workType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, workType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      // An empty list when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row for one rect on one page, given user, book, rect id and work type.
   */
  @Override
  public ScoreResultEntity getByRect(final String userId, final int bookId, final int pageId,
      final int rectId, final int workType) {
    // Five placeholders, each an equality test. A null userId makes the lookup return null, since
    // no row can match.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=? AND rectId =? AND workType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, rectId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, workType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ScoreResultEntity _result;
      // Only the first row is read. If several rows share these five values, which one comes first
      // is up to SQLite, because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        // Built straight into _result rather than into a list, since at most one entity is
        // returned.
        _result = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result.setTime(_tmpTime);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released even when the lookup returns null.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists a user's work type 0 rows on one page whose time falls in a closed range, newest first.
   */
  @Override
  public List<ScoreResultEntity> getByBookOrderByTime(final String userId, final int bookId,
      final int pageId, final long startTime, final long endTime) {
    // Both bounds are inclusive: with startTime 100 and endTime 200, rows at time 100 and at 200
    // are included, and a row at 201 is not. If startTime is greater than endTime, no row can
    // match and the list is empty.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND pageId=?  AND time>=? AND time<=? AND workType=0 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 5);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageId);
    _argIndex = 4;
    // The bounds are longs bound in slots 4 and 5, matching the long time column read below.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 5;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      // Each row inside the window becomes one entity, newest first, as with the other sorted
      // reads.
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same time window as the page version, but across all pages of the book.
   */
  @Override
  public List<ScoreResultEntity> getByBookOrderByTime(final String userId, final int bookId,
      final long startTime, final long endTime) {
    // Drops the pageId test, so rows from every page of the book inside the range come back
    // together. They are still sorted newest first, so rows from different pages can interleave.
    final String _sql = "SELECT * FROM ScoreResultEntity WHERE userId =? AND bookId=? AND time>=? AND time<=? AND workType=0 ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 4);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 3;
    // startTime goes to slot 3 and endTime to slot 4 here, since no page argument comes before
    // them.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 4;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfRectId = CursorUtil.getColumnIndexOrThrow(_cursor, "rectId");
      final int _cursorIndexOfRect = CursorUtil.getColumnIndexOrThrow(_cursor, "rect");
      final int _cursorIndexOfStandardFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "standardFilePath");
      final int _cursorIndexOfRectFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "rectFilePath");
      final int _cursorIndexOfRecognitionResultBean = CursorUtil.getColumnIndexOrThrow(_cursor, "recognitionResultBean");
      final int _cursorIndexOfPenMac = CursorUtil.getColumnIndexOrThrow(_cursor, "penMac");
      final int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<ScoreResultEntity> _result = new ArrayList<ScoreResultEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpRectId;
        _tmpRectId = _cursor.getInt(_cursorIndexOfRectId);
        final RectF _tmpRect;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfRect)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfRect);
        }
        _tmpRect = __roomTypeConverts.revertRectF(_tmp);
        final String _tmpStandardFilePath;
        if (_cursor.isNull(_cursorIndexOfStandardFilePath)) {
          _tmpStandardFilePath = null;
        } else {
          _tmpStandardFilePath = _cursor.getString(_cursorIndexOfStandardFilePath);
        }
        final String _tmpRectFilePath;
        if (_cursor.isNull(_cursorIndexOfRectFilePath)) {
          _tmpRectFilePath = null;
        } else {
          _tmpRectFilePath = _cursor.getString(_cursorIndexOfRectFilePath);
        }
        final ScoreSdkResultBean _tmpRecognitionResultBean;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecognitionResultBean)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRecognitionResultBean);
        }
        _tmpRecognitionResultBean = __roomTypeConverts.revertScoreSdkResultBean(_tmp_1);
        final String _tmpPenMac;
        if (_cursor.isNull(_cursorIndexOfPenMac)) {
          _tmpPenMac = null;
        } else {
          _tmpPenMac = _cursor.getString(_cursorIndexOfPenMac);
        }
        final int _tmpWorkType;
        _tmpWorkType = _cursor.getInt(_cursorIndexOfWorkType);
        final ScoreResultEntity _item;
        _item = new ScoreResultEntity(_tmpUserId,_tmpBookId,_tmpPageId,_tmpRectId,_tmpRect,_tmpStandardFilePath,_tmpRectFilePath,_tmpRecognitionResultBean,_tmpPenMac,_tmpWorkType);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside. The one converter this class uses is
   * created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
