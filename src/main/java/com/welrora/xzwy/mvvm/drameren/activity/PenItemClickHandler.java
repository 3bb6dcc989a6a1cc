/*
 * Handles an action on a pen-list item by asking the list view model to delete that pen. invoke
 * receives an index and the PenEntity, reads the entity's user pen id, and starts a
 * DeletePenRequest coroutine in the view model's scope. The request therefore runs outside the
 * click call and is tied to the view model's lifetime.
 */
package com.welrora.xzwy.mvvm.drameren.activity;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import com.welrora.xzwy.room.entity.PenEntity;

import kotlin.jvm.functions.Function2;
import drameren.DeletePenRequest;
import drameren.PenListViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
/**
 * Arity 2: the first argument is a Number and the second is the PenEntity.
 */
public final class PenItemClickHandler extends Lambda implements Function2 {
    public final DrameRenListActivity this$0;

    public PenItemClickHandler(DrameRenListActivity drameRenListActivity) {
        super(2);
        this.this$0 = drameRenListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj).intValue();
        // A null entity throws at the next check, before the view model is touched.
        PenEntity penEntity = (PenEntity) obj2;
        Intrinsics.checkNotNullParameter(penEntity, "penEntity");
        int defaultIndex = DrameRenListActivity.DEFAULT_INDEX;
        DrameRenListActivity drameRenListActivity = this.this$0;
        PenListViewModel penListViewModel = drameRenListActivity.getViewModel();
        // A null user pen id throws here, before any coroutine starts.
        String userPenId = penEntity.getUserPenId();
        Intrinsics.checkNotNullParameter(userPenId, "userPenId");
        // Launched with an empty context and the default start mode, so it is scheduled at once on
        // the scope's dispatcher.
        BuildersKt.launch(ViewModelKt.getViewModelScope(penListViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeletePenRequest(penListViewModel, userPenId, null));
        return Unit.INSTANCE;
    }
}
