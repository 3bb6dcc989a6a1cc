/*
 * Calls the coroutine pieces that post RequestState straight from Java with a do-nothing
 * Continuation, instead of running them in a coroutine scope. Before each read the test idles the
 * main Robolectric looper, so work queued on it has run and the LiveData holds the new state. It
 * also checks that RequestState.failed keeps or drops its message depending on its flag argument.
 */
package net.ellazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The states a request flow posts: loading on start, success per value, failed with or without message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestStateTest {

    /**
     * Has an empty context, and its resumeWith ignores the result. This lets suspend functions be
     * invoked as plain Java methods, with any resumed value dropped.
     */
    private static final Continuation<Object> NONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void flowStartPostsLoadingAndEachValuePostsSuccess() {
        MutableLiveData<RequestState<Object>> liveData = new MutableLiveData<>();
        // Runs the flow's start block once with a null first argument and the no-op continuation.
        new HttpCallByFlowContinuation(liveData, null).invoke(null, NONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(liveData.getValue().isLoading());

        new ResultCollector<Object>(liveData).emit("page", NONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(liveData.getValue().isSuccess());
        assertEquals("page", liveData.getValue().data);
    }

    @Test
    public void failedKeepsTheMessageUnlessBitZeroIsSet() {
        // Flag 2 has bit zero clear, so "busy" is kept; flag 1 has bit zero set, so the message
        // comes back null.
        RequestState kept = RequestState.failed("busy", 2);
        assertTrue(kept.isFailed());
        assertEquals("busy", kept.message);
        assertNull(RequestState.failed("busy", 1).message);
    }
}
