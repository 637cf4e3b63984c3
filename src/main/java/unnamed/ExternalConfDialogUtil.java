/*
 * Shows one of two notices that joining an external conference is not allowed, one for the local
 * user and one for the callee, through ConfUI's dialog factory. Each reads its message and
 * acknowledge label from resources through AppContextHolder's context and passes no listener.
 */
package unnamed;

import android.view.Gravity;

import com.huawei.hwmsdk.R;

public class ExternalConfDialogUtil {

    /**
     * show not allow join external conf dialog.
     */
    public static void showNotAllowJoinExternalConfDialog() {
        ConfUI.getDialogFactory().createChoiceDialog(
                AppContextHolder.getContext().getString(R.string.hwmconf_not_allow_join_external_conf),
                AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                Gravity.START, null, AppContextHolder.getContext());
    }

    /**
     * show callee not allow join external conf dialog.
     */
    public static void showCalleeNotAllowJoinExternalConfDialog() {
        // Same call as above, with only the callee message string changed.
        ConfUI.getDialogFactory().createChoiceDialog(
                AppContextHolder.getContext().getString(R.string.hwmconf_callee_not_allow_join_external_conf),
                AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know),
                Gravity.START, null, AppContextHolder.getContext());
    }

}
