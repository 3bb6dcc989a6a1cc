/*
 * Maps the cache statuses, stored as the ints 1 through 9, to their names and lists them. It also
 * turns each status into a bit flag at position status - 1, so that several statuses can share one
 * int.
 */
package app.pelverio;







public final class PenCacheStatus {

    private PenCacheStatus() {
    }

    /**
     * Any value outside 1 to 9, including 0, gives the text "null" rather than an error.
     */
    public static String stateName(int status) {
        switch (status) {
            case 1:
                return "CREATED";
            case 2:
                return "LOADED";
            case 3:
                return "FIRST_STROKE";
            case 4:
                return "NEW_STROKE";
            case 5:
                return "CACHE_SAVED";
            case 6:
                return "FINISHED";
            case 7:
                return "CLEARALL";
            case 8:
                return "REMOVE_LAST";
            case 9:
                return "ADD_PIC_TO_PREVIEW";
            default:
                return "null";
        }
    }

    public static int[] _values() {
        return new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    // Statuses are 1-based; 0 stands for null.
    public static final int toFlag(int status) {
        if (status == 0) {
            throw null;
        }
        // Example: status 3 gives 1 << 2 = 4, and status 9 gives 256.
        return 1 << status - 1;
    }

    public static final boolean isFlagSet(int status, int flags) {
        if (status == 0) {
            throw null;
        }
        // Example: flags 5 (binary 101) has statuses 1 and 3 set.
        return (flags & (1 << status - 1)) != 0;
    }

    public static boolean isValid(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                // Only statuses 1 to 4 pass; every other value throws a NullPointerException
                // instead of returning false.
                throw null;
        }
    }
}
