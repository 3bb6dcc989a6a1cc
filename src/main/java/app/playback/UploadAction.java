/*
 * Callback given to the stroke file save task. A non-null path starts the grid point upload on the
 * dialog with the stored report type; a null path ends the flow with nothing uploaded.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UploadAction extends Lambda implements Function1 {
    public final ScoreErrorReportDialog dialog;
    public final int scoreType;

    public UploadAction(ScoreErrorReportDialog dialog, int scoreType) {
        super(1);
        this.dialog = dialog;
        this.scoreType = scoreType;
    }

    @Override
    public final Object invoke(Object obj) {
        // The value is cast to String, so the save task must deliver a String or null.
        String path = (String)obj;
        if (path != null) {
            dialog.uploadGridPoints(scoreType, path);
        }

        return Unit.INSTANCE;
    }
}
