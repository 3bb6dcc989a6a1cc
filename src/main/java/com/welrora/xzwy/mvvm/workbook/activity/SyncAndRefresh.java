package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.lifecycle.LiveData;

import app.workbook.callback.ActionDispatchAction;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import databinding.ActivityOfflineDataSyncBinding;
import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;

/**
 * Starts observing pen cache events for one book page, then releases the stroke view, which saves the page.
 */
public final class SyncAndRefresh extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OfflineDataSyncActivity activity;
    public final int bookId;
    public final int pageId;
    public final WriteInfoBean bean;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public SyncAndRefresh(OfflineDataSyncActivity activity, int bookId, int pageId, WriteInfoBean writeInfoBean, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super(0);
        this.activity = activity;
        this.bookId = bookId;
        this.pageId = pageId;
        this.bean = writeInfoBean;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        PelveRioModel pelveRioModel = PenCacheManager.instance.cacheData;
        // With no cache model or no event LiveData, nothing is observed, but the page is still
        // saved. The observer is tied to the activity's lifecycle.
        if (pelveRioModel != null) {
            LiveData liveData = pelveRioModel.eventLiveData;
            if (liveData != null) {
                liveData.observe(this.activity, new LiveDataObserverWrapper(new ActionDispatchAction(this.activity, this.bookId, this.pageId, this.bean, this.callback)));
            }
        }
        ((ActivityOfflineDataSyncBinding) this.activity.getBinding()).strokeView.release();
        return kotlin.Unit.INSTANCE;
    }
}
