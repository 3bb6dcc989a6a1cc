package app.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson instance and its two conversions.
 */
public final class JsonUtils {
    public static final Gson gson = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** The name the dictation commit uses for toJson. */
    public static String beanToJsonString(Object value) {
        return toJson(value);
    }

    /** The Kotlin-companion spelling of the same two conversions (JsonUtils.Companion.fromJson). */
    public static final class Companion {
        public static String toJson(Object value) {
            return JsonUtils.toJson(value);
        }

        public static <T> T fromJson(String json, Class<T> type) {
            return JsonUtils.fromJson(json, type);
        }
    }
}
