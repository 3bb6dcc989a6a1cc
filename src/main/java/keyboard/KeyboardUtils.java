package keyboard;

/** The keyboard helper under the name its callers use; see {@link app.keyboard.KeyboardUtil}. */
public final class KeyboardUtils extends app.keyboard.KeyboardUtil {
    private KeyboardUtils() {
    }
}
