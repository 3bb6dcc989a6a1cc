/*
 * Opens the written-character score review dialog under Robolectric with native graphics and
 * checks what it shows before and after its replays. Each test writes a two-stroke standard file
 * to the temporary folder and builds a ScoreResultEntity around it and a score bean, with or
 * without the per-item comment lists. It passes that entity with the written strokes to
 * WritePlaybackDialog, shows the dialog and drains the main looper so its binding can be read.
 * Calling advance lets the two replays draw into the views' bitmaps, and a click on the report or
 * close button shows whether the dialog removes itself.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;


import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.R;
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

/**
 * The score review as the workbook record screen opens it (app.playback.WritePlaybackDialog, five arguments):
 * the scores, the standard and written replays, the comment rows made clickable at the end, the buttons, and
 * the replay without comments of a result saved before the comment lists existed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WritePlaybackDialogTest extends PlaybackDialogs {

    /**
     * Writes one stroke per line and returns the file's absolute path, which the entity carries as
     * the standard character's source; the try-with-resources closes the writer so both lines are
     * on disk before the dialog opens.
     */
    private String standardFile() throws IOException {
        File file = folder.newFile("standard.txt");
        try (FileWriter out = new FileWriter(file)) {
            out.write(stroke(5, 110f, 150f, 16f, 0f) + "\n");
            out.write(stroke(5, 150f, 110f, 0f, 16f) + "\n");
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds a passing result with total score 84, and every comment list argument is the same
     * empty list. With withComments the stroke-length list gets one entry, the spacing list is set
     * to empty and the structure info gets a one-element list; without it the bean keeps only what
     * the constructor gave it.
     */
    private static ScoreSdkResultBean result(boolean withComments) {
        List<String> none = new ArrayList<>();
        ScoreSdkResultBean bean = new ScoreSdkResultBean(true, 0, 84, 0, 0, 0, 0, 0, 0,
                "spacing ok", 85, "stroke count right", 0, 80, "strokes long", 70, "order right", 75, 100,
                "structure fine", 88, none, none, none, none, none, none);
        if (withComments) {
            List<ScoreSdkResultBean.InfoBean> lengths = new ArrayList<>();
            lengths.add(new ScoreSdkResultBean.InfoBean(0, "first stroke too short", none, 60));
            bean.setZ109strokeLength(lengths);
            bean.setZ110spacingStructure(new ArrayList<>());
            List<Integer> structure = new ArrayList<>();
            structure.add(1);
            bean.setZ111struction(new ScoreSdkResultBean.StructionInfoBean(structure, "structure fine", none, 88));
        }
        return bean;
    }

    /**
     * Opens the dialog with a report action that records "score error" in calls, then idles the
     * main looper so the show transaction has run and the binding exists before any test reads it.
     */
    private WritePlaybackDialog open(FragmentActivity activity, boolean withComments, boolean overlay, List<String> calls)
            throws IOException {
        ScoreResultEntity entity = new ScoreResultEntity("u1", 21, 3, 5, new RectF(100, 100, 200, 200),
                standardFile(), "", result(withComments), "", 0);
        WritePlaybackDialog dialog = new WritePlaybackDialog(new BookPaper(21, 3, 0), entity, written(), overlay,
                () -> { calls.add("score error"); return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), "c1");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void showsTheScoresReplaysBothCharactersAndEndsWithClickableRows() throws IOException {
        FragmentActivity activity = host();
        List<String> calls = new ArrayList<>();
        WritePlaybackDialog dialog = open(activity, true, true, calls);
        databinding.ScoreReviewBinding b = dialog.binding;

        assertEquals("84", b.tvScore.getText().toString());
        assertEquals(Color.parseColor("#FE8110"), b.tvScore.getCurrentTextColor());
        // 84 is below the flower's 85.
        assertEquals(View.GONE, b.ivFlower.getVisibility());
        assertEquals(activity.getString(R.string.n_score, "80"), b.tvScore1.getText().toString());
        assertEquals(activity.getString(R.string.n_score, "88"), b.tvScore5.getText().toString());
        assertEquals("stroke count right", b.tvScoreType1.getText().toString());
        // The single stroke-length comment from result(true) appears as the first child row of
        // layoutScoreType3.
        assertEquals("first stroke too short", ((AppCompatTextView) b.layoutScoreType3.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, b.tvScoreError.getVisibility());
        // The structure row starts disabled; the checks after advance expect it enabled and
        // underlined.
        assertFalse(b.tvScoreType5.isEnabled());

        // Both replays must have drawn by now, since each view's bitmap needs a positive inked
        // count, and only then are the comment rows expected to be underlined and clickable.
        advance(5000);
        assertTrue("standard replayed", inked(b.handWriteView.getBitmap()) > 0);
        assertTrue("written replayed", inked(b.writeStrokeView.getBitmap()) > 0);
        AppCompatTextView row = (AppCompatTextView) b.layoutScoreType3.getChildAt(0);
        assertTrue((row.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue(b.tvScoreType5.isEnabled());
        assertTrue((b.tvScoreType5.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);

        // The report click runs the dialog's action once and then dismisses it; the idle lets the
        // removal finish before isAdded is checked.
        b.tvScoreError.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("score error"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void anOldResultWithoutCommentListsIsReplayedWithoutComments() throws IOException {
        FragmentActivity activity = host();
        // Both flags are false here: a result without the later-set comment lists and with the
        // overlay off, which must still replay and simply add no comment rows.
        WritePlaybackDialog dialog = open(activity, false, false, new ArrayList<>());
        databinding.ScoreReviewBinding b = dialog.binding;
        // Without the report button the place stays taken.
        assertEquals(View.INVISIBLE, b.tvScoreError.getVisibility());

        // After advance(3000) both views hold ink, while the comment container stays empty because
        // the stroke-length list was never set.
        advance(3000);
        assertTrue(inked(b.handWriteView.getBitmap()) > 0);
        assertTrue(inked(b.writeStrokeView.getBitmap()) > 0);
        assertEquals(0, b.layoutScoreType3.getChildCount());

        // The close button dismisses the dialog the same way, with no action to record.
        b.ivDialogClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
