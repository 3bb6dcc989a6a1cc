/*
 * Drives the four-argument playback dialog in a plain host activity with native graphics, so the
 * stroke views' bitmaps hold real pixels for inked() and count() to inspect. Each test writes a
 * standard-stroke file and wraps it with a scoring result in a ScoreResultEntity. It then opens
 * the dialog through open(), which also records the score-error callback. advance() lets the
 * replays run on both the looper clock and real time before the views are checked.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.color.ColorUtils;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The playback dialog as the writing screen opens it (dialog.WritePlaybackDialog, four arguments): the scores
 * it shows, the replay of the standard and the written strokes, the comment rows made clickable at the end,
 * "play again" and the character's video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WritePlaybackDialog2Test extends PlaybackDialogs {

    /**
     * The eighth ColorUtils colour, in which the test expects a clicked stroke to be redrawn.
     */
    private static final int HIGHLIGHT = ColorUtils.values()[7].color;

    /**
     * Writes two strokes, one per line, each spread evenly over 80 units of the cell. With 4 dots
     * the step is 20, so the first stroke's x runs 110, 130, 150, 170.
     */
    private File standardFile(int dotsPerStroke) throws IOException {
        // named as the standard files are, by their character: the video button plays that character's video
        File file = folder.newFile("人.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write(stroke(dotsPerStroke, 110f, 150f, 80f / dotsPerStroke, 0f) + "\n");
            out.write(stroke(dotsPerStroke, 150f, 110f, 0f, 80f / dotsPerStroke) + "\n");
        }
        return file;
    }

    /**
     * The checks below show where the numbers land: 80, 75, 70, 85 and 88 appear in score rows 1
     * to 5. The length row names stroke 1, and the spacing row has index -1.
     */
    private static ScoreSdkResultBean result(int score) {
        List<String> none = new ArrayList<>();
        ScoreSdkResultBean bean = new ScoreSdkResultBean(true, 0, score, 0, 0, 0, 0, 0, 0,
                "spacing ok", 85, "stroke count right", 0, 80, "strokes long", 70, "order right", 75, 100,
                "structure fine", 88, none, none, none, none, none, none);
        List<ScoreSdkResultBean.InfoBean> lengths = new ArrayList<>();
        lengths.add(new ScoreSdkResultBean.InfoBean(1, "second stroke too long", none, 60));
        bean.setZ109strokeLength(lengths);
        List<ScoreSdkResultBean.InfoBean> spacing = new ArrayList<>();
        spacing.add(new ScoreSdkResultBean.InfoBean(-1, "spacing fine", none, 90));
        bean.setZ110spacingStructure(spacing);
        List<Integer> structure = new ArrayList<>();
        structure.add(0);
        bean.setZ111struction(new ScoreSdkResultBean.StructionInfoBean(structure, "structure fine", none, 88));
        return bean;
    }

    private dialog.WritePlaybackDialog open(FragmentActivity activity, ScoreResultEntity entity, List<String> calls) {
        dialog.WritePlaybackDialog dialog = new dialog.WritePlaybackDialog(new BookPaper(21, 3, 0), entity, written(),
                () -> { calls.add("score error"); return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "r");
        // Runs the work posted by show(), so the binding is filled before open() returns.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Inked pixels of the given colour. The strokes are thinner than a pixel at this size, so their pixels are
     * the colour at partial alpha (anti-aliased): compared without the alpha.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // Only the RGB bits are compared, so an anti-aliased pixel at any non-zero alpha
                // counts.
                if (Color.alpha(pixel) != 0 && (pixel & 0xFFFFFF) == (color & 0xFFFFFF)) n++;
            }
        }
        return n;
    }

    @Test
    public void showsTheScoresThenReplaysAndMakesTheCommentRowsClickable() throws IOException {
        FragmentActivity activity = host();
        File standard = standardFile(4);
        ScoreResultEntity entity = new ScoreResultEntity("u1", 21, 3, 5, new RectF(100, 100, 200, 200),
                standard.getAbsolutePath(), "", result(90), "", 0);
        List<String> calls = new ArrayList<>();
        dialog.WritePlaybackDialog dialog = open(activity, entity, calls);
        databinding.DialogWritePlaybackBinding b = dialog.binding;

        assertEquals("90", b.tvScore.getText().toString());
        // 90 falls in the green band, and the flower is shown.
        assertEquals(Color.parseColor("#09BB07"), b.tvScore.getCurrentTextColor());
        assertEquals(View.VISIBLE, b.ivFlower.getVisibility());
        assertEquals("80", b.tvScore1.getText().toString());
        assertEquals("75", b.tvScore2.getText().toString());
        assertEquals("70", b.tvScore3.getText().toString());
        assertEquals("85", b.tvScore4.getText().toString());
        assertEquals("88", b.tvScore5.getText().toString());
        assertEquals("stroke count right", b.tvScoreType1.getText().toString());
        assertEquals("order right", b.tvScoreType2.getText().toString());
        assertEquals("second stroke too long", ((AppCompatTextView) b.layoutScoreType3.getChildAt(0)).getText().toString());
        assertEquals("spacing fine", ((AppCompatTextView) b.layoutScoreType4.getChildAt(0)).getText().toString());
        assertEquals("structure fine", b.tvScoreType5.getText().toString());
        // The structure row stays disabled until the replays end.
        assertFalse(b.tvScoreType5.isEnabled());

        // While the replay runs, "play again" only says so.
        b.btnPlaybackAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.write_write_playback_playing), ShadowToast.getTextOfLatestToast());

        // 5 s covers both replays at this size.
        advance(5000);
        assertTrue("written strokes drawn", inked(b.writeStrokeView.getBitmap()) > 0);
        assertTrue("standard strokes drawn", inked(b.standardStrokeView.getBitmap()) > 0);
        // Rows naming a stroke are underlined and clickable; a row with index -1 is not.
        AppCompatTextView lengthRow = (AppCompatTextView) b.layoutScoreType3.getChildAt(0);
        AppCompatTextView spacingRow = (AppCompatTextView) b.layoutScoreType4.getChildAt(0);
        assertTrue((lengthRow.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertFalse((spacingRow.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue(b.tvScoreType5.isEnabled());

        // A click on the stroke-length row marks the row and redraws its stroke (index 1) in the highlight colour.
        lengthRow.performClick();
        advance(1000);
        // The clicked row's text turns the highlight orange.
        assertEquals(ContextCompat.getColor(activity, R.color.colorFE8110), lengthRow.getCurrentTextColor());
        assertTrue(count(b.writeStrokeView.getBitmap(), HIGHLIGHT) > 0);

        // Once the replay is over, "play again" rebuilds the rows and replays.
        ShadowToast.reset();
        advance(700);
        b.btnPlaybackAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toast log was cleared, so a null latest toast proves the second click did not report
        // a replay still running.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The rows are rebuilt rather than appended, so there is still one length row.
        assertEquals(1, b.layoutScoreType3.getChildCount());
        // The replay has restarted, so the structure row is disabled again.
        assertFalse(b.tvScoreType5.isEnabled());

        b.ivPayVideo.performClick();
        Intent video = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The video URL is the object store's URL, then the bucket, then /video/ plus the standard
        // file's name with .mp4, here 人.mp4 from 人.txt.
        assertEquals(StandIns.objectStore().url() + StandIns.backend().bucket() + "/video/人.mp4", video.getStringExtra("video_url"));

        // Reporting a score error runs the callback and closes the dialog.
        b.tvScoreError.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("score error"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void commentsWaitForTheSlowerOfTheTwoReplays() throws IOException {
        FragmentActivity activity = host();
        // 2 standard strokes of 20 dots at 30 ms a dot take 1.2 s; the written ones (2 x 3 dots) 0.18 s.
        File standard = standardFile(20);
        ScoreResultEntity entity = new ScoreResultEntity("u1", 21, 3, 5, new RectF(100, 100, 200, 200),
                standard.getAbsolutePath(), "", result(70), "", 0);
        dialog.WritePlaybackDialog dialog = open(activity, entity, new ArrayList<>());
        databinding.DialogWritePlaybackBinding b = dialog.binding;
        // A score of 70 is below the band that shows the flower.
        assertEquals(View.GONE, b.ivFlower.getVisibility());

        advance(600);
        // At 0.6 s the written replay has finished, but the 1.2 s standard replay is still
        // running.
        assertFalse("comments not started before the standard replay ends", b.tvScoreType5.isEnabled());
        advance(5000);
        assertTrue(b.tvScoreType5.isEnabled());
    }
}
