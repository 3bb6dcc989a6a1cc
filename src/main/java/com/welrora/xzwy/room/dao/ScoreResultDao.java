/*
 * Room data-access contract for ScoreResultEntity rows. It declares inserts, deletes, several read
 * methods and one update. The readers take a book id and page id, and some add a page index, a
 * start and end time, or a score. One reader instead takes four integer edges.
 */
package com.welrora.xzwy.room.dao;

import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.List;

public interface ScoreResultDao {
    void insert(ScoreResultEntity... entities);

    void clearTable();

    /**
     * Shares its four parameters, including two page indexes, with getByPager.
     */
    void deleteByPager(String bookId, int pageId, int pageIndex1, int pageIndex2);

    /**
     * Deletes by a mac string, the same kind of value that updateMac writes.
     */
    void deleteByUser(String mac);

    List<ScoreResultEntity> getByBookOrderByTime(String bookId, int pageId, int pageIndex);

    List<ScoreResultEntity> getByBookOrderByTime(String bookId, int pageId);

    /**
     * Overloads differ only in parameters. Adding a pageIndex and a startTime/endTime pair gives
     * four variants of this name, so callers must choose the overload by argument types.
     */
    List<ScoreResultEntity> getByBookOrderByTime(String bookId, int pageId, long startTime, long endTime);

    List<ScoreResultEntity> getByBookOrderByTime(String bookId, int pageId, int pageIndex, long startTime, long endTime);

    List<ScoreResultEntity> getByPager(String bookId, int pageId, int pageIndex1, int pageIndex2);

    List<ScoreResultEntity> getByPagerOrderByTime(String bookId, int pageId, int pageIndex);

    List<ScoreResultEntity> getByPagerWithScore(String bookId, int pageId, int pageIndex);

    List<ScoreResultEntity> getByPagerWithScore(String bookId, int pageId, int pageIndex, int score);

    /**
     * Returns a single entity rather than a list for the given book and four rectangle edges.
     */
    ScoreResultEntity getByRect(String bookId, int left, int top, int right, int bottom);

    /**
     * Writes a mac and a pen status for one book, page id and page index.
     */
    void updateMac(String bookId, int pageId, int pageIndex, String mac, int penStatus);

    void delete(ScoreResultEntity entity);
}
