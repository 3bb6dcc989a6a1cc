/*
 * Handles a tap on a school class entry by opening SchoolClassWorkListActivity for that class,
 * with the teacher id, the class room id and the class's start and end times as Intent extras.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Context;
import android.content.Intent;

import com.welrora.xzwy.mvvm.model.SchoolClassListBean;

public final class ClassItemClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SchoolClassActivity activity;

    public ClassItemClickLambda(SchoolClassActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        SchoolClassListBean.SchoolClassBean item = (SchoolClassListBean.SchoolClassBean) var;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");

        String teacherId = item.getTeacherId();
        String classRoomId = item.getId();
        int st = item.getStartTime();
        int et = item.getEndTime();
        Context context = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(teacherId, "teacherId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classRoomId, "classRoomId");

        // These four keys are what the list screen must read back; startTime and endTime go in as
        // int extras, so they need getIntExtra on the other side, and a null teacher or class room
        // id fails the checks above before any Intent is built.
        Intent intent = new Intent(context, SchoolClassWorkListActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("classRoomId", classRoomId);
        intent.putExtra("startTime", st);
        intent.putExtra("endTime", et);
        context.startActivity(intent);
        return kotlin.Unit.INSTANCE;
    }
}
