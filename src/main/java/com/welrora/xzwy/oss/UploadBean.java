/*
 * Serializable description of one file for upload: name, path, a FileType, a long time and the
 * owning user id, plus book, page and rect ids. Fields are set one at a time through setters, and
 * nothing here checks them.
 */
package com.welrora.xzwy.oss;

import java.io.Serializable;

public final class UploadBean implements Serializable {
    private String fileName;
    private String filePath;
    private FileType fileType;
    /**
     * A plain long whose unit and origin this class does not fix; it is 0 until setTime is called.
     */
    private long time;
    private String userId;
    /**
     * The three ids start at -1, so a fresh bean reports -1 for any id that no setter has
     * assigned; 0 is a distinct, real value.
     */
    private int bookId = -1;
    private int pageId = -1;
    private int rectId = -1;

    public final int getBookId() {
        return this.bookId;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final FileType getFileType() {
        return this.fileType;
    }

    public final int getPageId() {
        return this.pageId;
    }

    public final int getRectId() {
        return this.rectId;
    }

    public final long getTime() {
        return this.time;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public final void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public final void setRectId(int rectId) {
        this.rectId = rectId;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }
}
