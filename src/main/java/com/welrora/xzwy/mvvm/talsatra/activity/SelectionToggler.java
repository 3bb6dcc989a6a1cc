/*
 * Keeps SelectTalsaTraActivity.selectedRecords in step with an item's selected flag each time the
 * adapter reports a tap. It collects the homework ids already held. If the tapped item's id is
 * among them, it calls remove for the item. It then adds the item only when isSelected() returns
 * 1.
 */
package com.welrora.xzwy.mvvm.talsatra.activity;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
public final class SelectionToggler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<WorkBookPageRecordBean, Unit> {
    public final SelectTalsaTraActivity activity;

    public SelectionToggler(SelectTalsaTraActivity selectTalsaTraActivity) {
        super(1);
        this.activity = selectTalsaTraActivity;
    }

    @Override
    public final Unit invoke(WorkBookPageRecordBean item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ArrayList selectedRecords = this.activity.selectedRecords;
        SelectTalsaTraActivity selectTalsaTraActivity = this.activity;
        // The list is presized from the selection's size, using 10 when the size can't be read.
        ArrayList homeworkIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedRecords, 10));
        Iterator iterator = selectedRecords.iterator();
        while (iterator.hasNext()) {
            homeworkIds.add(((WorkBookPageRecordBean) iterator.next()).getHomeworkId());
        }
        // Example: if "h1" is held and the tapped h1 item reports 0, it is removed and not added
        // back. If it reports 1, it is removed and then appended at the end.
        if (homeworkIds.contains(item.getHomeworkId())) {
            selectTalsaTraActivity.selectedRecords.remove(item);
        }
        if (item.isSelected() == 1) {
            selectTalsaTraActivity.selectedRecords.add(item);
        }
        return Unit.INSTANCE;
    }
}
