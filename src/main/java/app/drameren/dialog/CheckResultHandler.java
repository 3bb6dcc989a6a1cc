/*
 * Handles each state of a pen check request that DrameRenConnectDialog observes. A loading state
 * shows the shared loading spinner. A success stores the checked pen in the local Room table and
 * starts a Bluetooth connection when none is open. A failure that carries a message shows the
 * dialog's lazily built error dialog. It keeps the dialog, which supplies the context and the
 * fragment manager, and the PenInfo being checked, whose nickname it sets before connecting.
 */
package app.drameren.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.ble2.PenManager;
import app.paging.BaseDialogFragment;
import app.ui2.LoadingDialog;
import app.update.CommonDialog;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.mvvm.model.PenCheckBean;
import com.welrora.xzwy.room.AppDatabase;
import com.welrora.xzwy.room.entity.PenEntity;

import kotlin.jvm.functions.Function1;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import net.ellazo.RequestState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
/**
 * Acts as a one-argument function that serves as the body of a LiveData observer; the arity 1 is
 * passed to Lambda in the constructor.
 */
public final class CheckResultHandler extends Lambda implements Function1 {

    public final DrameRenConnectDialog dialog;
    public final PenInfo penInfo;

    public CheckResultHandler(DrameRenConnectDialog dialog, PenInfo penInfo) {
        super(1);
        this.dialog = dialog;
        this.penInfo = penInfo;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str;
        RequestState requestState = (RequestState) obj;
        // The states are tested in the order loading, success, failed. A state that matches none
        // of them changes nothing and still returns Unit.
        if (requestState.isLoading()) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            Context requireContext = this.dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            LoadingDialog.Companion.showLoading(requireContext);
        } else if (requestState.isSuccess()) {
            LoadingDialog.Companion.dismiss();
            // A success with a null payload only dismisses the spinner: nothing is stored and no
            // connection is attempted.
            PenCheckBean penCheckBean = (PenCheckBean) requestState.data;
            if (penCheckBean != null) {

                // Chooses the pen's name: the server's pen name when it is non-empty, else the
                // scanned device name, else an empty string. For example, an empty server name
                // with device name "Pen-A" gives "Pen-A", and both empty gives "".
                if (penCheckBean.getPenName().length() == 0) {
                    String str2 = "";
                    if (this.penInfo.getName() != null) {
                        String name = this.penInfo.getName();
                        Intrinsics.checkNotNull(name);
                        if (name.length() != 0) {
                            String name2 = this.penInfo.getName();
                            Intrinsics.checkNotNull(name2);
                            str2 = name2;
                        }
                    }
                    str = str2;
                } else {
                    str = penCheckBean.getPenName();
                }
                // The nickname is set before connectPen, so the connection receives it through
                // getNickName().
                this.penInfo.setNickName(str);

                long currentTimeMillis = System.currentTimeMillis();
                // Today's date as an eight-digit year-month-day string in the default locale, the
                // same format the dialog builds when it compares a stored row's date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                Date date = new Date(currentTimeMillis);
                String format = simpleDateFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "format.format(date)");
                // The row pairs the server's pen id with the chosen name, the MAC address, a 0 and
                // today's date string; the dialog later finds rows by MAC address.
                PenEntity penEntity = new PenEntity(penCheckBean.getPenId(), str, this.penInfo.getMacAddress(), 0, format);
                AppDatabase.Companion companion = AppDatabase.Companion;
                Context requireContext2 = this.dialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                // Inserted synchronously inside the observer callback, which LiveData runs on the
                // main thread.
                companion.getInstance(requireContext2).penDao().insert(penEntity);


                PenManager penManager = PenManager.INSTANCE;
                // If a connection is already open it is kept, and the checked pen is only saved,
                // not connected.
                if (!penManager.isConnected()) {
                    {
                        penManager.connectPen(this.penInfo.getName(), this.penInfo.getNickName(), this.penInfo.getMacAddress(), this.penInfo.getPenType(), this.penInfo.getBleDevice());
                    }
                }
            }
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog2 = LoadingDialog.INSTANCE;
            LoadingDialog.Companion.dismiss();
            // A failure without a message only dismisses the spinner and shows nothing.
            if (requestState.message != null) {
                final DrameRenConnectDialog drameRenConnectDialog = this.dialog;
                // The same lazily built CommonDialog instance is reused for every failure and is
                // shown in the child fragment manager under the tag CommonDialog.
                BaseDialogFragment value = (CommonDialog) drameRenConnectDialog.failedDialogLazy.getValue();
                FragmentManager childFragmentManager = drameRenConnectDialog.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                value.show(childFragmentManager, "CommonDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
