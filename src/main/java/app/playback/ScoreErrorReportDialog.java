/*
 * Dialog in which the user marks one or both kinds of scoring error for a rectangle, then uploads
 * the rectangle's grid point file. initData wires debounced clicks, and onClick either toggles an
 * error row's icon or, on confirm, derives a report type from the two icons. With no rect file
 * path and a non-empty stroke list, a background task first writes the file and hands its path to
 * UploadAction; otherwise the stored path is uploaded at once. uploadGridPoints shows a loading
 * dialog, fills an UploadBean and starts an asynchronous upload whose outcome reaches
 * UploadCallback.
 */
package app.playback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.DialogScoreSdkErrorReportBinding;
import com.welrora.xzwy.oss.FileType;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.oss.OssFileManager;
import com.welrora.xzwy.oss.UploadBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.room.entity.UserEntity;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;
import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import app.viewmodel.other.OtherRepository;
import app.workbook.SaveScoreRectStrokes;
import app.workbook.StandardFileUtils;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import util.ViewBindingUtils;

import java.util.List;

public final class ScoreErrorReportDialog extends BaseDialogFragment<DialogScoreSdkErrorReportBinding> implements ClickCallback {
    /**
     * Prepended to the upload path to form the object key in uploadGridPoints.
     */
    public final String prefix;
    /**
     * Created lazily on first access from this dialog's own view model store and default factory.
     */
    public final androidx.lifecycle.ViewModelLazy viewModel;
    public final ScoreResultEntity scoreResult;
    public final BookPaper bookPaper;
    /**
     * May be null. When it is null or empty, no rect file can be built from strokes.
     */
    public final List<PenStroke> strokes;

