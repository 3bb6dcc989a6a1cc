/*
 * Holds one server reply; code 0 means success.
 */
package com.fennevex.evaluation.http

data class HttpResponse<T> (
    var seq_id: String?,
    var data: T?,
    var code: Int,
    var message: String?
) {
    val isSuccess: Boolean
        get() = code == 0
}
