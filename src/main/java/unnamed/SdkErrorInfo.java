/*
 * Mutable pair of an SDK error code and its message text.
 */
package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

public class SdkErrorInfo {
    public SDKERR error;
    public String message;

    public SdkErrorInfo(SDKERR error, String message) {
        this.error = error;
        this.message = message;
    }
}
