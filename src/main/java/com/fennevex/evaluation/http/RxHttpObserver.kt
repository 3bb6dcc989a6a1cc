/*
 * Base observer that sorts each emitted value by its HttpResponse code. Code 0 goes to the
 * subclass's onSuccess. Code 6001 and every other code become an error with a localized message,
 * which is logged and shown as a toast.
 */
package com.fennevex.evaluation.http

import ab.b_2

import android.util.Log
import android.widget.Toast

import com.fennevex.evaluation.EvaluationManager
import com.fennevex.evaluation.R
import com.fennevex.evaluation.utils.ExecutorUtils

import ya.r_2

abstract class RxHttpObserver<T> : r_2<T> {
    override fun onSubscribe(d: b_2) {}
    override fun onNext(t: T) {
        // A value that is not an HttpResponse gives null here and falls into the business error
        // branch.
        val data = t as? HttpResponse<*>
        val businessInfo =
            EvaluationManager.instance.appContext.getString(R.string.business_error)
        when (data?.code) {
            0 -> {
                onSuccess(t)
            }
            6001 -> {
                val tokenError =
                    EvaluationManager.instance.appContext.getString(R.string.network_error_1002)
                showErrorMsg(RuntimeException(tokenError))
            }
            else -> {
                showErrorMsg(RuntimeException(businessInfo))
            }
        }
    }

    abstract fun onSuccess(t: T)

    /**
     * Hands the error to onError for logging, then posts a short toast on the main thread when it
     * has a message.
     */
    private fun showErrorMsg(e: Throwable) {
        onError(e)
        e.message?.let {
            ExecutorUtils.mainThread({
                Toast.makeText(EvaluationManager.instance.appContext, it, Toast.LENGTH_SHORT).show()
            })
        }
    }

    override fun onError(e: Throwable) {
        e.message?.let {
            ExecutorUtils.mainThread({
                Log.e("Milo", it)
            })
        }
    }

    override fun onComplete() {
    }
}
