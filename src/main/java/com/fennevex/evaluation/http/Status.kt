package com.fennevex.evaluation.http

/** The state a RequestState reports. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
