package app.flow;

import androidx.activity.r_2;
import androidx.lifecycle.z_2;

import coroutine.dispatch.CoroutineDispatchers;

import flow.sharing.CatchingFlow;
import kotlinx.coroutines.flow.Flow;
import flow.sharing.LambdaFlow;
import flow.sharing.OnStartFlow;

import net.ellazo.ErrorMessageContinuation;
import net.ellazo.HttpCallByFlowContinuation;
import net.ellazo.ResultCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
public final class StateCollector {

    public static Object collectLifecycleFlow(int str, z_2 liveData, String state, Continuation continuation) {
        UpdateVersionCall call = new UpdateVersionCall(str, liveData, state, null);
        // The update call runs as a flow built with CoroutineDispatchers.worker.
        Flow flow = r_2.m(new LambdaFlow<>(call), CoroutineDispatchers.worker);
        HttpCallByFlowContinuation startAction = new HttpCallByFlowContinuation(liveData, null);
        OnStartFlow startFlow = new OnStartFlow(startAction, flow);
        ErrorMessageContinuation errorAction = new ErrorMessageContinuation(0, liveData, null);
        // Start and error actions both write to liveData, and the results go to liveData through
        // ResultCollector.
        Object result = new CatchingFlow(startFlow, errorAction).collect(
                new ResultCollector<>(liveData), continuation);
        // Passing COROUTINE_SUSPENDED through tells the caller that collection has not finished
        // yet.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
