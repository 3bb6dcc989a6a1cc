/*
 * Loads a page's background image as a bitmap and passes it to a BatchScoreBitmapCallback. That
 * callback carries the index range, book paper, dot list, scored list and completion function. The
 * task only captures its inputs, and the actual drawing happens when the bitmap arrives.
 */
package app.workbook.callback;

import com.welrora.drameren.model.BookPaper;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;

import java.util.List;

import glide.GlideApp;
import app.pen.common.BitmapTarget;

public final class DrawPageTask implements Runnable {
    public final List allScoredList;
    public final BookPaper bookPaper;
    public final int firstIndex;
    public final List pageDotList;
    public final OfflineDataSyncActivity activity;
    public final kotlin.jvm.functions.Function0 onDrawComplete;
    public final int lastIndex;
    public final WriteInfoBean writeInfoBean;

    @Override
    public final void run() {
        int firstIndex = this.firstIndex;
        int lastIndex = this.lastIndex;
        OfflineDataSyncActivity activity = this.activity;
        // Each captured value is checked first, so a null input throws here before any load
        // starts.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(writeInfoBean, "$writeInfoBean");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bookPaper, "$bookPaper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageDotList, "$pageDotList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(allScoredList, "$allScoredList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onDrawComplete, "$onDrawComplete");
        String pageImg = writeInfoBean.getPageImg();
        // firstIndex and lastIndex are passed through unchanged; this task does not read the lists
        // itself.
        BatchScoreBitmapCallback cb = new BatchScoreBitmapCallback(firstIndex, lastIndex, bookPaper, writeInfoBean, activity, pageDotList, allScoredList, onDrawComplete);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageImg, "url");
        // A destroyed activity gets no load, because Glide refuses to start requests for it. In
        // that case the callback built above is never attached.
        if (!activity.isDestroyed()) {
            com.bumptech.glide.RequestBuilder rm = ((GlideApp) com.bumptech.glide.Glide.with(activity)).asBitmap().load(pageImg);
            BitmapTarget bt = new BitmapTarget(cb);
            // The load is asynchronous, so run returns before the bitmap is ready.
            rm.into(bt);
        }
    }

    /**
     * The constructor only stores its arguments; work starts in run.
     */
    public DrawPageTask(int firstIndex, int lastIndex, final BookPaper bookPaper, final WriteInfoBean writeInfoBean
            , final OfflineDataSyncActivity offlineDataSyncActivity, final List
                         pageDotList, final List allScoredList, final kotlin.jvm.functions.Function0 function0) {
        this.activity = offlineDataSyncActivity;
        this.writeInfoBean = writeInfoBean;
        this.bookPaper = bookPaper;
        this.pageDotList = pageDotList;
        this.allScoredList = allScoredList;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
        this.onDrawComplete = function0;
    }
}
