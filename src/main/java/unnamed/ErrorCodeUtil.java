package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

/**
 * Sorts SDK errors of a login-side request into the kinds a screen tells the user about.
 */
public class ErrorCodeUtil {

    /**
     * The login logic found no usable network.
     */
    public static boolean isNetworkError(SDKERR sdkerr) {
        return sdkerr == SDKERR.SDK_LOGINLOGIC_NETWORK_ERROR;
    }

    /**
     * The request could not connect to the server.
     */
    public static boolean isConnectionError(SDKERR sdkerr) {
        return sdkerr == SDKERR.SDK_LOGIN_CURLE_COULDNT_CONNECT;
    }
}
