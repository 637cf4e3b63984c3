package core.base.res;

import com.huawei.hwmsdk.R;

/**
 * The app's dimen resources under the names the conference screens use (R.dimen).
 */
public final class ConfDimenRes {
    public static final int hwmconf_dp_150 = R.dimen.hwmconf_dp_150;
    public static final int hwmconf_sp_12 = R.dimen.hwmconf_sp_12;
    public static final int hwmconf_sp_20 = R.dimen.hwmconf_sp_20;

    private ConfDimenRes() {
    }
}
