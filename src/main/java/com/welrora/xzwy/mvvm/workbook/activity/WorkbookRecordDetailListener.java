/*
 * Handles taps on the rectangles of a handwritten page shown in the detail activity. A video
 * rectangle is matched by index into the bean's content list and starts the video player through
 * the activity's result launcher. A word rectangle is matched by rect id to a score result. When
 * recognition did not fail and a standard file exists for the character, that result is wrapped in
 * a ScoreResultEntity and shown with the clipped strokes in a playback dialog. Committed dots are
 * ignored.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.annotation.NonNull;

import app.paging.BaseDialogFragment;

import databinding.ScoreReviewBinding;

import app.workbook.callback.ShowScoreDialogAction;

import app.pen.common.UserSession;

import app.workbook.StandardFileUtils;

import app.offline.StrokeClipper;

import app.playback.WritePlaybackDialog;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.ScoreResultBean;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.io.File;
import java.util.ArrayList;

public final class WorkbookRecordDetailListener implements HandWriteView.RectListener {
    public final WorkbookPageRecordDetailActivity activity;
    public final WorkRecordDetailBean bean;

    public WorkbookRecordDetailListener(WorkbookPageRecordDetailActivity activity, WorkRecordDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onVideoRect(int index, BookPagerRect bookPagerRect) {
        // The index is guarded: with 3 content entries, index 3 or higher returns here instead of
        // throwing.
        if (bean.getContentList().size() <= index) {
            return;
        }
        String experienceVideo;
        // The content video is used first. The write-video URL is the fallback only when the
        // content video is empty.
        if (bean.getContentList().get(index).getContentVideo().length() > 0) {
            experienceVideo = bean.getContentList().get(index).getContentVideo();
        } else {
            experienceVideo = bean.getContentList().get(index).getWriteVideoUrl();
        }
        // If both videos are empty, nothing is launched.
        if (experienceVideo.length() == 0) {
            return;
        }
        String title = bean.getContentList().get(index).getContentName();
        // Launching through the activity's result launcher sends the player's result back to the
        // activity.
        activity.resultLauncher.launch(VideoPlayActivity.Launcher.start(activity, experienceVideo, title));
    }

    @Override
    public void onWordRect(BookPagerRect it) {
        // Rectangles that do not ask for strokes are skipped before any lookup.
        if (!it.needShowStroke()) {
            return;
        }
        ScoreResultBean item = null;
        // This linear search takes the first score result whose rect id equals the tapped one; any
        // later duplicate is never reached.
        for (ScoreResultBean scoreResultBean : bean.getScoreResultList()) {
            if (scoreResultBean.getRectId() == it.getRectId()) {
                item = scoreResultBean;
                break;
            }
        }
        if (item == null) {
            return;
        }
        // Error codes -1 and -3 go to the toast branch. Every other code, 0 included, continues
        // toward playback.
        if (item.getRecognitionResult().getError() != -1 && -3 != item.getRecognitionResult().getError()) {
            if (item.getCharName().length() == 0) {
                return;
            }
            // The standard file is named after the character plus .txt. An empty character name or
            // a missing file ends the tap silently.
            File standardFile = StandardFileUtils.getStandardFile(activity, item.getCharName() + ".txt");
            if (!standardFile.exists()) {
                return;
            }
            // The entity holds the current user, the page's book and paper ids, the rect id and
            // bounds, the standard file path and the recognition result; its remaining fields are
            // blank or zero.
            ScoreResultEntity data = new ScoreResultEntity(
                    UserSession.Companion.getUserId(),
                    activity.bookPaper.getBookId(),
                    activity.bookPaper.getPaperId(),
                    item.getRectId(),
                    it.getRectF(),
                    standardFile.getAbsolutePath(),
                    "",
                    item.getRecognitionResult(),
                    "",
                    0
            );
            // The activity's strokes are clipped to the tapped rectangle. If none remain there is
            // nothing to play back, so no dialog opens.
            ArrayList strokes = StrokeClipper.clipStrokes(activity.items, it.getRectF());
            if (strokes.isEmpty()) {
                return;
            }
            // The dialog and its ShowScoreDialogAction share the same entity and stroke list. The
            // dialog also gets the activity's flag for score SDK reporting.
            BaseDialogFragment<ScoreReviewBinding> dialog = new WritePlaybackDialog(
                    activity.bookPaper,
                    data,
                    strokes,
                    activity.canScoreSdkReport,
                    new ShowScoreDialogAction(activity, data, strokes)
            );
            dialog.show(activity.getSupportFragmentManager(), "c1");
        } else {
            // This is reached only for error codes -1 and -3.
            androidx.activity.ToastUtil.showToast(R.string.score_sdk_error_none);
        }

    }

    @Override
    public void onCommitDot(@NonNull DotUnit dotUnit) {

    }
}
