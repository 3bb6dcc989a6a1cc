/*
 * Tags optional data with a success, error or loading status. Only error sets a message, and each
 * is-flag compares the status.
 */
package com.fennevex.evaluation.http

data class RequestState<T>(
    val status: Status,
    val data: T?,
    val message: String? = null
) {
    companion object {
        fun <T> success(data: T? = null) = RequestState(Status.SUCCESS, data, null)

        /**
         * The message comes first, so a single argument passed here is the message, not the data.
         */
        fun <T> error(message: String? = null, data: T? = null) =
            RequestState(Status.ERROR, data, message)

        fun <T> loading(data: T? = null) =
            RequestState(Status.LOADING, data, null)
    }

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isError: Boolean
        get() = status == Status.ERROR

    val isLoading: Boolean
        get() = status == Status.LOADING
}
