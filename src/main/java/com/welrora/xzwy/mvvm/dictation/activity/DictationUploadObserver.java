/*
 * Follows the upload step of a dictation submission and chains the commit onto it. Loading states
 * update the loading dialog with a percentage. Success starts a commit coroutine in the view
 * model's scope with the uploaded list, the lesson id and the question info, then observes its
 * LiveData through DictationCommitObserver. Error hides the dialog and shows the failure toast.
 * The writing activity supplies the strings, the view model and the lesson fields, and is the
 * lifecycle owner for the commit observation.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.activity.ToastUtil;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.welrora.xzwy.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ui2.LoadingDialog;
import net.ellazo.RequestState;
import dictation3.CommitWorkCoroutine;
import dictation3.WorkBookViewModel;

public final class DictationUploadObserver extends Lambda implements Function1 {
    public final DictationWriteActivity activity;

    @Override
    public final Object invoke(Object o) {
        RequestState result = (RequestState) o;
        boolean loading = result.isLoading();
        DictationWriteActivity writeActivity = this.activity;
        Object data = result.data;
        if (loading) {
            // While uploading, the first element holds the progress in percent
            Collection collection = (Collection) data;
            // Null or empty progress data leaves the dialog text as it was. A list whose first
            // element is 45 shows the progress string followed by 45%.
            if (collection != null && !collection.isEmpty()) {
                LoadingDialog.Companion.show(writeActivity.getString(R.string.dictation_write_commit_progress)
                        + ((List) data).get(0) + "%");
            }
        } else if (result.isSuccess()) {
            String string = writeActivity.getString(R.string.dictation_write_committing);
            LoadingDialog.Companion.show(string);
            WorkBookViewModel viewModel = writeActivity.getViewModel();
            String lessonId = writeActivity.mLessonId;
            ArrayList questionInfoList = writeActivity.mQuestionInfoList;
            // A success must carry the uploaded list; null data throws NullPointerException here,
            // before any commit is launched.
            Objects.requireNonNull(data);
            List list = (List) data;
            // Commit the uploaded answers and observe the commit result
            MutableLiveData liveData = new MutableLiveData<>();
            // The launch runs in viewModelScope, so the coroutine is cancelled when the view model
            // is cleared. It is given liveData, which is where the observer below reads the commit
            // result.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new CommitWorkCoroutine(questionInfoList, liveData, list, lessonId, null));
            DictationCommitObserver observer = new DictationCommitObserver(writeActivity);
            // With the activity as owner, results arrive only while it is started, and the
            // observer is dropped when the activity is destroyed. Each success state creates a new
            // LiveData and a new observer.
            liveData.observe(writeActivity, new DictationWriteActivity.FunctionObserver(observer));
        } else if (result.isError()) {
            LoadingDialog.Companion.hide();
            androidx.activity.ToastUtil.showToast(R.string.dictation_write_commit_fail);
        }
        return Unit.INSTANCE;
    }

    public DictationUploadObserver(DictationWriteActivity activity) {
        super(1);
        this.activity = activity;
    }
}
