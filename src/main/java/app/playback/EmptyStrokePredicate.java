package app.playback;

import com.welrora.drameren.model.PenStroke;

/**
 * Returns true for a stroke whose point list is empty.
 */
public final class EmptyStrokePredicate extends jc.l_2 implements ic.l_2 {
    public static final EmptyStrokePredicate INSTANCE = new EmptyStrokePredicate();

    public EmptyStrokePredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PenStroke it = (PenStroke) o;
        jc.k_2.f(it, "it");
        return it.getList().isEmpty();
    }
}
