package app.paging;

import androidx.activity.r_2;

import com.welrora.xzwy.R;

import util.k_2;
import util.l_2;

import net.ellazo.RequestState;

/**
 * Maps request states to the caller's callback: true while loading, false once finished.
 */
public final class ResultCallback extends l_2 implements ic.l_2<RequestState<Boolean>, vb.j_2> {
    public final ic.l_2<? super Boolean, vb.j_2> callback;
    public final PenBaseActivity activity;

    @Override
    public vb.j_2 invoke(RequestState<Boolean> requestState) {
        RequestState<Boolean> requestState2 = requestState;
        if (requestState2.isLoading()) {
            ic.l_2<? super Boolean, vb.j_2> function1 = callback;
            if (function1 != null) {
                function1.invoke(true);
            }
        } else {
            // Any non-loading state ends the request, so pen-down dots may open pages again.
            activity.isRequesting = false;
            ic.l_2<? super Boolean, vb.j_2> function12 = callback;
            if (function12 != null) {
                function12.invoke(false);
            }
            Boolean bool = requestState2.data;
            // A finished state must carry data. False data triggers the network error tip after
            // the callback has run.
            k_2.c(bool);
            if (!bool) {
                r_2.t(R.string.network_error_1210);
            }
        }
        return vb.j_2.a;
    }

    public ResultCallback(ic.l_2<? super Boolean, vb.j_2> function1, PenBaseActivity penBaseActivity) {
        super(1);
        this.callback = function1;
        this.activity = penBaseActivity;
    }
}
