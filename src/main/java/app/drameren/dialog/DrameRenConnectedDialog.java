/*
 * Shows the connected pen's name, MAC address and battery state in a dialog and lets the user
 * close it or disconnect. initView reads PenManager's pen info into the three text views and keeps
 * the MAC address in macAddress. initData wires both buttons to onClick. onClick either just
 * dismisses, or hands macAddress to PenManager, removes the saved last-pen address, ends the pen
 * session and dismisses.
 */
package app.drameren.dialog;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrora.drameren.model.PenInfo;
import com.welrora.xzwy.R;

import app.ble2.PenManager;
import app.click.ClickCallback;
import app.click.ClickListeners;
import app.databinding.DialogDrameRenConnectedBinding;
import app.pelverio.AppPreferences;
import app.paging.BaseDialogFragment;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

/**
 * 已连接对话框
 */
public final class DrameRenConnectedDialog extends BaseDialogFragment<DialogDrameRenConnectedBinding> implements ClickCallback {

    /**
     * Set by initView from the pen info. If no pen info is present it stays empty, and a
     * disconnect click then passes the empty string to connectedMac.
     */
    public String macAddress = "";

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogDrameRenConnectedBinding>
    getBindingInflater() {
        return DialogDrameRenConnectedBinding::inflate;
    }

    @Override
    public final void initView() {
        PenManager penManager = PenManager.INSTANCE;
        penManager.disconnectAll();
        PenInfo penInfo = penManager.getPenInfo();
        // With no pen info nothing below runs: the texts keep their layout values and the session
        // is not resumed.
        if (penInfo != null) {
            macAddress = penInfo.getMacAddress();
            String title;
            // The fallback needs a MAC of at least five characters, or substring throws. For
            // example, "AA:BB:CC:DD:EE:FF" yields "EE:FF", then "EEFF", so the title is the
            // default name plus "-EEFF".
            if (TextUtils.isEmpty(penInfo.getNickName())) {
                // 无昵称时使用默认名加 MAC 地址末尾
                title = getString(R.string.smart_pen_default_name) + "-" + penInfo.getMacAddress()
                        .substring(penInfo.getMacAddress().length() - 5)
                        .replace(":", "");
            } else {
                title = penInfo.getNickName();
            }

            // binding is read again and null-checked before each use; checkNotNull throws if it is
            // absent.
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenConnectedBinding) binding).tvDialogTitle.setText(title);
            String mac = "MAC:" + penInfo.getMacAddress();
            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenConnectedBinding) binding).tvMacAddress.setText(mac);
            String battery;
            // Levels above 255 show the charging text instead of a percentage. For example, 80
            // shows the battery label followed by "80%".
            if (penInfo.getBatteryLevel() > 255) {
                battery = getString(R.string.smart_pen_connected_charging);
            } else {
                battery = getString(R.string.smart_pen_battery_level) + penInfo.getBatteryLevel() + "%";
            }

            binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((DialogDrameRenConnectedBinding) binding).tvBatteryPower.setText(battery);

            // resume runs only when a session exists, and only after all three texts are set.
            if (penManager.penSession != null) {
                penManager.penSession.resume();
            }
        }
    }

    @Override
    public final void initData() {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Both buttons route to this dialog's onClick, each registered with false as the third
        // argument.
        ClickListeners.diClickListener(((DialogDrameRenConnectedBinding) binding).btnDisconnect, this, false);
        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ClickListeners.diClickListener(((DialogDrameRenConnectedBinding) binding).ivDialogClose, this, false);
    }

    @Override
    public final void onClick(View v) {
        Integer viewId = v.getId();
        if (viewId == null) {
            return;
        }
        // Close only dismisses; the pen connection is left as it is.
        if (viewId.intValue() == R.id.ivDialogClose) {
            dismiss();
        } else if (viewId.intValue() == R.id.btnDisconnect) {
            PenManager penManager = PenManager.INSTANCE;
            // Stores the MAC shown in this dialog on PenManager before the saved address is
            // removed and the session is ended.
            penManager.connectedMac = macAddress;
            // 清除上次连接的笔地址
            SharedPreferences sp = AppPreferences.preferences;
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("key_last_connected_pen_address");
            // apply changes the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            // The session is disconnected only when PenManager reports a connection and a session
            // exists. The dialog is dismissed in both cases.
            if (penManager.isConnected() && penManager.penSession != null) {
                penManager.penSession.disconnect();
            }
            dismiss();
        }
    }
}
