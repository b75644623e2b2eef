/*
 * Serializes objects to JSON and parses JSON back through one shared Gson instance. The Type
 * overload handles generic targets such as lists, which a Class cannot express.
 */
package camera.cn.cp.ui.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One Gson for the app's JSON.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
