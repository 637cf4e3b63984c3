package lib.conf.resources;

import com.huawei.hwmsdk.R;

/**
 * The app's anim resources under the names the conference screens use (R.anim).
 */
public final class ConfAnimRes {
    public static final int hwmconf_enter_anim = R.anim.hwmconf_enter_anim;
    public static final int hwmconf_exit_anim = R.anim.hwmconf_exit_anim;
    public static final int hwmconf_scale_gone = R.anim.hwmconf_scale_gone;
    public static final int hwmconf_scale_visible = R.anim.hwmconf_scale_visible;

    private ConfAnimRes() {
    }
}
