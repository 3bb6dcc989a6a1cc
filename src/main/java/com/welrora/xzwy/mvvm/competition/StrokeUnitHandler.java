/*
 * Handles each pen dot on the write-competition screen by fitting it to one cell of the page. The
 * first dot that carries a cell id locks that cell: its rect is looked up and stored in the
 * activity's cropRect, and the scaled page bitmap is loaded into strokeView. Every dot then gets
 * the cell bounds stamped on it and goes to PenStrokeRecorder in page coordinates. After that it
 * is shifted to cell-relative coordinates and drawn. activeRectId and cropRect on the activity
 * carry the locked cell from one call to the next.
 */
package com.welrora.xzwy.mvvm.competition;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.book.BookRegistry;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import databinding.ActivityWriteCompetitionBinding;
import app.pelverio.PenStrokeRecorder;

public final class StrokeUnitHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<DotUnit, kotlin.Unit> {
    public final WriteCompetitionActivity activity;

    public StrokeUnitHandler(WriteCompetitionActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override 
    public kotlin.Unit invoke(DotUnit dotUnit) {
        DotUnit unit = dotUnit;
        // A null dot is ignored and changes no state.
        if (unit != null) {
            WriteCompetitionActivity activity = this.activity;
            // No cell active yet: look up the cell rect and draw its background
            if (activity.activeRectId < 1 && unit.getRectId() > 0) {
                // A dot with no rect found fails the null check. While activeRectId stays at 1 or
                // more, no new lookup happens, so later dots are placed in the locked cell even if
                // their rect id differs.
                BookPagerRect it = BookRegistry.Companion.getInstance().findRectAt(unit);
                kotlin.jvm.internal.Intrinsics.checkNotNull(it);
                activity.cropRect = it.getRectF();
                ActivityWriteCompetitionBinding write = (ActivityWriteCompetitionBinding) activity.getBinding();
                Bitmap currentScreenBitmap = activity.writeBitmap;
                // writeBitmap and currentPaper must be set before the first cell dot arrives, or
                // this branch throws.
                if (currentScreenBitmap == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mWriteBitmap");
                    throw null;
                }
                BookPaper mPage = activity.currentPaper;
                kotlin.jvm.internal.Intrinsics.checkNotNull(mPage);
                RectF highlightRect = activity.cropRect;
                kotlin.jvm.internal.Intrinsics.checkNotNull(highlightRect);
                write.strokeView.loadScaledBitmap(currentScreenBitmap, mPage, highlightRect);
            }
            // If the first dot has no cell id, cropRect is still null and this check throws.
            RectF rectF = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF);
            unit.setStartX(rectF.left);
            RectF rectF2 = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF2);
            unit.setEndX(rectF2.right);
            RectF rectF3 = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF3);
            unit.setStartY(rectF3.top);
            RectF rectF4 = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF4);
            unit.setEndY(rectF4.bottom);
            // The recorder gets the dot before the shift below, so it sees page coordinates
            // together with the cell bounds.
            PenStrokeRecorder.INSTANCE.onDot(unit);
            // Shift the dot into coordinates relative to the cell
            float x = unit.getX();
            RectF rectF5 = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF5);
            // Example: a cell with left 100 and top 50 turns a dot at (130, 80) into (30, 30).
            unit.setX(x - rectF5.left);
            float y = unit.getY();
            RectF rectF6 = activity.cropRect;
            kotlin.jvm.internal.Intrinsics.checkNotNull(rectF6);
            unit.setY(y - rectF6.top);
            ActivityWriteCompetitionBinding write2 = (ActivityWriteCompetitionBinding) activity.getBinding();
            HandWriteView handWriteView = write2.strokeView;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handWriteView, "binding.strokeView");
            HandWriteView.drawDotDefault(handWriteView, unit, false, 6);
            // Storing the dot's rect id keeps the cell locked. A dot with rect id 0 or less drops
            // activeRectId below 1, and the next dot that carries a cell id then chooses a new
            // cell.
            activity.activeRectId = unit.getRectId();
        }
        return kotlin.Unit.INSTANCE;
    }
}
