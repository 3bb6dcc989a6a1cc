/*
 * Supplies the activity's default creation extras when the PenListViewModel lazy in
 * PenBaseActivity builds its view model, first needed when penListCallback starts a pen check.
 */
package app.paging;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ThirdExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;
    @Override
    public Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public ThirdExtrasProvider(ComponentActivity penBaseActivity) {
        super(0);
        this.activity = (ComponentActivity) penBaseActivity;
    }
}
