/*
 * Callback that opens the full record list for a chosen work book. It passes the book's id, course
 * name, course id and page list from MainItemFragment2 to WorkAllRecordListActivity's launcher.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import android.content.Context;

import com.welrora.xzwy.mvvm.model.WorkBookBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenWorkRecordAction extends Lambda implements Function1 {
    public final MainItemFragment2 fragment;

    public OpenWorkRecordAction(MainItemFragment2 mainItemFragment2) {
        super(1);
        this.fragment = mainItemFragment2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        WorkBookBean workBookBean = (WorkBookBean) obj;
        Intrinsics.checkNotNullParameter(workBookBean, "workBookBean");
        int i = WorkAllRecordListActivity.DEFAULT_VALUE;
        // requireContext throws IllegalStateException if the fragment is no longer attached, so
        // this callback must run while the fragment is attached.
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        WorkAllRecordListActivity.Launcher.start(requireContext, workBookBean.getBookId(), workBookBean.getCourseName(), workBookBean.getCourseId(), workBookBean.getPageList());
        return Unit.INSTANCE;
    }
}
