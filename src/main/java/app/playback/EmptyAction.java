package app.playback;

/**
 * No-op action that returns the shared unit instance.
 */
public final class EmptyAction extends jc.l_2 implements ic.a_2 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return vb.j_2.a;
    }
}
