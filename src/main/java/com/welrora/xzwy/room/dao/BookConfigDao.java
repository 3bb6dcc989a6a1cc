/*
 * Room data-access contract for book configuration rows: list them all, look one up by bookId,
 * insert, and update.
 */
package com.welrora.xzwy.room.dao;

import com.welrora.xzwy.room.entity.BookConfigEntity;

import java.util.List;

public interface BookConfigDao {
    List<BookConfigEntity> getAll();

    BookConfigEntity findByBookId(String bookId);


    void insert(BookConfigEntity... entities);

    void update(BookConfigEntity entity);
}
