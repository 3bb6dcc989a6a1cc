/*
 * Handles the write-info result observed by BookConfigLoader. A failure re-enables dot events,
 * clears PenManager's dot queues and closes a WriteActivity. A success with data stops audio
 * playback and launches WriteActivity with that info and the activity's current book, page and
 * pending count.
 */
package app.paging;

import app.ble2.PenManager;
import app.pen.common.AudioPlayerManager;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.ellazo.RequestState;
import kotlin.jvm.internal.Lambda;
public final class WriteBookOpener extends Lambda implements Function1 {
    public final PenBaseActivity<?> view;

    @Override
    public final Object invoke(Object obj) {
        RequestState requestState = (RequestState) obj;
        boolean zIsFailed = requestState.isFailed();
        PenBaseActivity<?> penBaseActivity = this.view;
        if (zIsFailed) {
            // Reverses the skipDotEvents set before the request, so a failed load does not leave
            // dot events blocked.
            penBaseActivity.skipDotEvents = false;
            PenManager.INSTANCE.clearDotQueues();
            if (penBaseActivity instanceof WriteActivity) {
                penBaseActivity.finish();
            }
        } else if (requestState.isSuccess()) {
            Object data = requestState.data;
            if (data != null) {
                AppApplication companion = AppApplication.INSTANCE;
                AppApplication.Companion.getInstance();
                WriteInfoBean writeInfoBean = (WriteInfoBean) data;
                String string = String.valueOf(writeInfoBean.getBookId());
                AudioPlayerManager.Companion.getInstance().stop();
                // skipDotEvents stays true on this path; only the failure and empty-data branches
                // reset it.
                WriteActivity.Launcher.start(penBaseActivity, writeInfoBean, penBaseActivity.currentBookId, penBaseActivity.currentPageId, penBaseActivity.pendingCount);
            } else {
                penBaseActivity.skipDotEvents = false;
            }
        }
        return Unit.INSTANCE;
    }

    public WriteBookOpener(PenBaseActivity<?> penBaseActivity) {
        super(1);
        this.view = penBaseActivity;
    }
}
