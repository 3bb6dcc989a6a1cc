/*
 * Holds one shared instance whose single method builds a device identifier string from the
 * platform's Android ID and the build's brand and model.
 */
package com.fennevex.evaluation.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public final class NormalUtils {

    public static final NormalUtils INSTANCE = new NormalUtils();

    private NormalUtils() {
    }

    @NotNull
    public final String getUniqueDeviceId(@NotNull Context context) {
        // Android id combined with the device brand and model
        String id = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The result has the form id-brand-model-android, with hyphens between the parts; if the
        // settings lookup returns null, string concatenation writes "null" as the first part.
        return id + '-' + Build.BRAND + '-' + Build.MODEL + "-android";
    }
}
