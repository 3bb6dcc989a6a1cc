package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import java.io.File;

/**
 * Takes the online pen stroke path. In school mode, or when that file is absent, the write screen
 * initialises at once. Otherwise the file and the init action go to MergeOnlineDots.
 */
public final class PenStrokePathHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteActivity writeActivity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "onlinePenStrokePath");
        WriteActivity writeActivity = this.writeActivity;
        WriteActivityInitAction writeActivityInitAction = new WriteActivityInitAction(writeActivity);
        if (writeActivity.schoolMode) {
            writeActivityInitAction.invoke();
        } else {
            File file = new File(str);
            if (!file.exists()) {
                writeActivityInitAction.invoke();
            } else {
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MergeOnlineDots(file, writeActivityInitAction, null));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public PenStrokePathHandler(WriteActivity writeActivity) {
        super(1);
        this.writeActivity = writeActivity;
    }
}
