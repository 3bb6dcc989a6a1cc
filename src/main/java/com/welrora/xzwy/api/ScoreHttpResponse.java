/*
 * Holds an API reply in a second shape: data of type T, an integer code, a message and a seq_id
 * string. Unlike HttpResponse, both message and seq_id can be replaced after construction.
 */
package com.welrora.xzwy.api;

import java.io.Serializable;

public final class ScoreHttpResponse<T> implements Serializable {
    private final int code;
    private final T data;
    private String message;
    private String seq_id;

    public ScoreHttpResponse(T data, int code, String seq_id, String message) {
        this.data = data;
        this.code = code;
        this.seq_id = seq_id;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final T getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getSeq_id() {
        return this.seq_id;
    }

    /**
     * Only code 0 counts as success; data may still be null, since the constructor accepts any
     * value.
     */
    public final boolean isSuccess() {
        return this.code == 0;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setSeq_id(String str) {
        this.seq_id = str;
    }

}
