package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The dialog and popup styles of the second conference UI under the names its screens use (R.style).
 */
public final class DialogStyleIds {
    public static final int ConfMeetType = R.style.ConfMeetType;
    public static final int Wise_ActionDialog = R.style.Wise_ActionDialog;
    public static final int conf_dialog_fragment = R.style.conf_dialog_fragment;
    public static final int conf_shape_dialog = R.style.conf_shape_dialog;
    public static final int main_menu_animStyle = R.style.main_menu_animStyle;
    public static final int transparentDialog = R.style.transparentDialog;
}
