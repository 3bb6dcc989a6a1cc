/*
 * Callback driven by a loading flag: true shows the book-config loading dialog, and false hides it
 * and turns the pen's buffered unknownDots into book-relative dots. Those dots are matched to a
 * pen model and a book, and their page numbers are made relative to the book's first page. The
 * kept dots are offered to PenManager's offlineQueue, and the first kept dot's book and page
 * replace the ids given to the constructor. skipDotEvents is then set and the write info for that
 * book and page is observed, with WriteBookOpener handling the result.
 */
package app.paging;

import androidx.lifecycle.LiveData;

import app.book.BookRegistry;
import app.ble2.PenManager;
import app.collections.ListUtils;
import app.ui2.LoadingDialog;
import app.workbook2.WriteInfoViewModel;
import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenData;
import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pen.PenModel;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class BookConfigLoader extends Lambda implements Function1 {
    public final PenBaseActivity<?> view;
    /**
     * Fallback ids, used only when no buffered dot survives the conversion.
     */
    public final String bookId;
    public final String pageId;

    @Override
    public final Object invoke(Object obj) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        String str = this.pageId;
        PenBaseActivity<?> penBaseActivity = this.view;
        if (zBooleanValue) {
            LoadingDialog.LoadingDialogs.showLoadingRes(penBaseActivity, R.string.main_book_config_loading);
        } else {
            LoadingDialog.LoadingDialogs.dismiss();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = PenManager.INSTANCE.unknownDots;
            if (!arrayList2.isEmpty()) {
                // The newest dot picks the book; the predicate built from it is applied to the
                // buffer before the remaining dots are converted.
                DotUnit dotUnitE = (DotUnit) ListUtils.last(arrayList2);
                ListUtils.removeWhere(arrayList2, new DifferentBookPredicate(dotUnitE));
                BookRegistry.InstanceProvider bookRegistry = BookRegistry.provider;
                BookRegistry companion = bookRegistry.getInstance();
                int code = dotUnitE.getPenType();
                PenModel[] penModels = PenModel.values();
                int length = penModels.length;
                int index = 0;
                // The dot's pen type must match one of the known pen models
                while (true) {
                    if (index >= length) {
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                    PenModel penModel = penModels[index];
                    if (penModel.code == code) {
                        SmartBookBean smartBookBeanFindBookByPen = companion.findBookByPen(penModel, dotUnitE.getPageId());
                        if (smartBookBeanFindBookByPen != null) {
                            int size = arrayList2.size();
                            for (int i3 = 0; i3 < size; i3++) {
                                DotUnit dotUnit = (DotUnit) arrayList2.get(i3);
                                // A pen-up after the first dot with a non-positive coordinate
                                // takes both coordinates from the dot before it, which may itself
                                // already have been corrected; a pen-up at index 0 is left
                                // unchanged.
                                if (i3 > 0 && dotUnit.getType() == DotUnit.DotType.PEN_UP && (dotUnit.getX() <= 0.0f || dotUnit.getY() <= 0.0f)) {
                                    int i4 = i3 - 1;
                                    dotUnit.setX(((DotUnit) arrayList2.get(i4)).getX());
                                    dotUnit.setY(((DotUnit) arrayList2.get(i4)).getY());
                                }
                                dotUnit.setBookId(smartBookBeanFindBookByPen.getBookId());
                                bookRegistry.getInstance();
                                int dotPageId;
                                int pageStart;
                                // The book's first page for this pen type comes from the PenData
                                // entry whose pen type matches the dot. When the book has no
                                // PenData list, the book's pageFrom is used instead.
                                if (smartBookBeanFindBookByPen.getPenDataList() != null) {
                                    dotPageId = dotUnit.getPageId();
                                    Iterator iterator = smartBookBeanFindBookByPen.getPenDataList().iterator();
                                    PenData penData = null;
                                    while (iterator.hasNext()) {
                                        PenData candidate = (PenData) iterator.next();
                                        if (candidate.getPenType() == dotUnit.getPenType()) {
                                            penData = candidate;
                                            break;
                                        }
                                    }
                                    pageStart = penData.getPageStart();
                                } else {
                                    dotPageId = dotUnit.getPageId();
                                    pageStart = smartBookBeanFindBookByPen.getPageFrom();
                                }
                                // Makes the page 1-based within the book: dot page 105 with
                                // pageStart 101 gives 105 - 101 + 1 = 5, while pages below
                                // pageStart give 0 or less and the dot is dropped below.
                                dotUnit.setPageId(dotPageId - pageStart + 1);
                                if (dotUnit.getPageId() > 0) {
                                    BookPagerRect bookPagerRectFindRectAt = bookRegistry.getInstance().findRectAt(dotUnit);
                                    if (bookPagerRectFindRectAt != null) {
                                        dotUnit.setRectId(bookPagerRectFindRectAt.getRectId());
                                    }
                                    arrayList.add(dotUnit);
                                }
                            }
                        }
                        // The buffer is cleared once a pen model matches, even when no book was
                        // found and no dot was kept.
                        PenManager.INSTANCE.unknownDots.clear();
                        break;
                    }
                    index++;
                }
            }
            String str2 = this.bookId;
            // When dots were kept, the first one's book and page replace the constructor's ids,
            // and every kept dot is offered to offlineQueue.
            if (!arrayList.isEmpty()) {
                DotUnit dotUnit2 = (DotUnit) ListUtils.first(arrayList);
                str2 = String.valueOf(dotUnit2.getBookId());
                str = String.valueOf(dotUnit2.getPageId());
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    DotUnit dotUnit3 = (DotUnit) it.next();
                    PenManager.INSTANCE.offlineQueue.offer(dotUnit3);
                }
            }
            // Set before the request so that incoming dot events are skipped while the write info
            // loads; WriteBookOpener clears it again on failure or on empty data.
            penBaseActivity.skipDotEvents = true;
            LiveData writeInfo = ((WriteInfoViewModel) penBaseActivity.primaryViewModel.getValue()).getWriteInfo(str2, str);
            WriteBookOpener writeBookOpener = new WriteBookOpener(penBaseActivity);
            writeInfo.observe(penBaseActivity, new LiveDataObserver(writeBookOpener));
        }
        return Unit.INSTANCE;
    }

    public BookConfigLoader(PenBaseActivity<?> penBaseActivity, String str, String str2) {
        super(1);
        this.view = penBaseActivity;
        this.bookId = str;
        this.pageId = str2;
    }
}
