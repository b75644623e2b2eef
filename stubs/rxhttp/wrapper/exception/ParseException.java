// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException (not served here): the body could
// not be parsed. getLocalizedMessage() is the numeric error code (ErrorInfo parses it as an int).
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String errorCode, String message, Response response) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String getLocalizedMessage() {
        return errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
