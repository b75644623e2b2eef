package camera.cn.cp.rxhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttp clients: client for RxHttp's requests, simpleClient (no read timeout) for the
 * chat's server-sent event stream.
 */
public class RxHttpManager {

    public static OkHttpClient simpleClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient client = simpleClient.newBuilder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
}
