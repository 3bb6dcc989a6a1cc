/*
 * Zero-argument callback that acts as a completion tally. Each call appends a placeholder entry to
 * a shared thread-safe list, and once the list's size equals the number of rects it runs the
 * optional onAllDone callback.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.drameren.model.BookPagerRect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CompletionCounter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CopyOnWriteArrayList<String> completed;
    public final List<BookPagerRect> rects;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onAllDone;

    public CompletionCounter(CopyOnWriteArrayList<String> completed, List<BookPagerRect> rects, kotlin.jvm.functions.Function0<kotlin.Unit> onAllDone) {
        super(0);
        this.completed = completed;
        this.rects = rects;
        this.onAllDone = onAllDone;
    }

    @Override
    public final Object invoke() {
        this.completed.add("");
        // onAllDone fires only on the call where the size equals the rect count, e.g. the third
        // call with three rects and a list that started empty.
        if (this.completed.size() == this.rects.size()) {
            kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.onAllDone;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
