/*
 * Main-thread coroutine body that shows one OTA progress value in the dialog by setting the
 * progress indicator and an "n/100" text. The listener creates one of these for each progress
 * callback, with the value fixed at construction.
 */
package app.drameren.dialog;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.databinding.DialogDrameRenOtaBinding;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * DrameRen OTA 进度更新
 */
@DebugMetadata(
        c = "com.welrora.xzwy.mvvm.drameren.dialog.DrameRenOtaDialog$update$1$onOtaUpdateProgress$1",
        f = "DrameRenOtaDialog.kt",
        l = {},
        m = "invokeSuspend")
public final class DrameRenOtaProgressUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DrameRenOtaDialog dialog;
    // Passed unchanged both to the indicator and to the text.
    public final int progress;

    public DrameRenOtaProgressUpdater(DrameRenOtaDialog dialog, int progress, Continuation<? super DrameRenOtaProgressUpdater> continuation) {
        super(2, (Continuation) continuation);
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance keeping the same dialog and progress value.
        return (Continuation<Unit>) (Continuation) new DrameRenOtaProgressUpdater(this.dialog, this.progress, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body with Unit, which is how the launched coroutine
        // starts it.
        return ((DrameRenOtaProgressUpdater) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows on a failure result; there are no suspension points, so the body finishes in
        // one step.
        kotlin.ResultKt.throwOnFailure(obj);
        ViewBinding binding = dialog.binding;
        // Throws if the dialog's binding is null by the time the coroutine runs.
        Intrinsics.checkNotNull(binding);
        ((DialogDrameRenOtaBinding) binding).progress.setProgress(this.progress);
        binding = dialog.binding;
        Intrinsics.checkNotNull(binding);
        ((DialogDrameRenOtaBinding) binding).tvProgress.setText(this.progress + "/100");
        return Unit.INSTANCE;
    }
}
