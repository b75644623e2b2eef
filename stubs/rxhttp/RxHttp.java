// Stand-in for RxHttp's generated rxhttp.RxHttp (com.github.liujingxing.rxhttp, not served here):
// only the members the app calls, handing on to OkHttp for the request, RxJava3 for the stream and
// Gson for parsing. Requests run on Schedulers.io() through the app's client, RxHttpManager.client.
package rxhttp;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import camera.cn.cp.rxhttp.RxHttpManager;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

public class RxHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    private RxHttp(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** GET; added values become query parameters. */
    public static RxHttp get(String url) {
        return new RxHttp("GET", url);
    }

    /** POST of a form body made of the added values. */
    public static RxHttp postForm(String url) {
        return new RxHttp("FORM", url);
    }

    /** POST of a JSON object made of the added values. */
    public static RxHttp postJson(String url) {
        return new RxHttp("JSON", url);
    }

    /** A null value is left out of the request. */
    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        if (value != null) headers.put(key, value);
        return this;
    }

    /** The body parsed by Gson into type; a non-2xx answer raises HttpStatusCodeException. */
    public <T> Observable<T> asClass(Class<T> type) {
        return call(response -> {
            String body = body(response);
            T t;
            try {
                t = GsonUtil.fromJson(body, (Type) type);
            } catch (JsonParseException e) {
                throw new ParseException(String.valueOf(response.code()), "数据解析失败: " + e.getMessage(), response);
            }
            if (t == null) throw new ParseException(String.valueOf(response.code()), "数据为空", response);
            return t;
        });
    }

    public Observable<String> asString() {
        return call(RxHttp::body);
    }

    /** Saves the body to destPath (parent folders made) and emits destPath. */
    public Observable<String> asDownload(String destPath) {
        return call(response -> {
            if (!response.isSuccessful()) body(response);
            File file = new File(destPath);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return destPath;
        });
    }

    private interface Parser<T> {
        T parse(Response response) throws Exception;
    }

    /** The body as text, or HttpStatusCodeException for a non-2xx answer. */
    private static String body(Response response) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response.code(), response.request().url().toString(), text);
        }
        return text;
    }

    private <T> Observable<T> call(Parser<T> parser) {
        return Observable.<T>create(emitter -> {
            Call call = RxHttpManager.client.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                T result = parser.parse(response);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) builder.addHeader(h.getKey(), h.getValue());
        if (method.equals("GET")) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getValue() != null) urlBuilder.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (method.equals("FORM")) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getValue() != null) form.add(p.getKey(), String.valueOf(p.getValue()));
            }
            body = form.build();
        } else {
            body = RequestBody.create(GsonUtil.toJson(params), JSON);
        }
        return builder.url(url).post(body).build();
    }
}
