// Stands in for the pen vendor SDK's preference holder (storage.SharedPreferencesHelper), which Maven
// Central does not serve: one SharedPreferences file opened on first use.
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    public static SharedPreferences preferences;

    private SharedPreferencesHelper() {
    }

    public static synchronized void getInstance(Context context) {
        if (preferences == null && context != null) {
            preferences = context.getApplicationContext().getSharedPreferences("ble_pen_sdk", Context.MODE_PRIVATE);
        }
    }
}
