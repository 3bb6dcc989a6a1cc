package r;

/**
 * The shrinker's enum-unboxing helper: an enum stored as an int is its ordinal + 1 (0 stands for null), and a(v)
 * gives the ordinal back for a switch on it (PenCacheStatusModel.status, WriteActivity.mode).
 */
public final class g_2 {
    private g_2() {
    }

    public static int a(int value) {
        if (value == 0) {
            throw new NullPointerException("enum value is null");
        }
        return value - 1;
    }
}
