/*
 * Takes a PenCacheStatusModel and, when its status maps to index 5, shows the held-back current
 * page of WriteCompetitionActivity once and clears the pending flag. Any other status leaves the
 * activity untouched, and every path returns Unit.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;

import app.pelverio.PenCacheStatusModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityEventHandler extends Lambda implements Function1 {
    public final WriteCompetitionActivity activity;
    public final Function0<Unit> onDone;

    public ActivityEventHandler(WriteCompetitionActivity activity, Function0<Unit> onDone) {
        super(1);
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only the status with ordinal 5 shows the pending page.
        int index = r.g_2.a(((PenCacheStatusModel) obj).status);
        if (index != 5) {
            return Unit.INSTANCE;
        }
        WriteCompetitionActivity activity = this.activity;
        // Clearing mShowPending after showCurrentPage makes later updates with the same index do
        // nothing until the flag is set again.
        if (activity.mShowPending) {
            activity.showCurrentPage();
            activity.mShowPending = false;
        }
        return Unit.INSTANCE;
    }
}
