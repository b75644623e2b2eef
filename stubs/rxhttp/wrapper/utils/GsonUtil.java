// Stand-in for RxHttp's rxhttp.wrapper.utils.GsonUtil (not served here): JSON through Gson.
// A Throwable inside the object is written as its text, since Gson cannot reflect into JDK classes.
package rxhttp.wrapper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeHierarchyAdapter(Throwable.class,
                    (JsonSerializer<Throwable>) (t, type, context) -> new JsonPrimitive(String.valueOf(t)))
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
