package app.playback;

/**
 * No-op callback that returns the shared unit instance.
 */
public final class EmptyUnitAction extends jc.l_2 implements ic.a_2 {
    public static final EmptyUnitAction INSTANCE = new EmptyUnitAction();

    public EmptyUnitAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return vb.j_2.a;
    }
}
