/*
 * Function that takes a stroke file path and starts the standard upload through the shared
 * OssFileManager. It passes the activity's word and pen type along with a StandardUploadCallback
 * bound to the same activity. It always returns Unit.
 */
package app.standard;

import com.welrora.xzwy.mvvm.standard.StandardWordWriteActivity;
import com.welrora.xzwy.oss.OssFileManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class UploadStandardAction extends
        Lambda implements Function1 {
    public final StandardWordWriteActivity activity;

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        // A null path is rejected before any upload work starts.
        Intrinsics.checkNotNullParameter(str, "it");
        OssFileManager instance = OssFileManager.Companion.getInstance();

        StandardWordWriteActivity activity = this.activity;
        String word = activity.word;
        // An unset word throws an uninitialized-property exception naming word before the upload
        // starts; the throw null after it is never reached.
        if (word == null) {
            Intrinsics.throwUninitializedPropertyAccessException("word");
            throw null;
        }

        instance.uploadStandard(
                word,
                str, activity.penType,
                new StandardUploadCallback(activity)
        );
        return Unit.INSTANCE;
    }

    public UploadStandardAction(StandardWordWriteActivity standardWordWriteActivity) {
        super(1);
        this.activity = standardWordWriteActivity;
    }
}
