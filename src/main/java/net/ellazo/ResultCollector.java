/*
 * Bridges a flow to LiveData by posting each emitted value as a success state (status 2) with that
 * value as data and no message.
 */
package net.ellazo;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
public final class ResultCollector<T> implements FlowCollector {
    public final MutableLiveData<RequestState<T>> $liveData;

    public ResultCollector(MutableLiveData<RequestState<T>> $detailViewData) {
        this.$liveData = $detailViewData;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        MutableLiveData<RequestState<T>> liveData = this.$liveData;
        if (liveData != null) {
            liveData.postValue(new RequestState<>(2, value, null));
        }
        return Unit.INSTANCE;
    }
}
