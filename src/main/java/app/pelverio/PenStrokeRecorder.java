/*
 * Turns a stream of pen dots into strokes. A PEN_DOWN dot starts a stroke, PEN_MOVE dots extend
 * it, and a PEN_UP dot finishes it, stamps its action, colour and pen type, and hands it to
 * onStrokeComplete. All recording state lives in static fields shared by both singleton names, and
 * onDot is the entry point that routes each dot to appendDot.
 */
package app.pelverio;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;

import kotlin.Unit;
import app.color.ColorUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class PenStrokeRecorder {

    public static final PenStrokeRecorder INSTANCE;
    /** INSTANCE under the name the writing screen uses. */
    public static final PenStrokeRecorder instance;
    public static ColorUtils colorIndex;
    public static float lineWidth;

    /**
     * The last dot appended to the open stroke. PEN_UP clears it, so a non-null value whose type
     * is not PEN_UP means the stroke was never closed.
     */
    public static DotUnit lastDot;

    public static PenStroke currentStroke;

    /**
     * Null by default, in which case finished strokes are dropped.
     */
    public static Function1<? super PenStroke, Unit> onStrokeComplete;

    public PenStrokeRecorder() {
    }

    static {
        PenStrokeRecorder recorder = new PenStrokeRecorder();
        INSTANCE = recorder;
        instance = recorder;
        colorIndex = ColorUtils.BLACK;
        onStrokeComplete = null;
        lineWidth = 1.0f;
    }

    public final synchronized void onDot(DotUnit dot) {
        Intrinsics.checkNotNullParameter(dot, "dot");
        switch (dot.getType()) {
            case PEN_DOWN:
                // Close a stroke whose PEN_UP never arrived.
                DotUnit previousDot = lastDot;
                // The old dot is relabelled and fed back through onDot. Java's synchronized lets
                // the same thread re-enter, so the open stroke is finished and reported before the
                // new one starts.
                if (previousDot != null && previousDot.getType() != DotUnit.DotType.PEN_UP) {
                    previousDot.setType(DotUnit.DotType.PEN_UP);
                    INSTANCE.onDot(previousDot);
                }
                appendDot(dot, true);
                break;
            case PEN_MOVE:
                appendDot(dot, false);
                break;
            case PEN_UP:
                // A PEN_UP with either coordinate at -1 carries no position, so no dot is added,
                // but the stroke is still finished below.
                if (dot.getX() != -1.0f && dot.getY() != -1.0f) {
                    appendDot(dot, false);
                }
                lastDot = null;
                if (currentStroke != null) {
                    PenStroke penrecord = currentStroke;
                    penrecord.setAction(dot.getActionType());
                    // Colour is read again here, so a colour change during the stroke replaces the
                    // one set when it started.
                    penrecord.setColor(colorIndex.colorOf());
                    penrecord.setPenType(dot.getPenType());
                    Function1<? super PenStroke, Unit> function1 = onStrokeComplete;
                    if (function1 != null) {
                        function1.invoke(penrecord);
                    }
                }
                currentStroke = null;
                break;
            default:
                break;
        }
    }

    public static void appendDot(DotUnit data, boolean newStroke) {
        // A stroke also starts when a PEN_MOVE arrives with no open stroke, and its first dot is
        // then relabelled PEN_DOWN. Line width and start time are fixed at this point.
        if (newStroke || currentStroke == null) {
            data.setType(DotUnit.DotType.PEN_DOWN);
            PenStroke stroke = new PenStroke();
            stroke.setTime(System.currentTimeMillis());
            stroke.setPage(data.getPageId());
            stroke.setBookId(data.getBookId());
            stroke.setAction(data.getActionType());
            stroke.setColor(colorIndex.colorOf());
            stroke.setLineWidth(lineWidth);
            stroke.setStartX(data.getStartX());
            stroke.setStartY(data.getStartY());
            stroke.setEndX(data.getEndX());
            stroke.setEndY(data.getEndY());
            stroke.setPenType(data.getPenType());
            currentStroke = stroke;
        }
        PenStroke penStroke = currentStroke;
        if (penStroke != null) {
            penStroke.addDot(new PenDot(data.getX(), data.getY(), data.getForce(), data.getType(), data.getLineWidth()));
        }
        lastDot = data;
    }
}
