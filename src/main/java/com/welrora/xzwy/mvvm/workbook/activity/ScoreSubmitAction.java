/*
 * Processes one batch of offline pen dots for a page and decides whether it needs scoring. When
 * the first dot has no book id, it finds the book for the pen type and page, then fills in book
 * ids, relative page ids and rect ids on every dot. It then saves a score row with rect id -2 for
 * the page and drops dots whose rect already has a stored row. If at least two dots remain, it
 * loads the page's write info and hands scoring to ScoreResultLoader. Otherwise it calls the
 * progress callback at once.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.graphics.RectF;

import androidx.lifecycle.LiveData;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenData;
import com.welrora.drameren.model.SmartBookBean;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;
import com.welrora.xzwy.room.entity.UserEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import app.book.BookRegistry;
import app.workbook.callback.RectIdFilter;
import app.workbook.callback.ScoreResultLoader;
import pen.PenModel;
import app.pen.common.UserSession;
import app.workbook2.WriteInfoViewModel;

public final class ScoreSubmitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final DotUnit dotUnit;
    /**
     * Progress step that runs directly when no scoring happens, or that is passed on to
     * ScoreResultLoader.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final List<DotUnit> dotUnits;
    public final OfflineDataSyncActivity activity;

    public ScoreSubmitAction(DotUnit dotUnit, ProgressUpdater callback, List dotUnits, OfflineDataSyncActivity activity) {
        super(0);
        this.dotUnit = dotUnit;
        this.callback = callback;
        this.dotUnits = dotUnits;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        DotUnit firstDot = this.dotUnit;
        int bookId = firstDot.getBookId();
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.callback;
        List<DotUnit> list = this.dotUnits;
        // Dots without a book id are mapped onto the matching book and its relative page
        if (bookId <= 0) {
            BookRegistry.InstanceProvider provider = BookRegistry.provider;
            BookRegistry instance = provider.getInstance();
            int penType = firstDot.getPenType();
            PenModel[] models = PenModel.values();
            int length = models.length;
            int i = 0;
            while (true) {
                // No PenModel code equals the dot's pen type, which ends in
                // NoSuchElementException.
                if (i >= length) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                PenModel model = models[i];
                if (model.code == penType) {
                    SmartBookBean findBookByPen = instance.findBookByPen(model, firstDot.getPageId());
                    // No book is known for this pen and page, so the batch is skipped and the
                    // progress callback runs at once.
                    if (findBookByPen == null) {
                        function0.invoke();
                        return kotlin.Unit.INSTANCE;
                    }
                    int size = list.size();
                    for (int m = 0; m < size; m++) {
                        // A pen-up dot after the first with a non-positive x or y takes the
                        // previous dot's coordinates, so the stroke ends where the previous dot
                        // was.
                        if (m > 0 && list.get(m).getType() == DotUnit.DotType.PEN_UP
                                && (list.get(m).getX() <= 0.0F || list.get(m).getY() <= 0.0F)) {
                            DotUnit current = list.get(m);
                            int previous = m - 1;
                            current.setX(list.get(previous).getX());
                            list.get(m).setY(list.get(previous).getY());
                        }
                        list.get(m).setBookId(findBookByPen.getBookId());
                        int pageId = list.get(m).getPageId();
                        Iterable contents = findBookByPen.getPenDataList();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(contents);
                        Iterator it = contents.iterator();
                        Object penData;
                        do {
                            if (!it.hasNext()) {
                                penData = null;
                                break;
                            }
                            penData = it.next();
                        } while (((PenData) penData).getPenType() != list.get(m).getPenType());
                        kotlin.jvm.internal.Intrinsics.checkNotNull(penData);
                        // Converts the absolute page id to a one-based page inside the book, e.g.
                        // pageId 105 with pageStart 101 gives 5.
                        int relativePageId = pageId - ((PenData) penData).getPageStart() + 1;
                        list.get(m).setPageId(relativePageId);
                        // The rect lookup uses the dot's updated book and page; a dot that matches
                        // no rect keeps its previous rect id.
                        BookPagerRect rect = provider.getInstance().findRectAt(list.get(m));
                        if (rect != null) {
                            list.get(m).setRectId(rect.getRectId());
                        }
                    }
                    break;
                }
                i++;
            }
        }
        int firstBookId = list.get(0).getBookId();
        int firstPageId = list.get(0).getPageId();
        UserEntity userEntity = UserSession.currentUser;
        String userId = UserSession.UserAccess.getUserId();
        RectF rectF = new RectF();
        OfflineDataSyncActivity offlineDataSyncActivity = this.activity;
        String macAddress = offlineDataSyncActivity.macAddress;
        // The row uses the first dot's book and page, rect id -2, an empty RectF and the
        // activity's macAddress, and it is saved before the scored rows are read.
        ScoreResultEntity scoreResultEntity = new ScoreResultEntity(userId, firstBookId, firstPageId, -2, rectF, "", "", null, macAddress, 0, 512, null);
        scoreResultEntity.setTime(System.currentTimeMillis());
        ScoreResultDao scoreResultDao = offlineDataSyncActivity.scoreResultDao;
        // Reading scoreResultDao before it is assigned throws
        // UninitializedPropertyAccessException.
        if (scoreResultDao == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
            throw null;
        }
        scoreResultDao.insert(scoreResultEntity);
        ScoreResultDao scoreResultDao2 = offlineDataSyncActivity.scoreResultDao;
        if (scoreResultDao2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
            throw null;
        }
        // Fetches this user's rows for the book and page that the DAO returns for the final
        // argument 0, and collects their rect ids.
        List<ScoreResultEntity> scoreList = scoreResultDao2.getByPagerWithScore(UserSession.UserAccess.getUserId(), firstBookId, firstPageId, 0);
        ArrayList arrayList = new ArrayList<>();
        Iterator<ScoreResultEntity> iterator = scoreList.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Integer.valueOf(iterator.next().getRectId()));
        }
        // Removes in place every dot that RectIdFilter matches against the collected ids; list is
        // the same object as dotUnits, so the field shrinks too.
        kotlin.collections.CollectionsKt.removeAll(list, new RectIdFilter(arrayList));
        // With two or more dots left, scoring waits for the write info LiveData; otherwise the
        // callback runs now.
        if (!list.isEmpty() && list.size() >= 2) {
            LiveData writeInfo = ((WriteInfoViewModel) offlineDataSyncActivity.syncViewModel.getValue()).getWriteInfo(String.valueOf(firstBookId), String.valueOf(firstPageId));
            OfflineDataSyncActivity offlineDataSyncActivity2 = this.activity;
            ScoreResultLoader loader = new ScoreResultLoader(this.callback, offlineDataSyncActivity2, arrayList, this.dotUnits, scoreList, firstBookId, firstPageId);
            // Observed with the activity's lifecycle; ScoreResultLoader receives the callback,
            // rect ids, dots and score rows it needs to finish the batch.
            writeInfo.observe(offlineDataSyncActivity2, new LiveDataObserverWrapper(loader));
        } else {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
