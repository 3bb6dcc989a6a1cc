/*
 * Pairs updateThreadContext with restoreThreadContext: the value the update returns must later be
 * passed to the restore on the same context. No elements give a marker, one element gives its own
 * saved state, and several give a ThreadState holding every element with its saved state.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import marker.ThreadMarker

/**
 * 不需要更新线程上下文。
 */
@JvmField
val NO_THREAD_ELEMENTS = ThreadMarker("NO_THREAD_ELEMENTS")
@JvmField
val countElements = CountElements
@JvmField
val findThreadElement = FindThreadElement
@JvmField
val updateThreadState = UpdateThreadState

/**
 * 恢复线程上下文。
 */
fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        val state = (oldState)
        val elements = (state.elements)
        // Restores run from the last slot back to the first, undoing the updates in reverse order.
        var i = (elements.size - 1)
        if ((i >= 0)) {
            while (true) {
                val next = (i - 1)
                val element = ((elements[i]))!!
                element.restoreThreadContext(this, state.oldStates[i])
                if ((next < 0)) break
                i = next
            }
        }
    } else {
        @Suppress("UNCHECKED_CAST")
        val element = ((fold<Any?>(null, findThreadElement)) as ThreadContextElement<Any?>)
        element.restoreThreadContext(this, oldState)
    }
}

/**
 * 更新线程上下文。
 */
fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is used as the precomputed result of countThreadElements.
    val oldState1 = ((oldState) ?: countThreadElements(this))
    return if (oldState1 === 0) NO_THREAD_ELEMENTS else {
       if(oldState1 is Int){
        fold<Any?>(ThreadState(this, oldState1 as Int), updateThreadState)
       }else{
        (oldState1 as ThreadContextElement<Any?>).updateThreadContext(this)
       }
        
    }
}

/**
 * 返回线程上下文元素的个数；只有一个元素时返回该元素本身。
 */
fun countThreadElements(context: CoroutineContext): Any {
    return (context.fold<Any?>(0, countElements))!!
}
