package utils;

import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

/**
 * The property references the splash screen hands to its preference delegate (index 3 is
 * privacyPolicyStatus; the delegate stores by its own key, so only the slot matters). The store
 * itself is app.pelverio.AppPreferences.preferences.
 */
public final class AppPreferences {
    public static final KProperty<?>[] delegatedProperties = {
            property("property0"), property("property1"), property("property2"), property("privacyPolicyStatus"),
    };

    private AppPreferences() {
    }

    private static KProperty<?> property(String name) {
        return new MutablePropertyReference0Impl(AppPreferences.class, name, "<v#" + name + ">", 0);
    }
}
