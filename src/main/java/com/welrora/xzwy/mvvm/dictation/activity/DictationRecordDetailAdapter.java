/*
 * Binds each dictation record to a list row. A row shows a voice button for type 1 records, the
 * answer text joined from the record's characters, and a nested grid of those characters. The
 * activity passes in its own records list, so rows show whatever ResultHandler appends once the
 * adapter is notified.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DictationRecordDetailBean;

import dictation.DictationCharAdapter;
import dictation.DictationClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DictationRecordDetailAdapter extends BaseRecyclerAdapter<DictationRecordDetailBean.RecordBean> {
    public final DictationRecordDetailActivity activity;

    public DictationRecordDetailAdapter(DictationRecordDetailActivity dictationRecordDetailActivity, ArrayList<DictationRecordDetailBean.RecordBean> arrayList) {
        // Every row uses the record item layout. The list passed in is the activity's records
        // instance, not a copy made here.
        super(dictationRecordDetailActivity, R.layout.dictation_record_detail_item, arrayList);
        this.activity = dictationRecordDetailActivity;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, DictationRecordDetailBean.RecordBean recordBean, int i) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(recordBean, "item");
        // The voice icon is visible only for records of type 1. Only those records get a click
        // listener, which receives the record, the activity and the holder.
        baseViewHolder.setVisible(R.id.ivVoice, 1 == recordBean.getType());
        if (1 == recordBean.getType()) {
            baseViewHolder.getView(R.id.ivVoice).setOnClickListener(new DictationClickListener(recordBean, this.activity, baseViewHolder, 0));
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Joins every character's getChar in list order, so characters a, b and c give "abc". An
        // empty list gives an empty answer.
        Iterator<DictationRecordDetailBean.RecordBean.CharListBean> it = recordBean.getCharList().iterator();
        while (it.hasNext()) {
            stringBuffer.append(((DictationRecordDetailBean.RecordBean.CharListBean) it.next()).getChar());
        }
        String stringBuffer2 = stringBuffer.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuffer2, "answer.toString()");
        baseViewHolder.setText(R.id.tvAnswer, stringBuffer2);
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rvChar);
        // Up to four columns, fewer when the answer is shorter
        int size = recordBean.getCharList().size();
        int i2 = 4;
        // Sets the column count: 4 for four or more characters, the size itself for one to three,
        // and 4 again for an empty list, so GridLayoutManager never gets zero spans. For example,
        // 2 characters give 2 columns and 7 give 4.
        if (size < 4 && recordBean.getCharList().size() != 0) {
            i2 = recordBean.getCharList().size();
        }
        // A new layout manager and character adapter are set on every bind, so each row's grid
        // reflects the record just bound.
        recyclerView.setLayoutManager(new GridLayoutManager((Context) this.activity, i2));
        DictationRecordDetailActivity dictationRecordDetailActivity = this.activity;
        int stable = DictationRecordDetailActivity.$stable;
        recyclerView.setAdapter(new DictationCharAdapter(dictationRecordDetailActivity, recordBean.getCharList()));
    }
}
