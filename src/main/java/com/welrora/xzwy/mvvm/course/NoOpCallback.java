/*
 * A reusable zero-argument callback that ignores its call and returns Unit, exposed through a
 * single shared INSTANCE.
 */
package com.welrora.xzwy.mvvm.course;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
