/*
 * Returns the activity's default view model factory, which the WriteInfoViewModel lazy in
 * PenBaseActivity uses to build the view model on its first access.
 */
package app.paging;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class FirstFactoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public FirstFactoryProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = penBaseActivity;
    }
}
