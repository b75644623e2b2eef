// Stand-in for RxHttp's rxhttp.wrapper.exception.HttpStatusCodeException (not served here): raised
// for a non-2xx answer. getLocalizedMessage() is the status code (ErrorInfo compares it with "416").
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;
    private final String requestUrl;
    private final String result;

    public HttpStatusCodeException(int statusCode, String requestUrl, String result) {
        super("HTTP " + statusCode + " " + requestUrl + (result == null || result.isEmpty() ? "" : "\n" + result));
        this.statusCode = statusCode;
        this.requestUrl = requestUrl;
        this.result = result;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(statusCode);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getResult() {
        return result;
    }
}
