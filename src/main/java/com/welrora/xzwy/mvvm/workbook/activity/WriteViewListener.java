/*
 * Receives region and dot events from HandWriteView for WriteActivity. A video region looks up the
 * content entry at its index and plays its video in VideoPlayActivity through the activity's
 * result launcher. A word region is highlighted. Each pen dot is collected into the activity's
 * penDots buffer until a long enough stroke ends and is submitted.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.ContentBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;

import java.util.ArrayList;

public final class WriteViewListener implements HandWriteView.RectListener {
    public final WriteActivity activity;

    public WriteViewListener(WriteActivity act) {
        this.activity = act;
    }

    @Override
    public final void onVideoRect(int contentIndex, BookPagerRect rect) {
        WriteActivity act = this.activity;
        WriteInfoBean cbean = act.writeInfoBean;
        if (cbean == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
            throw null;
        }

        // An index at or past the end of the content list, e.g. 3 for a three-entry list, shows
        // the no-video toast instead of throwing.
        if (cbean.getContentList().size() <= contentIndex) {
            androidx.activity.ToastUtil.showToast(R.string.write_no_video_tip);
            return;
        }

        cbean = act.writeInfoBean;
        if (cbean == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
            throw null;
        }
        
        ContentBean contentBean = cbean.getContentList().get(contentIndex);
        
        String videoUrl;
        // contentVideo is preferred; writeVideoUrl is used only when it is empty, and when both
        // are empty the toast below shows.
        if ((contentBean.getContentVideo().length() > 0)) {
            cbean = act.writeInfoBean;
            if (cbean == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                throw null;
            }
            videoUrl = cbean.getContentList().get(contentIndex).getContentVideo();
        } else {
            cbean = act.writeInfoBean;
            if (cbean == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
                throw null;
            }
            videoUrl = cbean.getContentList().get(contentIndex).getWriteVideoUrl();
        }

        if (videoUrl.length() == 0) {
            androidx.activity.ToastUtil.showToast(R.string.write_no_video_tip);
            return;
        }
        cbean = act.writeInfoBean;
        if (cbean == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
            throw null;
        }
        
        contentBean = cbean.getContentList().get(contentIndex);
        
        String title = contentBean.getContentName();

        // The video is started through the activity's result launcher, so whatever the player
        // returns goes to that launcher's callback.
        ActivityResultLauncher<Intent> launcher = act.resultLauncher;
        Intent intent = VideoPlayActivity.Launcher.createIntent(act, videoUrl, title);
        launcher.launch(intent);
    }

    @Override
    public final void onWordRect(BookPagerRect rect) {
        WriteActivity act = this.activity;
        act.highlightRect(rect, false, null);
    }

    @Override
    public final void onCommitDot(DotUnit dotUnit) {
        // 提交单个接触点
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dotUnit, "dotUnit");
        WriteActivity act = this.activity;
        // Dots that arrive while the page is being scored are dropped, not buffered.
        if (act.scoring) return;

        ArrayList dotsBuffer = act.penDots;
        dotsBuffer.add(dotUnit);

        // 判断是否已经完整
        boolean do_submit = (
            (dotsBuffer.size() >= 30) && (
                dotUnit.getType() == DotUnit.DotType.PEN_UP
            )
        );
        // Submission waits for a pen-up once at least 30 dots are buffered: with 35 dots, the 35th
        // being a pen-up, submitStrokes runs and the method returns.
        if (do_submit) {
            act.submitStrokes();
             return;
        }

        // 笔迹中断 缓冲区清空
        if (dotUnit.getType() != DotUnit.DotType.PEN_UP) return;
        // A pen-up arriving with fewer than 30 buffered dots, e.g. 12, discards them all; any
        // other dot just stays in the buffer for the next one.
        dotsBuffer.clear();
        
    }
}
