package lib.conf.resources;

import com.huawei.hwmsdk.R;

/**
 * The app's style resources under the names the conference screens use (R.style).
 */
public final class ConfStyleRes {
    public static final int hwmconf_ClBtnGrayNoBg = R.style.hwmconf_ClBtnGrayNoBg;
    public static final int hwmconf_ClBtnTransBgGrayTxt = R.style.hwmconf_ClBtnTransBgGrayTxt;

    private ConfStyleRes() {
    }
}
