/*
 * Holds the Room database but declares no queries, since StandardWordDao has no methods, and needs
 * no type converters.
 */
package com.welrora.xzwy.room.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class StandardWordDao_Impl implements StandardWordDao {
  private final RoomDatabase __db;

  public StandardWordDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
