package unnamed;

import com.huawei.works.wemeeting.R;

/**
 * The tones of the conference UI (raw resources) that RingtonePlayer plays: an incoming meeting,
 * the ring of an outgoing call, and a cancelled call.
 */
public final class ConfUiType {
    public static final int conf_in = R.raw.conf_in;
    public static final int ring = R.raw.conf_ring;
    public static final int cancel = R.raw.conf_cancel;

    private ConfUiType() {
    }
}
