/*
 * Replays stored pen strokes onto the activity's HandWriteView dot by dot, in one pass with no
 * suspension points. For each PenStroke it picks a ColorUtils pen colour. It then turns each
 * PenDot into a DotUnit, with coordinates relative to the stroke's start and with the paper size
 * from the shared FloatRef holders, and draws it. The width and height are read from those holders
 * for every dot, so they reflect the values held at drawing time rather than at construction.
 */
package app.competition.coroutines;

import app.color.ColorUtils;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import databinding.ActivityWriteCompetitionBinding;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity$drawDots$1$2", f = "WriteCompetitionActivity.kt", l = {}, m = "invokeSuspend")
public final class DrawDotsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WriteCompetitionActivity $activity;
    public final List<PenStroke> $strokes;
    public final kotlin.jvm.internal.Ref.FloatRef $width;

    public final kotlin.jvm.internal.Ref.FloatRef $height;


    // invoke builds a new instance through create and runs its body with Unit, so each call gets
    // its own coroutine object carrying the same captured strokes, activity and size holders.
    public final Object invoke(Object obj, Object obj2) {
        return ((DrawDotsCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public DrawDotsCoroutine(List<PenStroke> list, WriteCompetitionActivity writeCompetitionActivity, kotlin.jvm.internal.Ref.FloatRef width, kotlin.jvm.internal.Ref.FloatRef height, kotlin.coroutines.Continuation<? super DrawDotsCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$strokes = list;
        this.$activity = writeCompetitionActivity;
        this.$width = width;
        this.$height = height;
    }

    // create ignores the receiver obj and passes only the continuation along, since the body never
    // touches the coroutine scope.
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new DrawDotsCoroutine(this.$strokes, this.$activity, this.$width, this.$height, (kotlin.coroutines.Continuation) continuation);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;



        // If the coroutine was resumed with a failure, that exception is rethrown here before any
        // drawing starts.
        kotlin.ResultKt.throwOnFailure(obj);
        List<PenStroke> list = this.$strokes;
        WriteCompetitionActivity writeCompetitionActivity = this.$activity;
        kotlin.jvm.internal.Ref.FloatRef width = this.$width;
        kotlin.jvm.internal.Ref.FloatRef height = this.$height;
        // The stroke count is fixed before the loop, so strokes appended to the list during the
        // replay are not drawn. An empty list returns Unit at once without drawing.
        int size = list.size();
        int i = 0;
        while (true) {
            // The colour is reset to the first (BLACK) for each stroke, so one stroke's colour never carries
            // over to the next.
            ColorUtils i2 = ColorUtils.BLACK;
            if (i < size) {
                PenStroke penStroke = list.get(i);



                HandWriteView handWriteView = ((ActivityWriteCompetitionBinding) writeCompetitionActivity.getBinding()).strokeView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handWriteView, "binding.strokeView");
                int color = penStroke.getColor();

                // Find the pen color whose value equals the stroke color; BLACK when none matches
                ColorUtils[] iArr = ColorUtils.values();
                int length = iArr.length;
                int i3 = 0;
                while (true) {
                    if (i3 >= length) {
                        i2 = ColorUtils.BLACK;
                        break;
                    }

                    ColorUtils i4 = iArr[i3];

                    // The first enum entry whose color field equals the stroke's int colour wins,
                    // so duplicate colour values resolve to the earlier constant.
                    if (color == i4.color) {
                        i2 = i4;
                        break;
                    }
                    i3++;
                }
                // The pen colour is set before any of this stroke's dots are drawn, so every dot
                // of one stroke shares that colour.
                HandWriteView.setPenColor(handWriteView, i2);
                int size2 = penStroke.getList().size();
                int i5 = 0;
                while (i5 < size2) {

                    PenDot penDot = (PenDot) penStroke.getList().get(i5);
                    DotUnit dotUnit = new DotUnit();
                    dotUnit.setPageId(penStroke.getPage());
                    dotUnit.setBookId(penStroke.getBookId());
                    dotUnit.setActionType(penStroke.getAction());
                    dotUnit.setTimestamp(penStroke.getTime());
                    // Coordinates are made relative to the stroke's start point. A dot at x=120 in
                    // a stroke starting at x=100 is drawn at x=20, and y works the same way.
                    dotUnit.setX(penDot.getX() - penStroke.getStartX());
                    dotUnit.setY(penDot.getY() - penStroke.getStartY());
                    dotUnit.setForce(penDot.getF());
                    dotUnit.setPaperWidth(width.element);
                    dotUnit.setPaperHeight(height.element);
                    dotUnit.setLineWidth(penDot.getLineWidth());
                    dotUnit.setPenType(penStroke.getPenType());
                    // Index 0 is tested first, so a one-dot stroke is sent only as PEN_DOWN and
                    // never gets a PEN_UP. A two-dot stroke gets DOWN then UP, and longer strokes
                    // get MOVE for every dot in between.
                    if (i5 == 0) {
                        dotUnit.setType(DotUnit.DotType.PEN_DOWN);
                    } else if (i5 == penStroke.getList().size() - 1) {
                        dotUnit.setType(DotUnit.DotType.PEN_UP);
                    } else {
                        dotUnit.setType(DotUnit.DotType.PEN_MOVE);
                    }

                    HandWriteView handWriteView2 = ((ActivityWriteCompetitionBinding) writeCompetitionActivity.getBinding()).strokeView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handWriteView2, "binding.strokeView");
                    HandWriteView.drawDot(handWriteView2, dotUnit, false, 6);


                    i5++;
                }
                i++;
            } else {
                // Reached once i passes the cached size, after every stroke has been replayed in
                // list order.
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
