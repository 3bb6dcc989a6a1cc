/*
 * Sets the voice icon of the captured row to the default dictation voice drawable when invoked,
 * and returns Unit.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.widget.ImageView;

import adapter.BaseViewHolder;

import com.welrora.xzwy.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoiceIconSetter extends Lambda<Unit> implements Function0<Unit> {
    public final BaseViewHolder $holder;

    public VoiceIconSetter(BaseViewHolder baseViewHolder) {
        super(0);
        this.$holder = baseViewHolder;
    }

    @Override
    public final Unit invoke() {
        ((ImageView) this.$holder.getView(R.id.ivVoice)).setImageResource(R.drawable.dictation_voice_ic);
        return Unit.INSTANCE;
    }
}
