package a2;

/** The shrinker's string-building outline: d(s) starts a StringBuilder with s, and the caller appends the rest. */
public final class l_2 {
    private l_2() {
    }

    public static StringBuilder d(String s) {
        return new StringBuilder().append(s);
    }
}
