/*
 * Stores one recognition outcome and appends it to the activity's pending commit list, submitting
 * the list once every word image has a result. The outcome is written into the shared
 * $recognizeResult holder and then copied into a CompetitionCommitInfo. That info also holds
 * recordId, the parsed contestant name, the url and the parsed request index. It runs on the UI
 * thread, posted by RecognizeCallbackLambda, so the size checks and the add do not overlap with
 * each other.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo;

import java.util.ArrayList;

public final class RecognizeResultRunnable implements Runnable {
    public final boolean $correct;
    public final WriteCompetitionActivity this$0;
    public final kotlin.jvm.internal.Ref.IntRef $recognizeResult;
    public final String $requestIndex;
    public final String $url;

    public RecognizeResultRunnable(kotlin.jvm.internal.Ref.IntRef xVar, boolean z, WriteCompetitionActivity writeCompetitionActivity, String str, String str2) {
        this.$recognizeResult = xVar;
        this.$correct = z;
        this.this$0 = writeCompetitionActivity;
        this.$url = str;
        this.$requestIndex = str2;
    }

    public final void run() {
        kotlin.jvm.internal.Ref.IntRef xVar = this.$recognizeResult;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xVar, "$recognizeResult");
        WriteCompetitionActivity obj = this.this$0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "this$0");
        String str = this.$url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$url");
        String str2 = this.$requestIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$requestIndex");
        // The outcome is coded as 2 when $correct is true and 1 otherwise. A correct word
        // therefore leaves element equal to 2.
        int i = 1;
        if (this.$correct) {
            i = 2;
        }
        xVar.element = i;
        int i2 = obj.recordId;
        String str3 = obj.mContestantName;
        if (str3 != null) {
            int parseInt = Integer.parseInt(str3);
            // The contestant name and request index must be decimal integer strings, or parseInt
            // throws NumberFormatException and the result is lost.
            int parseInt2 = Integer.parseInt(str2);
            int i3 = xVar.element;
            CompetitionCommitInfo competitionCommitInfo = new CompetitionCommitInfo(i2, parseInt, str, parseInt2, i3);
            ArrayList arrayList = obj.pendingList;
            // Results beyond wordImagePaths.size() are ignored, and submitResults runs only on the
            // add that fills the list. With 4 images, the fourth result submits all four.
            if (arrayList.size() < obj.wordImagePaths.size()) {
                arrayList.add(competitionCommitInfo);
                if (arrayList.size() == obj.wordImagePaths.size()) {
                    obj.submitResults(arrayList);
                    return;
                }
                return;
            }
            return;
        }
        // When mContestantName is null, an UninitializedPropertyAccessException is thrown instead
        // of recording the result.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
        throw null;
    }
}
