/*
 * Returns the activity's ViewModelStore when invoked, so the BookConfigViewModel lazy keeps its
 * instance in that activity's store.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class QuestionViewModelStore extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public QuestionViewModelStore(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
