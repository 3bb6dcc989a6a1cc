/*
 * Offers a firmware update for the connected pen and follows it through to the end. The caller
 * supplies the version info, the current version text and an optional cancel callback. initView
 * locks the dialog and fills its texts, and initData hides cancel when the update flag is 1 and
 * wires both buttons. Confirming switches the view to progress mode, sets PenManager.paused and
 * starts loadBook with a DrameRenOtaListener. That listener's handlers update the progress, clear
 * paused, show a toast and dismiss this dialog.
 */
package app.drameren.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.VersionBean;

import app.ble2.PenManager;
import app.click.ClickCallback;
import app.click.ClickListeners;
import app.databinding.DialogDrameRenOtaBinding;
import app.paging.BaseDialogFragment;
import app.pen.control.BasePenController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
/**
 * 触笔 OTA 固件升级对话框
 */
public final class DrameRenOtaDialog extends BaseDialogFragment<DialogDrameRenOtaBinding> implements ClickCallback {

    /**
     * Supplies the download URL, the new version code, the update text and the update flag read by
     * initData.
     */
    public final VersionBean version;
    public final String currentVersion;
    /**
     * May be null; it is invoked only on cancel, before the dialog is dismissed.
     */
    public final Function0<Unit> onCancel;

    public DrameRenOtaDialog(VersionBean version, String currentVersion, Function0<Unit> onCancel) {
        super();
        // Only currentVersion is null-checked here.
        Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
        this.version = version;
        this.currentVersion = currentVersion;
        this.onCancel = onCancel;
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogDrameRenOtaBinding>
    getBindingInflater() {
        return DialogDrameRenOtaBinding::inflate;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void initView() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back press and outside touches cannot close the dialog, so it ends only through its
            // buttons or the OTA handlers.
            dialog.setCancelable(false);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
        // The version line is set only when a URL is present. For example, current "1.0" and new
        // "1.1" give "1.0->1.1"; with an empty URL, tvVersion keeps its layout text.
        if (this.version.getUrl().length() > 0) {
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).tvVersion.setText(this.currentVersion + "->" + this.version.getNewVersionCode());
        }
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((DialogDrameRenOtaBinding) binding).tvVersionTip.setText(this.version.getUpdateContent());
    }

    @Override
    public final void initData() {
        // An update flag of 1 hides cancel (8 is View.GONE), leaving confirm as the only way out.
        if (this.version.getUpdate() == 1) {
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).btnCancel.setVisibility(8);
        }
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ClickListeners.diClickListener(((DialogDrameRenOtaBinding) binding).btnCancel, this, false);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ClickListeners.diClickListener(((DialogDrameRenOtaBinding) binding).btnConfirm, this, false);
    }

    @Override
    public final void onClick(View v) {
        Integer viewId = v.getId();
        if (viewId == null) {
            return;
        }
        // The callback runs before dismiss, while the dialog is still showing.
        if (viewId.intValue() == R.id.btnCancel) {
            Function0<Unit> onCancel = this.onCancel;
            if (onCancel != null) {
                onCancel.invoke();
            }
            dismiss();
        } else if (viewId.intValue() == R.id.btnConfirm) {
            // 切换到升级进度界面
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).tvVersion.setVisibility(8);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).tvVersionTip.setVisibility(8);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).tvUpdateTip.setVisibility(0);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).layoutProgress.setVisibility(0);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).btnCancel.setVisibility(8);
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenOtaBinding) binding).btnConfirm.setVisibility(8);
            PenManager penManager = PenManager.INSTANCE;
            String otaUrl = this.version.getUrl();
            DrameRenOtaListener listener = new DrameRenOtaListener(this);
            // Throws if the version carries a null URL, before any pen call is made.
            Intrinsics.checkNotNullParameter(otaUrl, "otaUrl");
            // paused is set only when connected with a pen session. The success and error handlers clear it again.
            BasePenController basePenController = penManager.penSession;
            if (penManager.isConnected() && basePenController != null) {
                penManager.paused = true;
                // The listener holds this dialog and posts each OTA callback to the main thread.
                basePenController.loadBook(otaUrl, listener);
            } else {
                // Without a connection or session, the dialog closes right after switching to
                // progress mode, and paused is left unchanged.
                dismiss();
            }
        }
    }
}
