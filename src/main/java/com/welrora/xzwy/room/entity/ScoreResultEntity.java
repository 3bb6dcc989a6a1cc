/*
 * Holds one scored region of a page for a user: its identifying numbers, the region rectangle,
 * paths to the standard and captured region files, the recognition result bean, and scoring flags.
 * The full constructor derives id from the identifying fields and stamps the creation time.
 * Setters change fields in place and none of them recompute id, so changing workType afterwards
 * leaves the old workType inside id.
 */
package com.welrora.xzwy.room.entity;

import android.graphics.RectF;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScoreResultEntity {

    private String rectFilePath;
    private ScoreSdkResultBean recognitionResultBean;
    /**
     * Composite key built in the constructor from five fields, replaceable afterwards only through
     * setId.
     */
    private String id;
    private final int bookId;
    private final int pageId;
    private final String userId;
    private final int rectId;
    /**
     * Holds the caller's RectF reference as given; nothing here copies it.
     */
    private final RectF rect;
    private String standardFilePath;
    private long time;
    private boolean autoScore;
    private String penMac;
    private int workType;

    public ScoreResultEntity(String userId, int bookId, int pageId, int rectId, RectF rect, String standardFilePath, String rectFilePath, ScoreSdkResultBean recognitionResultBean, String penMac, int workType) {
        this.userId = userId;
        this.bookId = bookId;
        this.pageId = pageId;
        this.rectId = rectId;
        this.rect = rect;
        this.standardFilePath = standardFilePath;
        this.rectFilePath = rectFilePath;
        this.recognitionResultBean = recognitionResultBean;
        this.penMac = penMac;
        this.workType = workType;
        // Joins the five values with dashes; for example bookId 3, pageId 7, userId "u1", rectId 2
        // and workType 1 give "3-7-u1-2-1", and a null userId appears as "null".
        this.id = bookId + "-" + pageId + "-" + userId + "-" + rectId + "-" + workType;
        // Creation time in epoch milliseconds, which setTime can overwrite.
        this.time = System.currentTimeMillis();
        // New results start as automatically scored until setAutoScore(false) is called.
        this.autoScore = true;
    }

    // Bits in mask select the defaults for penMac and workType.
    public ScoreResultEntity(String userId, int bookId, int pageId, int rectId, RectF rect, String standardFilePath, String rectFilePath, ScoreSdkResultBean recognitionResultBean, String penMac, int workType, int mask, DefaultConstructorMarker marker) {
        // For example mask 768 sets both bits, so penMac becomes "" and workType becomes 0
        // whatever was passed; other mask bits have no effect here.
        this(userId, bookId, pageId, rectId, rect, standardFilePath, rectFilePath, recognitionResultBean, (mask & 256) != 0 ? "" : penMac, (mask & 512) != 0 ? 0 : workType);
    }

    public final boolean getAutoScore() {
        return this.autoScore;
    }

    public final int getBookId() {
        return this.bookId;
    }

    public final String getId() {
        return this.id;
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final String getPenMac() {
        return this.penMac;
    }

    public final ScoreSdkResultBean getRecognitionResultBean() {
        return this.recognitionResultBean;
    }

    public final RectF getRect() {
        return this.rect;
    }

    public final String getRectFilePath() {
        return this.rectFilePath;
    }

    public final int getRectId() {
        return this.rectId;
    }

    public final String getStandardFilePath() {
        return this.standardFilePath;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int getWorkType() {
        return this.workType;
    }

    public final void setAutoScore(boolean autoScore) {
        this.autoScore = autoScore;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setPenMac(String penMac) {
        this.penMac = penMac;
    }

    public final void setRecognitionResultBean(ScoreSdkResultBean recognitionResultBean) {
        this.recognitionResultBean = recognitionResultBean;
    }

    public final void setRectFilePath(String rectFilePath) {
        this.rectFilePath = rectFilePath;
    }

    public final void setStandardFilePath(String standardFilePath) {
        this.standardFilePath = standardFilePath;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setWorkType(int workType) {
        this.workType = workType;
    }
}
