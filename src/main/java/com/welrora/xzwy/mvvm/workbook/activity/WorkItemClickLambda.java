/*
 * Turns a tapped class work item into a WorkBookPageRecordBean built from the item's fields and
 * the current user's head and name. It then opens WorkbookPageRecordDetailActivity for a result,
 * passing the list activity's class, room and time range.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
import com.welrora.xzwy.room.entity.UserEntity;

import app.pen.common.UserSession;

public final class WorkItemClickLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SchoolClassWorkListActivity activity;

    public WorkItemClickLambda(SchoolClassWorkListActivity act) {
        super(1);
        this.activity = act;
    }

    @Override
    public final Object invoke(Object var) {
        SchoolClassWorkListBean.SchoolClassWorkBean item = (SchoolClassWorkListBean.SchoolClassWorkBean) var;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");

        String id = item.getId();
        String pic = item.getPicurl();
        int st = item.getStar();
        int tr = item.getTrophy();
        // dw, dh, the two literal zeros, rank and ql are fixed as 0 or empty rather than taken
        // from the item.
        int dw = 0;
        int dh = 0;
        // The cast drops any fraction, so a score of 87.9 becomes 87.
        int sc = (int) item.getScore();
        String rc = item.getComment();
        String tc = item.getTeacherComment();
        // The creation time is passed as its decimal string.
        String ts = String.valueOf(item.getCreateTime());
        UserEntity usr = UserSession.currentUser;
        String ustr = UserSession.Companion.getHead();
        String unm = UserSession.Companion.getName();
        int ss = item.getProcess();
        int hm = item.getWall();
        int hwt = item.getHomeworkType();
        String rank = "";
        int ql = 0;

        WorkBookPageRecordBean info = new WorkBookPageRecordBean(
            id, pic, st, tr, dw, dh, sc, rc, tc, ts, ustr, unm,
            ss, hm, 0, 0, hwt, rank, ql
        );
        
        SchoolClassWorkListActivity act = this.activity;
        WorkbookPageRecordDetailActivity.Companion.startForResult(
            act,
            info,
            true,
            act.classId,
            act.classRoomId,
            act.startTime,
            act.endTime
        );
        return kotlin.Unit.INSTANCE;
    }
}
