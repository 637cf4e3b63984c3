package unnamed;

import com.huawei.hwmsdk.enums.KickoutReason;

/**
 * Sticky event posted when the server signs this account out: the notice it came from and the reason
 * the server gave. Meeting screens leave the meeting when they receive it.
 */
public class KickoutEvent {
    public final String source;

    public final KickoutReason reason;

    public KickoutEvent(String source, KickoutReason reason) {
        this.source = source;
        this.reason = reason;
    }
}
