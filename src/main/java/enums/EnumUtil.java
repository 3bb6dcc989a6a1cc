package enums;

/** The shrinker's enum-unboxing helpers: an unboxed value is the enum's ordinal + 1, and 0 means null. */
public final class EnumUtil {
    private EnumUtil() {
    }

    /** The ordinal of an unboxed enum value. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    /** The unboxed values of an enum with count constants: 1 .. count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
