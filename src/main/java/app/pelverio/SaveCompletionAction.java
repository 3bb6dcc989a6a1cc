package app.pelverio;

import util.l_2;

/**
 * Deferred callback built by saveBitmap. It forwards the stored flags and onComplete to
 * notifyChanged, so onComplete runs before the events.
 */
public final class SaveCompletionAction extends l_2 implements ic.a_2 {

    public final PelveRioModel model;
    public final boolean notifyBitmap;
    public final boolean notifyStrokes;
    public final ic.a_2<vb.j_2> onComplete;

    @Override
    public final Object invoke() {
        this.model.notifyChanged(this.notifyBitmap, this.notifyStrokes, this.onComplete);
        return vb.j_2.a;
    }

    public SaveCompletionAction(PelveRioModel model, boolean notifyBitmap, boolean notifyStrokes, ic.a_2<vb.j_2> onComplete) {
        super(0);
        this.model = model;
        this.notifyBitmap = notifyBitmap;
        this.notifyStrokes = notifyStrokes;
        this.onComplete = onComplete;
    }
}
