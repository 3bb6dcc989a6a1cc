package strings;

/** Text joins of the upload progress message (app.user.ui.UploadCompleteTask): "…" + 42 + "%". */
public final class StringUtils {
    private StringUtils() {
    }

    public static String joinWithSuffix(StringBuilder prefix, int value, String suffix) {
        return prefix.append(value).append(suffix).toString();
    }
}
