/*
 * Turns AF pen dots, live or offline, into DotUnit records for the shared PenListener. Both
 * onReceiveDot and offlineDataDidReceivePenData feed processDot, which drops jumpy dots, resolves
 * the book, normalises the down/move/up sequence and scales coordinates before emitDotUnit
 * delivers each record. Offline batches set syncing and add to readCount for progress, and syncing
 * picks the listener callback for each record.
 */
package app.pen.control;

import app.book.BookRegistry;
import app.ota.OtaUpdateCallback2;
import com.galvero.pen.penmsg.IAFPenDotListener;
import com.galvero.pen.penmsg.IAFPenOfflineDataListener;
import com.galvero.pen.penmsg.PenGripStyle;
import com.galvero.structure.AFDot;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.SmartBookBean;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;
import pen.ConnectionState;
import pen.PenModel;

import java.util.List;

public final class AfPenController extends BasePenController implements IAFPenDotListener, IAFPenOfflineDataListener {
    /**
     * Shared instance; the constructor is public, and any extra instance would share the static
     * readCount and penDown.
     */
    public static final AfPenController instance = new AfPenController();

    /**
     * Set by each offline batch and cleared once progress reaches 100.
     */
    public boolean syncing;

    /**
     * Denominator of the sync percentage; sendPageUpdate also reports it.
     */
    public int totalCount;
    /**
     * Sum of each batch's readCnt, reset to zero by loadOfflineData.
     */
    public static int readCount;

    public final int[] pageFilter = {0};// dots on these pages are dropped

    /**
     * Static, so shared across instances; true from an accepted pen-down to the next pen-up.
     */
    public static boolean penDown;
    /**
     * Page and book of the stroke in progress, used to detect a page change.
     */
    public int lastPageId;
    public int lastBookId;
    /**
     * Scaled position of the last emitted dot, reused as the position of a synthetic pen-up.
     */
    public float lastX;
    public float lastY;
    /**
     * Reference for the jump filter in processDot; null makes the next dot the reference.
     */
    public AFDot pendingDot;

    public boolean connect() {
        // the pen control manager is never initialized, so this always throws
        Intrinsics.throwUninitializedPropertyAccessException("iPenCtrl");
        return false;
    }


    public ConnectionState getConnectState() {
        return connectState;
    }

    @Override
    public void disconnect() {
        Intrinsics.throwUninitializedPropertyAccessException("iPenCtrl");
    }

    @Override
    public void loadOfflineData() {
        readCount = 0;
        Intrinsics.throwUninitializedPropertyAccessException("iPenCtrl");
    }

    public AfPenController() {
    }

    public void loadBook(final String bookNo, OtaUpdateCallback2 dialog) {
    }

    public void sendPageUpdate() {
        if (listener != null) {
            listener.onLayerChanged(totalCount);
        }

    }

    @Override
    public void offlineDataDidReceivePenData(List<AFDot> penDotList, JSONObject offlineInfo) {
        syncing = true;
        try {
            // If readCnt is missing or not a number, the JSONException is rethrown unchanged
            // before any dot is processed.
            readCount += offlineInfo.getInt("readCnt");
        } catch (JSONException e) {
            throw rethrow(e);
        }
        if (penDotList != null) {
            // Removes the matching dots in place from the list the library handed in.
            CollectionsKt.removeAll(penDotList, (afDot) -> {
                for (int i : pageFilter) {
                    if (afDot.page == i) return true;
                }
                return false;
            });
        }

        if (penDotList != null) {
            for (AFDot dot : penDotList) {
                processDot(dot);
            }
        }
        // E.g. readCount 30 of totalCount 120 gives 25; a zero total reports 0 instead of dividing
        // by zero.
        int progress = totalCount > 0 ? readCount * 100 / totalCount : 0;

        if (listener != null) {
            listener.onCurrentPageChanged(progress);
        }

        if (progress >= 100) {
            syncing = false;

        }

    }

    public void pause() {
        Intrinsics.throwUninitializedPropertyAccessException("iPenCtrl");
    }

    public void resume() {
        Intrinsics.throwUninitializedPropertyAccessException("iPenCtrl");
    }

