/*
 * Value holder for one decoded page bitmap of a note: its page index, printed page number and book
 * id parsed from the png's name, the bitmap itself, and the file it came from.
 * LoadBitmapsContinuation fills PelveRioModel.cachedBitmaps with these, and saveBitmap reads the
 * entry whose pageIndex is 0.
 */
package app.pelverio;

import android.graphics.Bitmap;

import java.io.File;

public final class BitmapCacheModel {
    public final int pageIndex;
    public final int realPageNumber;
    /**
     * Not final, unlike the other fields, so an entry's bitmap can be replaced in place.
     */
    public Bitmap bitmap;
    public final int bookId;
    public final File bitmapFile;

    public BitmapCacheModel(int pageIndex, int realPageNumber, Bitmap bitmap, int bookId, File bitmapFile) {
        this.pageIndex = pageIndex;
        this.realPageNumber = realPageNumber;
        this.bitmap = bitmap;
        this.bookId = bookId;
        this.bitmapFile = bitmapFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapCacheModel)) {
            return false;
        }
        BitmapCacheModel bitmapCacheModel = (BitmapCacheModel) obj;
        if (this.pageIndex != bitmapCacheModel.pageIndex || this.realPageNumber != bitmapCacheModel.realPageNumber || !kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, bitmapCacheModel.bitmap) || this.bookId != bitmapCacheModel.bookId || !kotlin.jvm.internal.Intrinsics.areEqual(this.bitmapFile, bitmapCacheModel.bitmapFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the usual 31 multiplier; e.g. pageIndex 1, realPageNumber 2,
        // bookId 3 and a null file give ((h + 1023) * 31 + 3) * 31, where h is the bitmap's hash.
        int result = ((this.bitmap.hashCode() + (this.pageIndex * 31 + this.realPageNumber) * 31) * 31 + this.bookId) * 31;
        File file = this.bitmapFile;
        return result + (file == null ? 0 : file.hashCode());
    }

    @Override
    public final String toString() {
        return "BitmapCacheModel(pageIndex=" + this.pageIndex + ", realPageNumber=" + this.realPageNumber + ", bitmap=" + this.bitmap + ", bookId=" + this.bookId + ", bitmapFile=" + this.bitmapFile + ')';
    }
}
