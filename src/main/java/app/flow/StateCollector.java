/*
 * Runs an update call as a coroutine flow and reports its start, its errors and its results into
 * one MutableLiveData.
 */
package app.flow;

import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.Dispatchers;

import net.ellazo.FlowSteps;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

import net.ellazo.ErrorMessageContinuation;
import net.ellazo.HttpCallByFlowContinuation;
import net.ellazo.ResultCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
public final class StateCollector {

    /**
     * Follows the Kotlin suspend convention: it returns COROUTINE_SUSPENDED while collection is
     * suspended and returns Unit once collection finishes without suspending.
     */
    public static Object collectLifecycleFlow(int str, MutableLiveData liveData, String state, Continuation continuation) {
        Function2 call = FlowCalls.UpdateVersionCall(str, liveData, state, null);
        // The update call runs as a flow on Dispatchers.IO.
        Flow flow = FlowKt.flowOn(FlowKt.flow(call), Dispatchers.getIO());
        HttpCallByFlowContinuation startAction = new HttpCallByFlowContinuation(liveData, null);
        // onStart is added after flowOn, so the start action runs in the collector's context, not
        // on IO; flowOn only moves the operators above it.
        Flow startFlow = FlowKt.onStart(flow, startAction);
        ErrorMessageContinuation errorAction = new ErrorMessageContinuation(0, liveData, null);
        Object result = FlowSteps.catchErrors(startFlow, errorAction).collect(
                new ResultCollector<>(liveData), continuation);
        // Any other value from collect is replaced by Unit, because callers only need to tell
        // suspension apart from completion.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
