/*
 * Turns each state of the book config request into calls on PenBaseActivity and the caller's
 * optional callback. A loading state passes true and leaves isRequesting set; any other state
 * clears isRequesting, passes false and shows a network error toast when the result data is false.
 */
package app.paging;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class ResultCallback extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<RequestState<Boolean>, kotlin.Unit> {
    public final kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback;
    public final PenBaseActivity activity;

    @Override
    public kotlin.Unit invoke(RequestState<Boolean> requestState) {
        RequestState<Boolean> requestState2 = requestState;
        if (requestState2.isLoading()) {
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1 = callback;
            if (function1 != null) {
                function1.invoke(true);
            }
        } else {
            activity.isRequesting = false;
            kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function12 = callback;
            if (function12 != null) {
                function12.invoke(false);
            }
            Boolean bool = requestState2.data;
            // Non-loading states must carry data: null throws NullPointerException here, after
            // isRequesting has been cleared and the callback told false.
            Intrinsics.checkNotNull(bool);
            if (!bool) {
                ToastUtil.showToast(R.string.network_error_1210);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ResultCallback(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> function1, PenBaseActivity penBaseActivity) {
        super(1);
        this.callback = function1;
        this.activity = penBaseActivity;
    }
}
