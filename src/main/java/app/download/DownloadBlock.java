/*
 * Holds one block of a download that is split across connections: a half-open byte range
 * [startOffset, endOffset), the offset reached so far and the connection that serves it, with
 * conversions to ContentValues and to a log string.
 */
package app.download;

import android.content.ContentValues;

import format.TextFormat;

/**
 * 下载的文件块信息
 */
public final class DownloadBlock {
    public int blockId;
    public int connectionIndex;
    public long startOffset;
    public long currentOffset;
    public long endOffset;

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // blockId is written under the key "id", not "blockId", so any code that reads these
        // values back must use "id".
        contentValues.put("id", Integer.valueOf(this.blockId));
        contentValues.put("connectionIndex", Integer.valueOf(this.connectionIndex));
        contentValues.put("startOffset", Long.valueOf(this.startOffset));
        contentValues.put("currentOffset", Long.valueOf(this.currentOffset));
        contentValues.put("endOffset", Long.valueOf(this.endOffset));
        return contentValues;
    }

    @Override
    public String toString() {
        return TextFormat.format(
                "id[%d] index[%d] range[%d, %d) current offset(%d)",
                this.blockId, this.connectionIndex,
                this.startOffset, this.endOffset,
                this.currentOffset
        );
    }
}
