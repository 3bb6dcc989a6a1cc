/*
 * Receives the outcome of the grid point upload started by ScoreErrorReportDialog. A failure shows
 * its message as a toast on the UI thread. A success with isSuccess true posts a StrokeRunnable,
 * built from the dialog, the object key and the report type, to the UI thread. Progress reports
 * are ignored.
 */
package app.playback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welrora.xzwy.oss.OssFileManager;
import dictation.StrokeRunnable;


public final class UploadCallback implements OssFileManager.OnUploadCallback {
    public final ScoreErrorReportDialog dialog;
    /**
     * The object key built in uploadGridPoints, not the local file path.
     */
    public final String path;
    public final int scoreType;

    public UploadCallback(ScoreErrorReportDialog dialog, String pathIn, int scoreType) {
        super();
        this.dialog = dialog;
        this.path = pathIn;
        this.scoreType = scoreType;
    }

    @Override
    public final void onFailed(String message) {
        // Nothing is shown if the dialog is no longer attached when the failure arrives.
        FragmentActivity activity = dialog.getActivity();
        if (activity != null) {
            // Posted through runOnUiThread, so the toast is shown on the UI thread whichever
            // thread calls this.
            activity.runOnUiThread(() -> androidx.activity.ToastUtil.showToast(message));
        }
    }

    @Override
    public final void onProgress(float progress, boolean isUploading) {
    }

    @Override
    public final void onSuccess(final String objectName, final boolean isSuccess) {
        // When isSuccess is false, nothing happens, not even a toast.
        if (isSuccess) {
            Fragment fragment = dialog;

            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new StrokeRunnable(fragment, path, scoreType,1));
            }

        }
    }
}
