/*
 * Click callback for a work book item. It takes the clicked WorkBookBean and opens
 * WorkAllRecordListActivity with its book id, course name, course id and page list, using the held
 * ArbitraryPracticeActivity as the starting context.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import com.welrora.xzwy.mvvm.model.WorkBookBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArbitraryPracticeBookClickHandler extends Lambda implements Function1 {
    public final ArbitraryPracticeActivity activity;

    @Override
    public final Object invoke(Object o) {
        WorkBookBean bean = (WorkBookBean) o;
        String bookId = bean.getBookId();
        String courseName = bean.getCourseName();
        String courseId = bean.getCourseId();
        ArrayList<WorkBookPageInfoBean> pageList = bean.getPageList();
        // The four values are forwarded exactly as the bean returns them, with no null or empty
        // checks in between.
        WorkAllRecordListActivity.Companion.start(activity, bookId, courseName, courseId, pageList);
        return Unit.INSTANCE;
    }

    public ArbitraryPracticeBookClickHandler(ArbitraryPracticeActivity activity) {
        super(1);
        this.activity = activity;
    }
}
