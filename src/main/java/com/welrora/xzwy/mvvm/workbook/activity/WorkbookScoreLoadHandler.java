/*
 * Runs when a loading flag turns false on the record detail screen and prepares the record's score
 * display. It looks up the BookPaper for the record's book and page. Without one, it loads the
 * page image and dismisses the loading dialog. With one, it stores the paper on the activity,
 * collects the distinct character names from the score results, and downloads one standard points
 * file per name. Each download reports to its own PartitionCallback, which gets two shared lists,
 * the name count and the ShowRecordDetailAction.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.book.BookRegistry;
import app.workbook.callback.ShowRecordDetailAction;
import com.welrora.drameren.model.BookPaper;
import com.welrora.xzwy.mvvm.model.ScoreResultBean;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.oss.OSSConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.workbook.PartitionCallback;
import app.workbook.StandardFileUtils;
import app.ui2.LoadingDialog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WorkbookScoreLoadHandler extends Lambda implements Function1 {
    public final WorkbookPageRecordDetailActivity activity;

    @Override
    public final Object invoke(Object obj) {
        // A true value returns at once; only false starts the lookup.
        if (!((Boolean) obj).booleanValue()) {
            final WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity = this.activity;
            final WorkRecordDetailBean workRecordDetailBean = workbookPageRecordDetailActivity.recordDetail;
            // recordDetail has to be set before this runs; a null value throws
            // NullPointerException.
            Intrinsics.checkNotNull(workRecordDetailBean);
            BookPaper bookPaper = BookRegistry.provider.get().getPaper(workRecordDetailBean.getBookId(), workRecordDetailBean.getPageId());
            if (bookPaper == null) {
                workbookPageRecordDetailActivity.loadPageImage();
                LoadingDialog loadingDialog = LoadingDialog.dialog;
                LoadingDialog.Companion.dismiss();
            } else {
                workbookPageRecordDetailActivity.bookPaper = bookPaper;
                String separator = StandardFileUtils.separator;
                final ShowRecordDetailAction showRecordDetailAction = new ShowRecordDetailAction(workbookPageRecordDetailActivity, workRecordDetailBean);
                // Distinct character names of the score results
                ArrayList<String> arrayList = new ArrayList<>();
                for (ScoreResultBean scoreResultBean : workRecordDetailBean.getScoreResultList()) {
                    if (!arrayList.contains(scoreResultBean.getCharName())) {
                        arrayList.add(scoreResultBean.getCharName());
                    }
                }
                int size = arrayList.size();
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                final CopyOnWriteArrayList copyOnWriteArrayList2 = new CopyOnWriteArrayList();
                // With no score results nothing is downloaded, and the action is called at once
                // with TRUE and the still-empty list.
                if (size == 0) {
                    showRecordDetailAction.invoke(Boolean.TRUE, copyOnWriteArrayList2);
                } else {
                    // One standard points file per character
                    for (String str : arrayList) {
                        // For a name X, the remote path is the record's aliPrefix, then
                        // OSSConfig's standard points path, then X.txt.
                        String fileName = str + ".txt";
                        String ossPath = workRecordDetailBean.getAliPrefix()
                                + OSSConfig.INSTANCE.getStandardPointsPath() + fileName;
                        String subFolder = StandardFileUtils.separator;
                        // Every callback created in this loop gets the same two lists, its own
                        // character name, and the same total size.
                        PartitionCallback partitionCallback = new PartitionCallback(copyOnWriteArrayList2, str, copyOnWriteArrayList, size, showRecordDetailAction);
                        StandardFileUtils.downloadFile(workbookPageRecordDetailActivity, fileName, ossPath, false, partitionCallback);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public WorkbookScoreLoadHandler(WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity) {
        super(1);
        this.activity = workbookPageRecordDetailActivity;
    }
}
