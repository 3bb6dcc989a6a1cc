package text;

import kotlin.text.StringsKt;

/** The name the standard-character entry form uses for Kotlin's CharSequence.trim(). */
public final class StringUtils {
    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
