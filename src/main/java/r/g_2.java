package r;

/** The shrinker's enum-unboxing helper: an unboxed enum value (ordinal + 1) back to its ordinal. */
public final class g_2 {
    private g_2() {
    }

    public static int a(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
