package keyboard;

/** The keyboard helper under the name its callers use; see {@link app.keyboard.KeyboardUtil}. */
public final class KeyboardUtil extends app.keyboard.KeyboardUtil {
    private KeyboardUtil() {
    }
}
