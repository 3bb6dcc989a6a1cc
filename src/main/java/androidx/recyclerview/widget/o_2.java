package androidx.recyclerview.widget;

/** String joining that the shrinker had put in this package: c(a, b) is a + b, d(a, b, c) is a + b + c. */
public final class o_2 {
    private o_2() {
    }

    public static String c(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String d(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
