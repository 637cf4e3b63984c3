/*
 * Holds an SDK error code together with a message so both can be returned as one value.
 */
package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

public class SdkResult {
    public SDKERR code;
    public String message;

    public SdkResult(SDKERR sdkerr, String message) {
        this.code = sdkerr;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public SDKERR getCode() {
        return code;
    }
}
