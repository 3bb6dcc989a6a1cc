package net.ellazo;

import androidx.lifecycle.MutableLiveData;

/** The onStart step of a request flow in plain-call form: posts the loading state (status 1); a null LiveData is a no-op. */
public final class RequestStartHandler {
    private RequestStartHandler() {
    }

    public static void handle(MutableLiveData liveData) {
        if (liveData != null) {
            liveData.postValue(new RequestState<>(1, null, null));
        }
    }
}
