/*
 * Gives the BookConfigViewModel lazy in PenBaseActivity the activity's store, so every requestBook
 * call on one activity reuses the same view model.
 */
package app.paging;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SecondStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }

    public SecondStoreProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = (ComponentActivity) penBaseActivity;
    }
}
