package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Context;
import android.content.Intent;

import com.welrora.xzwy.mvvm.model.SchoolClassListBean;

/**
 * Opens the work list for the clicked class.
 */
public final class ClassItemClickLambda extends jc.l_2 implements ic.l_2 {
    public final SchoolClassActivity activity;

    public ClassItemClickLambda(SchoolClassActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        SchoolClassListBean.SchoolClassBean item = (SchoolClassListBean.SchoolClassBean) var;
        jc.k_2.f(item, "it");

        String teacherId = item.getTeacherId();
        String classRoomId = item.getId();
        int st = item.getStartTime();
        int et = item.getEndTime();
        // The activity is the context here, so no new-task flag is needed to start the next
        // screen.
        Context context = this.activity;
        jc.k_2.f(context, "context");
        jc.k_2.f(teacherId, "teacherId");
        jc.k_2.f(classRoomId, "classRoomId");

        Intent intent = new Intent(context, SchoolClassWorkListActivity.class);
        // These extra keys are read by name. Start and end times travel as ints.
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("classRoomId", classRoomId);
        intent.putExtra("startTime", st);
        intent.putExtra("endTime", et);
        context.startActivity(intent);
        return vb.j_2.a;
    }
}
