package status;

/** Name of a RequestState status code (1 loading, 2 success, 3 failed) for RequestState.toString. */
public final class StatusNames {
    private StatusNames() {
    }

    public static String nameOf(int status) {
        switch (status) {
            case 1:
                return "LOADING";
            case 2:
                return "SUCCESS";
            case 3:
                return "FAILED";
            default:
                return "null";
        }
    }
}
