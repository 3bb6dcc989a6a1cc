/*
 * Room data-access contract for pens. It offers paged and full listing, lookups by MAC address, by
 * id or by a list of ids, single and batch inserts, update, delete, and clearing the table.
 */
package com.welrora.xzwy.room.dao;

import androidx.paging.DataSource;

import com.welrora.xzwy.room.entity.PenEntity;

import java.util.List;

public interface PenDao {

    DataSource.Factory<Integer, PenEntity> getAll();

    List<PenEntity> getAllPenList();

    void insert(PenEntity... penEntities);

    void update(PenEntity penEntity);

    void insert(List<PenEntity> penEntities);

    PenEntity getPenByMacAddress(String mac);

    void clearTable();

    void delete(PenEntity penEntity);

    List<PenEntity> getAllByIds(List<String> userPenIds);

    PenEntity getById(int penId);

}
