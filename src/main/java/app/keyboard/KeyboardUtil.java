package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Soft-keyboard helper: whether the input method is showing over an activity, and hiding it. The
 * screens call it under several spellings (isShowing/hide, isKeyboardShowing/hideKeyboard,
 * isSoftInputVisible/hideSoftInput); the other class names extend this one.
 */
public class KeyboardUtil {
    protected KeyboardUtil() {
    }

    /** True while the window's insets report a visible input method. */
    public static boolean isShowing(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /** Hides the input method from the focused view, or from the window when nothing has focus. */
    public static void hide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return isShowing(activity);
    }

    public static void hideKeyboard(Activity activity) {
        hide(activity);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return isShowing(activity);
    }

    public static void hideSoftInput(Activity activity) {
        hide(activity);
    }
}
