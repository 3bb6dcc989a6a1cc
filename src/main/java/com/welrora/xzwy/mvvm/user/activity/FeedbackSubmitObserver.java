/*
 * Wraps a FeedbackSubmitHandler function as a LiveData Observer and forwards each emitted value to
 * it unchanged.
 */
package com.welrora.xzwy.mvvm.user.activity;

import androidx.lifecycle.Observer;

import app.user.ui.FeedbackSubmitHandler;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
public final class FeedbackSubmitObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FeedbackSubmitObserver(FeedbackSubmitHandler feedbackSubmitHandler) {
        this.function = feedbackSubmitHandler;
    }

    /**
     * Passes the raw value through without a cast; the handler decides how to read it.
     */
    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Two adapters are equal when they wrap equal functions, so the wrapper object itself does not
     * change how observers compare. hashCode uses the same delegate so the two stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
