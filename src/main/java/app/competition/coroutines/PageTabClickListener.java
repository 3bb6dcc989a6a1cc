/*
 * Switches WriteCompetitionActivity to the page this listener was built for, records the previous
 * page and flags a refresh before redrawing the stroke view.
 */
package app.competition.coroutines;

import android.view.View;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PageTabClickListener implements View.OnClickListener {
    public final WriteCompetitionActivity activity;
    public final int pageIndex;
    public PageTabClickListener(WriteCompetitionActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WriteCompetitionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int currentPage = activity.mCurrentPage;
        int targetPage = this.pageIndex;
        // Clicking the page already shown sets no flags and skips the redraw. For example, current
        // 2 and target 2 leave the state untouched, while target 3 sets mLastPage to 2 and
        // mCurrentPage to 3.
        if (currentPage != targetPage) {
            activity.mPageSwitched = true;
            activity.mLastPage = currentPage;
            activity.mCurrentPage = targetPage;
            activity.mNeedRefresh = true;
            WriteCompetitionActivity.refreshStrokeView(activity);
        }
    }
}
