package shared.lib.resources;

import com.huawei.hwmsdk.R;

/**
 * The app's plurals resources under the names the conference screens use (R.plurals).
 */
public final class ConfPluralsRes {
    public static final int hwmconf_parties_num = R.plurals.hwmconf_parties_num;
    public static final int hwmconf_plus_day = R.plurals.hwmconf_plus_day;

    private ConfPluralsRes() {
    }
}
