/*
 * Adapts a one-argument function to a LiveData Observer, so StudyReportActivity can pass each
 * RequestState from the view model to ReportStateHandler.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ReportObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ReportObserver(ReportStateHandler handler) {
        this.function = handler;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Two observers are equal when both are function adapters wrapping equal functions. This
     * matches hashCode below, so two wrappers around the same handler count as one observer.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean isObserver = obj instanceof Observer;
        boolean areEqual = false;
        if (isObserver && (obj instanceof FunctionAdapter)) {
            areEqual = Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
