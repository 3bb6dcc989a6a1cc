package app.pen.common;

/** Another name callers use for app.pen.common.PreferenceDelegate: a value kept in the app's preference store. */
public final class PreferenceProperty<T> extends app.pen.common.PreferenceDelegate<T> {
    public PreferenceProperty(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
