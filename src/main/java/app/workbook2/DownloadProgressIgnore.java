package app.workbook2;

import com.welrora.xzwy.mvvm.model.DownloadTask;

// Lambda 类：忽略下载进度
public final class DownloadProgressIgnore extends jc.l_2 implements ic.q_2 {
    public static final DownloadProgressIgnore INSTANCE = new DownloadProgressIgnore();

    public DownloadProgressIgnore() {
        super(3);
    }

    @Override
    public final Object invoke(Object taskArg, Object progress, Object finished) {
        // Casting to Number and Boolean makes wrong argument types throw ClassCastException, even
        // though the progress and finished values are never used.
        DownloadTask task = (DownloadTask) taskArg;
        ((Number) progress).floatValue();
        ((Boolean) finished).booleanValue();
        jc.k_2.f(task, "<anonymous parameter 0>");
        return vb.j_2.a;
    }
}
