package runnable;

import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;

import java.util.List;

import app.book.BookRegistry;
import app.competition.coroutines.DrawDotsCoroutine;

/**
 * Runnables posted on a screen's stroke view, by kind. Kind 5 (StrokeListLambda): the competition
 * writing screen redraws a written character's strokes; the paper size of their book goes with
 * every dot (-1, as a new dot has it, when the book is unknown).
 */
public final class SwitchRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public SwitchRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        if (kind == 5) {
            List<PenStroke> strokes = (List<PenStroke>) first;
            WriteCompetitionActivity activity = (WriteCompetitionActivity) second;
            kotlin.jvm.internal.Ref.FloatRef width = new kotlin.jvm.internal.Ref.FloatRef();
            kotlin.jvm.internal.Ref.FloatRef height = new kotlin.jvm.internal.Ref.FloatRef();
            width.element = -1f;
            height.element = -1f;
            SmartBookBean book = strokes.isEmpty() ? null : BookRegistry.getInstance().findBookById(strokes.get(0).getBookId());
            if (book != null) {
                width.element = book.getWidth();
                height.element = book.getHeight();
            }
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DrawDotsCoroutine(strokes, activity, width, height, null));
        }
    }
}
