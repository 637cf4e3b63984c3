package unnamed;

/**
 * The failure of a hooked API call: the code and the description its callback got.
 */
public class ApiError {
    public final int errorCode;
    public final String errorMsg;

    public ApiError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
