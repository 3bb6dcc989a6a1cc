package com.welrora.xzwy.mvvm.talsatra.activity;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import java.util.ArrayList;
import java.util.Iterator;

import util.k_2;
import util.l_2;

import vb.j_2;

import app.collections.h_2;

/**
 * Keeps the activity's selectedRecords in step with an item's selection flag each time the adapter
 * reports that item.
 */
public final class SelectionToggler extends l_2 implements ic.l_2<WorkBookPageRecordBean, j_2> {
    public final SelectTalsaTraActivity activity;

    public SelectionToggler(SelectTalsaTraActivity selectTalsaTraActivity) {
        super(1);
        this.activity = selectTalsaTraActivity;
    }

    @Override
    public final j_2 invoke(WorkBookPageRecordBean item) {
        k_2.f(item, "item");
        ArrayList selectedRecords = this.activity.selectedRecords;
        SelectTalsaTraActivity selectTalsaTraActivity = this.activity;
        // Presence is judged by homework id. Removal then uses ArrayList.remove(Object), which
        // drops the first element equal to item by equals.
        ArrayList homeworkIds = new ArrayList(h_2.w(selectedRecords));
        Iterator iterator = selectedRecords.iterator();
        while (iterator.hasNext()) {
            homeworkIds.add(((WorkBookPageRecordBean) iterator.next()).getHomeworkId());
        }
        if (homeworkIds.contains(item.getHomeworkId())) {
            selectTalsaTraActivity.selectedRecords.remove(item);
        }
        // The item is added back only when isSelected() is 1, so it moves to the end of the list.
        // For example, [A, B] with A reported as selected becomes [B, A]. Any other value leaves
        // it out.
        if (item.isSelected() == 1) {
            selectTalsaTraActivity.selectedRecords.add(item);
        }
        return j_2.a;
    }
}
