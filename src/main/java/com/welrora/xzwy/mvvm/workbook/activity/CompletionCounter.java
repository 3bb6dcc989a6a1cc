package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.drameren.model.BookPagerRect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CompletionCounter extends jc.l_2 implements ic.a_2 {
    public final CopyOnWriteArrayList<String> completed;
    public final List<BookPagerRect> rects;
    public final ic.a_2<vb.j_2> onAllDone;

    public CompletionCounter(CopyOnWriteArrayList<String> completed, List<BookPagerRect> rects, ic.a_2<vb.j_2> onAllDone) {
        super(0);
        this.completed = completed;
        this.rects = rects;
        this.onAllDone = onAllDone;
    }

    @Override
    public final Object invoke() {
        // Only the list's size matters; each call adds one entry.
        this.completed.add("");
        // Uses ==, so onAllDone fires once, on the call that reaches the rect count. If rects is
        // empty it never fires.
        if (this.completed.size() == this.rects.size()) {
            ic.a_2<vb.j_2> function0 = this.onAllDone;
            if (function0 != null) {
                function0.invoke();
            }
        }
        return vb.j_2.a;
    }
}
