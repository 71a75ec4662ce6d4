package util;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Turns the workout-engine models kept in Realm blobs into bytes and back, as UTF-8 JSON.
 */
public final class WorkoutSessionUtils {

    private static final Gson GSON = new Gson();

    private WorkoutSessionUtils() {
    }

    public static byte[] toBytes(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    public static <T> T fromBytes(byte[] bytes, Class<T> type) {
        if (bytes == null) {
            return null;
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
    }
}
