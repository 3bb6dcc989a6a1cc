/*
 * Fold step that counts a context's ThreadContextElement entries, where a lone element stands for
 * itself instead of a count.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/**
 * 用于计算线程上下文元素。
 */
object CountElements : Function2<Any?, CoroutineContext.Element, Any?> {
    /**
     * Folding from 0: one element yields that element, two yield 2, three yield 3. Elements that
     * are not thread elements pass acc through unchanged.
     */
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        return if (element is ThreadContextElement<*>) {
            val acc1 = ((acc as? Int) ?: 1)
            if (( acc1)== 0)  
                  (element)
            else
               acc1 + 1
                 
        } else acc
    }
}
