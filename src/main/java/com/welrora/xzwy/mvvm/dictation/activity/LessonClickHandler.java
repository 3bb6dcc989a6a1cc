/*
 * Opens the dictation writing screen for a tapped lesson. Given a lesson bean, it builds an intent
 * from the captured lesson list activity to DictationWriteActivity and starts it, then returns
 * Unit as the click callback expects.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.content.Intent;

import com.welrora.xzwy.mvvm.model.DictationLessonBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LessonClickHandler extends Lambda<Unit> implements Function1<DictationLessonBean, Unit> {
    public final DictationLessonListActivity this$0;

    public LessonClickHandler(DictationLessonListActivity dictationLessonListActivity) {
        super(1);
        this.this$0 = dictationLessonListActivity;
    }

    @Override
    public final Unit invoke(DictationLessonBean dictationLessonBean) {
        DictationLessonBean dictationLessonBean2 = dictationLessonBean;
        // A null lesson throws here, before any intent is created.
        Intrinsics.checkNotNullParameter(dictationLessonBean2, "it");
        int i = DictationWriteActivity.$stable;
        DictationLessonListActivity dictationLessonListActivity = this.this$0;
        Intrinsics.checkNotNullParameter(dictationLessonListActivity, "context");
        Intent intent = new Intent(dictationLessonListActivity, (Class<?>) DictationWriteActivity.class);
        // Sends the lesson's id and name as the lessonId and lessonName extras.
        intent.putExtra("lessonId", dictationLessonBean2.getId());
        intent.putExtra("lessonName", dictationLessonBean2.getName());
        dictationLessonListActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
