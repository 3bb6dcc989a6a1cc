/*
 * Reacts to each RequestState of the dictation commit. On success it hides the loading dialog,
 * shows a success toast and, when a result bean is present, opens the record detail screen for the
 * returned id and the activity's lesson name, then finishes the writing activity. On error it
 * hides the dialog and shows a failure toast; any other state, such as loading, changes nothing.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.activity.ToastUtil;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DictationCommitResultBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.LoadingDialog;
import net.ellazo.RequestState;

public final class DictationCommitObserver extends Lambda implements Function1 {
    public final DictationWriteActivity activity;

    @Override
    public final Object invoke(Object o) {
        RequestState result = (RequestState) o;
        if (result.isSuccess()) {
            LoadingDialog.Companion.hide();
            androidx.activity.ToastUtil.showToast(R.string.dictation_write_commit_success);
            DictationCommitResultBean bean = (DictationCommitResultBean) result.data;
            // A success with null data still hides the dialog and shows the success toast, but the
            // writing activity stays open.
            if (bean != null) {
                String id = bean.getId();
                DictationWriteActivity writeActivity = this.activity;
                String lessonName = writeActivity.mLessonName;
                DictationRecordDetailActivity.Companion.start(writeActivity, id, lessonName);
                // Finishing after the detail screen starts takes the writing screen off the back
                // stack, so Back from the detail screen does not return to it.
                writeActivity.finish();
            }
        } else if (result.isError()) {
            LoadingDialog.Companion.hide();
            androidx.activity.ToastUtil.showToast(R.string.dictation_write_commit_fail);
        }
        return Unit.INSTANCE;
    }

    public DictationCommitObserver(DictationWriteActivity activity) {
        super(1);
        this.activity = activity;
    }
}
