/*
 * Reports download progress into the app-update dialog and finishes the update when the download
 * ends. Each call with a nonzero percentage writes it to the dialog's progress text and bar. A
 * finished call then does one of two things: it opens the saved package with the system installer,
 * or, when it reports zero, it shows an abort message and re-enables both buttons with a continue
 * label. Every step reads the dialog's binding anew and requires it to be non-null, so calls must
 * arrive while the dialog's view exists.
 */
package app.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ToastUtil;
import androidx.core.content.FileProvider;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DownloadTask;

import kotlin.Unit;
import com.welrora.xzwy.databinding.DialogAppUpdateBinding;

import kotlin.jvm.functions.Function3;
import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.viewbinding.ViewBinding;

public final class DownloadProgressCallback extends Lambda<Unit> implements Function3<DownloadTask, Float, Boolean, Unit> {
    /**
     * The dialog whose binding, context and strings every call reads; it must stay attached while
     * the download reports.
     */
    public final AppUpdateDialog updateDialog;

    public DownloadProgressCallback(AppUpdateDialog updateDialog) {
        super(3);
        this.updateDialog = updateDialog;
    }

    private void invoke(DownloadTask downloadTask, float progress, boolean finished) {
        Intrinsics.checkNotNullParameter(downloadTask, "<anonymous parameter 0>");
        // A finished call is taken to carry a fraction and a running call a percentage. Finished
        // with 1.0 gives 100; running with 42.7 gives 42 after truncation; finished with 0.0 gives
        // 0, which selects the abort branch below.
        int storedProgress = finished ? (int) (progress * 100) : (int) progress;
        // Zero values are skipped, so the bar and text keep their last value.
        if (storedProgress != 0) {
            ViewBinding bindingHolder = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder);
            ((DialogAppUpdateBinding) bindingHolder).progressText.setText(storedProgress + "%");
            ViewBinding bindingHolder2 = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder2);
            ((DialogAppUpdateBinding) bindingHolder2).progressBar.setProgress(storedProgress);
        }
        if (finished && storedProgress != 0) {
            ToastUtil.showToast("下载完毕");
            try {
                File filsDir = this.updateDialog.requireContext().getExternalFilesDir(null);
                Intrinsics.checkNotNull(filsDir);
                String path = filsDir.getAbsolutePath();
                // The package is looked for as apk/myApk.apk under the app's external files
                // directory. The directory is created if absent but the file is not, so nothing is
                // launched when no package was saved there.
                File fileApk = new File(path, "apk");
                if (!fileApk.exists()) {
                    fileApk.mkdirs();
                }
                File file = new File(fileApk, "myApk.apk");
                // Opens the downloaded package with the system installer
                if (file.exists()) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed to start an activity from
                    // a context that may not be an activity. 1 is FLAG_GRANT_READ_URI_PERMISSION,
                    // so the installer can read a content URI.
                    intent.addFlags(268435456);
                    intent.addFlags(1);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        StringBuilder append = new StringBuilder(this.updateDialog.requireContext().getApplicationContext().getPackageName()).append(".ZxmzFileProvider");
                        String charSequence = append.toString();
                        Intrinsics.checkNotNullExpressionValue(charSequence, "StringBuilder(packageNam…FileProvider\").toString()");
                        String AUTHORITY = charSequence;
                        uri = FileProvider.getUriForFile(this.updateDialog.requireContext(), AUTHORITY, file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    this.updateDialog.requireContext().startActivity(intent);
                }
            } catch (Exception exception) {
            }
            // Any exception in the install attempt is caught with no action, and the confirm
            // button label is still reset here.
            ViewBinding bindingHolder3 = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder3);
            ((DialogAppUpdateBinding) bindingHolder3).btnAppUpdateConfirm.setText(this.updateDialog.getString(R.string.app_update_confirm));
        } else if (finished) {
            // Reached only when the call is finished and the progress works out to 0.
            ToastUtil.showToast("更新异常中止, 可尝试继续更新");
            ViewBinding bindingHolder4 = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder4);
            ((DialogAppUpdateBinding) bindingHolder4).btnAppUpdateCancel.setClickable(true);
            ViewBinding bindingHolder5 = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder5);
            ((DialogAppUpdateBinding) bindingHolder5).btnAppUpdateConfirm.setClickable(true);
            ViewBinding bindingHolder6 = this.updateDialog.binding;
            Intrinsics.checkNotNull(bindingHolder6);
            ((DialogAppUpdateBinding) bindingHolder6).btnAppUpdateConfirm.setText(this.updateDialog.getString(R.string.app_update_continue));
        }
    }

    @Override
    public final Unit invoke(DownloadTask p1, Float p2, Boolean p3) {
        // Unboxes the arguments; a null progress or flag throws here before any UI work.
        invoke(p1, p2.floatValue(), p3.booleanValue());
        return Unit.INSTANCE;
    }
}
