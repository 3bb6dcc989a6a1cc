/*
 * Implements BookConfigDao on a RoomDatabase over the BookConfigEntity columns bookId,
 * bookConfigPath and updateTime. The constructor builds one insert adapter and one update adapter,
 * and the write methods reuse them. Reads take a pooled RoomSQLiteQuery, run it through DBUtil and
 * turn each cursor row into a new BookConfigEntity. Each method first asserts that it is not
 * inside a suspending transaction, and every write runs inside its own transaction.
 */
package com.welrora.xzwy.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welrora.xzwy.room.entity.BookConfigEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookConfigDao_Impl implements BookConfigDao {
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by every insert call.
   */
  private final EntityInsertionAdapter<BookConfigEntity> __insertionAdapterOfBookConfigEntity;

  private final EntityDeletionOrUpdateAdapter<BookConfigEntity> __updateAdapterOfBookConfigEntity;

  public BookConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The OR REPLACE clause makes inserting an entity whose bookId already exists overwrite that
    // row instead of failing.
    this.__insertionAdapterOfBookConfigEntity = new EntityInsertionAdapter<BookConfigEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookConfigEntity` (`bookId`,`bookConfigPath`,`updateTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookConfigEntity entity) {
        // A null string field must be bound with bindNull rather than bindString. Placeholder
        // indexes start at 1 and follow the column order in the INSERT text.
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookId());
        }
        if (entity.getBookConfigPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookConfigPath());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUpdateTime());
        }
      }
    };
    // With UPDATE OR ABORT, a constraint conflict aborts the statement.
    this.__updateAdapterOfBookConfigEntity = new EntityDeletionOrUpdateAdapter<BookConfigEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BookConfigEntity` SET `bookId` = ?,`bookConfigPath` = ?,`updateTime` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookConfigEntity entity) {
        if (entity.getBookId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookId());
        }
        if (entity.getBookConfigPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getBookConfigPath());
        }
        if (entity.getUpdateTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUpdateTime());
        }
        // The fourth placeholder is the WHERE key and reuses the entity's bookId. The row that
        // changes is therefore the one whose key equals the entity's bookId, and the SET clause
        // writes the same key back.
        if (entity.getBookId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBookId());
        }
      }
    };
  }

  /**
   * Returns the first matching row, or null when no row matches. A null bookId binds SQL NULL, and
   * "bookId = NULL" is never true, so a null argument always returns null.
   */
  @Override
  public BookConfigEntity findByBookId(final String bookId) {
    final String _sql = "SELECT * FROM BookConfigEntity WHERE bookId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read. A missing column
      // throws, so the mapping does not depend on the column order of SELECT *.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookConfigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bookConfigPath");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final BookConfigEntity _result;
      if (_cursor.moveToFirst()) {
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpBookConfigPath;
        if (_cursor.isNull(_cursorIndexOfBookConfigPath)) {
          _tmpBookConfigPath = null;
        } else {
          _tmpBookConfigPath = _cursor.getString(_cursorIndexOfBookConfigPath);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result = new BookConfigEntity(_tmpBookId,_tmpBookConfigPath,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both calls sit in finally, so the cursor closes and the pooled query returns to its pool
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row in cursor order. An empty table gives an empty list, never null.
   */
  @Override
  public List<BookConfigEntity> getAll() {
    final String _sql = "SELECT * FROM BookConfigEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookConfigPath = CursorUtil.getColumnIndexOrThrow(_cursor, "bookConfigPath");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final List<BookConfigEntity> _result = new ArrayList<BookConfigEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookConfigEntity _item;
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpBookConfigPath;
        if (_cursor.isNull(_cursorIndexOfBookConfigPath)) {
          _tmpBookConfigPath = null;
        } else {
          _tmpBookConfigPath = _cursor.getString(_cursorIndexOfBookConfigPath);
        }
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item = new BookConfigEntity(_tmpBookId,_tmpBookConfigPath,_tmpUpdateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * All the varargs entities share one transaction. setTransactionSuccessful is reached only if
   * every insert returns, so a failure part way leaves the whole batch uncommitted when
   * endTransaction runs.
   */
  @Override
  public void insert(final BookConfigEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookConfigEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * If no row has the entity's bookId, nothing changes and no error is raised. The affected-row
   * count from handle is discarded.
   */
  @Override
  public void update(final BookConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookConfigEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No column of this entity needs a custom type converter, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
