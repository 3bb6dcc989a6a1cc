/*
 * Routes a tap on a record in the full record list by its kind. AI-written records open
 * AIReportActivity with a title and the homework id. The title joins the matching page's name and
 * the record's formatted time. Every other record opens WorkbookPageRecordDetailActivity through
 * its launcher. The page name comes from a linear search of the activity's bookPageInfoList.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Intent;

import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class WorkRecordItemClickHandler extends Lambda implements Function1 {
    public final WorkAllRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        Object found;
        WorkBookPageRecordBean workBookPageRecordBean = (WorkBookPageRecordBean) obj;
        Intrinsics.checkNotNullParameter(workBookPageRecordBean, "item");
        boolean isAIWrite = workBookPageRecordBean.isAIWrite();
        WorkAllRecordListActivity workAllRecordListActivity = this.activity;
        if (isAIWrite) {
            Iterable list = workAllRecordListActivity.bookPageInfoList;
            // The page info list must already be set; a null list throws NullPointerException here
            // instead of falling back to the detail screen.
            Intrinsics.checkNotNull(list);
            Iterator it = list.iterator();
            // Page info of the record's page, if any
            while (true) {
                // If the scan ends without a match, found becomes null, and so does the page name.
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                WorkBookPageInfoBean workBookPageInfoBean = (WorkBookPageInfoBean) found;
                // A page matches when its page number equals the record's pageId, and the first
                // match stops the scan.
                if (workBookPageInfoBean.getPage() == workBookPageRecordBean.getPageId()) {
                    break;
                }
            }
            WorkBookPageInfoBean workBookPageInfoBean2 = (WorkBookPageInfoBean) found;
            String pageName = workBookPageInfoBean2 != null ? workBookPageInfoBean2.getName() : null;
            // hwTime is read as a string of seconds, so "1700000000" becomes 1700000000000
            // milliseconds. A string that is not a whole number throws NumberFormatException.
            long timeMillis = Long.parseLong(workBookPageRecordBean.getHwTime()) * 1000;
            Date date = new Date(timeMillis);
            // The pattern gives year/month/day and 24-hour time in the device's default locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
            String time = simpleDateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(time, "format.format(date)");
            // If no page matched, the name part becomes the text null. The name and the time are
            // joined with no separator.
            String title = pageName + time;
            int code = AIReportActivity.DEFAULT_CODE;
            String homeworkId = workBookPageRecordBean.getHomeworkId();
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(homeworkId, "homeworkId");
            Intent intent = new Intent(workAllRecordListActivity, AIReportActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("homeworkId", homeworkId);
            workAllRecordListActivity.startActivity(intent);
        } else {
            int i = WorkbookPageRecordDetailActivity.DEFAULT_CODE;
            // 124 goes to startWithDefaults unchanged.
            WorkbookPageRecordDetailActivity.Launcher.startWithDefaults(workAllRecordListActivity, workBookPageRecordBean, 124);
        }
        return Unit.INSTANCE;
    }

    public WorkRecordItemClickHandler(WorkAllRecordListActivity workAllRecordListActivity) {
        super(1);
        this.activity = workAllRecordListActivity;
    }
}
