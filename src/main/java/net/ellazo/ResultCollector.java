package net.ellazo;

import androidx.lifecycle.z_2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
/**
 * Posts each emitted value as a success state (status 2, no message). With a null LiveData, values
 * are dropped.
 */
public final class ResultCollector<T> implements FlowCollector {
    public final z_2<RequestState<T>> $liveData;

    public ResultCollector(z_2<RequestState<T>> $detailViewData) {
        this.$liveData = $detailViewData;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        z_2<RequestState<T>> liveData = this.$liveData;
        if (liveData != null) {
            liveData.j(new RequestState<>(2, value, null));
        }
        return Unit.INSTANCE;
    }
}