    public void processDot(AFDot dot) {
        // Jump filter: a same-book, same-page dot more than 120 units from the reference on either
        // axis is dropped, e.g. X 500 then 650 differ by 150, so processDot returns and the
        // reference stays; a pen-up or a dot on another book or page clears the reference.
        if (pendingDot == null) {
            pendingDot = dot;
        } else {
            if (dot != null) {
                if (dot.type == 2) {//pen up
                    pendingDot = null;
                } else if (pendingDot.book_no == dot.book_no && pendingDot.page == dot.page) {//not first dot
                    if (Math.abs(dot.X - pendingDot.X) > 120)
                        return;
                    if (Math.abs(dot.Y - pendingDot.Y) > 120)
                        return;
                    pendingDot = dot;
                } else {
                    //new drawing
                    pendingDot = null;
                }
            }
        }

        DotUnit dotRecord = new DotUnit();

        BookRegistry bookRepo = BookRegistry.Companion.getInstance();

        // An unregistered book_no is ignored, though the reference dot may already have changed.
        SmartBookBean bookInfo = bookRepo.findBookByPen(PenModel.PEN_AF, dot.book_no);
        if (bookInfo == null)
            return;

        dotRecord.setBookId(bookInfo.getBookId());
        dotRecord.setPageId(dot.page);
        dotRecord.setForce(dot.reserved1);
        dotRecord.setX(dot.X);
        dotRecord.setY(dot.Y);
        dotRecord.setTimestamp(System.currentTimeMillis());
        dotRecord.setPaperWidth(dot.book_width);
        dotRecord.setPaperHeight(dot.book_height);

        switch (dot.type) {
            case 1:
                dotRecord.setType(DotUnit.DotType.PEN_DOWN);
                break;
            case 2:
                dotRecord.setType(DotUnit.DotType.PEN_UP);
                pendingDot = null;
                break;
            default:
                break;
        }

        // Read once so every record emitted for this dot goes to the same callback.
        boolean syncing = this.syncing;
        final float paperWidth = dotRecord.getPaperWidth();
        final float paperHeight = dotRecord.getPaperHeight();
        float x = dotRecord.getX();
        float y = dotRecord.getY();

        synchronized (this) {
            // Only the first pen-down after a pen-up stays PEN_DOWN; a repeated pen-down becomes
            // PEN_MOVE, as does any dot that is neither down nor up.
            if (!penDown && dotRecord.getType() == DotUnit.DotType.PEN_DOWN) {
                penDown = true;
                dotRecord.setType(DotUnit.DotType.PEN_DOWN);
            } else if (dotRecord.getType() == DotUnit.DotType.PEN_UP) {
                penDown = false;
            } else {
                dotRecord.setType(DotUnit.DotType.PEN_MOVE);
            }
            // E.g. a raw 2362.2 becomes 100; the rect lookup below and lastX/lastY use the scaled
            // values.
            x /= 23.622f;
            y /= 23.622f;
            dotRecord.setX(x);
            dotRecord.setY(y);

            BookPagerRect rectInfo = BookRegistry.Companion.getInstance().findRectAt(dotRecord);
            if (rectInfo != null) {
                dotRecord.setRectId(rectInfo.getRectId());
            }

            if (dotRecord.getType() == DotUnit.DotType.PEN_DOWN) {
                lastPageId = dotRecord.getPageId();
                lastBookId = dotRecord.getBookId();
            }
            int pageId = dotRecord.getPageId();
            int bookId = dotRecord.getBookId();
            // A stroke crossing pages is split, while a pen-down never splits because lastPageId
            // was just set to its page. E.g. a move from page 3 to page 4 emits an up on 3 at
            // lastX/lastY, a down on 4, then the move on 4.
            if (lastPageId != pageId || this.lastBookId != bookId) {
                emitDotUnit(dotRecord.getTimestamp(), lastPageId, lastBookId,
                        lastX, lastY, dotRecord.getForce(),
                        DotUnit.DotType.PEN_UP,
                        syncing,
                        paperWidth, paperHeight,
                        dotRecord.getRectId());

                emitDotUnit(dotRecord.getTimestamp(), pageId, bookId,
                        x, y,
                        dotRecord.getForce(),
                        DotUnit.DotType.PEN_DOWN, syncing,
                        paperWidth, paperHeight,
                        dotRecord.getRectId());

                lastPageId = pageId;
                lastBookId = bookId;
            }
            emitDotUnit(dotRecord.getTimestamp(), lastPageId, lastBookId,
                    x, y,
                    dotRecord.getForce(),
                    dotRecord.getType(), syncing,
                    paperWidth, paperHeight,
                    dotRecord.getRectId());

            lastX = x;
            lastY = y;
        }
    }


    public void emitDotUnit(long timestamp, int pageId, int bookId,
                             float x, float y, float force,
                             DotUnit.DotType type,
                             boolean syncing, final float paperWidth, final float paperHeight, int rectId
    ) {
        DotUnit dotRecord = new DotUnit();
        dotRecord.setTimestamp(timestamp);
        dotRecord.setPageId(pageId);
        dotRecord.setBookId(bookId);
        dotRecord.setX(x);
        dotRecord.setY(y);
        dotRecord.setForce(force);
        dotRecord.setType(type);
        dotRecord.setRectId(rectId);
        dotRecord.setPaperWidth(paperWidth);
        dotRecord.setPaperHeight(paperHeight);
        dotRecord.setPenType(3);

        // Offline-sync records go to onDotUnitAdded, others to onDotUnitRemoved; without a
        // listener the record is dropped.
        if (syncing) {
            if (listener != null) {
                listener.onDotUnitAdded(dotRecord);
            }
        } else {
            if (listener != null) {
                listener.onDotUnitRemoved(dotRecord);
            }
        }

    }
    @Override
    public void onReceiveDot(AFDot afDot) {
        // Live dots take the same path; the syncing flag at that moment picks their callback.
        processDot(afDot);
    }

    @Override
    public void onReceiveGripStyle(PenGripStyle penGripStyle) {

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the caller-inferred type lets the checked exception escape
        // undeclared; the return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
