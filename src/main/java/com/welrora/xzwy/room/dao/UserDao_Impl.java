/*
 * Keeps the app's user records in Room by inserting rows, reading all of them and deleting them
 * all. The constructor builds two statements that are then reused: an insertion adapter whose bind
 * maps eleven entity properties to numbered parameters, and a shared DELETE statement. Writes run
 * inside a transaction that is rolled back if a statement throws. The bindText and readText
 * helpers apply the null rule in both directions, so a null string field is stored as SQL NULL and
 * read back as null.
 */
package com.welrora.xzwy.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrora.xzwy.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-backed UserDao. Writes are transactional. One-shot reads close their cursor and query in
 * finally.
 */
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserEntity` (`userId`,`token`,`refreshToken`,`name`,`head`,`birthday`,`gender`,`phone`,`thirdKey`,`status`,`account`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final UserEntity entity) {
        // Positions follow the column list in createQuery, so reordering one without the other
        // puts values into the wrong columns.
        bindText(statement, 1, entity.getUserId());
        bindText(statement, 2, entity.getToken());
        bindText(statement, 3, entity.getRefreshToken());
        bindText(statement, 4, entity.getName());
        bindText(statement, 5, entity.getHead());
        bindText(statement, 6, entity.getBirthday());
        // Gender and status are bound as numbers, with no null branch.
        statement.bindLong(7, entity.getGender());
        bindText(statement, 8, entity.getPhone());
        bindText(statement, 9, entity.getThirdKey());
        statement.bindLong(10, entity.getStatus());
        bindText(statement, 11, entity.getAccount());
      }
    };
    // One compiled DELETE is shared across calls; acquire hands out the statement and release must
    // be called to return it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity";
        return _query;
      }
    };
  }

  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    // bindString does not accept null, hence the explicit NULL branch.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static String readText(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Override
  public void insert(final UserEntity... userEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If any entity fails, the transaction ends unsuccessful and none of this call's rows are
    // kept.
    try {
      __insertionAdapterOfUserEntity.insert(userEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure, so the shared statement is
      // free for the next call.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<UserEntity> getAll() {
    final String _sql = "SELECT * FROM UserEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHead = CursorUtil.getColumnIndexOrThrow(_cursor, "head");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfThirdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdKey");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      // Sized from the row count so the list does not grow; an empty table yields an empty list,
      // never null.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the entity's column order, and each string is read through readText.
        final UserEntity _item = new UserEntity(readText(_cursor, _cursorIndexOfUserId),
            readText(_cursor, _cursorIndexOfToken), readText(_cursor, _cursorIndexOfRefreshToken),
            readText(_cursor, _cursorIndexOfName), readText(_cursor, _cursorIndexOfHead),
            readText(_cursor, _cursorIndexOfBirthday), _cursor.getInt(_cursorIndexOfGender),
            readText(_cursor, _cursorIndexOfPhone), readText(_cursor, _cursorIndexOfThirdKey),
            _cursor.getInt(_cursorIndexOfStatus), readText(_cursor, _cursorIndexOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every exit, so the cursor is closed and the pooled query handed back even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
