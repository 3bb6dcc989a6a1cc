package views;

/** Another name callers use for util.ViewBindingUtils; its static helpers are inherited. */
public final class ViewFinder extends util.ViewBindingUtils {
    private ViewFinder() {
    }
}
