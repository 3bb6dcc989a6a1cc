/*
 * Final step of feedback submission, called with the uploaded image URLs or an empty list. It
 * reads the trimmed feedback text from FeedbackActivity, launches AddFeedbackCoroutine on the
 * activity's UserViewModel, and observes a fresh MutableLiveData with FeedbackSubmitHandler. The
 * same LiveData goes to the coroutine and to the observer, which links the coroutine's result to
 * the handler.
 */
package com.welrora.xzwy.mvvm.user.activity;

import androidx.lifecycle.MutableLiveData;

import app.user.ui.FeedbackSubmitHandler;

import kotlin.Unit;
import databinding.ActivityFeedbackBinding;

import kotlin.jvm.functions.Function1;
import java.util.List;

import kotlin.text.StringsKt;
import user.repository.AddFeedbackCoroutine;
import user.repository.UserViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SubmitFeedbackAction extends Lambda<Unit> implements Function1<List<? extends String>, Unit> {
    public final FeedbackActivity activity;

    @Override
    public Unit invoke(List<? extends String> list) {
        invoke2(list);
        return Unit.INSTANCE;
    }

    public SubmitFeedbackAction(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    public final void invoke2(List<? extends String> uploadSuccessUrlList) {
        Intrinsics.checkNotNullParameter(uploadSuccessUrlList, "uploadSuccessUrlList");
        FeedbackActivity feedbackActivity = this.activity;
        UserViewModel viewModel = (UserViewModel) feedbackActivity.viewModel.getValue();
        String problem = StringsKt.trim((CharSequence) String.valueOf(((ActivityFeedbackBinding) feedbackActivity.getBinding()).etFeedback.getText())).toString();
        Intrinsics.checkNotNullParameter(problem, "problem");
        MutableLiveData liveData = new MutableLiveData<>();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AddFeedbackCoroutine(viewModel, problem, uploadSuccessUrlList, liveData, null));
        FeedbackSubmitHandler onResultHandler = new FeedbackSubmitHandler(feedbackActivity);
        // Observing with the activity as lifecycle owner delivers values only while the activity
        // is started, and removes the observer when it is destroyed. A value set before this call
        // still arrives, because LiveData hands its latest value to a newly active observer.
        liveData.observe(feedbackActivity, new FeedbackSubmitObserver(onResultHandler));
    }
}
