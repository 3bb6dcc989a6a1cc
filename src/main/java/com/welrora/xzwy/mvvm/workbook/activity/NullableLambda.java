/*
 * Zero-argument wrapper around an optional callback: invoke runs the callback and returns its
 * Unit, or returns null without doing anything when no callback was given.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

public final class NullableLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public NullableLambda(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return this.callback != null ? (kotlin.Unit) this.callback.invoke() : null;
    }
}
