package app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrora.drameren.model.DotUnit;

import java.util.List;

/**
 * The app's one Gson instance and its two conversions.
 */
public final class JsonUtils {
    public static final Gson gson = new Gson();
    /** The name the offline sync reads the same instance under. */
    public static final Gson converter = gson;

    /** The type of a list of pen dots, for copying a batch of dots through JSON (OfflineDataSyncActivity). */
    public static final class ListTypeToken extends TypeToken<List<DotUnit>> {
    }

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