    /**
     * aliPrefix and scoreResultEntity are null-checked. bookPaper is not, yet uploadGridPoints
     * dereferences it.
     */
    public ScoreErrorReportDialog(String aliPrefix, BookPaper bookPaper, ScoreResultEntity scoreResultEntity, List<PenStroke> strokes) {
        Intrinsics.checkNotNullParameter(aliPrefix, "aliPrefix");
        Intrinsics.checkNotNullParameter(scoreResultEntity, "scoreResultEntity");
        prefix = aliPrefix;
        this.bookPaper = bookPaper;
        scoreResult = scoreResultEntity;
        this.strokes = strokes;
        // One owner producer is shared by the store and factory lambdas, so both refer to this
        // dialog.
        final OwnerProducer ownerProducer = new OwnerProducer(this);

        androidx.lifecycle.ViewModelLazy viewModelLazy = ViewBindingUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OtherRepository.class), new ViewModelStoreProducer(ownerProducer), new DefaultFactoryProducer(ownerProducer, this));

        viewModel = viewModelLazy;
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, DialogScoreSdkErrorReportBinding> getBindingInflater() {
        return Inflater.INSTANCE;
    }

    /**
     * Left empty; all listeners are set in initData.
     */
    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        // Needs the binding to be inflated already. All four views get the same debounced
        // listener, this dialog, with the same false flag.
        Intrinsics.checkNotNull(binding);
        MaterialButton btnCancel = ((DialogScoreSdkErrorReportBinding) binding).btnDialogCancel;
        Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnDialogCancel");
        ClickListeners.setDebouncedClickListener(btnCancel, this, false);

        Intrinsics.checkNotNull(binding);
        MaterialButton btnConfirm = ((DialogScoreSdkErrorReportBinding) binding).btnDialogConfirm;
        Intrinsics.checkNotNullExpressionValue(btnConfirm, "binding.btnDialogConfirm");
        ClickListeners.setDebouncedClickListener(btnConfirm, this, false);

        Intrinsics.checkNotNull(binding);
        LinearLayout layoutScoreError1 = ((DialogScoreSdkErrorReportBinding) binding).layoutScoreError1;
        Intrinsics.checkNotNullExpressionValue(layoutScoreError1, "binding.layoutScoreError1");
        ClickListeners.setDebouncedClickListener(layoutScoreError1, this, false);

        Intrinsics.checkNotNull(binding);
        LinearLayout layoutScoreError2 = ((DialogScoreSdkErrorReportBinding) binding).layoutScoreError2;
        Intrinsics.checkNotNullExpressionValue(layoutScoreError2, "binding.layoutScoreError2");
        ClickListeners.setDebouncedClickListener(layoutScoreError2, this, false);

    }

    /**
     * reportType is carried through to UploadCallback; pathname is the local file that gets
     * uploaded.
     */
    public final void uploadGridPoints(int reportType, String pathname) {
        LoadingDialog loading = LoadingDialog.dialog;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The loading dialog is shown before any upload work. requireContext throws if the dialog
        // is detached.
        LoadingDialog.LoadingDialogs.showLoading(requireContext);

        final UploadBean uploadBean = new UploadBean();

        UserEntity user = UserSession.currentUser;
        uploadBean.setUserId(UserSession.userAccess.getUserId());
        uploadBean.setBookId(bookPaper.getBookId());
        uploadBean.setPageId(bookPaper.getPaperId());
        uploadBean.setRectId(scoreResult.getRectId());
        uploadBean.setFileType(FileType.GRID_POINTS_PATH);
        uploadBean.setFilePath(pathname);
        uploadBean.setTime(System.currentTimeMillis());
        // The file name reuses the bean's own timestamp, so time 1234 gives "1234.txt".
        uploadBean.setFileName( uploadBean.getTime() + ".txt");

        String uploadPath = OSSConfig.INSTANCE.getGridPointsPath();

        String savePathname = OssFileManager.Companion.makeSavePath(uploadBean);
        // Plain concatenation with no separators added, so any slashes must already be in the
        // three parts.
        String objectKey = prefix + uploadPath + savePathname;

        // Returns right away; the result arrives later in UploadCallback together with the object
        // key and report type.
        OssFileManager.Companion.getInstance().asyncSingleFile(uploadBean, new UploadCallback(this, objectKey, reportType));
    }

    @Override
    public final void onClick(View view) {
        // Dispatches on the four clickable view ids; clicks on any other view are ignored.
        Integer id = view.getId();
        if (id != null && id.intValue() == R.id.btnDialogCancel) {
            dismiss();
        } else if (id != null && id.intValue() == R.id.btnDialogConfirm) {
            Intrinsics.checkNotNull(binding);
            DialogScoreSdkErrorReportBinding dialogBinding = (DialogScoreSdkErrorReportBinding) binding;
            // With neither error type selected, confirm only shows a hint; nothing is saved or
            // uploaded.
            if (!dialogBinding.ivScoreError1.isSelected() && !dialogBinding.ivScoreError2.isSelected()) {
                androidx.activity.ToastUtil.showToast(R.string.score_sdk_error_type_select);
            } else {

                // 3 when both error types are selected, 2 for only the second, otherwise 1
                int reportType = dialogBinding.ivScoreError1.isSelected() && dialogBinding.ivScoreError2.isSelected()
                        ? 3 : dialogBinding.ivScoreError2.isSelected() ? 2 : 1;

                String rectFilePath = scoreResult.getRectFilePath();
                // n1 is 1 when the score result has no rect file path yet.
                int n1 = (rectFilePath.length() == 0) ? 1 : 0;
                if (n1 != 0) {
                    int n2 = 1;

                    List<PenStroke> list = strokes;
                    // n3 is 0 only for a non-null, non-empty stroke list. With no path and no
                    // strokes, control falls through and uploads the empty path.
                    int n3 = (list != null && !list.isEmpty()) ? 0 : n2;
                    if (n3 == 0) {
                        String generateFileName = StandardFileUtils.separator;
                        Context requireContext = requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

                        int rectId = scoreResult.getRectId();
                        UploadAction uploadAction = new UploadAction(this, reportType);

                        // No rect file yet: build it from the strokes, then upload it
                        SaveScoreRectStrokes saveTask = new SaveScoreRectStrokes(requireContext, rectId, list, uploadAction, null);

                        // Runs on GlobalScope with the IO dispatcher, so the save is not tied to
                        // the dialog's lifecycle. UploadAction continues with the saved file's
                        // path.
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, saveTask);

                        // Returns so the direct upload below does not also run; the upload happens
                        // through UploadAction instead.
                        return;
                    }
                }

                // Reached when a rect file path already exists, or when there are no strokes to
                // build one from.
                uploadGridPoints(reportType, scoreResult.getRectFilePath());
            }
        } else if (id != null && id.intValue() == R.id.layoutScoreError1) {
            Intrinsics.checkNotNull(binding);
            AppCompatImageView iv = ((DialogScoreSdkErrorReportBinding) binding).ivScoreError1;
            // The icon's selected state is the only record of the chosen error types; confirm
            // reads it back.
            iv.setSelected(!iv.isSelected());

        } else if (id != null && id.intValue() == R.id.layoutScoreError2) {
            Intrinsics.checkNotNull(binding);
            AppCompatImageView iv = ((DialogScoreSdkErrorReportBinding) binding).ivScoreError2;
            iv.setSelected(!iv.isSelected());
        }

    }
}
