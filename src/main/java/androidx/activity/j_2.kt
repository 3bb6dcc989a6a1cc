package androidx.activity

import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.RemoteException
import android.util.Log
import androidx.appcompat.app.c0_2
import androidx.room.l_2
import com.welrora.xzwy.databinding.ActivitySetPasswordBinding
import databinding.ActivityWriteBinding
import app.workbook.callback.NoOpDownloadCallback
import app.workbook.callback.PenStrokePathHandler
import app.workbook.callback.StrokeDownloadCallback
import cn.jzvd.JZMediaSystem
import com.google.android.material.sidesheet.SideSheetBehavior
import com.welrora.drameren.ui.view.HandWriteView
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DownloadTask
import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity
import com.welrora.xzwy.oss.FileDownloadHelper
import app.pen.common.AudioPlayerManager
import app.pen.common.PenConnectManager
import app.pen.common.UserSession
import app.ui2.LoadingDialog
import app.pelverio.PenCacheManager
import app.user.ui.SetPasswordCountDownTimer
import java.io.File

/**
 * Runs one of several fixed actions chosen by type; target must be the class that branch casts to,
 * or the cast throws ClassCastException.
 */
class j_2(val type: Int, val target: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> k_2.a(target as k_2)
            1 -> {
                val context = target as Context
                if (Build.VERSION.SDK_INT >= 33) {
                    val holderService = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Enabling the holder service at the end is persisted by the package manager,
                    // so this sync runs only until it has succeeded once. DONT_KILL_APP keeps the
                    // running process alive when the state changes.
                    if (context.packageManager.getComponentEnabledSetting(holderService) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Locales currently applied by the framework, or the ones requested through the delegate
                        val requestedLocales = if (androidx.core.os.BuildCompat.isAtLeastT()) {
                            var localeManager: Any? = null
                            val iterator = androidx.appcompat.app.k_2.g.iterator()
                            while (iterator.hasNext()) {
                                // Entries whose get() or f() gives null are skipped; the first one
                                // left supplies the locale manager.
                                val delegateContext = iterator.next().get()?.f() ?: continue
                                localeManager = delegateContext.getSystemService("locale")
                                break
                            }
                            if (localeManager != null) {
                                androidx.core.os.LocaleListCompat(androidx.core.os.LocaleListPlatformWrapper(androidx.appcompat.app.k_2.b_2.a(localeManager)))
                            } else {
                                androidx.core.os.LocaleListCompat.getEmptyLocaleList()
                            }
                        } else {
                            androidx.appcompat.app.k_2.c ?: androidx.core.os.LocaleListCompat.getEmptyLocaleList()
                        }
                        // Stored locales are handed over only when none are applied yet, so
                        // locales already set through the framework are never overwritten.
                        if (requestedLocales.a.isEmpty()) {
                            // Nothing applied yet: hand the locales stored by the app to the framework
                            val storedLocales = c0_2.b(context)
                            val localeManager = context.getSystemService("locale")
                            // Without a locale manager nothing is handed over, but the service is
                            // still enabled below.
                            if (localeManager != null) {
                                androidx.appcompat.app.k_2.b_2.b(localeManager, androidx.appcompat.app.k_2.a_2.a(storedLocales))
                            }
                        }
                        context.packageManager.setComponentEnabledSetting(
                            holderService,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every run, including below SDK 33 and when the service was already
                // enabled.
                androidx.appcompat.app.k_2.f = true
            }
            2 -> {
                val client = target as l_2
                try {
                    val service = client.g
                    if (service != null) {
                        // Registration happens only while g is non-null. A RemoteException is
                        // logged and swallowed, while a null f throws out of run().
                        client.e = service.i(client.h, client.a)
                        client.b.a(client.f ?: throw UninitializedPropertyAccessException("observer"))
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            3 -> {
                f_2.a(target)
                throw NullPointerException()
            }
            4 -> JZMediaSystem.m(target as cn.jzvd.JZMediaSystem)
            6 -> {
                val tracker = target as SideSheetBehavior<*>.b_2
                tracker.b = false
                val behavior = tracker.`this$0`
                val viewDragHelper = behavior.i
                // If g() on the drag helper returns true, a is run again with the same value;
                // otherwise s is called only when h is 2.
                if (viewDragHelper != null && viewDragHelper.g()) {
                    tracker.a(tracker.a)
                } else if (behavior.h == 2) {
                    behavior.s(tracker.a)
                }
            }
            7 -> {
                val delegate = target as com.google.android.material.textfield.n
                val popupShowing = delegate.h.isPopupShowing
                // m is assigned after t, so t still sees the value m held before this call.
                delegate.t(popupShowing)
                delegate.m = popupShowing
            }
            8 -> {
                val editUserPhoneActivity = target as EditUserPhoneActivity
                ToastUtil.showToast(editUserPhoneActivity.getString(R.string.login_sms_code_error_tip))
            }
            9 -> {
                val setPasswordActivity = target as SetPasswordActivity
                LoadingDialog.LoadingDialogs.dismiss()
                SetPasswordCountDownTimer(setPasswordActivity).start()
                setPasswordActivity.focusAndShowKeyboard((setPasswordActivity.binding as ActivitySetPasswordBinding).etSmsCode)
            }
            10 -> {
                val writeActivity = target as WriteActivity
                (writeActivity.binding as ActivityWriteBinding).scrollView.scrollTo(0, 0)
                PenCacheManager.instance.init(writeActivity, UserSession.currentUserId())
                HandWriteView.bindPageCache((writeActivity.binding as ActivityWriteBinding).strokeView, writeActivity.fileId)
                val writeInfoBean = writeActivity.writeInfoBean
                val wholeWordDotFilePath = writeInfoBean.getWholeWordDotFilePath()
                val handleInkStrokes = PenStrokePathHandler(writeActivity)
                when {
                    // Both this branch and an empty path pass "" to the same handler, so strokes
                    // are handled without a download.
                    writeActivity.skipStrokeDownload -> {
                        handleInkStrokes.invoke("")
                    }
                    wholeWordDotFilePath.isNullOrEmpty() -> {
                        handleInkStrokes.invoke("")
                    }
                    else -> {
                        val externalCacheDir = writeActivity.getExternalCacheDir()
                        val parentDir = File(externalCacheDir!!.absolutePath, "work_stroke_temp")
                        if (!parentDir.exists()) {
                            parentDir.mkdirs()
                        }
                        val parentPath = parentDir.absolutePath
                        // File name after the last path separator, either "\" or "/"
                        var separatorIndex = wholeWordDotFilePath.lastIndexOf("\\")
                        if (separatorIndex < 0) {
                            separatorIndex = wholeWordDotFilePath.lastIndexOf("/")
                        }
                        val fileName = wholeWordDotFilePath.subSequence(separatorIndex + 1, wholeWordDotFilePath.length).toString()
                        val childFile = File(parentPath, fileName)
                        // Any earlier copy is removed so the download writes a fresh file.
                        if (childFile.exists()) {
                            childFile.delete()
                        }
                        val list = ArrayList<DownloadTask>()
                        val filePath = childFile.absolutePath
                        list.add(DownloadTask(wholeWordDotFilePath, filePath))
                        FileDownloadHelper.init(writeActivity)
                        FileDownloadHelper.downloadFiles(list, NoOpDownloadCallback, StrokeDownloadCallback(childFile, handleInkStrokes))
                    }
                }
            }
            else -> {
                // Handles every type not listed above.
                val penConnectManager = target as PenConnectManager
                penConnectManager.scanDialog?.dismiss()
                penConnectManager.mDrameRenStatueChangeCallback.invoke()
                val adapter = (penConnectManager.mActivity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                // A null adapter means the device has no Bluetooth.
                if (adapter == null) {
                    ToastUtil.showToast(R.string.smart_pen_disconnected)
                } else {
                    if (!adapter.isEnabled) {
                        // Returns before the sound, so it plays only after a message is shown.
                        penConnectManager.promptEnableBluetooth()
                        return
                    }
                    ToastUtil.showToast(R.string.smart_pen_disconnect)
                }
                AudioPlayerManager.companion.getInstance().playAudio("3.mp3", null)
            }
        }
    }
}
