/*
 * Writes one recognition result into a CharInfo, then signals completion. Index 0 of the list is
 * the stroke picture path and index 1 the recognized text; each is stored only when non-empty, so
 * an empty entry keeps the earlier value.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import com.welrora.xzwy.mvvm.model.DictationQuestionInfo;

import java.util.List;

import app.utils.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OcrResultCallback extends Lambda<Unit> implements Function1<List<String>, Unit> {
    public final DictationQuestionInfo.CharInfo charInfo;
    public final Function0<Unit> callback;

    public OcrResultCallback(DictationQuestionInfo.CharInfo charInfo, Function0<Unit> function0) {
        super(1);
        this.charInfo = charInfo;
        callback = function0;
    }

    @Override
    public final Unit invoke(List<String> list) {
        // A list with fewer than two entries throws IndexOutOfBoundsException before the callback
        // runs.
        if (list.get(0).length() > 0) {
            charInfo.setStrokePicturePath(list.get(0));
        }
        if (list.get(1).length() > 0) {
            charInfo.setOcrWord(list.get(1));
        }
        // The completion callback runs before the log line, and only when a callback was given.
        if (callback != null) {
            callback.invoke();
        }
        Logger.infoLog("听写默写:", "应该书写" + charInfo.getWord() + "\n实际书写：" + list.get(1) + "\n听写结果：" + charInfo.success());
        return Unit.INSTANCE;
    }
}
