package bindingtools;

/** Another name callers use for util.ViewBindingUtils (findChildViewById(id, root)); its static helpers are inherited. */
public final class ViewBindingUtils extends util.ViewBindingUtils {
    private ViewBindingUtils() {
    }
}
