/*
 * Resumes a dispatched continuation and reports any failure in doing so. run takes the task's
 * state, decides whether to resume the delegate's continuation with a cancellation cause, an
 * exception or the unboxed value, then sends any throwable from that work or from the final
 * taskContext call to handleFatalException. Subclasses supply takeState and delegate, and may
 * override onCancellation, getExceptionValue and unboxResult to change how the state is read. The
 * value from wc.v_2.c is passed back to wc.v_2.a in a finally block, so that step runs even when
 * resumption throws.
 */
package coroutine.dispatch

import androidx.activity.r_2
import d.b_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.CoroutineExceptionHandlerKt
import kotlin.Unit
import xc.g_2
import kotlin.coroutines.Continuation

/**
 * resumeMode 1 or 2 makes run look up the context's Job before resuming with a value, and any
 * other mode skips that check.
 */
abstract class DispatchedTask<T>(@JvmField var resumeMode: Int) : g_2() {
    /**
     * Called when this task was cancelled while it was being dispatched.
     */
    open fun onCancellation(state: Any?, cause: CancellationException) {}

    /**
     * Child classes override this method to unwrap state.
     */
    open fun getExceptionValue(state: Any?): Throwable? = (state as? CompletedExceptionally)?.a

    /**
     * Child classes override this method to unwrap state.
     */
    open fun <T> unboxResult(state: Any?): T = state as T

    /**
     * run calls this once per run, and both getExceptionValue and unboxResult read its result.
     */
    abstract fun takeState(): Any?

    /**
     * The continuation that is resumed when this task runs.
     */
    abstract val delegate: Continuation<T>

    override fun run() {
        val taskContext = b
        var fatalException: Throwable? = null
        try {
            val delegate = delegate as wc.f_2<T>
            val continuation = delegate.e
            val countOrElement = delegate.g
            val context = continuation.context
            val oldValue = wc.v_2.c(context, countOrElement)
            // Only needed when the context carries thread context elements
            val undispatchedCompletion: UndispatchedCoroutine? = if (oldValue !== wc.v_2.a_5) {
                kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val continuationContext = continuation.context
                val state = takeState()
                val exception = getExceptionValue(state)

                // Resume modes 1 and 2 are the cancellable ones
                val job: Job? = if (exception == null && (resumeMode == 1 || resumeMode == 2))
                    continuationContext.get(Job.b_2.a) else
                    null
                // For example, with resumeMode 1, a state that carries no exception and job.a()
                // returning false, onCancellation receives the state and job.w(), and the
                // continuation resumes with b_2.m of that cause instead of the value.
                if (job != null && !job.a()) {
                    val cause = job.w()
                    onCancellation(state, cause)
                    continuation.resumeWith(b_2.m(cause))
                } else {
                    if (exception != null) continuation.resumeWith(b_2.m(exception))
                    else
                        continuation.resumeWith(unboxResult<Any?>(state))
                }
            } finally {
                // The saved value goes back to wc.v_2.a unless undispatchedCompletion exists and
                // its k0() returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.k0()) {
                    wc.v_2.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // taskContext.a() runs on every path, and a throwable from it is captured, not thrown,
            // so that it and any earlier failure both reach handleFatalException.
            val result: Throwable? = try {
                taskContext.a()
                null
            } catch (e: Throwable) {
                e
            }
            handleFatalException(fatalException, result)
        }
    }

    /**
     * Does nothing when both arguments are null. When both are present they are first passed to
     * r_2.b. The cause is then wrapped in a CoroutinesInternalError and given to
     * handleCoroutineException with the delegate's context.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) {
            return
        }
        if (exception != null && finallyException != null) {
            r_2.b(exception, finallyException)
        }
        // exception takes precedence. The cause!! below cannot fail, because the early return
        // covers the case where both are null.
        val cause = exception ?: finallyException
        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for " + this +
                ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        CoroutineExceptionHandlerKt.handleCoroutineException(delegate.context, reason)
    }
}
