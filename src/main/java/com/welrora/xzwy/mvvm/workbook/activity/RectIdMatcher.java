/*
 * Predicate function that reports whether a BookPagerRect has the same rect id as the held
 * ScoreResultEntity, for use in collection filtering or searching.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

public final class RectIdMatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity entity;

    public RectIdMatcher(ScoreResultEntity entity) {
        super(1);
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object p) {
        BookPagerRect rect = (BookPagerRect) p;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rect, "it");
        // The result is boxed into a Boolean because Function1 returns Object.
        return Boolean.valueOf(rect.getRectId() == this.entity.getRectId());
    }
}
