/*
 * Feeds live pen dots into the write screen. Each non-null dot updates the shared X and Y holders.
 * A dot is then recorded and drawn only when its rect has no entry in the given score results and
 * BookRegistry's findRectAtScore returns null for it. A drawn dot with a positive rect id becomes
 * the current rect and is added once to writtenRectIds. When writing ends, the same holders go to
 * DotPositionLambda, so it sees the last dot received.
 */
package app.workbook.callback;

import app.book.BookRegistry;
import app.pelverio.PenStrokeRecorder;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handles each dot on the write screen. A null dot ends writing: it clears passThroughDots and saves
 * strokes, and the last position is resolved afterwards.
 */
public final class DotUnitHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity writeActivity;
    public final kotlin.jvm.internal.Ref.FloatRef dotXRef;
    public final kotlin.jvm.internal.Ref.FloatRef dotYRef;
    /**
     * Searched linearly for each dot; the first entry whose rect id equals the dot's ends the
     * scan.
     */
    public final List<ScoreResultEntity> scoreResults;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DotUnit dotUnit = (DotUnit) obj;
        kotlin.jvm.internal.Ref.FloatRef dotYRef = this.dotYRef;
        kotlin.jvm.internal.Ref.FloatRef dotXRef = this.dotXRef;
        WriteActivity writeActivity = this.writeActivity;
        if (dotUnit != null) {
            int i = WriteActivity.REQUEST_CODE;
            writeActivity.getClass();
            // Stored before the score check, so dots skipped below still count as the latest
            // position.
            dotXRef.element = dotUnit.getX();
            dotYRef.element = dotUnit.getY();
            ScoreResultEntity scoredEntity = null;
            Iterator<ScoreResultEntity> it = this.scoreResults.iterator();
            while (it.hasNext()) {
                ScoreResultEntity scoreResultEntity = it.next();
                if (scoreResultEntity.getRectId() == dotUnit.getRectId()) {
                    scoredEntity = scoreResultEntity;
                    break;
                }
            }
            // Dots in an already scored rect, or already known to the store, are not drawn again
            if (scoredEntity == null && BookRegistry.provider.getInstance().findRectAtScore(dotUnit) == null) {
                PenStrokeRecorder.INSTANCE.onDot(dotUnit);
                HandWriteView handWriteView = writeActivity.getBinding().strokeView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handWriteView, "binding.strokeView");
                HandWriteView.drawDot(handWriteView, dotUnit, false, 6);
                // A rect id of 0 or less leaves currentRectId and the list unchanged.
                if (dotUnit.getRectId() > 0) {
                    writeActivity.currentRectId = dotUnit.getRectId();
                    ArrayList arrayList = writeActivity.writtenRectIds;
                    // contains boxes the id and compares by value, so a rect written many times is
                    // listed only once.
                    if (!arrayList.contains(dotUnit.getRectId())) {
                        arrayList.add(Integer.valueOf(dotUnit.getRectId()));
                    }
                }
            }
        } else {
            writeActivity.passThroughDots = false;
            // The holders are passed Y first, matching DotPositionLambda's constructor order.
            writeActivity.saveStrokes(true, false, new DotPositionLambda(writeActivity, dotYRef, dotXRef));
        }
        return kotlin.Unit.INSTANCE;
    }

    public DotUnitHandler(WriteActivity writeActivity, kotlin.jvm.internal.Ref.FloatRef floatRef, kotlin.jvm.internal.Ref.FloatRef floatRef2, List<ScoreResultEntity> list) {
        super(1);
        this.writeActivity = writeActivity;
        this.dotXRef = floatRef;
        this.dotYRef = floatRef2;
        this.scoreResults = list;
    }
}
