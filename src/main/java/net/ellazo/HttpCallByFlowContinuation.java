/*
 * Posts a loading state (status 1, no data, no message) to the captured LiveData, acting as a flow
 * step that takes a collector and a continuation. Each invoke builds a new copy through create and
 * runs its body at once. Nothing suspends, and a null liveData turns it into a no-op.
 */
package net.ellazo;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
@DebugMetadata(c = "com.welrora.xzwy.api.HttpCallKt$httpCallByFlow$3", f = "HttpCall.kt", l = {}, m = "invokeSuspend")
public final class HttpCallByFlowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<RequestState<Object>> $liveData;

    public HttpCallByFlowContinuation(MutableLiveData<RequestState<Object>> mutableLiveData, Continuation<? super HttpCallByFlowContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$liveData = mutableLiveData;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create copies only liveData into the new instance, which then runs with Unit as its
        // resumed result.
        return ((HttpCallByFlowContinuation) (Object) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        HttpCallByFlowContinuation httpCallByFlowContin = new HttpCallByFlowContinuation(this.$liveData, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) httpCallByFlowContin;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        MutableLiveData<RequestState<Object>> liveData = this.$liveData;
        if (liveData != null) {
            // Status 1 is what RequestState.isLoading checks; postValue hands the state to the
            // main thread.
            liveData.postValue(new RequestState<>(1, null, null));
        }
        return Unit.INSTANCE;
    }
}
