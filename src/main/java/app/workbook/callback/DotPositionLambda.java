/*
 * Settles where the last pen position should be reported once strokes have been saved, then hands
 * the X and Y holders to the UI thread. The two FloatRef holders are shared with DotUnitHandler,
 * which writes every incoming dot into them. This code fills them in only while Y is still
 * negative, trying the last dot of the last stroke first and then the top-left corner of the first
 * word rect on the page.
 */
package app.workbook.callback;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import java.util.ArrayList;
import java.util.List;

public final class DotPositionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * A negative Y marks an unknown position; X is never tested.
     */
    public final kotlin.jvm.internal.Ref.FloatRef dotYRef;
    public final WriteActivity writeActivity;
    public final kotlin.jvm.internal.Ref.FloatRef dotXRef;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.jvm.internal.Ref.FloatRef floatRef = this.dotYRef;
        float f = floatRef.element;
        kotlin.jvm.internal.Ref.FloatRef floatRef2 = this.dotXRef;
        WriteActivity writeActivity = this.writeActivity;
        // No position known yet: fall back to the last written dot or the first word rect
        if (f < 0.0f) {
            ArrayList arrayList = writeActivity.strokes;
            // An empty last stroke sends control to the word-rect branch even when earlier strokes
            // have dots.
            if (!arrayList.isEmpty() && !((PenStroke) kotlin.collections.CollectionsKt.last(arrayList)).getList().isEmpty()) {
                List list = ((PenStroke) kotlin.collections.CollectionsKt.last(arrayList)).getList();
                if (!list.isEmpty()) {
                    floatRef2.element = ((PenDot) kotlin.collections.CollectionsKt.last(list)).getX();
                    floatRef.element = ((PenDot) kotlin.collections.CollectionsKt.last(list)).getY();
                }
            } else {
                BookPaper bookPaper = writeActivity.bookPaper;
                if (bookPaper == null) {
                    // bookPaper is a late-initialised property; reaching here before it is set
                    // throws instead of returning.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bookPaper");
                    throw null;
                }
                List<BookPagerRect> wordRectList = bookPaper.getWordRectList();
                // With no word rects the holders keep their old values, so a negative Y is still
                // dispatched.
                if (!wordRectList.isEmpty()) {
                    floatRef2.element = ((BookPagerRect) kotlin.collections.CollectionsKt.first((List) wordRectList)).getRectF().left;
                    floatRef.element = ((BookPagerRect) kotlin.collections.CollectionsKt.first((List) wordRectList)).getRectF().top;
                }
            }
        }
        // Runs on every call, whether or not a fallback was applied.
        writeActivity.runOnUiThread(new DispatchRunnable(writeActivity, floatRef2, floatRef, 0));
        return kotlin.Unit.INSTANCE;
    }

    public DotPositionLambda(WriteActivity writeActivity, kotlin.jvm.internal.Ref.FloatRef floatRef, kotlin.jvm.internal.Ref.FloatRef floatRef2) {
        super(0);
        this.dotYRef = floatRef;
        this.writeActivity = writeActivity;
        this.dotXRef = floatRef2;
    }
}
