// Test helper: signs a user in at the stand-in app server (AppServer) the way LoginActivity and
// WXEntryActivity would, stores the session in the app's preferences, and waits on the main looper
// for the app's asynchronous answers.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import camera.cn.cp.utils.PreferencesUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class Accounts {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Accounts() {
    }

    /** Signs in with a phone number and its one-time code; returns the uid. */
    public static String phone(String phone) throws IOException {
        AppServer server = AppServer.ensureStarted();
        call(new Request.Builder().url(server.address() + "/souing/getCode?code_type=0&phone=" + phone).build());
        JsonObject data = call(new Request.Builder().url(server.address() + "/souing/Login").post(new FormBody.Builder()
                .add("phone", phone).add("login_type", "0").add("smscode", server.lastCode(phone)).build()).build());
        PreferencesUtil.putString("phone", phone);
        return store(data);
    }

    /** Signs in with WeChat only (no phone bound); returns the uid. */
    public static String wechat(String code) throws IOException {
        AppServer server = AppServer.ensureStarted();
        JsonObject data = call(new Request.Builder().url(server.address() + "/souing/WxLogin")
                .post(new FormBody.Builder().add("code", code).build()).build());
        return store(data);
    }

    /** The code the stand-in answers for this endpoint and session. */
    public static int code(String path, String uid, String token) throws IOException {
        String url = AppServer.ensureStarted().address() + path + "?uid=" + uid + "&token=" + token;
        return call(new Request.Builder().url(url).build()).get("code").getAsInt();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String store(JsonObject data) {
        String uid = data.get("id").getAsString();
        PreferencesUtil.putString("uid", uid);
        PreferencesUtil.putString("token", data.get("token").getAsString());
        PreferencesUtil.putBoolean("login", true);
        return uid;
    }

    private static JsonObject call(Request request) throws IOException {
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return body.has("data") ? body.getAsJsonObject("data") : body;
        }
    }
}
