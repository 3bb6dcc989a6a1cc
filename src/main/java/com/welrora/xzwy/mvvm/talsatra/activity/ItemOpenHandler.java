package com.welrora.xzwy.mvvm.talsatra.activity;

import android.content.Intent;

import com.welrora.xzwy.mvvm.model.TalsaTraInfo;

import util.k_2;
import util.l_2;

import vb.j_2;

/**
 * Opens the homework details screen for a tapped list item.
 */
public final class ItemOpenHandler extends l_2 implements ic.l_2<TalsaTraInfo, j_2> {
    public final TalsaTraListActivity activity;

    public ItemOpenHandler(TalsaTraListActivity talsaTraListActivity) {
        super(1);
        this.activity = talsaTraListActivity;
    }

    @Override
    public final j_2 invoke(TalsaTraInfo item) {
        k_2.f(item, "item");
        int defaultFlag = TalsaTraDetailsActivity.DEFAULT_FLAG;
        TalsaTraListActivity talsaTraListActivity = this.activity;
        String id = item.getId();
        k_2.f(talsaTraListActivity, "context");
        k_2.f(id, "classRoomId");
        Intent intent = new Intent(talsaTraListActivity, (Class<?>) TalsaTraDetailsActivity.class);
        // The item's id is sent under the key "classRoomId", the same key
        // SelectTalsaTraActivity reads, so both sides must keep that exact string.
        intent.putExtra("classRoomId", id);
        talsaTraListActivity.startActivity(intent);
        return j_2.a;
    }
}
