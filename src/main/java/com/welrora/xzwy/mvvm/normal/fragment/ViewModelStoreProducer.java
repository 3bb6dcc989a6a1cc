/*
 * Supplies the ViewModelStore that holds HomeFragment's view model, taken from whatever owner the
 * producer returns.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProducer(FragmentOwnerProducer fragmentOwnerProducer) {
        super(0);
        this.ownerProducer = fragmentOwnerProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The owner must be a ViewModelStoreOwner or the cast fails; the fragment owner that
        // HomeFragment passes in meets this.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
