/*
 * Holds one immutable status record: a status from PenCacheStatus, the cache data it refers to,
 * and an optional bitmap, end and last flags and a completion callback. The working constructor
 * fixes the optional parts at null and false. equals, hashCode and toString all cover the same six
 * fields, so two records built from the same status and cache data are equal.
 */
package app.pelverio;

import android.graphics.Bitmap;

import kotlin.Unit;


import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Intrinsics;
public final class PenCacheStatusModel {

    /**
     * Never null, since the constructor checks it.
     */
    public final PelveRioModel cacheData;

    public final Bitmap originalBitmap;
    public final boolean isEndCache;

    @Override
    public final String toString() {
        return "PenCacheStatusModel(status=" + PenCacheStatus.stateName(this.status) + ", cacheData=" + this.cacheData + ", originalBitmap=" + this.originalBitmap + ", isEndCache=" + this.isEndCache + ", isLast=" + this.isLast + ", completeCallback=" + this.completeCallback + ')';
    }

    @Override
    public final int hashCode() {
        // Subtracting 1 makes status 1 add nothing. Each later field is added and the sum is
        // multiplied by 31, with a null bitmap or callback counting as 0.
        int result = (this.status - 1) * 31;
        int cacheHash = (this.cacheData.hashCode() + result) * 31;
        Bitmap bitmap = this.originalBitmap;
        int bitmapHash = (cacheHash + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        int endCacheHash = (bitmapHash + (this.isEndCache ? 1 : 0)) * 31;
        int lastHash = (endCacheHash + (this.isLast ? 1 : 0)) * 31;
        Function0<Unit> function0 = this.completeCallback;
        return lastHash + (function0 == null ? 0 : function0.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PenCacheStatusModel)) {
            return false;
        }
        PenCacheStatusModel candidate = (PenCacheStatusModel) other;
        if (this.status != candidate.status) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals, so the nullable bitmap
        // and callback compare without a separate null check.
        if (!Intrinsics.areEqual(this.cacheData, candidate.cacheData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalBitmap, candidate.originalBitmap)) {
            return false;
        }
        if (this.isEndCache != candidate.isEndCache) {
            return false;
        }
        if (this.isLast != candidate.isLast) {
            return false;
        }
        return Intrinsics.areEqual(this.completeCallback, candidate.completeCallback);
    }

    public PenCacheStatusModel(int status, PelveRioModel cacheData) {
        // 0 stands for null in PenCacheStatus, so it is refused here; other values are not
        // range-checked.
        if (status == 0) throw new NullPointerException("status");
        Intrinsics.checkNotNullParameter(cacheData, "cacheData");
        this.status = status;
        this.cacheData = cacheData;
        this.originalBitmap = null;
        this.isEndCache = false;
        this.isLast = false;
        this.completeCallback = null;
    }

    public PenCacheStatusModel() {
        // Always throws, so the two-argument constructor is the only working way to build one.
        throw null;
    }

    public final int status;
    public final boolean isLast;

    public final Function0<Unit> completeCallback;
}
