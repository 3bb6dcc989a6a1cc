/*
 * Runs one of two jobs chosen by which. For 0 it clears a handwriting view to a blank page, then
 * draws every stroke of one character of the current question again, dot by dot, each in its
 * matched pen color. For any other value it builds the URL of a standard-points file from a score
 * result's file name. It then starts a coroutine on the repository's view-model scope that reports
 * the scoring error, and observes the LiveData result for as long as the dialog's view lives.
 */
package dictation;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import app.playback.ScoreErrorReportDialog;
import app.playback.ReportResultHandler;
import app.playback.ObserverWrapper;
import app.viewmodel.other.OtherRepository;
import app.viewmodel.other.ScoreErrorReportCoroutine;


import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.dictation.activity.DictationWriteActivity;
import com.welrora.xzwy.oss.OSSConfig;

import app.color.ColorUtils;


import kotlin.jvm.internal.Intrinsics;
public final class StrokeRunnable implements Runnable {
    public final int which;
    public final Object first;
    public final Object second;
    public final int number;


    /**
     * For kind 0, first is the view, second the activity and number the character index. For the
     * other kind, first is the report dialog, second the word URL and number the word index.
     */
    public StrokeRunnable(Object first, Object second, int number, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0: {
                HandWriteView strokeView = (HandWriteView) this.first;
                DictationWriteActivity this$0 = (DictationWriteActivity) this.second;
                int i = DictationWriteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(strokeView, "$strokeView");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BookPaper bookPaper = this$0.bookPaper;
                // The activity's bookPaper must be set before this runs, or the check throws.
                Intrinsics.checkNotNull(bookPaper);
                // The page is cleared first so that the strokes are drawn on a blank page.
                strokeView.setBlankPage(bookPaper, this$0.pageWidth);
                // number indexes the current question's character list; an index outside that list
                // throws.
                for (PenStroke stroke : this$0.questionList.get(this$0.mCurrentQuestion)
                        .getCharList().get(this.number).getStrokeList()) {
                    // Pen color whose value matches the stroke color, the first (default ink) when none matches
                    int color = stroke.getColor();
                    ColorUtils[] colors = ColorUtils.values();
                    int colorIndex = 0;
                    ColorUtils penColor;
                    while (true) {
                        // Running past the last constant means no color matched, so BLACK is used.
                        if (colorIndex >= colors.length) {
                            penColor = ColorUtils.BLACK;
                            break;
                        }
                        penColor = colors[colorIndex];
                        if (color == penColor.color) {
                            break;
                        }
                        colorIndex++;
                    }
                    HandWriteView.setPenColor(strokeView, penColor);
                    int size = stroke.getList().size();
                    for (int dotIndex = 0; dotIndex < size; dotIndex++) {
                        PenDot dot = stroke.getList().get(dotIndex);
                        final DotUnit dotUnit = new DotUnit();
                        dotUnit.setPageId(stroke.getPage());
                        dotUnit.setBookId(stroke.getBookId());
                        dotUnit.setActionType(stroke.getAction());
                        // Every dot gets the stroke's single timestamp, not a time of its own.
                        dotUnit.setTimestamp(stroke.getTime());
                        // Coordinates are made relative to the stroke's start point: dot (120, 80)
                        // with start (100, 50) becomes (20, 30).
                        dotUnit.setX(dot.getX() - stroke.getStartX());
                        dotUnit.setY(dot.getY() - stroke.getStartY());
                        dotUnit.setForce(dot.getF());
                        dotUnit.setLineWidth(dot.getLineWidth());
                        dotUnit.setPenType(stroke.getPenType());
                        // The first dot is PEN_DOWN, the last is PEN_UP and the rest are PEN_MOVE.
                        // Index 0 is tested first, so a one-dot stroke gets only PEN_DOWN, and a
                        // two-dot stroke gets PEN_DOWN and then PEN_UP.
                        dotUnit.setType(dotIndex == 0 ? DotUnit.DotType.PEN_DOWN : dotIndex == stroke.getList().size() - 1 ? DotUnit.DotType.PEN_UP : DotUnit.DotType.PEN_MOVE);
                        HandWriteView.drawDot(strokeView, dotUnit, false, 6);
                    }
                }
                return;
            }
            default: {
                ScoreErrorReportDialog this$02 = (ScoreErrorReportDialog) this.first;
                String wordUrl = (String) this.second;
                int wordIndex = this.number;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(wordUrl, "$wordUrl");
                String STANDARD_POINTS_PATH = OSSConfig.INSTANCE.getStandardPointsPath();
                String filePath = this$02.scoreResult.getStandardFilePath();
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                // File name after the last backslash, or after the last slash when there is no backslash
                int separator = filePath.lastIndexOf("\\");
                // Examples: "a\\b\\c.json" gives "c.json" and "x/y/z.txt" gives "z.txt". With no
                // separator, -1 + 1 = 0 keeps the whole path.
                String fileName = filePath.substring(
                        (separator < 0 ? filePath.lastIndexOf("/") : separator) + 1, filePath.length()).toString();
                // The three parts are joined as they are, with no separator added between them.
                String standardUrl = this$02.prefix + STANDARD_POINTS_PATH + fileName;
                OtherRepository repository = (OtherRepository) this$02.viewModel.getValue();
                Intrinsics.checkNotNullParameter(standardUrl, "standardUrl");
                // A new LiveData is made for each run, and the coroutine delivers its result into
                // it.
                MutableLiveData result = new MutableLiveData<>();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(repository), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScoreErrorReportCoroutine(repository, standardUrl, wordUrl, wordIndex, result, null));
                // The observer is attached after the launch. LiveData delivers its latest value to
                // an observer once that observer becomes active, so a fast result is not lost.
                // getViewLifecycleOwner throws if the dialog has no view.
                result.observe(this$02.getViewLifecycleOwner(), new ObserverWrapper(new ReportResultHandler(this$02)));
                return;
            }
        }
    }
}
