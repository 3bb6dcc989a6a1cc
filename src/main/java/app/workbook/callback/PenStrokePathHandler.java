package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import java.io.File;

/**
 * Takes the online pen stroke path. In offline mode, or when that file is absent, the write screen
 * initialises at once. Otherwise the file and the init action go to MergeOnlineDots.
 */
public final class PenStrokePathHandler extends jc.l_2 implements ic.l_2 {
    public final WriteActivity writeActivity;

    @Override // ic.l_2
    public final Object invoke(Object obj) {
        String str = (String) obj;
        jc.k_2.f(str, "onlinePenStrokePath");
        WriteActivity writeActivity = this.writeActivity;
        WriteActivityInitAction writeActivityInitAction = new WriteActivityInitAction(writeActivity);
        if (writeActivity.offlineMode) {
            writeActivityInitAction.invoke();
        } else {
            File file = new File(str);
            if (!file.exists()) {
                writeActivityInitAction.invoke();
            } else {
                androidx.navigation.s_2.x(rc.b0_2.a(rc.l0_2.a), null, 0, new MergeOnlineDots(file, writeActivityInitAction, null), 3);
            }
        }
        return vb.j_2.a;
    }

    public PenStrokePathHandler(WriteActivity writeActivity) {
        super(1);
        this.writeActivity = writeActivity;
    }
}
