/*
 * Receives a recognition outcome, made of a correctness flag and the recognized word, and forwards
 * it to the UI thread as a RecognizeResultRunnable. The activity, the answer's url, its request
 * index and the shared $recognizeResult holder are passed through unchanged.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;

public final class RecognizeCallbackLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.internal.Ref.IntRef $recognizeResult;
    public final String $requestIndex;
    public final String $url;
    public final WriteCompetitionActivity this$0;

    public RecognizeCallbackLambda(WriteCompetitionActivity writeCompetitionActivity, String str, String str2, kotlin.jvm.internal.Ref.IntRef xVar) {
        super(2);
        this.this$0 = writeCompetitionActivity;
        this.$recognizeResult = xVar;
        this.$url = str;
        this.$requestIndex = str2;
    }

    public final Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // The recognized word is only null-checked and not used further; a null word throws before
        // anything is posted.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj2, "recognizedWord");
        WriteCompetitionActivity activity = this.this$0;
        kotlin.jvm.internal.Ref.IntRef xVar = this.$recognizeResult;
        String str = this.$url;
        String str2 = this.$requestIndex;
        // runOnUiThread makes the pending-list update in RecognizeResultRunnable run on the main
        // thread, whatever thread this callback arrives on.
        activity.runOnUiThread(new RecognizeResultRunnable(xVar, booleanValue, activity, str, str2));
        return kotlin.Unit.INSTANCE;
    }
}
