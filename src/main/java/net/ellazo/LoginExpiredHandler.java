/*
 * Ends the user's session when an expired login is reported. The stored session is cleared at once
 * on the caller's thread. The UI work, a toast and opening the login screen, is launched as a
 * coroutine on a new MainScope, so it runs on the main thread whatever thread reported the error.
 * All three public entry points do the same thing.
 */
package net.ellazo;

import androidx.activity.ToastUtil;
import kotlinx.coroutines.BuildersKt;

import app.pen.common.UserSession;

import androidx.activity.Utils;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
public final class LoginExpiredHandler {

    public static final void loginExpired() {
        // Cleared synchronously, before the UI coroutine is even scheduled.
        UserSession.Companion.clear();
        // CoroutineStart.DEFAULT dispatches the block to the main thread instead of running it
        // inline, so loginExpired returns before the toast and navigation happen.
        BuildersKt.launch(CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginExpiredBlock(null));
    }

    /** The name the request flows call on errorCode 1122/1123/1158: the same as loginExpired(). */
    public static final void handleLoginExpired() {
        loginExpired();
    }

    /** The name the paging sources call on the same error codes: the same as loginExpired(). */
    public static final void handle() {
        loginExpired();
    }

    @DebugMetadata(c = "com.welrora.xzwy.api.HttpCallKt$loginExpired$1", f = "HttpCall.kt", l = {}, m = "invokeSuspend")
    static final class LoginExpiredBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        LoginExpiredBlock(Continuation<? super LoginExpiredBlock> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((LoginExpiredBlock) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            LoginExpiredBlock loginExpiredBlo = new LoginExpiredBlock((Continuation) continuation);
            return (Continuation<Unit>) (Continuation) loginExpiredBlo;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            ResultKt.throwOnFailure($result);
            ToastUtil.showToast(R.string.network_error_1122);
            // Started with the application context from Utils.c, not with an activity.
            LoginActivity.Companion.start(Utils.c);
            return Unit.INSTANCE;
        }
    }
}
