/*
 * Runs one of four actions chosen by an integer type code against a target object, which each case
 * casts to the class it expects. Codes 8 and 9 hand the target to SMS-related tasks. Code 10
 * resets a WriteActivity's writing page and then feeds stroke data to a PenStrokePathHandler,
 * downloading the stroke file first when one is needed. Every other code reacts to a pen
 * disconnect through PenConnectManager, checking the Bluetooth adapter state.
 */
package androidx.activity

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Build
import databinding.ActivityWriteBinding
import app.workbook.callback.NoOpDownloadCallback
import app.workbook.callback.PenStrokePathHandler
import app.workbook.callback.StrokeDownloadCallback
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
import app.user.ui.SmsCodeErrorToast
import app.user.ui.SmsCodeSentTask
import java.io.File

/**
 * The type value picks the branch in run, and target must be the class that branch casts to, or
 * run throws ClassCastException.
 */
class j_2(val type: Int, val target: Any?) : Runnable {

    override fun run() {
        when (type) {
            8 -> {
                val editUserPhoneActivity = target as EditUserPhoneActivity
                SmsCodeErrorToast(editUserPhoneActivity).run()
            }
            9 -> {
                val setPasswordActivity = target as SetPasswordActivity
                SmsCodeSentTask(setPasswordActivity).run()
            }
            10 -> {
                val writeActivity = target as WriteActivity
                (writeActivity.binding as ActivityWriteBinding).scrollView.scrollTo(0, 0)
                PenCacheManager.instance.init(writeActivity, UserSession.currentUserId())
                HandWriteView.bindPageCache((writeActivity.binding as ActivityWriteBinding).strokeView, writeActivity.fileId)
                val writeInfoBean = writeActivity.writeInfoBean
                val wholeWordDotFilePath = writeInfoBean.wholeWordDotFilePath
                val handleInkStrokes = PenStrokePathHandler(writeActivity)
                // With downloads skipped or no stroke file path set, the handler gets an empty
                // path at once. Otherwise the file is downloaded first, and StrokeDownloadCallback
                // gets the local file and the handler.
                when {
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
                        // The backslash search wins whenever a backslash exists. For "a/b/c.dot"
                        // it gives -1 and the slash search gives 3, so the name is "c.dot". With
                        // neither separator both give -1, so the substring starts at 0 and the
                        // whole path becomes the name.
                        if (separatorIndex < 0) {
                            separatorIndex = wholeWordDotFilePath.lastIndexOf("/")
                        }
                        val fileName = wholeWordDotFilePath.subSequence(separatorIndex + 1, wholeWordDotFilePath.length).toString()
                        val childFile = File(parentPath, fileName)
                        // Any earlier copy is deleted, so the download writes a fresh file at the
                        // same path.
                        if (childFile.exists()) {
                            childFile.delete()
                        }
                        val list = ArrayList<DownloadTask>()
                        val filePath = childFile.absolutePath
                        list.add(DownloadTask(wholeWordDotFilePath, filePath))
                        FileDownloadHelper.init(writeActivity)
                        // Progress goes to a no-op callback; only the completion callback passes
                        // the file on to the stroke handler.
                        @Suppress("UNCHECKED_CAST")
                        FileDownloadHelper.downloadFiles(list, NoOpDownloadCallback.INSTANCE as (DownloadTask, Float, Boolean) -> Unit, StrokeDownloadCallback(childFile, handleInkStrokes as (String) -> Unit) as (DownloadTask, Boolean) -> Unit)
                    }
                }
            }
            else -> {
                // Every type code other than 8, 9 and 10 lands here, so target must then be a
                // PenConnectManager.
                val penConnectManager = target as PenConnectManager
                penConnectManager.scanDialog?.dismiss()
                penConnectManager.mDrameRenStatueChangeCallback.invoke()
                val adapter = (penConnectManager.mActivity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                // With no adapter the disconnected message is shown. A disabled adapter triggers
                // the enable prompt and returns before the audio. An enabled adapter shows the
                // disconnect message.
                if (adapter == null) {
                    ToastUtil.showToast(R.string.smart_pen_disconnected)
                } else {
                    if (!adapter.isEnabled) {
                        penConnectManager.promptEnableBluetooth()
                        return
                    }
                    ToastUtil.showToast(R.string.smart_pen_disconnect)
                }
                // Reached only when there is no adapter or the adapter is enabled.
                AudioPlayerManager.companion.getInstance().playAudio("3.mp3", null)
            }
        }
    }
}
