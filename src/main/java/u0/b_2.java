package u0;

import com.bumptech.glide.Glide;
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;

import app.pen.common.BitmapTarget;
import app.workbook.callback.StrokeRenderCallback;

/**
 * Runnables merged into one class by kind, posted to the UI thread. Kind 6: the record detail's
 * standard files are in, so the page image is loaded and handed to StrokeRenderCallback, which draws
 * it with the score labels and the record's strokes.
 */
public final class b_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public b_2(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            WorkbookPageRecordDetailActivity activity = (WorkbookPageRecordDetailActivity) owner;
            WorkRecordDetailBean bean = (WorkRecordDetailBean) arg;
            if (activity.isDestroyed()) {
                return;
            }
            Glide.with(activity).asBitmap().load(bean.getPageImg()).into(new BitmapTarget(new StrokeRenderCallback(activity, bean)));
        }
    }
}
