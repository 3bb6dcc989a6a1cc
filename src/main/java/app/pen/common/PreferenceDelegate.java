/*
 * Maps a property to one SharedPreferences key. Each read picks the matching typed getter, and
 * each write picks the matching putter and queues it with apply. AppPreferences.preferences must
 * be assigned before the first call.
 */
package app.pen.common;

import android.content.SharedPreferences;

import app.pelverio.AppPreferences;
import kotlin.reflect.KProperty;

/**
 * A property kept in the app's preference store (AppPreferences.preferences) under a fixed key,
 * reading as the default until a value is stored. Boolean, String, Int, Long and Float values.
 */
public class PreferenceDelegate<T> {
    public final String key;
    public final T defaultValue;

    public PreferenceDelegate(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T getValue(KProperty<?> property) {
        SharedPreferences prefs = AppPreferences.preferences;
        Object value;
        // The branch follows defaultValue's type, not the stored entry's type. A null default, or
        // another type such as Double, throws.
        if (defaultValue instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = prefs.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof String) {
            value = prefs.getString(key, (String) defaultValue);
        } else {
            throw new IllegalArgumentException("This type can not be saved into Preferences: " + key);
        }
        return (T) value;
    }

    public void setValue(KProperty<?> property, T value) {
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        // Here the branch follows the value being written. A null value matches no branch and
        // throws, so this method cannot clear a key.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("This type can not be saved into Preferences: " + key);
        }
        // apply updates the in-memory map at once and writes to disk in the background, so a later
        // getValue already sees the new value.
        editor.apply();
    }
}
