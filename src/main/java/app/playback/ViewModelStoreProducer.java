/*
 * Supplies the ViewModelStore for the lazy view model in ScoreErrorReportDialog. It asks the owner
 * producer for its owner and returns that owner's store, so the view model is kept in the dialog
 * fragment's own store.
 */
package app.playback;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 $ownerProducer;

    public ViewModelStoreProducer(OwnerProducer ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        final Object object = this.$ownerProducer.invoke();
        // The cast throws if the owner is not a ViewModelStoreOwner; the Fragment returned by
        // OwnerProducer is one.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)object).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;


    }
}
