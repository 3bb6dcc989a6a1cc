/*
 * Turns a handwriting recognition result into a pass/fail verdict. It logs the raw result, then
 * reports TRUE with the word only when recognition succeeded and the word equals the target
 * character; otherwise it reports FALSE.
 */
package app.competition.coroutines;

import app.utils.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WordRecognitionCallback extends Lambda implements Function2 {
    public final Function2<Boolean, String, Unit> callback;
    public final String targetWord;

    public WordRecognitionCallback(String targetWord, RecognizeCallbackLambda recognizeCallbackLambda) {
        super(2);
        this.callback = recognizeCallbackLambda;
        this.targetWord = targetWord;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object recognizedObj, Object wordObj) {
        boolean recognized = ((Boolean) recognizedObj).booleanValue();
        String word = (String) wordObj;
        Intrinsics.checkNotNullParameter(word, "word");
        Logger.log("Dana", recognized + "识别结果：" + word);
        Function2<Boolean, String, Unit> resultCallback = this.callback;
        // Outcomes: failed recognition gives FALSE with an empty string, and a non-empty word that
        // differs from the target gives FALSE with that word. For example, target "A" and word "B"
        // report (FALSE, "B").
        if (recognized) {
            if (!(word.length() == 0)) {
                if (word.length() > 0 && Intrinsics.areEqual(word, this.targetWord)) {
                    resultCallback.invoke(Boolean.TRUE, word);
                    return Unit.INSTANCE;
                }
                resultCallback.invoke(Boolean.FALSE, word);
                return Unit.INSTANCE;
            }
            // Empty recognized text is reported the same way as failed recognition.
            resultCallback.invoke(Boolean.FALSE, "");
            return Unit.INSTANCE;
        }
        resultCallback.invoke(Boolean.FALSE, "");
        return Unit.INSTANCE;
    }
}
