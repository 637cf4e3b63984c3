/*
 * Mutable holder wrapping a single SDK error value that the constructor sets.
 */
package unnamed;

import com.huawei.hwmsdk.enums.SDKERR;

public class SdkErrorHolder {
    public SDKERR error;

    public SdkErrorHolder(SDKERR e) {
        this.error = e;
    }
}
