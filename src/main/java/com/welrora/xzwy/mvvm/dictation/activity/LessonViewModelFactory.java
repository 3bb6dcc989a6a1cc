/*
 * Returns the activity's default ViewModelProvider.Factory when invoked, as the factory producer
 * for the WorkBookViewModel lazy in DictationWriteActivity.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LessonViewModelFactory extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public LessonViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
