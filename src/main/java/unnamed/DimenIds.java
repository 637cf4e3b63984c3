/*
 * Exposes nine dimension resource ids from the SDK's R.dimen as constants of the same names; each
 * is a resource id to resolve through Resources, not a size.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * Dimension resources of the second conference UI (R.dimen).
 */
public final class DimenIds {
    public static final int conf_inmeeting_mic_margin_bottom = R.dimen.conf_inmeeting_mic_margin_bottom;
    public static final int conference_dp_100 = R.dimen.conference_dp_100;
    public static final int conference_dp_12 = R.dimen.conference_dp_12;
    /**
     * This, conference_dp_92 and mtrl_progress_track_thickness appear only here; the other six
     * also exist in DimenRes with the same R.dimen sources.
     */
    public static final int conference_dp_152 = R.dimen.conference_dp_152;
    public static final int conference_dp_24 = R.dimen.conference_dp_24;
    public static final int conference_dp_40 = R.dimen.conference_dp_40;
    public static final int conference_dp_52 = R.dimen.conference_dp_52;
    public static final int conference_dp_92 = R.dimen.conference_dp_92;
    public static final int mtrl_progress_track_thickness = R.dimen.mtrl_progress_track_thickness;
}
