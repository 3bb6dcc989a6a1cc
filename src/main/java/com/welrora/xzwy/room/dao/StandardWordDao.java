package com.welrora.xzwy.room.dao;

/**
 * DAO of the StandardWordEntity table. No code reads or writes the table through it yet.
 */
public interface StandardWordDao {
}
