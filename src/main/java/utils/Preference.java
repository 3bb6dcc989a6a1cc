package utils;

/** Another name callers use for app.pen.common.PreferenceDelegate: a value kept in the app's preference store. */
public final class Preference<T> extends app.pen.common.PreferenceDelegate<T> {
    public Preference(String key, T defaultValue) {
        super(key, defaultValue);
    }
}
