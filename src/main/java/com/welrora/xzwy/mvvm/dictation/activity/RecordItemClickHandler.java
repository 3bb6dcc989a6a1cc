/*
 * Opens the detail screen for a tapped dictation record. It takes the record's id and lesson name
 * and passes them, with the captured record list activity, to DictationRecordDetailActivity's
 * launcher.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import com.welrora.xzwy.mvvm.model.DictationRecordBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecordItemClickHandler extends Lambda<Unit> implements Function1<DictationRecordBean, Unit> {
    public final DictationRecordListActivity this$0;

    public RecordItemClickHandler(DictationRecordListActivity dictationRecordListActivity) {
        super(1);
        this.this$0 = dictationRecordListActivity;
    }

    @Override
    public final Unit invoke(DictationRecordBean dictationRecordBean) {
        DictationRecordBean dictationRecordBean2 = dictationRecordBean;
        Intrinsics.checkNotNullParameter(dictationRecordBean2, "it");
        int stable = DictationRecordDetailActivity.$stable;
        DictationRecordListActivity dictationRecordListActivity = this.this$0;
        String id = dictationRecordBean2.getId();
        String lessonName = dictationRecordBean2.getLessonName();
        // The record's id is sent as the lessonId extra, which the detail screen then loads. A
        // null id or lesson name throws inside start.
        DictationRecordDetailActivity.LauncherForResults.start(dictationRecordListActivity, id, lessonName);
        return Unit.INSTANCE;
    }
}
