package common;

/** Another name callers use for app.pen.common.PreferenceDelegate: a value kept in the app's preference store. */
public final class PrefProperty<T> extends app.pen.common.PreferenceDelegate<T> {
    public PrefProperty(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
