/*
 * Shows a version-update prompt filled from a VersionBean and, on confirm, downloads the new APK
 * into the app's external files directory. initView sets up the text and cancel rules, initData
 * wires both buttons through a debounced listener, and onClick branches on the button id. When
 * update is 1, the back press cannot cancel the dialog and the cancel button is hidden. Download
 * progress goes to a DownloadProgressCallback that holds this dialog.
 */
package app.update

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.ClickCallback
import app.click.setDebouncedClickListener
import app.paging.BaseDialogFragment
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.DialogAppUpdateBinding
import com.welrora.xzwy.mvvm.model.DownloadTask
import com.welrora.xzwy.mvvm.model.VersionBean
import com.welrora.xzwy.oss.FileDownloadHelper
import java.io.File

class AppUpdateDialog(
    private val version: VersionBean,
    private val onCancel: (() -> Unit)?
) : BaseDialogFragment<DialogAppUpdateBinding>(), ClickCallback {
    companion object {
        @JvmField
        val TAG: String = AppUpdateDialog::class.java.simpleName
    }

    override fun initData() {
        setDebouncedClickListener(binding.btnAppUpdateCancel, this, false)
        setDebouncedClickListener(binding.btnAppUpdateConfirm, this, false)
    }

    override fun initView() {
        // Outside touches never cancel the dialog, so when update is 1 only the buttons or code
        // can close it.
        dialog?.setCancelable(version.update != 1)
        dialog?.setCanceledOnTouchOutside(false)
        binding.apply {
            tvAppVersion.text = "V${version.newVersionCode}"
            tvUpdateContent.text = version.updateContent
            if (version.update == 1) {
                btnAppUpdateCancel.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAppUpdateCancel -> {
                // The caller's onCancel runs before the dialog is dismissed.
                onCancel?.invoke()
                dismiss()
            }

            R.id.btnAppUpdateConfirm -> {
                binding.layoutProgress.visibility = View.VISIBLE
                // Both buttons stop taking clicks once the download begins, so a second tap cannot
                // queue another download.
                binding.btnAppUpdateCancel.isClickable = false
                binding.btnAppUpdateConfirm.isClickable = false
                // The !! throws if getExternalFilesDir returns null, such as when shared storage
                // is unavailable.
                val cacheDir = requireContext().getExternalFilesDir(null)!!.absolutePath
                val apkCacheDir = File(cacheDir, "apk")
                if (!apkCacheDir.exists()) {
                    apkCacheDir.mkdirs()
                }
                val localName = "myApk.apk"
                val myApkFile = File(apkCacheDir, localName)
                // The same file name is reused each time, so any earlier download is deleted
                // before the new one is written.
                if (myApkFile.exists()) {
                    myApkFile.delete()
                }
                val downloadTasks = mutableListOf<DownloadTask>()
                downloadTasks.add(DownloadTask(version.url, myApkFile.absolutePath))
                FileDownloadHelper.init(requireContext())
                FileDownloadHelper.downloadFiles(
                    downloadTasks,
                    DownloadProgressCallback(this@AppUpdateDialog)
                )
            }

        }

    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogAppUpdateBinding {
        return DialogAppUpdateBinding::inflate
    }
}
