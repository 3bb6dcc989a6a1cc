/*
 * Supplies the fragment it wraps as the owner for view model lookup. HomeFragment passes one
 * instance to both the store producer and the factory producer, so both resolve against the same
 * fragment.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProducer extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.fragment;
    }
}
