package helper;

/** MainActivity.initListeners creates one and keeps nothing of it; it holds no state and does nothing. */
public final class ListenerHelper {
    public ListenerHelper() {
    }
}
