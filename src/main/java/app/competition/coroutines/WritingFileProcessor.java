/*
 * Completion callback run after uploads finish. For each path in the activity's mUploadFilePaths,
 * it builds the remote URL of the uploaded file and a name suffix, then looks for a matching
 * stroke text file under the app's external files directory. A missing or empty stroke file
 * commits a result on the UI thread through CommitResultRunnable. Otherwise WordScore recognizes
 * the file against the matching character of mCorrectWords, and the verdict passes through
 * WordRecognitionCallback to RecognizeCallbackLambda. mScoreList is cleared first, so each run
 * starts from an empty score list.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import com.welrora.xzwy.oss.OSSConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.pen.common.UserSession;
import app.ui2.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ry.write.score.WordScore;

public final class WritingFileProcessor extends Lambda implements Function1 {
    public final WriteCompetitionActivity activity;

    public WritingFileProcessor(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.activity = writeCompetitionActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((List) obj, "it");
        WriteCompetitionActivity writeCompetitionActivity = this.activity;
        ArrayList filePaths = writeCompetitionActivity.mUploadFilePaths;
        // With no files there is nothing to score, so the loading dialog is dismissed at once.
        if (filePaths.isEmpty()) {
            LoadingDialog.LoadingDialogs.dismiss();
        } else {
            writeCompetitionActivity.mScoreList.clear();
            int size = filePaths.size();
            int i = 0;
            while (i < size) {
                final String filePath = (String) filePaths.get(i);
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                // Takes the name after the last backslash, or after the last slash if there is no
                // backslash. With neither, index -1 makes the whole path the name; for example,
                // "dir/7-12.png" gives "7-12.png".
                int separatorIndex = filePath.lastIndexOf("\\");
                if (separatorIndex < 0) {
                    separatorIndex = filePath.lastIndexOf("/");
                }
                final CharSequence fileName = filePath.subSequence(separatorIndex + 1, filePath.length());
                // Remote URL pattern: storage base URL, then "competition/", the user id, "/" and
                // the file name.
                final String fileUrl = OSSConfig.INSTANCE.getOSS_URL() + "competition/" + UserSession.INSTANCE.getUserId() + "/" + ((Object) fileName);
                String fileNameText = fileName.toString();
                // The name must contain a "-" followed by a part that contains a ".", or get(1) or
                // substring throws. Only the text between the first and second "-" is used; for
                // "7-12.png" the suffix is "12".
                List<String> parts = kotlin.text.StringsKt.split(fileNameText, new String[]{"-"}, false, 0);
                String namePart = parts.get(1);
                final String nameSuffix = namePart.substring(0, namePart.lastIndexOf("."));
                Intrinsics.checkNotNullExpressionValue(nameSuffix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                // Each file gets a new counter, shared by whichever result path that file takes.
                final kotlin.jvm.internal.Ref.IntRef resultRef = new kotlin.jvm.internal.Ref.IntRef();
                File externalFilesDir = writeCompetitionActivity.getExternalFilesDir(null);
                Intrinsics.checkNotNull(externalFilesDir);
                String absolutePath = externalFilesDir.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getExternalFilesDir(null)!!.absolutePath");
                String userId = UserSession.INSTANCE.getUserId();
                String contestantName = writeCompetitionActivity.mContestantName;
                if (contestantName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContestantName") ;throw null;
                }
                // The per-word directory name joins the user id, "-", the contestant name and
                // record id run together, "-", and the loop index. For example, user "u1", name
                // "N", record "R9" and i 0 give "u1-NR9-0".
                String baseKey = userId + "-" + contestantName + writeCompetitionActivity.recordId + "-" + i;
                Intrinsics.checkNotNullParameter(baseKey, "baseKey");
                String wordDirPath = new File(absolutePath, baseKey).getAbsolutePath();
                String name = writeCompetitionActivity.mContestantName;
                if (name == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContestantName") ;throw null;
                }
                // The stroke file in that directory is the contestant name, record id, "-", index
                // and ".txt", for example "NR9-0.txt".
                final File file = new File(wordDirPath, name + writeCompetitionActivity.recordId + "-" + i + ".txt");
                // An absent or zero-length stroke file commits the word without running
                // recognition.
                if (!file.exists() || file.length() == 0) {
                    writeCompetitionActivity.runOnUiThread(new CommitResultRunnable(writeCompetitionActivity, fileUrl, nameSuffix, resultRef));
                } else {
                    CompetitionViewModel competitionViewModel = (CompetitionViewModel) writeCompetitionActivity.viewModel.getValue();
                    String correctWords = writeCompetitionActivity.mCorrectWords;
                    if (correctWords == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCorrectWords") ;throw null;
                    }
                    // The i-th character of mCorrectWords is this file's target, so mCorrectWords
                    // needs at least as many characters as there are upload paths, or charAt
                    // throws.
                    String targetWord = String.valueOf(correctWords.charAt(i));
                    String wordFilePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(wordFilePath, "wordFile.absolutePath");
                    final RecognizeCallbackLambda recognizeCallbackLambda = new RecognizeCallbackLambda(writeCompetitionActivity, fileUrl, nameSuffix, resultRef);
                    Intrinsics.checkNotNullParameter(targetWord, "targetWord");
                    // The callback carries this file's URL, suffix and counter, so each verdict
                    // stays tied to its own file whenever it arrives.
                    new WordScore().regonizeChinese(wordFilePath, new WordRecognitionCallback(targetWord, recognizeCallbackLambda));
                }
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}
