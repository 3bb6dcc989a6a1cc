package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.dictation.activity.DictationRecordListActivity;

/** Pull-to-refresh of the dictation record list: reloads the records from the first page. */
public final class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DictationRecordListActivity activity;

    public RecordRefreshListener(DictationRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getAdapter().refresh();
    }
}
