/*
 * Keeps the write activity's scrollPosition point in step with the view's latest scroll offsets.
 */
package app.workbook.callback;

import android.graphics.Point;
import android.view.View;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

public final class ScrollPositionTracker implements View.OnScrollChangeListener {
    public final WriteActivity activity;

    public ScrollPositionTracker(final WriteActivity writeActivity) {
        this.activity = writeActivity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        WriteActivity activity = this.activity;
        int classFlag = WriteActivity.CLASS_FLAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Point point = activity.scrollPosition;
        // Writes into the existing Point instead of a new one, so code holding the point sees the
        // update. Old offsets are ignored.
        point.x = scrollX;
        point.y = scrollY;
    }

}
