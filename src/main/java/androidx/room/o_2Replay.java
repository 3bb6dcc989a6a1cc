/*
 * Fills the playback dialog's score comments from the saved recognition result, then replays the
 * user's strokes and the standard character's strokes side by side. The comment rows are set
 * first, and a ScoreCommentRunnable is posted to colour them. Both replay flags are set before the
 * replays begin. The user's strokes are drawn at once, while the standard strokes are loaded from
 * their file. Any failure during the replay setup closes the dialog.
 */
package androidx.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import app.paging.PenBaseActivity;
import com.welrora.drameren.model.BookPaper;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.ScoreCommentBean;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;
import com.welrora.xzwy.mvvm.user.activity.SetPasswordActivity;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.oss.OSSConfig;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.room.entity.UserEntity;
import databinding.ActivityWriteBinding;
import databinding.DialogWritePlaybackBinding;
import java.io.File;
import java.util.ArrayList;
import app.playback.ScoreCommentRunnable;
import app.playback.StrokeBitmapAction;
import app.playback.WritePlaybackDialog2;
import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import user.repository.UserViewModel;
import utils.ImageUtils;
import app.workbook.RecognitionResultUtils;

/**
 * Kind 9 of the merged runnable androidx.room.o_2, kept apart because it does not compile: the two-view replay
 * of an earlier form of the playback dialog (userPlaying/standardPlaying/userPoints, loadStrokes(File, ...),
 * HandWriteView.drawStrokes and the ScoreCommentRunnable/StrokeBitmapAction steps over WritePlaybackDialog2) that
 * no file defines and nothing creates.
 */
final class o_2Replay {
    static void run(Object target, Object arg) {
        switch (9) {
            case 9:
                {
                    // The target is the dialog's binding and the arg is the dialog itself; a wrong
                    // type throws ClassCastException before anything is drawn.
                    DialogWritePlaybackBinding binding = (DialogWritePlaybackBinding) target;
                    WritePlaybackDialog2 dialog = (WritePlaybackDialog2) arg;
                    binding.userWritingView.setStrokeWidth(0.5F);
                    binding.standardWritingView.setStrokeWidth(0.5F);
                    ScoreResultEntity scoreResult = dialog.scoreResult;
                    ScoreSdkResultBean recognitionResultBean = scoreResult.getRecognitionResultBean();
                    // Throws NullPointerException for a result saved without a recognition result,
                    // so only scored results reach this step.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(recognitionResultBean);
                    Context context = dialog.getContext();
                    // A null context skips the comment rows but still tries the replay, where
                    // requireContext throws and the catch below dismisses the dialog.
                    if (context != null) {
                        // Entries 1 to 5 fill the five comment rows and entry 0 is not read here,
                        // so the list needs at least six entries or get throws
                        // IndexOutOfBoundsException.
                        ArrayList list = RecognitionResultUtils.buildComments(context, recognitionResultBean);
                        int highlightColor = androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110);
                        int textColor = androidx.core.content.ContextCompat.getColor(dialog.requireContext(), R.color.colorTextDialog);
                        String commentText = ((ScoreCommentBean) list.get(1)).getCommentText();
                        binding.tvComment1.setText(commentText);
                        String commentText1 = ((ScoreCommentBean) list.get(2)).getCommentText();
                        binding.tvComment2.setText(commentText1);
                        String commentText2 = ((ScoreCommentBean) list.get(3)).getCommentText();
                        binding.tvComment3.setText(commentText2);
                        String commentText3 = ((ScoreCommentBean) list.get(4)).getCommentText();
                        binding.tvComment4.setText(commentText3);
                        // An empty fifth comment hides its divider and text with GONE, so the row
                        // takes no space; a non-empty one makes both visible again and sets the
                        // text.
                        boolean lastCommentEmpty = ((ScoreCommentBean) list.get(5)).getCommentText().length() == 0;
                        View divider = binding.comment5Divider;
                        AppCompatTextView lastComment = binding.tvComment5;
                        if (lastCommentEmpty) {
                            divider.setVisibility(View.GONE);
                            lastComment.setVisibility(View.GONE);
                        } else {
                            divider.setVisibility(View.VISIBLE);
                            lastComment.setVisibility(View.VISIBLE);
                            lastComment.setText(((ScoreCommentBean) list.get(5)).getCommentText());
                        }
                        // Posting to scoreLayout runs the colouring in a later pass of the UI
                        // queue, after the texts set above.
                        ScoreCommentRunnable commentRunnable = new ScoreCommentRunnable(highlightColor, textColor, binding, dialog, list);
                        binding.scoreLayout.post(commentRunnable);
                    }
                    try {
                        // Both flags are set before either replay starts.
                        dialog.userPlaying = true;
                        dialog.standardPlaying = true;
                        Context context1 = dialog.requireContext();
                        // A separate grid bitmap is decoded for each view, so the two replays do
                        // not draw onto one bitmap.
                        Bitmap background = ImageUtils.getBitmap(context1, R.drawable.ic_tianzige_transparent);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(background);
                        Context context2 = dialog.requireContext();
                        Bitmap standardBackground = ImageUtils.getBitmap(context2, R.drawable.ic_tianzige_transparent);
                        kotlin.jvm.internal.Intrinsics.checkNotNull(standardBackground);
                        androidx.viewbinding.ViewBinding viewBinding = dialog.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(viewBinding);
                        DialogWritePlaybackBinding dialogBinding = (DialogWritePlaybackBinding) viewBinding;
                        // The user's strokes in dialog.userPoints are drawn within scoreResult's
                        // rect.
                        dialogBinding.userWritingView.drawStrokes(background, dialog.userPoints, scoreResult.getRect());
                        // The standard strokes are read from the stored file path, and
                        // StrokeBitmapAction receives them together with the second grid bitmap.
                        dialog.loadStrokes(new File(scoreResult.getStandardFilePath()), new StrokeBitmapAction(dialogBinding, standardBackground, dialog));
                    } catch (Exception e1) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }
}
