/*
 * Implements PenDao over the PenEntity columns userPenId, penName, mac, penUsableState and
 * latestRequestDate. The constructor builds the insert, delete and update adapters and one shared
 * DELETE-all statement, and the write methods reuse them, each wrapping its single statement in a
 * transaction. The query methods bind their arguments into a pooled RoomSQLiteQuery, read a cursor
 * and rebuild a PenEntity from the five columns of each row. getAll instead gives its query to a
 * paging data source that converts rows one page at a time. Each method asserts that it is not
 * inside a suspending transaction before touching the database.
 */
package com.welrora.xzwy.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.paging.DataSource;

import com.welrora.xzwy.room.entity.PenEntity;

import androidx.room.paging.LimitOffsetDataSource;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PenDao_Impl implements PenDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by both insert overloads, so both have the same replace-on-conflict
   * behaviour.
   */
  private final EntityInsertionAdapter<PenEntity> __insertionAdapterOfPenEntity;

  /**
   * Deletes match on userPenId alone; the entity's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PenEntity> __deletionAdapterOfPenEntity;

  /**
   * Update adapter whose WHERE clause keys on userPenId.
   */
  private final EntityDeletionOrUpdateAdapter<PenEntity> __updateAdapterOfPenEntity;

  /**
   * A single compiled DELETE statement that clearTable acquires and releases on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public PenDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPenEntity = new EntityInsertionAdapter<PenEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a pen whose userPenId already exists replaces the stored row.
        return "INSERT OR REPLACE INTO `PenEntity` (`userPenId`,`penName`,`mac`,`penUsableState`,`latestRequestDate`) VALUES (?,?,?,?,?)";
      }

      // String fields fall back to bindNull when null. penUsableState is a primitive int and is
      // always bound with bindLong, so that column never receives NULL from here.
      @Override
      public void bind(final SupportSQLiteStatement statement, final PenEntity entity) {
        if (entity.getUserPenId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserPenId());
        }
        if (entity.getPenName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPenName());
        }
        if (entity.getMac() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMac());
        }
        statement.bindLong(4, entity.getPenUsableState());
        if (entity.getLatestRequestDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLatestRequestDate());
        }
      }
    };
    this.__deletionAdapterOfPenEntity = new EntityDeletionOrUpdateAdapter<PenEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PenEntity` WHERE `userPenId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PenEntity entity) {
        // A null userPenId binds NULL, which matches no row, so deleting such an entity removes
        // nothing.
        if (entity.getUserPenId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserPenId());
        }
      }
    };
    this.__updateAdapterOfPenEntity = new EntityDeletionOrUpdateAdapter<PenEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `PenEntity` SET `userPenId` = ?,`penName` = ?,`mac` = ?,`penUsableState` = ?,`latestRequestDate` = ? WHERE `userPenId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PenEntity entity) {
        if (entity.getUserPenId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserPenId());
        }
        if (entity.getPenName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPenName());
        }
        if (entity.getMac() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMac());
        }
        statement.bindLong(4, entity.getPenUsableState());
        if (entity.getLatestRequestDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLatestRequestDate());
        }
        // The sixth placeholder is the WHERE key. It repeats the entity's userPenId, so the row
        // updated is the one already stored under that id.
        if (entity.getUserPenId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserPenId());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PenEntity";
        return _query;
      }
    };
  }

  /**
   * Every pen in the varargs goes into one transaction, so a failure part way commits none of
   * them.
   */
  @Override
  public void insert(final PenEntity... penEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenEntity.insert(penEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no stored row has the pen's userPenId, nothing changes and no error is raised.
   */
  @Override
  public void update(final PenEntity penEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPenEntity.handle(penEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of the table.
   */
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins. The finally block releases it after
    // endTransaction, so it returns to the shared slot even when the delete throws.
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
   * The delete runs in its own transaction; the count of removed rows is discarded.
   */
  @Override
  public void delete(final PenEntity penEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPenEntity.handle(penEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Every LimitOffsetDataSource built by this factory reads through the one RoomSQLiteQuery
   * acquired here. The query is therefore acquired once per getAll call, not once per data source.
   */
  @Override
  public DataSource.Factory<Integer, PenEntity> getAll() {
    final String _sql = "SELECT * FROM PenEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PenEntity>() {
      @Override
      public LimitOffsetDataSource<PenEntity> create() {
        // Passing "PenEntity" as the observed table lets Room invalidate the source when that
        // table changes, so the paging side asks the factory for a fresh source. The source
        // fetches each page by running the query with a limit and an offset.
        return new LimitOffsetDataSource<PenEntity>(PenDao_Impl.this.__db, _statement, false, true, new String[]{"PenEntity"}) {
          @Override
          public List<PenEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfUserPenId = CursorUtil.getColumnIndexOrThrow(cursor, "userPenId");
            final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(cursor, "penName");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
            final int _cursorIndexOfPenUsableState = CursorUtil.getColumnIndexOrThrow(cursor, "penUsableState");
            final int _cursorIndexOfLatestRequestDate = CursorUtil.getColumnIndexOrThrow(cursor, "latestRequestDate");
            final List<PenEntity> _result = new ArrayList<PenEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PenEntity _item;
              final String _tmpUserPenId;
              if (cursor.isNull(_cursorIndexOfUserPenId)) {
                _tmpUserPenId = null;
              } else {
                _tmpUserPenId = cursor.getString(_cursorIndexOfUserPenId);
              }
              final String _tmpPenName;
              if (cursor.isNull(_cursorIndexOfPenName)) {
                _tmpPenName = null;
              } else {
                _tmpPenName = cursor.getString(_cursorIndexOfPenName);
              }
              final String _tmpMac;
              if (cursor.isNull(_cursorIndexOfMac)) {
                _tmpMac = null;
              } else {
                _tmpMac = cursor.getString(_cursorIndexOfMac);
              }
              final int _tmpPenUsableState;
              // penUsableState is read with getInt and no null check, which matches the insert and
              // update adapters always binding a number there.
              _tmpPenUsableState = cursor.getInt(_cursorIndexOfPenUsableState);
              final String _tmpLatestRequestDate;
              if (cursor.isNull(_cursorIndexOfLatestRequestDate)) {
                _tmpLatestRequestDate = null;
              } else {
                _tmpLatestRequestDate = cursor.getString(_cursorIndexOfLatestRequestDate);
              }
              _item = new PenEntity(_tmpUserPenId,_tmpPenName,_tmpMac,_tmpPenUsableState,_tmpLatestRequestDate);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Runs the same SELECT as getAll but loads every row into memory at once. An empty table gives
   * an empty list.
   */
  @Override
  public List<PenEntity> getAllPenList() {
    final String _sql = "SELECT * FROM PenEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserPenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userPenId");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfPenUsableState = CursorUtil.getColumnIndexOrThrow(_cursor, "penUsableState");
      final int _cursorIndexOfLatestRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRequestDate");
      final List<PenEntity> _result = new ArrayList<PenEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PenEntity _item;
        final String _tmpUserPenId;
        if (_cursor.isNull(_cursorIndexOfUserPenId)) {
          _tmpUserPenId = null;
        } else {
          _tmpUserPenId = _cursor.getString(_cursorIndexOfUserPenId);
        }
        final String _tmpPenName;
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpPenUsableState;
        _tmpPenUsableState = _cursor.getInt(_cursorIndexOfPenUsableState);
        final String _tmpLatestRequestDate;
        if (_cursor.isNull(_cursorIndexOfLatestRequestDate)) {
          _tmpLatestRequestDate = null;
        } else {
          _tmpLatestRequestDate = _cursor.getString(_cursorIndexOfLatestRequestDate);
        }
        _item = new PenEntity(_tmpUserPenId,_tmpPenName,_tmpMac,_tmpPenUsableState,_tmpLatestRequestDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same adapter and transaction as the varargs overload, so the list is committed all at once or
   * not at all.
   */
  @Override
  public void insert(final List<PenEntity> penEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPenEntity.insert(penEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose mac equals the argument, or null when none matches. There is no
   * ORDER BY, so if several rows share a mac the returned one is whichever the cursor gives first.
   * A null mac binds NULL and never matches.
   */
  @Override
  public PenEntity getPenByMacAddress(final String mac) {
    final String _sql = "SELECT * FROM PenEntity WHERE mac = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserPenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userPenId");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfPenUsableState = CursorUtil.getColumnIndexOrThrow(_cursor, "penUsableState");
      final int _cursorIndexOfLatestRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRequestDate");
      final PenEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserPenId;
        if (_cursor.isNull(_cursorIndexOfUserPenId)) {
          _tmpUserPenId = null;
        } else {
          _tmpUserPenId = _cursor.getString(_cursorIndexOfUserPenId);
        }
        final String _tmpPenName;
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpPenUsableState;
        _tmpPenUsableState = _cursor.getInt(_cursorIndexOfPenUsableState);
        final String _tmpLatestRequestDate;
        if (_cursor.isNull(_cursorIndexOfLatestRequestDate)) {
          _tmpLatestRequestDate = null;
        } else {
          _tmpLatestRequestDate = _cursor.getString(_cursorIndexOfLatestRequestDate);
        }
        _result = new PenEntity(_tmpUserPenId,_tmpPenName,_tmpMac,_tmpPenUsableState,_tmpLatestRequestDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up pens by a set of ids, returning rows in cursor order rather than in the order of the
   * input list. userPenIds must not be null, because size() is called on it. A repeated id in the
   * input does not repeat its row, since IN tests membership.
   */
  @Override
  public List<PenEntity> getAllByIds(final List<String> userPenIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM PenEntity WHERE userPenId IN (");
    final int _inputSize = userPenIds.size();
    // one comma-separated placeholder per id
    for (int i = 0; i < _inputSize; i++) {
      _stringBuilder.append("?");
      // Puts a comma after each placeholder except the last. For example, three ids build "IN
      // (?,?,?)" and one id builds "IN (?)".
      if (i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size. The loop below then binds the ids to indexes 1
    // through n in iteration order, matching the placeholders one for one.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userPenIds) {
      // A null element binds NULL, and because IN never matches NULL that element finds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserPenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userPenId");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfPenUsableState = CursorUtil.getColumnIndexOrThrow(_cursor, "penUsableState");
      final int _cursorIndexOfLatestRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRequestDate");
      final List<PenEntity> _result = new ArrayList<PenEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PenEntity _item_1;
        final String _tmpUserPenId;
        if (_cursor.isNull(_cursorIndexOfUserPenId)) {
          _tmpUserPenId = null;
        } else {
          _tmpUserPenId = _cursor.getString(_cursorIndexOfUserPenId);
        }
        final String _tmpPenName;
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpPenUsableState;
        _tmpPenUsableState = _cursor.getInt(_cursorIndexOfPenUsableState);
        final String _tmpLatestRequestDate;
        if (_cursor.isNull(_cursorIndexOfLatestRequestDate)) {
          _tmpLatestRequestDate = null;
        } else {
          _tmpLatestRequestDate = _cursor.getString(_cursorIndexOfLatestRequestDate);
        }
        _item_1 = new PenEntity(_tmpUserPenId,_tmpPenName,_tmpMac,_tmpPenUsableState,_tmpLatestRequestDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds penId as an integer argument against userPenId. Returns the first matching row, or null
   * when none matches.
   */
  @Override
  public PenEntity getById(final int penId) {
    final String _sql = "SELECT * FROM PenEntity WHERE userPenId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, penId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserPenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userPenId");
      final int _cursorIndexOfPenName = CursorUtil.getColumnIndexOrThrow(_cursor, "penName");
      final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
      final int _cursorIndexOfPenUsableState = CursorUtil.getColumnIndexOrThrow(_cursor, "penUsableState");
      final int _cursorIndexOfLatestRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "latestRequestDate");
      final PenEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpUserPenId;
        if (_cursor.isNull(_cursorIndexOfUserPenId)) {
          _tmpUserPenId = null;
        } else {
          _tmpUserPenId = _cursor.getString(_cursorIndexOfUserPenId);
        }
        final String _tmpPenName;
        if (_cursor.isNull(_cursorIndexOfPenName)) {
          _tmpPenName = null;
        } else {
          _tmpPenName = _cursor.getString(_cursorIndexOfPenName);
        }
        final String _tmpMac;
        if (_cursor.isNull(_cursorIndexOfMac)) {
          _tmpMac = null;
        } else {
          _tmpMac = _cursor.getString(_cursorIndexOfMac);
        }
        final int _tmpPenUsableState;
        _tmpPenUsableState = _cursor.getInt(_cursorIndexOfPenUsableState);
        final String _tmpLatestRequestDate;
        if (_cursor.isNull(_cursorIndexOfLatestRequestDate)) {
          _tmpLatestRequestDate = null;
        } else {
          _tmpLatestRequestDate = _cursor.getString(_cursorIndexOfLatestRequestDate);
        }
        _result = new PenEntity(_tmpUserPenId,_tmpPenName,_tmpMac,_tmpPenUsableState,_tmpLatestRequestDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed, since every column maps directly to a string or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
