package app.handwrite;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the strokes read back from the page cache: draws them on the page view, lets rectCollector
 * note the rect under each dot, then hands the list on to next.
 */
public final class StrokeLoadCallback extends Lambda implements Function1<ArrayList<PenStroke>, Unit> {
    public final Function1 next;
    public final HandWriteView view;
    public final Function1 rectCollector;

    public StrokeLoadCallback(Function1 next, HandWriteView view, Function1 rectCollector) {
        super(1);
        this.next = next;
        this.view = view;
        this.rectCollector = rectCollector;
    }

    @Override
    public Unit invoke(ArrayList<PenStroke> strokes) {
        for (PenStroke stroke : strokes) {
            for (PenDot penDot : stroke.getList()) {
                DotUnit dot = new DotUnit();
                dot.setBookId(stroke.getBookId());
                dot.setPageId(stroke.getPage());
                dot.setPenType(stroke.getPenType());
                dot.setX(penDot.getX());
                dot.setY(penDot.getY());
                dot.setForce(penDot.getF());
                dot.setLineWidth(penDot.getLineWidth());
                dot.setType(penDot.getType());
                HandWriteView.drawStrokeDot(view, dot, false, 4);
                rectCollector.invoke(dot);
            }
        }
        next.invoke(strokes);
        return Unit.INSTANCE;
    }
}
