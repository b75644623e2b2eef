/*
 * Checks which message ErrorInfo derives from each kind of failure, comparing it with the app's
 * string resources. Also checks that ErrorInfo::show, used as an OnError, shows that message as a
 * toast.
 */
package camera.cn.cp.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import camera.cn.cp.R;
import camera.cn.cp.SouingApplication;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.exception.ParseException;

@RunWith(RobolectricTestRunner.class)
public class ErrorInfoTest {

    private static String text(int id) {
        return SouingApplication.getContext().getString(id);
    }

    @Test
    public void failedHostLookupTellsNoNetworkFromNetworkError() {
        // Under Robolectric's default network state, an UnknownHostException gives network_error.
        // Once ConnectivityManager reports no active network, the same exception gives
        // notify_no_network, so the message depends on connectivity at that moment.
        assertEquals(text(R.string.network_error), new ErrorInfo(new UnknownHostException()).getErrorMsg());

        ConnectivityManager cm = (ConnectivityManager) SouingApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals(text(R.string.notify_no_network), new ErrorInfo(new UnknownHostException()).getErrorMsg());
    }

    @Test
    public void eachFailureGetsItsMessage() {
        assertEquals(text(R.string.time_out_please_try_again_later),
                new ErrorInfo(new SocketTimeoutException()).getErrorMsg());
        assertEquals(text(R.string.esky_service_exception), new ErrorInfo(new ConnectException()).getErrorMsg());
        // Status 416 gets its own fixed message rather than a resource string.
        assertEquals("请求范围不符合要求", new ErrorInfo(new HttpStatusCodeException(416, "u", "")).getErrorMsg());

        // The ParseException's code string 1002 is parsed into the int error code, and its message
        // becomes the error message.
        ErrorInfo parse = new ErrorInfo(new ParseException("1002", "expired", null));
        assertEquals(1002, parse.getErrorCode());
        assertEquals("expired", parse.getErrorMsg());
    }

    @Test
    public void onErrorShowsTheMessage() throws Throwable {
        // show matches OnError's accept signature, so the method reference works as an OnError.
        OnError onError = ErrorInfo::show;
        onError.accept(new ConnectException());

        assertEquals(text(R.string.esky_service_exception), ShadowToast.getTextOfLatestToast());
    }
}
