/*
 * Adapts the activity's default ViewModel factory into a no-argument Kotlin function, so a lazy
 * ViewModel lookup can fetch the factory only when the ViewModel is first created.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * The factory is fetched from the activity on every invocation rather than stored in a field.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory2 = activity.getDefaultViewModelProviderFactory();
        return factory2;
    }
}
