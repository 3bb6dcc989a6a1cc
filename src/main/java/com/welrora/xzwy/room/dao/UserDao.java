/*
 * Contract for the user table: read every row, insert rows, clear all.
 */
package com.welrora.xzwy.room.dao;

import com.welrora.xzwy.room.entity.UserEntity;

import java.util.List;

public interface UserDao {

    List<UserEntity> getAll();

    void insert(UserEntity... userEntities);

    void clearTable();
}
