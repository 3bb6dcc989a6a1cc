/*
 * Deferred call to PelveRioModel.notifyChanged with the arguments captured when it was built;
 * saveBitmap runs it after the page-0 png is written.
 */
package app.pelverio;

import kotlin.jvm.internal.Lambda;
public final class SaveCompletionAction extends Lambda implements kotlin.jvm.functions.Function0 {

    public final PelveRioModel model;
    public final boolean notifyBitmap;
    public final boolean notifyStrokes;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onComplete;

    @Override
    public final Object invoke() {
        this.model.notifyChanged(this.notifyBitmap, this.notifyStrokes, this.onComplete);
        return kotlin.Unit.INSTANCE;
    }

    public SaveCompletionAction(PelveRioModel model, boolean notifyBitmap, boolean notifyStrokes, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        // Arity 0, since invoke takes no arguments.
        super(0);
        this.model = model;
        this.notifyBitmap = notifyBitmap;
        this.notifyStrokes = notifyStrokes;
        this.onComplete = onComplete;
    }
}
