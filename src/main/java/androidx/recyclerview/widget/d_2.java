package androidx.recyclerview.widget;

/** String joining that the shrinker had put in this package: c(a, b) is a + b. */
public final class d_2 {
    private d_2() {
    }

    public static String c(Object a, Object b) {
        return String.valueOf(a) + b;
    }
}
