package ext;

/** Another name callers use for util.ViewBindingUtils; its static helpers are inherited. */
public final class ViewBindingUtils extends util.ViewBindingUtils {
    private ViewBindingUtils() {
    }
}
