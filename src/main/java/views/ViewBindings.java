package views;

/**
 * The name the standard-character inflaters use for the view lookup helper: findChildViewById(id, root), with the id
 * first (androidx.viewbinding.ViewBindings takes the root first); the static helpers are util.ViewBindingUtils'.
 */
public final class ViewBindings extends util.ViewBindingUtils {
    private ViewBindings() {
    }
}
