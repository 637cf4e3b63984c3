/*
 * Holds one conference participant's info object in a public, reassignable field.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

/**
 * 会议与会者holder
 *
 */
public class ConfUserHolder {
    public ConfUserInfo userInfo;

    public ConfUserHolder(ConfUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
