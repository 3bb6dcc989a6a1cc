/*
 * Reacts to pen cache status updates during offline sync. Only when the mapped status is 5 does it
 * clear the activity's handwriting canvas and record the synced page as a new item. It then runs
 * the completion callback the caller passed in. For any other status it does nothing, and it
 * always returns Unit.
 */
package app.workbook.callback;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.OfflineDataItemBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import databinding.ActivityOfflineDataSyncBinding;
import app.pelverio.PenCacheStatusModel;
import app.pen.common.UserSession;
import app.workbook.StandardFileUtils;

public final class ActionDispatchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OfflineDataSyncActivity activity;
    public final int offsetX;
    public final int offsetY;
    public final WriteInfoBean writeInfo;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    public ActionDispatchAction(final OfflineDataSyncActivity activity, final int offsetX, final
                         int offsetY, final WriteInfoBean writeInfo, final kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(1);
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.writeInfo = writeInfo;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The status goes through r.g_2.a first, and only a result of 5 does work; every other
        // value falls to the empty default.
        switch (r.g_2.a(((PenCacheStatusModel) obj).status)) {
            case 5:
                ActivityOfflineDataSyncBinding activityOfflineDataSyncBinding = (ActivityOfflineDataSyncBinding) activity.getBinding();
                HandWriteView handWriteView = activityOfflineDataSyncBinding.handWriteView;
                Paint paint = handWriteView.strokePaint;
                // CLEAR mode makes drawPaint wipe every pixel of the backing canvas. A null canvas
                // skips the wipe but still resets the mode.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                Canvas canvas = handWriteView.canvas;
                if (canvas != null) {
                    canvas.drawPaint(paint);
                }
                // SRC is restored straight away because the same paint draws later strokes, which
                // would otherwise erase instead of draw.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                handWriteView.dotRenderer.getClass();
                // postInvalidate asks for a redraw and can be called from a thread other than the
                // UI thread.
                handWriteView.postInvalidate();
                String str = StandardFileUtils.separator;
                AppApplication instance = AppApplication.instance;
                AppApplication instance2 = AppApplication.Companion.getInstance();
                UserEntity currentUser = UserSession.currentUser;
                // The image path comes from offsetX and offsetY, the application instance and the
                // current user id.
                String pageImagePath = StandardFileUtils.getPageImagePath(offsetX, offsetY, instance2, UserSession.UserAccess.getUserId());
                // Each item is stamped with the current time, so syncing the same page again adds
                // a second item rather than replacing the first.
                activity.pageItems.add(new OfflineDataItemBean(writeInfo.getCourseName(), pageImagePath, writeInfo.getBookId(), writeInfo.getPageId(), System.currentTimeMillis()));
                onComplete.invoke();
                break;
            default:
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
