/*
 * Turns a failure caught in a request flow into a user-facing outcome. It prints the stack trace,
 * picks a message by exception type, and then either toasts it or posts it in a failed
 * RequestState, depending on the mode captured at construction. A 403 HttpException skips both and
 * ends the session through LoginExpiredHandler. The body has no suspension point, so invoke and
 * handle run it to completion on the calling thread.
 */
package net.ellazo;

import android.content.Context;
import android.net.ParseException;

import androidx.activity.Utils;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonParseException;
import com.welrora.xzwy.R;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import kotlin.ResultKt;
import retrofit2.HttpException;

@DebugMetadata(c = "com.welrora.xzwy.api.HttpCallKt$httpCallByFlow$4", f = "HttpCall.kt", l = {}, m = "invokeSuspend")
public final class ErrorMessageContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int $errorMode;
    public final MutableLiveData<RequestState<Object>> $liveData;
    // Set per call by invoke on a fresh copy, not on the constructed instance; invokeSuspend reads
    // throwable from here.
    public FlowCollector collector;
    public Throwable throwable;

    public ErrorMessageContinuation(int mode, MutableLiveData<RequestState<Object>> mutableLiveData, Continuation<? super ErrorMessageContinuation> continuation) {
        super(3, (Continuation) continuation);
        this.$errorMode = mode;
        this.$liveData = mutableLiveData;
    }

    /** The catch step in plain-call form (a flow's catch block): maps the throwable and reports it by mode. */
    public static void handle(Throwable throwable, int mode, MutableLiveData liveData) {
        // Passes null for the collector and the continuation, since only the throwable is read.
        // The body finishes before handle returns.
        new ErrorMessageContinuation(mode, liveData, null).invoke(null, throwable, null);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A fresh copy per call keeps the captured mode and liveData while collector and throwable
        // belong to this one failure, so the same lambda can serve repeated catches.
        ErrorMessageContinuation errorMessageContin = new ErrorMessageContinuation(this.$errorMode, this.$liveData, (Continuation) p3);
        errorMessageContin.collector = (FlowCollector) p1;
        errorMessageContin.throwable = (Throwable) p2;
        return errorMessageContin.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        Throwable th = this.throwable;
        th.printStackTrace();
        String msgString = "";
        if (th instanceof HttpException) {
            // A 403 returns before any message or failed state is posted, so observers of liveData
            // get nothing for it.
            if (((HttpException) th).code() == 403) {
                LoginExpiredHandler.loginExpired();
                return Unit.INSTANCE;
            }
            // A null Utils.c throws a RuntimeException out of this method instead of choosing a
            // message.
            Context context = Utils.c;
            if (context == null) {
                throw new RuntimeException("请先调用Utils.init");
            }
            msgString = context.getString(R.string.network_error);
        } else if ((th instanceof ConnectException) || (th instanceof UnknownHostException)) {
            Context context = Utils.c;
            if (context == null) {
                throw new RuntimeException("请先调用Utils.init");
            }
            msgString = context.getString(R.string.network_error);
        } else if (th instanceof SocketTimeoutException) {
            msgString = "服务器响应超时，请稍后再试";
        } else if (th instanceof SSLHandshakeException) {
            msgString = "证书验证失败";
        } else if ((th instanceof JsonParseException) || (th instanceof JSONException) || (th instanceof ParseException)) {
            msgString = "数据解析错误，请稍后再试";
        }
        // Mode 1 hands the message to the caller inside the failed state. Any other mode passes it
        // to ToastUtil.showToast and posts a failed state without a message.
        if (this.$errorMode != 1) {
            androidx.activity.ToastUtil.showToast(msgString);
            MutableLiveData<RequestState<Object>> liveData = this.$liveData;
            if (liveData != null) {
                // Here failed gets a null message, so the posted state has status 3 and no
                // message.
                liveData.postValue(RequestState.Companion.failed(null, 2));
            }
        } else {
            MutableLiveData<RequestState<Object>> liveData = this.$liveData;
            if (liveData != null) {
                // Because (2 & 1) == 0, Companion.failed keeps msgString as the state's message.
                liveData.postValue(RequestState.Companion.failed(msgString, 2));
            }
        }
        return Unit.INSTANCE;
    }
}
