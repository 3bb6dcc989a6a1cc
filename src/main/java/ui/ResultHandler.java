package ui;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.talsatra.activity.SelectTalsaTraActivity;

import app.ui2.LoadingDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.ellazo.RequestState;

/**
 * The homework submit's result on SelectTalsaTraActivity: a loading dialog while it runs; on success a message
 * and the screen closes; on failure the dialog closes (the request flow has shown the reason).
 */
public final class ResultHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final SelectTalsaTraActivity activity;

    public ResultHandler(SelectTalsaTraActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object o) {
        RequestState state = (RequestState) o;
        if (state.isLoading()) {
            LoadingDialog.LoadingDialogs.showLoading(activity);
        } else if (state.isSuccess()) {
            LoadingDialog.LoadingDialogs.dismiss();
            ToastUtil.showToast(R.string.after_class_homework_commit_success);
            activity.finish();
        } else if (state.isFailed()) {
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }
}
