/*
 * Holds one API reply, made of a payload of type T, an error code and a message, and is marked
 * Serializable.
 */
package com.welrora.xzwy.api;

import java.io.Serializable;

public final class HttpResponse<T> implements Serializable {
    private final int errorCode;
    private String msg;
    private final T result;

    public HttpResponse(T result, int errorCode, String msg) {
        this.result = result;
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getResult() {
        return this.result;
    }

    /**
     * Success means errorCode is exactly 0; any other value, negative ones included, counts as
     * failure.
     */
    public final boolean isSuccess() {
        return this.errorCode == 0;
    }

    public final void setMsg(String str) {
        this.msg = str;
    }

}
