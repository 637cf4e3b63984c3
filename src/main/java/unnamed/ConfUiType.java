package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Raw sound resources of the conference screens, played through RingtonePlayer.
 */
public final class ConfUiType {
    /** Incoming meeting invitation. */
    public static final int conf_in = R.raw.conf_in;

    /** Outgoing call ringing. */
    public static final int ring = R.raw.conf_ring;

    /** Call cancelled or not answered. */
    public static final int cancel = R.raw.conf_cancel;

    private ConfUiType() {
    }
}
