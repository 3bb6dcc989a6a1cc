/*
 * Checks the preference delegate against the SharedPreferences store installed on
 * AppPreferences.preferences before each test. A fresh delegate returns its default until a value
 * is set. A value set through one delegate is read back by another with the same key and also
 * lands in the raw store. A default of a type the store cannot hold makes getValue throw
 * IllegalArgumentException.
 */
package app.pen.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceDelegateTest {

    @Before
    public void store() {
        Context context = ApplicationProvider.getApplicationContext();
        // Each delegate reads this shared field, so it must be set before any delegate is made.
        AppPreferences.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Test
    public void readsTheDefaultThenTheStoredValue() {
        assertEquals(Boolean.TRUE, new PreferenceDelegate<>("showGuide", true).getValue(null));
        new PreferenceDelegate<>("showGuide", true).setValue(null, false);
        assertEquals(Boolean.FALSE, new PreferenceDelegate<>("showGuide", true).getValue(null));
        // The raw read passes true as its default, so getting false proves the delegate actually
        // wrote the value to the store.
        assertEquals(false, AppPreferences.preferences.getBoolean("showGuide", true));

        // A second key with a String default checks the string path the same way.
        new PreferenceDelegate<>("key_oss_bucket", "default-bucket").setValue(null, "bucket-2");
        assertEquals("bucket-2", new PreferenceDelegate<>("key_oss_bucket", "default-bucket").getValue(null));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesATypeThePreferencesCannotHold() {
        // A plain Object is neither a boolean nor a string, so the delegate rejects it on read.
        new PreferenceDelegate<Object>("list", new Object()).getValue(null);
    }
}
