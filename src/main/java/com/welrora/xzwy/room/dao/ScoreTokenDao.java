/*
 * Room data-access contract that inserts ScoreTokenEntity rows and reads one by user id.
 */
package com.welrora.xzwy.room.dao;

import com.welrora.xzwy.room.entity.ScoreTokenEntity;

public interface ScoreTokenDao {
    void insert(ScoreTokenEntity... entities);

    ScoreTokenEntity queryByUserId(String userId);
}
