package app.playback;

import com.welrora.drameren.model.PenStroke;

/**
 * Returns true for a stroke with an empty point list.
 */
public final class EmptyStrokeCheck extends jc.l_2 implements ic.l_2 {
    public static final EmptyStrokeCheck INSTANCE = new EmptyStrokeCheck();

    public EmptyStrokeCheck() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PenStroke it = (PenStroke) o;
        jc.k_2.f(it, "it");
        return it.getList().isEmpty();
    }
}
