/*
 * Records one answer with the value 1 in the shared $recognizeResult holder and adds it to the
 * activity's pending commit list. It submits the whole list once that list holds one entry per
 * word image. The value 1 is the same one RecognizeResultRunnable stores when the word is not
 * correct. Because the IntRef is shared, any holder of it sees 1 after run. The method reads
 * recordId, mContestantName, pendingList and wordImagePaths from the activity, so those must be
 * set before it runs.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo;

import java.util.ArrayList;

public final class CommitResultRunnable implements Runnable {
    public final WriteCompetitionActivity this$0;
    public final kotlin.jvm.internal.Ref.IntRef $recognizeResult;
    public final String $requestIndex;
    public final String $url;

    public CommitResultRunnable(WriteCompetitionActivity writeCompetitionActivity, String str, String str2, kotlin.jvm.internal.Ref.IntRef xVar) {
        this.$recognizeResult = xVar;
        this.this$0 = writeCompetitionActivity;
        this.$url = str;
        this.$requestIndex = str2;
    }

    public final void run() {
        int i = WriteCompetitionActivity.INITIAL_INDEX;
        kotlin.jvm.internal.Ref.IntRef xVar = this.$recognizeResult;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(xVar, "$recognizeResult");
        WriteCompetitionActivity obj = this.this$0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "this$0");
        String str = this.$url;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$url");
        String str2 = this.$requestIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "$requestIndex");
        xVar.element = 1;
        int i2 = obj.recordId;
        String str3 = obj.mContestantName;
        if (str3 != null) {
            // Both mContestantName and the request index are parsed as decimal ints, and a
            // non-numeric string throws NumberFormatException out of run before anything is added.
            int parseInt = Integer.parseInt(str3);
            int parseInt2 = Integer.parseInt(str2);
            int i3 = xVar.element;
            CompetitionCommitInfo competitionCommitInfo = new CompetitionCommitInfo(i2, parseInt, str, parseInt2, i3);
            ArrayList arrayList = obj.pendingList;
            // pendingList is capped at wordImagePaths.size(), and submitResults fires only on the
            // add that makes the sizes equal. With 3 images, the third add submits and a fourth
            // result is dropped.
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
        // A null mContestantName ends in an UninitializedPropertyAccessException, and no commit
        // entry is built.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContestantName");
        throw null;
    }
}
