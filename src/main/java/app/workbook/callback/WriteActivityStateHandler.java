/*
 * Reacts to pen cache status updates on a WriteActivity. Each update's status is looked up in
 * WhenMappings.STATUS_MAPPING, and only a status whose EnumUtil ordinal is 5 reaches the handling
 * branch; every other status is ignored. That branch picks its action from the activity's score
 * state: it calls onCacheSaved, finishes the activity, or, on a page without word boxes outside
 * school mode, opens the page of the pending dot unit.
 */
package app.workbook.callback;

import app.pelverio.PenCacheStatus;
import app.pelverio.PenCacheStatusModel;
import com.welrora.drameren.model.BookPagerType;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import enums.EnumUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WriteActivityStateHandler extends Lambda implements Function1 {

    public final WriteActivity activity;

    public WriteActivityStateHandler(WriteActivity writeActivity) {
        super(1);
        this.activity = writeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int status = ((PenCacheStatusModel) obj).status;
        // STATUS_MAPPING holds 1 only at index 5 and 0 elsewhere, so index 5 runs case 1 and all
        // others fall to default; the ordinal must lie inside the array, whose length is the
        // number of PenCacheStatus values.
        switch (WhenMappings.STATUS_MAPPING[EnumUtil.ordinal(status)]) {
            case 1: {
                WriteActivity writeActivity = this.activity;
                // Ordinals 0 and 3 call onCacheSaved, 1 finishes the activity, 2 goes through the
                // page-type check below, and any other value does nothing.
                int state = EnumUtil.ordinal(writeActivity.scoreState);
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state != 3) {
                                break;
                            }
                            WriteActivity.onCacheSaved(writeActivity);
                            break;
                        }
                        // On a page without word boxes, open the page of the pending dot
                        if (!writeActivity.schoolMode) {
                            BookPaper bookPaper = writeActivity.bookPaper;
                            if (bookPaper.getPagerType() == BookPagerType.NONE_RECT.getValue()) {
                                DotUnit dotUnit = writeActivity.pendingUnit;
                                // A null pending unit on such a page does nothing at all, not even
                                // onCacheSaved, because the break below is reached either way.
                                if (dotUnit != null) {
                                    String bookId = String.valueOf(dotUnit.getBookId());
                                    String pageId = String.valueOf(dotUnit.getPageId());
                                    writeActivity.openPage(dotUnit.getPenType(), bookId, pageId);
                                }
                                break;
                            }
                        }
                        WriteActivity.onCacheSaved(writeActivity);
                        break;
                    }
                    writeActivity.finish();
                    break;
                }
                WriteActivity.onCacheSaved(writeActivity);
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Built once when the class loads; an entry whose assignment throws NoSuchFieldError stays 0
     * and so maps to the default branch.
     */
    public static final class WhenMappings {
        public static final int[] STATUS_MAPPING;

        static {
            int[] stateMapping = new int[EnumUtil.values(4).length];
            try {
                stateMapping[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                stateMapping[1] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                stateMapping[2] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                stateMapping[3] = 4;
            } catch (NoSuchFieldError e) {}
            int[] statusMapping = new int[PenCacheStatus._values().length];
            try {
                statusMapping[5] = 1;
            } catch (NoSuchFieldError e) {}
            STATUS_MAPPING = statusMapping;
        }
    }
}
