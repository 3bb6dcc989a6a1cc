/*
 * Stores and reads scoring-service tokens through Room, with each row holding a user id, a token
 * and an expiry string. One insertion adapter built in the constructor binds an entity's three
 * nullable strings into an INSERT OR REPLACE statement, and insert runs it inside a transaction.
 * queryByUserId runs a one-parameter query, maps at most the first matching row back to an entity,
 * and returns null when no row matches.
 */
package com.welrora.xzwy.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrora.xzwy.room.entity.ScoreTokenEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room-backed ScoreTokenDao: one row of scoring-service token per user.
 */
public final class ScoreTokenDao_Impl implements ScoreTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScoreTokenEntity> __insertionAdapterOfScoreTokenEntity;

  public ScoreTokenDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScoreTokenEntity = new EntityInsertionAdapter<ScoreTokenEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on the table's key is overwritten instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `ScoreTokenEntity` (`userId`,`token`,`expired`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ScoreTokenEntity entity) {
        // Each field is bound by its position in the column list above, with null stored as SQL
        // NULL.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        if (entity.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getToken());
        }
        if (entity.getExpired() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExpired());
        }
      }
    };
  }

  @Override
  public void insert(final ScoreTokenEntity... entities) {
    __db.assertNotSuspendingTransaction();
    // All entities go in one transaction: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoreTokenEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScoreTokenEntity queryByUserId(final String userId) {
    final String _sql = "SELECT * FROM ScoreTokenEntity WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id is bound as NULL, and since NULL = NULL is not true in SQL, the query matches
    // nothing and the method returns null.
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
      // Only the first row is read; an empty result gives null rather than an exception.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new ScoreTokenEntity(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId),
          _cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken),
          _cursor.isNull(_cursorIndexOfExpired) ? null : _cursor.getString(_cursorIndexOfExpired));
    } finally {
      // Runs on every exit, including the early null return, so the cursor is closed and the
      // pooled query object handed back to Room.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
