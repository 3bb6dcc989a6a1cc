/*
 * Function that reacts to a request state. On success it shows a success toast, closes the loading
 * dialog and finishes the activity. On failure it shows a toast asking the user to upload again
 * and closes the dialog.
 */
package app.standard;

import androidx.activity.ToastUtil;

import com.welrora.xzwy.mvvm.standard.StandardWordWriteActivity;

import kotlin.jvm.functions.Function1;
import net.ellazo.RequestState;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.ui2.LoadingDialog;

public final class UploadResultHandler extends Lambda implements Function1 {
    public final StandardWordWriteActivity activity;

    @Override
    public Object invoke(Object obj) {
        // Throws ClassCastException if given anything other than a RequestState.
        RequestState requestState = (RequestState) obj;
        if (requestState.isSuccess()) {
            ToastUtil.showToast("标准字上传成功");
            LoadingDialog  loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            this.activity.finish();
        } else if (requestState.isFailed()) {
            ToastUtil.showToast("标准字上传失败，请重新上传");
            LoadingDialog loadingDialog2 = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }

    public UploadResultHandler(StandardWordWriteActivity standardWordWriteActivity) {
        // Arity 1 matches the single state argument.
        super(1);
        this.activity = standardWordWriteActivity;
    }
}
