/*
 * Returns the activity's default CreationExtras each time it is invoked; DictationWriteActivity
 * uses it as the extras producer for its WorkBookViewModel lazy.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LessonCreationExtras extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public LessonCreationExtras(ComponentActivity componentActivity) {
        super(0);
        activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
        return creationExtras;
    }
}
