/*
 * Holds view helpers that reach hidden View members by reflection, path-list callbacks for the two
 * interfaces the class implements, and companion statics for resuming a continuation and for
 * turning a collection into an array. setFrameCompat and setViewFlags each look up their
 * reflective member on the first call only, guarded by a fetched flag in the companion, so all
 * instances share one lookup and a failed lookup is never retried. resumeCancellableWith hands a
 * wc.f_2 continuation on, queues it, or runs it in place on the thread's event loop, and resumes
 * any other continuation directly. The two array converters size the result from size() but follow
 * the iterator, growing or trimming the array when it yields more or fewer elements.
 */
package util

import android.app.Activity
import android.util.Log
import android.view.View

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.Continuation

open class ViewUtils : l7.p_2, s7.f_2{



    override fun a(activity: Activity, paths: ArrayList<*>) {

    }

    override fun b(activity: Activity, paths: ArrayList<*>, results: ArrayList<*>?, isOriginal:Boolean, callback: s7.e_2) {
        androidx.lifecycle.p0_2.a(results, isOriginal, callback)
    }

    /**
     * Each call returns a new empty ConcurrentHashMap, so no two callers share one.
     */
    override fun e(): Any? {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * Only paths and isOriginal reach the callback; activity and allPaths are not used, and a null
     * callback makes this do nothing.
     */
    override fun g(activity: Activity, allPaths: ArrayList<*>?, paths: ArrayList<*>?, isOriginal:Boolean, callback: s7.e_2?) {
        callback?.b(paths, isOriginal)
    }

    override fun h(activity: Activity, paths: ArrayList<*>, callback: s7.e_2?) {
        s7.x.a(activity, callback, this, paths)
    }


    open fun setFrameCompat(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameFetched) {
            try {
                // Looked up among View's declared methods by the four int parameters, then made
                // accessible so it can be invoked even though it is not public.
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame", *arrayOf<Class<*>>(
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!
                    )
                )
                setFrameMethod!!.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e)
            }

            // Set after the try whether or not the lookup worked, so a missing method is searched
            // for once and every later call leaves the view unchanged.
            setFrameFetched = true
        }
        if (setFrameMethod != null) {
            try {
                // An IllegalAccessException is swallowed; an exception thrown inside setFrame
                // comes out of InvocationTargetException and is rethrown as a RuntimeException
                // with that cause.
                setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }

        }
    }

    open fun setViewFlags(
            visibility: Int,
            view: View
    ) {
        if (!viewFlagsFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }

            viewFlagsFetched = true
        }
        if (viewFlagsField != null) {
            try {
                // Example: old flags 0x1D and visibility 4 give 0x1D and ~0xC = 0x11, then 0x11 or
                // 4 = 0x15; bits outside 0xC keep their old value.
                val oldFlag = viewFlagsField!!.getInt(view)
                // clear the visibility bits before applying the new value
                val newFlag = visibility or (oldFlag and 0xC.inv())

                viewFlagsField!!.setInt(view, newFlag)
            } catch (ignored: IllegalAccessException) {
            }

        }
    }

    /**
     * These fields are static, so the reflection cache is shared by every ViewUtils instance and
     * subclass.
     */
    companion object {

        @JvmField
        var setFrameMethod: Method?=null
        @JvmField
        var setFrameFetched: Boolean=false

        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var viewFlagsFetched: Boolean = false

        // Dispatches the result, queues it on the unconfined event loop, or resumes in place.
        @JvmStatic
        fun resumeCancellableWith(continuation: Continuation<Any?>, result: Result<Any?>, onCancellation: ((Throwable) -> Unit)?) {
            if (continuation is wc.f_2<*>) {
                // Success keeps the value, wrapped with onCancellation when one is given; failure
                // becomes CompletedExceptionally. This state is what gets stored when the
                // continuation is handed on or queued.
                val state: Any? = result.fold(
                    onSuccess = { if (onCancellation != null) kotlinx.coroutines.CompletedWithCancellation(it, onCancellation) else it },
                    onFailure = { kotlinx.coroutines.CompletedExceptionally(it, false) }
                )
                @Suppress("UNCHECKED_CAST")
                val delegate = continuation.e as Continuation<Any?>
                val ctx = continuation.context
                val dispatcher = continuation.d
                if (dispatcher.m0(ctx)) {
                    continuation.f = state
                    continuation.c = 1
                    dispatcher.k0(continuation.context, continuation)
                } else {

                    val eventLoop = kotlinx.coroutines.ThreadLocalEventLoop.getEventLoop()
                    // When q0 is true the continuation is queued with o0 rather than run now;
                    // otherwise p0(true) comes first, and n0 in the finally below runs whatever
                    // happens.
                    if (eventLoop.q0()) {
                        continuation.f = state
                        continuation.c = 1
                        eventLoop.o0(continuation)
                    } else {
                        eventLoop.p0(true)
                        try {
                            var cancelled = false
                            // When the context holds a Job whose a() check is false, the
                            // continuation gets a failure carrying the Job's w() exception, and
                            // the normal resume with result is skipped.
                            val job = continuation.context.get(kotlinx.coroutines.Job.Job)
                            if (job != null && !job.a()) {
                                val exception = job.w()
                                continuation.a(state, exception)
                                continuation.resumeWith(Result.failure(exception))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val delegateContext = delegate.context
                                val oldValue =
                                        wc.v_2.c(delegateContext, continuation.g)
                                // The context values are swapped in only when c returns something
                                // other than the a_5 marker; the finally restores them even if
                                // resumeWith throws, unless an undispatched completion exists
                                // whose k0() is false.
                                val undispatchedCompletion = if (oldValue !== wc.v_2.a_5) {
                                    kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(delegate, delegateContext, oldValue)
                                } else {
                                    null
                                }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    if (undispatchedCompletion == null || undispatchedCompletion.k0())
                                        wc.v_2.a(delegateContext, oldValue)
                                }
                            }
                            // Runs r0 until it returns false, before the finally calls n0.
                            while (eventLoop.r0()) {
                            }
                        } catch (e: Throwable) {
                            // Any Throwable from the resume or from the loop above goes to
                            // continuation.f with a null second argument instead of propagating.
                            continuation.f(e, null)
                        } finally {
                            eventLoop.n0()
                        }
                    }
                }
            } else {
                // Any other continuation is resumed at once on the calling thread, and
                // onCancellation is not used.
                continuation.resumeWith(result)
            }
        }

        @JvmField
        val RESUME_TOKEN_SYMBOL = p1.v_2("RESUME_TOKEN")
        @JvmField
        val UNDEFINED_SYMBOL = p1.v_2("UNDEFINED")
        @JvmField
        val REUSABLE_CLAIMED_SYMBOL = p1.v_2("REUSABLE_CLAIMED")
        /**
         * Returned for every empty collection; it has length zero, so sharing it is harmless.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmStatic
        fun Collection<*>.toObjectArray(): Array<Any?> {
            if (isEmpty()) return EMPTY_ARRAY
            val it = iterator()
            if (!it.hasNext()) return EMPTY_ARRAY
            // size() only sets the starting length; the loop trusts the iterator, so a collection
            // that yields more elements than size() grows the array, and one that yields fewer
            // gets it trimmed.
            var result = arrayOfNulls<Any?>(size)
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    // grow by about half, capped just below the maximum array size
                    var newSize = (i * 3 + 1) ushr 1
                    // Example: 10 slots full with more to come gives (10*3+1) ushr 1 = 15; near
                    // the int limit the product overflows, newSize comes out no larger than i, and
                    // the cap is used instead.
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // Trimmed to the count actually read, so no trailing null slots are returned.
                    return result.copyOf(i)
                }
            }
        }


        @JvmStatic
        fun Collection<*>.toTypedArray(array: Array<Any?>): Array<Any?> {
            // For an empty collection the caller's array comes back unchanged, except that slot 0
            // is set to null when it exists.
            if (isEmpty()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            val it = iterator()
            if (!it.hasNext()) {
                if (array.isNotEmpty()) array[0] = null
                return array
            }
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) array else
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            var i = 0
            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    if (!it.hasNext()) return result
                    // grow by about half, capped just below the maximum array size
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        newSize = 2147483645
                        if (i >= 2147483645) throw OutOfMemoryError()
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // When the caller's array was used and is longer than needed, the slot after
                    // the last element is set to null, as Collection.toArray(T[]) does; an array
                    // made here is trimmed to i instead.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }
    }
}
