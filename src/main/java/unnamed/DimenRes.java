/*
 * Collects thirty-seven dimension resource ids from the SDK's R.dimen as constants named exactly
 * as the resources, so renaming a resource means renaming its constant too. Each value is an id to
 * pass to Resources, for example to getDimensionPixelSize, not a measurement. The names are in
 * string order, so conference_dp_100 sorts before conference_dp_12, and a new entry keeps that
 * order.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The dimension resources of the second conference UI under the names its screens use (R.dimen).
 */
public final class DimenRes {
    /**
     * The three abc_star ids are the only abc_-prefixed entries; like the rest they are read from
     * com.huawei.hwmsdk.R, not from another library's R.
     */
    public static final int abc_star_big = R.dimen.abc_star_big;
    public static final int abc_star_medium = R.dimen.abc_star_medium;
    public static final int abc_star_small = R.dimen.abc_star_small;
    public static final int conf_dp_2 = R.dimen.conf_dp_2;
    /**
     * This and conference_dp_100, _12, _24, _40 and _52 also exist in DimenIds with the same
     * sources, so both classes yield equal ids.
     */
    public static final int conf_inmeeting_mic_margin_bottom = R.dimen.conf_inmeeting_mic_margin_bottom;
    public static final int conference_dp_100 = R.dimen.conference_dp_100;
    public static final int conference_dp_12 = R.dimen.conference_dp_12;
    public static final int conference_dp_121 = R.dimen.conference_dp_121;
    public static final int conference_dp_131 = R.dimen.conference_dp_131;
    public static final int conference_dp_154 = R.dimen.conference_dp_154;
    public static final int conference_dp_16 = R.dimen.conference_dp_16;
    public static final int conference_dp_180 = R.dimen.conference_dp_180;
    public static final int conference_dp_183 = R.dimen.conference_dp_183;
    public static final int conference_dp_20 = R.dimen.conference_dp_20;
    public static final int conference_dp_213 = R.dimen.conference_dp_213;
    public static final int conference_dp_24 = R.dimen.conference_dp_24;
    public static final int conference_dp_25 = R.dimen.conference_dp_25;
    public static final int conference_dp_32 = R.dimen.conference_dp_32;
    public static final int conference_dp_328 = R.dimen.conference_dp_328;
    public static final int conference_dp_40 = R.dimen.conference_dp_40;
    public static final int conference_dp_41 = R.dimen.conference_dp_41;
    public static final int conference_dp_44 = R.dimen.conference_dp_44;
    public static final int conference_dp_52 = R.dimen.conference_dp_52;
    public static final int conference_dp_56 = R.dimen.conference_dp_56;
    public static final int conference_dp_57 = R.dimen.conference_dp_57;
    public static final int conference_dp_6 = R.dimen.conference_dp_6;
    public static final int conference_dp_64 = R.dimen.conference_dp_64;
    public static final int conference_dp_67 = R.dimen.conference_dp_67;
    public static final int conference_dp_68 = R.dimen.conference_dp_68;
    public static final int conference_dp_78 = R.dimen.conference_dp_78;
    public static final int conference_dp_8 = R.dimen.conference_dp_8;
    public static final int conference_dp_80 = R.dimen.conference_dp_80;
    public static final int conference_dp_81 = R.dimen.conference_dp_81;
    public static final int conference_dp_88 = R.dimen.conference_dp_88;
    public static final int conference_dp_93 = R.dimen.conference_dp_93;
    public static final int conference_dp_96 = R.dimen.conference_dp_96;
    /**
     * Besides the abc_star ids, this is the only entry outside the conf_ and conference_dp_
     * naming; its place at the end follows the string order.
     */
    public static final int uconferenceui_indicator_default_bottom_margin = R.dimen.uconferenceui_indicator_default_bottom_margin;
}
