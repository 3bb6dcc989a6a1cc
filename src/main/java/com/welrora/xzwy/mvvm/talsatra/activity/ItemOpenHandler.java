/*
 * Opens TalsaTraDetailsActivity for a tapped TalsaTraInfo. The item's id is read and put into an
 * explicit intent, which is started from the stored TalsaTraListActivity. As a one-argument Kotlin
 * function, it is called once per tap by whatever holds it.
 */
package com.welrora.xzwy.mvvm.talsatra.activity;

import android.content.Intent;

import com.welrora.xzwy.mvvm.model.TalsaTraInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class ItemOpenHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<TalsaTraInfo, Unit> {
    public final TalsaTraListActivity activity;

    public ItemOpenHandler(TalsaTraListActivity talsaTraListActivity) {
        super(1);
        this.activity = talsaTraListActivity;
    }

    @Override
    public final Unit invoke(TalsaTraInfo item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int defaultFlag = TalsaTraDetailsActivity.DEFAULT_FLAG;
        TalsaTraListActivity talsaTraListActivity = this.activity;
        String id = item.getId();
        // Both values are null-checked before the intent is built, so an item with a null id
        // throws here rather than opening the details screen with no id.
        Intrinsics.checkNotNullParameter(talsaTraListActivity, "context");
        Intrinsics.checkNotNullParameter(id, "classRoomId");
        Intent intent = new Intent(talsaTraListActivity, (Class<?>) TalsaTraDetailsActivity.class);
        // The item's id is sent under the key "classRoomId", the same key
        // SelectTalsaTraActivity reads, so both sides must keep that exact string.
        intent.putExtra("classRoomId", id);
        talsaTraListActivity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
