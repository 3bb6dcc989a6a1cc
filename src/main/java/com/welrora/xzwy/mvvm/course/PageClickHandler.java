/*
 * Handles a tap on a workbook page item in CoursePageListActivity. It opens
 * CoursePageWordListActivity with the page's lessonPageId and pageId and the activity's bookName
 * as string extras.
 */
package com.welrora.xzwy.mvvm.course;

import android.content.Intent;

import com.welrora.xzwy.mvvm.model.WorkBookPageBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class PageClickHandler extends Lambda<Unit> implements Function1<WorkBookPageBean, Unit> {
    public final CoursePageListActivity activity;

    public PageClickHandler(CoursePageListActivity coursePageListActivity) {
        super(1);
        this.activity = coursePageListActivity;
    }

    @Override
    public final Unit invoke(WorkBookPageBean obj) {
        WorkBookPageBean workBookPageBean = (WorkBookPageBean) obj;
        Intrinsics.checkNotNullParameter(workBookPageBean, "it");
        int companion = CoursePageWordListActivity.NO_VALUE;
        String lessonPageId = workBookPageBean.getLessonPageId();
        CoursePageListActivity coursePageListActivity = this.activity;
        String bookName = coursePageListActivity.bookName;
        // A null bookName means the activity has not set it yet. The call throws
        // UninitializedPropertyAccessException instead of sending a null extra.
        if (bookName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookName");
            throw null;
        }
        String pageId = workBookPageBean.getPageId();
        // Null page ids from the bean also throw here, before any Intent is built.
        Intrinsics.checkNotNullParameter(lessonPageId, "lessonPageId");
        Intrinsics.checkNotNullParameter(pageId, "pageId");
        Intent intent = new Intent(coursePageListActivity, CoursePageWordListActivity.class);
        intent.putExtra("lessonPageId", lessonPageId);
        intent.putExtra("bookName", bookName);
        intent.putExtra("pageId", pageId);
        coursePageListActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
