/*
 * Immutable snapshot of a request as posted through LiveData: status 1 is loading, 2 success and 3
 * failed, with optional data and message. The flow helpers build loading and success states
 * directly. Failed states go through Companion.failed, whose flag argument decides whether the
 * message is kept. equals and hashCode cover all three fields.
 */
package net.ellazo;

import status.StatusNames;

import kotlin.jvm.internal.Intrinsics;
public final class RequestState<T> {
    public final T data;
    public final int status;
    public final String message;

    static {
        new Companion();
    }

    public RequestState(int status, Object data, String message) {
        this.status = status;
        // Unchecked cast: a value of the wrong type is not caught here, only where a caller reads
        // data as T.
        this.data = (T) data;
        this.message = message;
    }

    public RequestState() {
        // Always throws a NullPointerException; real states come from the three-argument
        // constructor.
        throw null;
    }

    /** The Java callers' getter form of [data]. */
    public final T getData() {
        return this.data;
    }

    /**
     * Any status other than 1, 2 or 3 makes all three checks false.
     */
    public final boolean isLoading() {
        return this.status == 1;
    }

    public final boolean isSuccess() {
        return this.status == 2;
    }

    public final boolean isFailed() {
        return this.status == 3;
    }

    /** The dictation observers' name for {@link #isFailed}. */
    public final boolean isError() {
        return isFailed();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RequestState)) return false;
        RequestState that = (RequestState) other;
        if (this.status != that.status) return false;
        if (!Intrinsics.areEqual(this.data, that.data)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: status 3 with null data and null message hashes to (3*31 + 0)*31 + 0 = 2883.
        int i = Integer.hashCode(this.status);
        int i2 = ((i * 31) + (this.data == null ? 0 : this.data.hashCode())) * 31;
        return i2 + (this.message == null ? 0 : this.message.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("RequestState(status=").append(StatusNames.nameOf(this.status))
                .append(", data=").append(this.data).append(", message=").append(this.message).append(")").toString();
    }
    
    /** The Kotlin callers reach Companion.failed as RequestState.failed. */
    public static <T> RequestState<T> failed(String string, int i) {
        return Companion.failed(string, i);
    }

    public static final class Companion {
        public static RequestState failed(String string, int i) {
            // Bit 0 of the flag discards the message: failed("x", 1) gives a null message, while
            // failed("x", 2) keeps "x".
            if ((i & 1) != 0) {
                string = null;
            }
            // Failed states never carry data.
            return new RequestState(3, null, string);
        }
    }

}
